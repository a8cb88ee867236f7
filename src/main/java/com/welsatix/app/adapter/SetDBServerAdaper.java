/*
 * Lists plain strings, one per row, and gives each row its own delete control.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;

import java.util.List;

public class SetDBServerAdaper extends BaseQuickAdapter<String, BaseViewHolder> {
    public SetDBServerAdaper(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // addOnClickListener registers the delete view, so its taps reach the adapter's item-child
        // click listener rather than the row click; the caller decides what a delete does.
        helper.setText(R.id.text,item)
            .addOnClickListener(R.id.delete);
    }
}
