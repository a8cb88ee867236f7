/*
 * Fills location rows for a pick list, each showing its trimmed description and a checkbox-style
 * button whose background follows the item's isSelect flag. Taps on that button are sent to the
 * adapter's child-click listener rather than handled here.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferLocationBean;

import java.util.List;

public class ChooseOutLocationAdapter extends BaseQuickAdapter<TransferLocationBean.DataBean, BaseViewHolder> {

    public ChooseOutLocationAdapter(int layoutResId, @Nullable List<TransferLocationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferLocationBean.DataBean item) {
        ImageView ivDown = helper.getView(R.id.iv_down);
        // The expand arrow from the shared row layout is hidden because these rows only select.
        ivDown.setVisibility(View.GONE);
        // trim requires locationdesc to be non-null.
        helper.setText(R.id.tv_desc, item.locationdesc.trim());
        Button btn_check = helper.getView(R.id.btn_check);
        // Both branches set a drawable, so a recycled row never keeps the previous item's checked
        // look.
        if (item.isSelect()) {
            btn_check.setBackgroundResource(R.drawable.checkbox_true);
        } else {
            btn_check.setBackgroundResource(R.drawable.checkbox_false);
        }
        helper.addOnClickListener(R.id.btn_check);
    }
}
