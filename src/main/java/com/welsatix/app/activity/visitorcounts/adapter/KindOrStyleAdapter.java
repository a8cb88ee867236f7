/*
 * Binds a selectable category or style entry: the description goes into tv_old_material, and that
 * view's selected state mirrors the item's isSelect flag.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;

import java.util.List;

public class KindOrStyleAdapter extends BaseQuickAdapter<KindOrStyleBean, BaseViewHolder> {
    public KindOrStyleAdapter(@LayoutRes int layoutResId, @Nullable List<KindOrStyleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindOrStyleBean item) {
        helper.setText(R.id.tv_old_material,item.getDescription());
        TextView textView =  helper.getView(R.id.tv_old_material);
        // Set on every bind, so a recycled view takes the new item's state instead of keeping the
        // last one.
        textView.setSelected(item.isSelect());
    }
}
