/*
 * Binds each reception location row: the trimmed location text goes into tv_desc, the down arrow
 * is hidden, and the check button's background shows whether the item is selected. Taps on the
 * button are registered as child clicks, so the owning screen decides how selection changes and
 * then rebinds the row.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.util.List;

/**
 * 接待地点
 */

public class ChooseVisitorLocAdapter extends BaseQuickAdapter<WorkingAreaBean.DataBean,BaseViewHolder> {
    public ChooseVisitorLocAdapter(@LayoutRes int layoutResId, @Nullable List<WorkingAreaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkingAreaBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_down);
        imageView.setVisibility(View.GONE);
        // The description is trimmed before display, so getLocationdesc must not return null.
        helper.setText(R.id.tv_desc,item.getLocationdesc().trim());
        Button btnCheck = helper.getView(R.id.btn_check);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // checkbox image.
        if (item.isSelect()){
            btnCheck.setBackgroundResource(R.drawable.checkbox_true);
        }else {
            btnCheck.setBackgroundResource(R.drawable.checkbox_false);
        }
        helper.addOnClickListener(R.id.btn_check);
    }
}
