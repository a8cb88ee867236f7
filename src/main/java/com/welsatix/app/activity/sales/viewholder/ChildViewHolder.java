/*
 * Holds the views of one child row in a RecyclerView cart list and shows a short toast with the
 * bound item's title when the row is tapped. The constructor looks up the views once and attaches
 * the click listener. The adapter fills the public view fields, while bindData stores the CarChild
 * that the listener reads. bindData must run before the row can be tapped, because the listener
 * dereferences that bean.
 */
package com.welsatix.app.activity.sales.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CarChild;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    /**
     * Replaced on each bind as the holder is recycled, so a click reports the most recently bound
     * item.
     */
    private CarChild bean;

    public TextView tvType;
    public TextView tvName;
    public TextView tvWeight;
    public TextView tvPrice;
    public CheckBox cbChild;
    public LinearLayout llChild;
    public ImageView ivPicture;
    public ImageView ivAlter;
    public ChildViewHolder(View itemView) {
        super(itemView);

        // 在子条目的最上一级下设置监听事件
        tvType = (TextView) itemView.findViewById(R.id.tv_item_type);
        tvName = (TextView) itemView.findViewById(R.id.tv_item_product);
        tvWeight = (TextView) itemView.findViewById(R.id.tv_item_product_weight);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_sale_type);
        cbChild = (CheckBox) itemView.findViewById(R.id.cb_product);
        llChild = (LinearLayout) itemView.findViewById(R.id.ll_car_child);
        ivPicture = (ImageView) itemView.findViewById(R.id.iv_item_product);
        ivAlter = (ImageView) itemView.findViewById(R.id.iv_alter);
        llChild.setOnClickListener(new OnClickListener());

    }

    public void bindData(CarChild bean) {
        this.bean = bean;
    }

    private class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_car_child) {
                Toast.makeText(v.getContext(), bean.getTitle() + " is clicked.", Toast.LENGTH_SHORT).show();
            }

        }
    }


}
