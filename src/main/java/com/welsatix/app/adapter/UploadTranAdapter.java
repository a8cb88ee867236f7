/*
 * Lists stored stock transfer records (StockTransfer) by writing only each record's item code into
 * tv_result.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.dao.StockTransfer;

import java.util.List;

public class UploadTranAdapter extends BaseQuickAdapter<StockTransfer,BaseViewHolder> {
    public UploadTranAdapter(int layoutResId, @Nullable List<StockTransfer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockTransfer item) {
        // The item code is the only field shown; the rest of the record is not displayed.
        helper.setText(R.id.tv_result, item.getItemCode());
    }
}
