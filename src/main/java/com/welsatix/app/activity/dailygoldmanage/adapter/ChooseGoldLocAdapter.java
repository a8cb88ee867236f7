/*
 * Renders a flattened province, city and area tree of GoldAreaNode rows in one list. Each row is
 * indented by its level and shows an expand arrow and a checkbox drawn from the node's flags. Rows
 * whose node is not marked shown stay in the data but get their root set to GONE, so what is
 * visible depends only on node flags at bind time.
 */
package com.welsatix.app.activity.dailygoldmanage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldAreaNode;

import java.util.List;

public class ChooseGoldLocAdapter extends BaseQuickAdapter<GoldAreaNode, BaseViewHolder> {
    /**
     * Used only by dp2px, to read the display density.
     */
    private Context context;

    public ChooseGoldLocAdapter(int layoutResId, @Nullable List<GoldAreaNode> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoldAreaNode item) {
        LinearLayout llRoot = holder.getView(R.id.ll_root);

        View viewLine = holder.getView(R.id.view);
        ImageView ivDown = holder.getView(R.id.iv_down);
        // The arrow reflects the expanded flag for every level, even though area rows hide the
        // arrow further down.
        if (item.isExpanded()) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else {
            ivDown.setImageResource(R.mipmap.ic_down);
        }

        Button button = holder.getView(R.id.btn_check);
        if (item.isSelect()) {
            button.setBackgroundResource(R.drawable.checkbox_true);
        } else {
            button.setBackgroundResource(R.drawable.checkbox_false);
        }
        // Registers btn_check as a child-click target so the adapter's child click listener gets
        // the tap; the node's select flag is not changed here.
        holder.addOnClickListener(R.id.btn_check);

        // The cast assumes ll_root's parent is a LinearLayout; any other parent would make
        // getLayoutParams return another type and throw ClassCastException.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llRoot.getLayoutParams();

        // Each known level sets margin, text and arrow visibility because row views are recycled;
        // a level outside the three constants leaves whatever the previous bind set.
        if (item.getLevel() == GoldAreaNode.PROVINCE_ITEM) {
            llParams.setMargins(0, 0, 0, 0);
            holder.setText(R.id.tv_desc, item.getItem().getArea());
            ivDown.setVisibility(View.VISIBLE);
        } else if (item.getLevel() == GoldAreaNode.CITY_ITEM) {
            // Indent grows by 34 dp per level: at density 2.0 a city row gets 68 px and an area
            // row 136 px.
            llParams.setMargins(dp2px(34), 0, 0, 0);
            holder.setText(R.id.tv_desc, item.getItem().getAread());
            ivDown.setVisibility(View.VISIBLE);
        } else if (item.getLevel() == GoldAreaNode.AREA_ITEM) {
            llParams.setMargins(dp2px(68), 0, 0, 0);
            holder.setText(R.id.tv_desc, item.getItem().getLocationdesc());
            ivDown.setVisibility(View.GONE);
        }
        llRoot.setLayoutParams(llParams);

        // Both branches are needed because a recycled view may carry the other visibility from an
        // earlier row.
        if (item.isShow()) {
            llRoot.setVisibility(View.VISIBLE);
        } else {
            llRoot.setVisibility(View.GONE);
        }
        
        if (item.isShowLine()){
            viewLine.setVisibility(View.VISIBLE);
        }else {
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Multiplies by density and casts to int, which truncates: 34 at density 1.5 gives 51, and at
     * 2.625 gives 89 from 89.25.
     */
    private int dp2px(int px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (density * px);
    }
}
