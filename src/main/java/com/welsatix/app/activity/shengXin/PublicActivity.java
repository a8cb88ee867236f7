/*
 * Lists the entries passed in the intent's "publicList" extra and opens PublicMsgActivity for the
 * tapped entry. onCreate binds the views and sets the title. It makes the back row visible and
 * closes the screen when that row is clicked. It then builds a ContactsAdapter over the list. The
 * child-click listener reads the same list by position and forwards the chosen
 * UserContact.DataBean under the "info" key.
 */
package com.welsatix.app.activity.shengXin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ContactsAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.model.UserContact;

import java.util.ArrayList;

public class PublicActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_contact)
    RecyclerView listContact;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private ArrayList<UserContact.DataBean> publicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        ButterKnife.bind(this);
        tvTitle.setText("企业号");
        // The back row is made visible and handled here in code, since the binding class gives it
        // no click handler.
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listContact.setLayoutManager(new LinearLayoutManager(this));
        // The extra must be an ArrayList of UserContact.DataBean for this cast to succeed.
        publicList= (ArrayList<UserContact.DataBean>) getIntent().getSerializableExtra("publicList");
        ContactsAdapter contactsAdapter = new ContactsAdapter(R.layout.sxcontact_item,publicList,this);
        listContact.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter and listener share publicList, so the click position indexes the tapped
                // entry directly.
                UserContact.DataBean user=publicList.get(position);
                Intent intent=new Intent();
                intent.setClass(PublicActivity.this,PublicMsgActivity.class);
                intent.putExtra("info",user);
                startActivity(intent);
            }
        });
    }


}
