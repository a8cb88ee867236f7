/*
 * Shows a list of coupons in a RecyclerView, using one item_coupon row for each CouponList entry.
 * Each row shows the coupon's amount, names, number and validity range, plus a checkbox that
 * mirrors the entry's check flag. Row taps are reported through OnItemClickListener with the
 * holder's current layout position. The listener must be set before rows are bound, because click
 * attaches a handler during onBindViewHolder only when a listener already exists. The adapter
 * keeps a reference to the caller's list, so changes to that list only show up after the usual
 * notify calls.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CouponList;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder>{
    /**
     * The list is held by reference from the constructor; getItemCount treats null as an empty
     * list.
     */
    private ArrayList<CouponList> mData;

    private OnItemClickListener onItemClickListener;

    public CouponAdapter(ArrayList<CouponList> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CouponList data = mData.get(i);
        viewHolder.tvPrice.setText(data.getCouponamount());
        viewHolder.tvCoupon.setText(data.getCouponname());
        viewHolder.tvCouponName.setText(data.getCoupontypename());
        viewHolder.tvCouponNo.setText(data.getCouponno());
        // The start and end dates are joined with " - " into one range text.
        viewHolder.tvStartDate.setText(data.getStartdate()+" - "+data.getEnddate());
        // The check state is set on every bind so that a reused holder does not keep the previous
        // entry's checkbox state.
        viewHolder.cbCoupon.setChecked(data.isCheck());
        click(viewHolder);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvPrice;
        TextView tvCoupon;
        TextView tvCouponName;
        TextView tvCouponNo;
        TextView tvStartDate;
        CheckBox cbCoupon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCoupon = itemView.findViewById(R.id.tv_coupon);
            tvCouponName = itemView.findViewById(R.id.tv_coupon_name);
            tvCouponNo = itemView.findViewById(R.id.tv_coupon_no);
            tvStartDate = itemView.findViewById(R.id.tv_start_date);
            cbCoupon = itemView.findViewById(R.id.cb_coupon);
        }
    }

    /**
     * The row handler is attached only if a listener exists at bind time; rows bound before
     * setOnItemClickListener get no handler until they are bound again.
     */
    protected void click(final ViewHolder holder){
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the tap happens rather than captured at
                            // bind time, so it stays correct after rows move.
                            int layoutPosition = holder.getLayoutPosition();
                            onItemClickListener.onItemClick(holder.itemView,layoutPosition);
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
