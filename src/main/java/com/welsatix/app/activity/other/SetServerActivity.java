/*
 * Lets the user keep a list of server names, or of database names when the "isDB" extra is true,
 * stored in the "loginSet" ACache2 under "serverList" or "dbList". One LinkedList backs the
 * adapter and is also the object saved. Each add or delete edits that list, refreshes the adapter
 * and rewrites the whole list to the cache. The mode is fixed at creation and picks both the key
 * and the title texts.
 */
package com.welsatix.app.activity.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.adapter.SetDBServerAdaper;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.ToastUtils;

import java.util.LinkedList;

/**
 * 设置应用所需服务器数据库
 * <p>
 * recyclerView 展示功能 增加 删除
 */

public class SetServerActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Shared with the adapter, so any change here must be followed by notifyDataSetChanged to
     * appear on screen.
     */
    LinkedList<String> list = new LinkedList<>();
    private boolean isDB;
    private SetDBServerAdaper setDBServerAdaper;
    private ACache2 aCache2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_server);
        ButterKnife.bind(this);
        this.isDB = getIntent().getBooleanExtra("isDB", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setDBServerAdaper = new SetDBServerAdaper(R.layout.db_server_item, list);
        recyclerView.setAdapter(setDBServerAdaper);


        // The cache must exist before initDb or initServer reads from it.
        aCache2 = ACache2.get(this, "loginSet");
        if (isDB) {
            initDb();

        } else {
            initServer();
        }

        setDBServerAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletion removes the first element equal to the clicked text; because adds
                // refuse duplicates, that is the clicked row. An emptied list removes the key
                // entirely rather than storing an empty list, so the next load finds nothing and
                // starts empty.
                if (isDB) {
                    String s = list.get(position);
                    list.remove(s);
                    if (list.isEmpty()) {
                        aCache2.remove("dbList");
                    } else {
                        aCache2.put("dbList", list);
                    }
                    setDBServerAdaper.notifyDataSetChanged();
                } else {
                    String s = list.get(position);
                    list.remove(s);
                    if (list.isEmpty()) {
                        aCache2.remove("serverList");
                    } else {
                        aCache2.put("serverList", list);
                    }
                    setDBServerAdaper.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_add})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_add:
                // Rejects blank input and the two prompt strings. The duplicate check and the
                // stored value use the untrimmed text, so "a" and "a " count as different entries.
                if (!edtInput.getText().toString().trim().isEmpty()
                        && !edtInput.getText().toString().equals("请设置服务器")
                        && !edtInput.getText().toString().equals("请设置数据库")) {
                    if (isDB) {
                        // 数据库
                        if (list.contains(edtInput.getText().toString())) {
                            ToastUtils.displayToast(this, "该数据库已经存在");
                        } else {
                            // New names go to the front: adding "s2" to [s1] gives [s2, s1], which
                            // is shown and saved in that order.
                            list.addFirst(edtInput.getText().toString());
                            setDBServerAdaper.notifyDataSetChanged();
                            aCache2.put("dbList", list);
                        }
                    } else {
                        // 服务器
                        if (list.contains(edtInput.getText().toString())) {
                            ToastUtils.displayToast(this, "该服务器已经存在");
                        } else {
                            list.addFirst(edtInput.getText().toString());
                            setDBServerAdaper.notifyDataSetChanged();
                            aCache2.put("serverList", list);
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "请输入有效内容");
                }
                break;
        }
    }

    /**
     * 设置 服务器
     */
    private void initServer() {
        tvTitle.setText("设置服务器");
        edtInput.setHint("请输入服务器的名称");
        // Clears first so repeated calls don't double the entries; if nothing is stored, the list
        // stays empty.
        list.clear();
        if (null != aCache2.getAsObject("serverList")) {
            // The cached object is cast to LinkedList<String>, the type this screen saves.
            LinkedList<String> serverList = (LinkedList<String>) aCache2.getAsObject("serverList");
            list.addAll(serverList);
            setDBServerAdaper.notifyDataSetChanged();
        }
    }

    /**
     * 设置 数据库
     */
    private void initDb() {
        tvTitle.setText("设置数据库");
        edtInput.setHint("请输入数据库的名称");
        list.clear();
        if (null != aCache2.getAsObject("dbList")) {
            LinkedList<String> dbList = (LinkedList<String>) aCache2.getAsObject("dbList");
            list.addAll(dbList);
            setDBServerAdaper.notifyDataSetChanged();
        }
    }

}
