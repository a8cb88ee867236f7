/*
 * Draws a two-level style tree as a flat list, where each node's level picks the indent, the label
 * source and whether an expand arrow is shown. The expanded, selected and shown flags live on the
 * nodes. Callers change those flags and refresh the list to collapse, hide or check rows.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleListNode;

import java.util.List;

public class SecondStyleListAdapter extends BaseQuickAdapter<SecondStyleListNode, BaseViewHolder> {
    private Context context;

    public SecondStyleListAdapter(int layoutResId, @Nullable List<SecondStyleListNode> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondStyleListNode item) {
        LinearLayout llStyle = helper.getView(R.id.ll_style);
        ImageView imageView = helper.getView(R.id.iv_down);
        if (item.isExpanded()) {
            imageView.setImageResource(R.mipmap.ic_gray_up);
        } else {
            imageView.setImageResource(R.mipmap.ic_gray_down);
        }
        CheckBox cbStyle = helper.getView(R.id.cb_style);
        if (item.isSelect()) {
            cbStyle.setChecked(true);
        } else {
            cbStyle.setChecked(false);
        }
        // Check box clicks go to the adapter's child click listener, where the caller can toggle
        // the node's select flag.
        helper.addOnClickListener(R.id.cb_style);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llStyle.getLayoutParams();
        // Level 1 rows sit flush with the style description and an arrow. Level 2 rows are
        // indented 34 dp, show the second style description and hide the arrow. Other levels leave
        // the margins and text as the recycled view had them.
        if (item.getLevel() == 1) {
            params.setMargins(0, 0, 0, 0);
            helper.setText(R.id.cb_style, item.getItem().getStyle_desc());
            imageView.setVisibility(View.VISIBLE);
        } else if (item.getLevel() == 2) {
            params.setMargins(dp2px(34), 0, 0, 0);
            helper.setText(R.id.cb_style, item.getItem().getSecondstyledesc());
            imageView.setVisibility(View.GONE);
        }
        llStyle.setLayoutParams(params);

        // 控制该项是否显示
        if (item.isShow()) {
            llStyle.setVisibility(View.VISIBLE);
        } else {
            llStyle.setVisibility(View.GONE);
        }
    }

    /**
     * Truncates scale times dp, so 34 dp becomes 68 pixels at a density of 2.0 and 51 pixels at
     * 1.5.
     */
    private int dp2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dp);
    }
}
