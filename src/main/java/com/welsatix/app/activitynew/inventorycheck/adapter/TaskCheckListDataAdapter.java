/*
 * Renders the product rows of a check task: description, barcodes, weight, price, stock and check
 * details, plus a picture loaded by Glide. Whether the check details and quantity sections appear
 * depends on the approve flag of the "APP_库存核查管理" permission, which is read once when the adapter
 * is built.
 */
package com.welsatix.app.activitynew.inventorycheck.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyMissionDataBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class TaskCheckListDataAdapter extends BaseQuickAdapter<VerifyMissionDataBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Stays "False" when the user has no such permission, which hides the check and quantity
     * sections.
     */
    private String approve = "False";

    /**
     * The context is kept for Glide, which ties each image load to it.
     */
    public TaskCheckListDataAdapter(int layoutResId, @Nullable List<VerifyMissionDataBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;

        PermissionBean.DataBean permission = MyApplication.getPermission("APP_库存核查管理");
        if (permission != null) {
            approve = permission.getApprove().trim();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyMissionDataBean.DataBean item) {
        // The placeholder background is set on every bind, so a row with no image, or one whose
        // image has not arrived yet, shows the placeholder.
        helper.setText(R.id.tv_product_desc, item.getPartnodesc())
                .setText(R.id.tv_barcode, item.getBarcode())
                .setText(R.id.tv_govbarcode, item.getGovbarcode())
                .setText(R.id.tv_gold_weight, item.getGoldweight())
                .setText(R.id.tv_check_date, item.getVerify_date())
                .setText(R.id.tv_check_employee, item.getVerify_name())
                .setText(R.id.tv_check_qty, item.getVerify_qty())
                .setText(R.id.tv_qty, item.getStock_qty())
                .setText(R.id.tv_price, item.getShopprice())
                .setBackgroundRes(R.id.iv_picture, R.mipmap.ic_no_picture);

        RoundCornerImageView ivPic = helper.getView(R.id.iv_picture);
        // A null or empty url loads nothing and clears what the recycled row loaded before.
        if (item.getImageurl() != null && !item.getImageurl().equals("")) {
            Glide.with(context).load(item.getImageurl()).into(ivPic);
        } else {
            Glide.clear(ivPic);
            ivPic.setImageDrawable(null);
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        // The status label appears only for a non-null, non-empty verify status.
        if (item.getVerify_status() != null && !item.getVerify_status().equals("")) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        LinearLayout llCheck = helper.getView(R.id.ll_check);
        LinearLayout llQty = helper.getView(R.id.ll_qty);
        // Only the exact trimmed value "True" reveals these two sections.
        if (approve.equals("True")) {
            llCheck.setVisibility(View.VISIBLE);
            llQty.setVisibility(View.VISIBLE);
        } else {
            llCheck.setVisibility(View.GONE);
            llQty.setVisibility(View.GONE);
        }
    }
}
