/*
 * Lists old-material options as text rows, one per OldMaterial. Each bind copies the item's
 * isSelect flag into the text view's selected state, so a changed flag only shows once the row is
 * rebound.
 */
package com.welsatix.app.activitynew.goodsmaintain.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;

import java.util.List;

public class OwnChooseAdapter extends BaseQuickAdapter<OldMaterial, BaseViewHolder> {

    public OwnChooseAdapter(int layoutResId, @Nullable List<OldMaterial> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldMaterial item) {
        helper.setText(R.id.tv_old_material, item.getDescription());
        ((TextView) helper.getView(R.id.tv_old_material)).setSelected(item.isSelect());
    }
}
