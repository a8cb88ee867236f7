/*
 * Binds a list of approval invoices into RecyclerView rows and passes row taps and long presses to
 * listeners the screen sets. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills its three texts from the item at that position. Each holder is built once
 * but reads the adapter's current listener fields at click time, so listeners set after the rows
 * exist still take effect.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.ApprovalInvoiceList;

import java.util.List;

/**
 * One row per invoice waiting for discount approval: order number, customer and time. A tap and a
 * long press report the row view and its position.
 */
public class ApprovalInvoiceAdapter extends RecyclerView.Adapter<ApprovalInvoiceAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied. A null list shows no rows.
     */
    private List<ApprovalInvoiceList> mData;

    /**
     * Both listeners are optional. While one is null, the matching gesture on a row does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ApprovalInvoiceAdapter(List<ApprovalInvoiceList> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval_invoice_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ApprovalInvoiceList data = mData.get(i);
        // The order number and the customer get a fixed label prefix. The time is shown as given.
        viewHolder.tvOrderNum.setText("订单号：" + data.getOrderNum());
        viewHolder.tvName.setText("顾客：" + data.getName());
        viewHolder.tvTime.setText(data.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which does not check for null, is
        // never called with it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * This is a non-static inner class so its click handlers can read the adapter's listener
     * fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum;
        TextView tvName;
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition returns NO_POSITION (-1) while the holder is not laid out,
                    // for example right after its item is removed. The check keeps -1 from
                    // reaching the listener as an index.
                    int position = getLayoutPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getLayoutPosition();
                    if (onItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemLongClickListener.onItemLongClick(v, position);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        // Returning false leaves the event to default handling.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
