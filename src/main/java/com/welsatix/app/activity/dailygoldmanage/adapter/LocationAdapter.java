/*
 * Shows a plain list of strings, one per row in tv_area, with no click handling or state of its
 * own.
 */
package com.welsatix.app.activity.dailygoldmanage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LocationAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_area, item);
    }
}
