/*
 * Entry menu for inventory checks: it shows the create and task-management entries according to
 * the user's permission flags, and starts the matching screen for each tapped entry. The task-list
 * entry's visibility is not changed here.
 */
package com.welsatix.app.activitynew.inventorycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.base.BaseActivity;

public class InventoryCheckActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_task_manger)
    LinearLayout llTaskManger;
    @BindView(R.id.ll_task_list)
    LinearLayout llTaskList;
    /**
     * Both flags stay "false" when no permission entry is found; each is compared
     * case-insensitively against "True".
     */
    private String canAdd = "false";
    private String canDelete = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_check);
        ButterKnife.bind(this);
        PermissionBean.DataBean per = MyApplication.getPermission("APP_库存核查管理");
        if(per != null){
            canAdd = per.getAdd().trim();
            canDelete = per.getDelete().trim();
        }
        // These checks only make views visible; otherwise the layout's own visibility stays in
        // effect.
        if(canAdd.equalsIgnoreCase("True")){
            llNew.setVisibility(View.VISIBLE);
        }
        if(canDelete.equalsIgnoreCase("True")){
            llTaskManger.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_new, R.id.ll_task_manger,  R.id.ll_task_list})
    public void onClick(View view) {
        // Each entry starts its screen with no extras, and back finishes this one.
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.ll_new://新建
                startActivity(new Intent(this, NewCheckActivity.class));
                break;
            case R.id.ll_task_manger://库存核查任务管理
                startActivity(new Intent(this, TaskManagerActivity.class));
                break;
            case R.id.ll_task_list://库存核查任务列表
                startActivity(new Intent(this, TaskCheckListActivity.class));
                break;
        }
    }
}
