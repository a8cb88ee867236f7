/*
 * Lists the customers passed in the "list" extra, choosing the adapter from the extras. If "vip"
 * is false or missing, CustomerAdapter is used. If "vip" is true, a non-null "isvip" selects
 * CustomerAdapterVip2 and a null one selects CustomerAdapterVip. The list is a raw ArrayList, so
 * the element type depends on the sender; CusVisitVipHistoryActivity sends its customer DataBean
 * items.
 */
package com.welsatix.app.activity.cusRevisit;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.adapter.CustomerAdapter;
import com.welsatix.app.adapter.CustomerAdapterVip;
import com.welsatix.app.adapter.CustomerAdapterVip2;
import com.welsatix.app.base.BaseActivity;

import java.util.ArrayList;

public class SeachResActivity extends BaseActivity {


    @BindView(R.id.list_data)
    ListView listData;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_searesult);
        ButterKnife.bind(this);

        tvTitle.setText("搜寻结果");
        ArrayList   list = (ArrayList) getIntent().getExtras().getSerializable("list");
       boolean isvip= getIntent().getExtras().getBoolean("vip");
        if (isvip){
            if (getIntent().getExtras().getString("isvip")!=null){
                listData.setAdapter(new CustomerAdapterVip2(this,list));
            }else {
                listData.setAdapter(new CustomerAdapterVip(this,list));
            }

        }else

        listData.setAdapter(new CustomerAdapter(this,list));
    }

    @OnClick(R.id.ll_back)
    public void doClick() {


        finish();
    }
}
