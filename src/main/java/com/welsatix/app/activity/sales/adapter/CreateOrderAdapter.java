/*
 * Lists order lines in a RecyclerView, binding each Order to an item_order row. Each row shows a
 * photo, the name, the weight in grams, the price, type, quantity and three codes. An alter icon
 * is shown only for orders whose delete flag is set. Row taps go to AlterListener, which receives
 * the row's llAlter view and the holder's layout position rather than the tapped item view.
 * setAlterListener has to be called before rows bind, because click attaches the handler only when
 * the listener already exists. The order list and the context are both held by reference from the
 * constructor.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.Order;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.ArrayList;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.ViewHolder> {
    private ArrayList<Order> mData;
    /**
     * Context used for the Glide photo loads in onBindViewHolder.
     */
    private Context context;

    private OnItemClickListener onItemClickListener;
    /**
     * Receives row taps; while it is null, click attaches no handler to the rows.
     */
    private AlterListener alterListener;

    public CreateOrderAdapter(ArrayList<Order> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }


    @NonNull
    @Override
    public CreateOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreateOrderAdapter.ViewHolder viewHolder, int i) {
        Order order = mData.get(i);
        viewHolder.tvName.setText(order.getName());
        // getGoldWeight and getPhotoUri must not be null. When either is empty, its view is
        // cleared, so it does not keep whatever the holder showed before.
        if(!order.getGoldWeight().equals("")){
            // The gram unit is appended to the weight, so a weight of 3.52 shows as 3.52g.
            viewHolder.tvWeight.setText(order.getGoldWeight() + "g");
        }else {
            viewHolder.tvWeight.setText("");
        }
        viewHolder.tvPrice.setText(order.getPrice());
        if(!order.getPhotoUri().equals("")){
            Glide.with(context).load(order.getPhotoUri()).into(viewHolder.ivPhoto);
        }else {
            Glide.with(context).load((String) null).into(viewHolder.ivPhoto);
        }
        viewHolder.tvType.setText(order.getType());
        viewHolder.tvQty.setText(order.getQty());
        viewHolder.tvCode.setText(order.getCode());
        viewHolder.tvOldCode.setText(order.getOldCode());
        viewHolder.tvGovBarCode.setText(order.getGovBarCode());
        // Visibility is set in both branches because holders are reused; setting it only in the
        // true case would leave the icon on later rows whose delete flag is false.
        if(order.isDelete()){
            viewHolder.ivAlter.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivAlter.setVisibility(View.GONE);
        }
        click(viewHolder);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RoundCornerImageView ivPhoto;
        TextView tvName;
        TextView tvWeight;
        TextView tvPrice;
        TextView tvType;
        TextView tvQty;
        TextView tvCode;
        TextView tvOldCode;
        TextView tvGovBarCode;
        ImageView ivAlter;
        /**
         * This container is passed to AlterListener as the view argument, even though the click
         * handler is attached to the whole item view.
         */
        LinearLayout llAlter;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_item_order_product);
            tvName = itemView.findViewById(R.id.tv_item_order_product);
            tvWeight = itemView.findViewById(R.id.tv_item_order_weight);
            tvPrice = itemView.findViewById(R.id.tv_item_order_price);
            tvType = itemView.findViewById(R.id.tv_item_type);
            tvQty  = itemView.findViewById(R.id.tv_qty);
            tvCode = itemView.findViewById(R.id.tv_item_order_code);
            tvOldCode = itemView.findViewById(R.id.tv_item_order_old_code);
            tvGovBarCode = itemView.findViewById(R.id.tv_item_gov_bar_code);
            ivAlter = itemView.findViewById(R.id.iv_alter);
            llAlter = itemView.findViewById(R.id.ll_alter);
        }
    }

    /**
     * The handler is attached on each bind, and only while alterListener is non-null, so a
     * listener set later reaches only rows bound after that.
     */
    protected void click(final ViewHolder holder){
        if(alterListener!=null){
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time so it matches the row's current
                            // place in the list.
                            int layoutPosition = holder.getLayoutPosition();
                            alterListener.onItemClick(holder.llAlter,layoutPosition);
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAlterListener(AlterListener alterListener) {
        this.alterListener = alterListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface AlterListener {
        void onItemClick(View view, int position);
    }
}
