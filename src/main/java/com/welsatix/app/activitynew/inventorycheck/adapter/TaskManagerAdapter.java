/*
 * Renders each inventory-check task with its mission type, date range, period, sample quantity and
 * the joined descriptions of its location, sort and employee lists. Delete and edit buttons are
 * shown according to the user's "APP_库存核查管理" permission, which is read once at construction. Taps
 * on those buttons reach the activity's item-child click listener.
 */
package com.welsatix.app.activitynew.inventorycheck.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyAdminDataBean;

import java.util.List;

public class TaskManagerAdapter extends BaseQuickAdapter<VerifyAdminDataBean.DataBean, BaseViewHolder> {

    /**
     * The default "False" hides both buttons when the permission is absent; only an exact trimmed
     * "True" shows a button.
     */
    private String canDelete = "False";
    private String canChange = "False";
    public TaskManagerAdapter(int layoutResId, @Nullable List<VerifyAdminDataBean.DataBean> data) {
        super(layoutResId, data);

        PermissionBean.DataBean permission = MyApplication.getPermission("APP_库存核查管理");
        if (permission != null) {
            canDelete = permission.getDelete().trim();
            canChange = permission.getChange().trim();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyAdminDataBean.DataBean item) {
        // Start and end dates keep only the text before the first space. A value made only of
        // spaces splits into an empty array and is shown as is.
        String startDate = item.getStart_date();
        String[] s = startDate.split(" ");
        if (s.length != 0) {
            startDate = s[0];
        }

        String endDate = item.getEnd_date();
        String[] e = endDate.split(" ");
        if (e.length != 0) {
            endDate = e[0];
        }

        TextView tvQty = helper.getView(R.id.tv_qty);
        // The sample quantity line is shown only for the "库存核查" type and hidden for every other
        // type.
        if (item.getMission_type().trim().equals("库存核查")) {
            tvQty.setVisibility(View.VISIBLE);
        } else {
            tvQty.setVisibility(View.GONE);
        }

        // Each list is joined with "、" by prepending the separator to every entry and then
        // dropping the first character. For entries A and B, the builder holds "、A、B" and the cell
        // gets "A、B". An empty list leaves the cell empty.
        String location = "";
        StringBuilder lotStringBuilder = new StringBuilder();
        if (item.getLocation_list().size() != 0) {
            for (int j = 0; j < item.getLocation_list().size(); j++) {
                VerifyAdminDataBean.DataBean.LocationListBean locationListBean = item.getLocation_list().get(j);
                lotStringBuilder.append("、");
                lotStringBuilder.append(locationListBean.getDescription());
            }
            location = lotStringBuilder.substring(1, lotStringBuilder.length());
        }

        String sort = "";
        StringBuilder sortStringBuilder = new StringBuilder();
        if (item.getSort_list().size() != 0) {
            for (int j = 0; j < item.getSort_list().size(); j++) {
                VerifyAdminDataBean.DataBean.SortListBean sortListBean = item.getSort_list().get(j);
                sortStringBuilder.append("、");
                sortStringBuilder.append(sortListBean.getDescription());
            }
            sort = sortStringBuilder.substring(1, sortStringBuilder.length());
        }

        String employee = "";
        StringBuilder employeeStringBuilder = new StringBuilder();
        if (item.getEmployee_list().size() != 0) {
            for (int j = 0; j < item.getEmployee_list().size(); j++) {
                VerifyAdminDataBean.DataBean.EmployeeListBean employeeListBean = item.getEmployee_list().get(j);
                employeeStringBuilder.append("、");
                employeeStringBuilder.append(employeeListBean.getDescription());
            }
            employee = employeeStringBuilder.substring(1, employeeStringBuilder.length());
        }

        // The last two calls register btn_delete and btn_alter, which is what lets
        // TaskManagerActivity's OnItemChildClickListener receive taps on those buttons.
        helper.setText(R.id.tv_mission_type, item.getMission_type().trim())
                .setText(R.id.tv_start_date, "开始日期：" + startDate)
                .setText(R.id.tv_end_date, "结束日期：" + endDate)
                .setText(R.id.tv_period, "周期：" + item.getPeriod())
                .setText(R.id.tv_qty, "抽样件数：" + item.getQty())
                .setText(R.id.tv_location, location)
                .setText(R.id.tv_sort, sort)
                .setText(R.id.tv_employee, employee)
                .addOnClickListener(R.id.btn_delete)
                .addOnClickListener(R.id.btn_alter);

        // Visibility is set in both branches on every bind, so every row follows the permission
        // flag regardless of the layout default.
        Button btnDelete = helper.getView(R.id.btn_delete);
        if (canDelete.equals("True")) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
        Button btnAlter = helper.getView(R.id.btn_alter);
        if (canChange.equals("True")) {
            btnAlter.setVisibility(View.VISIBLE);
        } else {
            btnAlter.setVisibility(View.GONE);
        }
    }
}
