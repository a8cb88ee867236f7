/*
 * Renders location search results as filter buttons. Each row's text is the item's location
 * description, and its selected state follows the item's select flag, so toggling the flag and
 * refreshing the list restyles the button.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.bean.MySearchLocationBean;

import java.util.List;

public class ChooseLocationV2Adapter extends BaseQuickAdapter<MySearchLocationBean.DataBean, BaseViewHolder> {
    public ChooseLocationV2Adapter(int layoutResId, @Nullable List<MySearchLocationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySearchLocationBean.DataBean item) {
        TextView tvFilter = helper.getView(R.id.btn_filter);
        tvFilter.setText(item.getLocation_desc());
        tvFilter.setSelected(item.isSelect());
    }
}
