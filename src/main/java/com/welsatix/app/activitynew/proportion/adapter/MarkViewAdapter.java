/*
 * Binds each MarkViewBean to one list row, setting the row's tv_data text and its text colour from
 * the bean's two strings.
 */
package com.welsatix.app.activitynew.proportion.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.proportion.bean.MarkViewBean;

import java.util.List;

public class MarkViewAdapter extends BaseQuickAdapter<MarkViewBean, BaseViewHolder> {

    public MarkViewAdapter(int layoutResId, @Nullable List<MarkViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkViewBean item) {
        TextView tv_data = (TextView) helper.getView(R.id.tv_data);
        tv_data.setText(item.getData());
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each
        // bean's textColor must look like #RRGGBB or #AARRGGBB.
        tv_data.setTextColor(Color.parseColor(item.getTextColor()));
    }
}
