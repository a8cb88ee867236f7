/*
 * Binds SortListNode rows into one of two layouts chosen by item type. Type 1 rows show a sort
 * name with an expand arrow and totals, and type 2 rows show a style with a whole-number quantity.
 * The cost cell is filled and shown only when the canViewNetPrice string equals exactly "True".
 * After either branch, the row's root layout is shown or hidden from item.isShow(), so collapsed
 * children stay in the data list and are hidden only through visibility.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.SortListNode;

import java.util.List;

public class SortVolAdapter extends BaseMultiItemQuickAdapter<SortListNode, SortVolAdapter.ViewHolder> {
    /**
     * Compared case-sensitively with "True" in convert, so any other value, such as "true", leaves
     * cost hidden; a null passed to the constructor makes convert throw.
     */
    private String canViewNetPrice = "False";
    public SortVolAdapter(List<SortListNode> data, String canViewNetPrice) {
        super(data);
        this.canViewNetPrice = canViewNetPrice;
        // These type numbers must match the case labels in convert: 1 binds the first-level layout
        // and 2 the second-level one.
        addItemType(1, R.layout.item_first_sort_list);
        addItemType(2, R.layout.item_second_sort_list);
    }
    @Override
    protected void convert(ViewHolder helper, SortListNode item) {
        // Fetched before the switch because its visibility is set after it for both types.
        LinearLayout ll_root = (LinearLayout) helper.getView(R.id.ll_root);

        switch (helper.getItemViewType()) {
            case 1:
                // Only this branch touches the cost view; when the flag is not "True", the view
                // keeps whatever visibility the layout or a reused row gave it.
                if(canViewNetPrice.equals("True")){
                    TextView mTv_Cost = (TextView) helper.getView(R.id.tv_cost);
                    mTv_Cost.setText(item.getItem().getTotalCost().trim());
                    mTv_Cost.setVisibility(View.VISIBLE);
                }
                ImageView mIv_RealDown = (ImageView) helper.getView(R.id.iv_real_down);
                if(item.isExpanded()){
                    mIv_RealDown.setImageResource(R.mipmap.ic_gray_up);
                } else {
                    mIv_RealDown.setImageResource(R.mipmap.ic_gray_down);
                }
                // Old-material sorts show only the text before the first "(", untrimmed, so
                // "Ring(旧料)" becomes "Ring".
                if(item.getItem().getSort().contains("(旧料)")){
                    helper.setText(R.id.tv_sort, item.getItem().getSort().split("\\(")[0]);
                } else {
                    helper.setText(R.id.tv_sort, item.getItem().getSort().trim());
                }
                helper.setText(R.id.tv_gold_weight, item.getItem().getTotalGoldWeight().trim())
                        .setText(R.id.tv_qty, item.getItem().getInventoryQty().trim())
                        .setText(R.id.tv_sale_price, item.getItem().getTotalPrice().trim());
                break;
            case 2:
                if(canViewNetPrice.equals("True")){
                    TextView mTv_Cost = (TextView) helper.getView(R.id.tv_cost);
                    mTv_Cost.setText(item.getItem().getTotalCost().trim());
                    mTv_Cost.setVisibility(View.VISIBLE);
                }
                //数量只显示整数部分
                String mS_Qty = item.getItem().getInventoryQty().trim();
                TextView mTv_Qty = (TextView) helper.getView(R.id.tv_qty);
                // Keeps the part before the first dot, so "12.000" shows as "12"; a blank quantity
                // stays blank.
                if(!mS_Qty.equals("")){
                    mTv_Qty.setText(mS_Qty.split("\\.")[0]);
                } else {
                    mTv_Qty.setText(mS_Qty);
                }
                String s_GoldWeight = item.getItem().getTotalGoldWeight().trim();
                // Unlike the quantity, a blank gold weight is shown as "0".
                if(s_GoldWeight.equals("")){
                    s_GoldWeight = "0";
                }
                helper.setText(R.id.tv_sort, item.getItem().getStyle().trim())
                        .setText(R.id.tv_gold_weight, s_GoldWeight)
                        .setText(R.id.tv_sale_price, item.getItem().getTotalPrice().trim());
                break;
            default:
                break;
        }

        //展开修改
        if(item.isShow()){
            ll_root.setVisibility(View.VISIBLE);
        }else{
            ll_root.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the five text views once, when the holder is created.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tv_sort, tv_gold_weight, tv_qty, tv_sale_price, tv_cost;

        public ViewHolder(View view) {
            super(view);
            tv_sort = view.findViewById(R.id.tv_sort);
            tv_gold_weight = view.findViewById(R.id.tv_gold_weight);
            tv_qty = view.findViewById(R.id.tv_qty);
            tv_sale_price = view.findViewById(R.id.tv_sale_price);
            tv_cost = view.findViewById(R.id.tv_cost);
        }
    }
}
