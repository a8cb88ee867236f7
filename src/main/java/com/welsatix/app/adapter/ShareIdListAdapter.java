/*
 * Shows share entries as a simple list, one text line per entry.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ShareSimpleInfo;

import java.util.List;

public class ShareIdListAdapter extends BaseQuickAdapter<ShareSimpleInfo, BaseViewHolder> {
    public ShareIdListAdapter(int layoutResId, @Nullable List<ShareSimpleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareSimpleInfo item) {
        // Only styleNav is bound; the entry's other fields are not shown in the row.
        helper.setText(R.id.tv,item.styleNav);
    }
}
