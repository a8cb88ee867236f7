/*
 * Binds one style group per row: its name, a "more" view whose clicks go to the owner's
 * child-click listener, and a horizontal nested list of sub-styles. The sub-styles come from the
 * shared styleMap, looked up by the group item's idno, and are shown through ShareStyleSubAdapter.
 * Tapping a sub-style opens ShareStore2Activity with that sub-style's name and idno and isMore set
 * to false. The map must already hold the sub-lists when a row binds, because it is read at bind
 * time.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.share.ShareStore2Activity;
import com.welsatix.app.bean.ShareStyle;

import java.util.List;
import java.util.Map;

public class ShareStyleAdapter extends BaseQuickAdapter<ShareStyle.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Maps a group's idno to its sub-style list. It is held by reference, so changes the caller
     * makes show on the next bind.
     */
    private Map<String, List<ShareStyle.DataBean>> styleMap;
    public ShareStyleAdapter(int layoutResId, @Nullable List<ShareStyle.DataBean> data,Context context,Map<String, List<ShareStyle.DataBean>> styleMap) {
        super(layoutResId, data);
        this.context = context;
        this.styleMap = styleMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareStyle.DataBean item) {
        helper.setText(R.id.tv_style_title,item.itemname);
        helper.addOnClickListener(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.secondary_style);
        // A new layout manager and sub-adapter are created on every bind. Each one replaces the
        // previous one on the recycled nested list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Sub-styles of this style, keyed by its idno
        final List<ShareStyle.DataBean> dataBeans = styleMap.get(item.idno);

        // The list is captured as final so the click listener indexes the same list the
        // sub-adapter displays. For example, position 2 opens dataBeans.get(2).
        ShareStyleSubAdapter subAdapter = new ShareStyleSubAdapter(R.layout.share_sub_item,dataBeans,context);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareStyle.DataBean bean = dataBeans.get(position);
                Intent intent = new Intent(context, ShareStore2Activity.class);
                intent.putExtra("title",bean.itemname);
                intent.putExtra("idNo",bean.idno);
                // The extras carry the tapped sub-style's itemname as "title" and idno as "idNo",
                // with "isMore" false on this path.
                intent.putExtra("isMore",false);
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(subAdapter);
    }
}
