/*
 * Renders exchange candidates as rows with a picture loaded through Glide and six text fields.
 * Holders look up their seven views once. onBindViewHolder then fills them for each position, with
 * labels before most fields, and either starts a picture load or clears the image. Taps pass
 * through the holder to the listener set on the adapter at the time of the tap.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.Replace;

import java.util.List;

/**
 * One row per item of an earlier order that can be exchanged: picture, name, order number,
 * barcode, weight, date and price. A tap reports the row view and its position.
 */
public class SearchReplaceAdapter extends RecyclerView.Adapter<SearchReplaceAdapter.ViewHolder> {
    private List<Replace> mData;
    /**
     * Used only for Glide.with when binding. The row view's own context is not used for images.
     */
    private Context context;

    private OnItemClickListener onItemClickListener;

    public SearchReplaceAdapter(List<Replace> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_replace, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Replace data = mData.get(i);
        viewHolder.tvProductName.setText(data.getProductName());
        // Labels are joined to values by string concatenation, so if a getter returns null, the
        // row shows the word null after the label.
        viewHolder.tvOrderNum.setText("订单号：" + data.getOrderNum());
        viewHolder.tvBarCode.setText("条码：" + data.getBarCode());
        viewHolder.tvWeight.setText("金重：" + data.getProductWeight());
        viewHolder.tvTime.setText("日期：" + data.getTime());
        viewHolder.tvPrice.setText("售价：" + data.getPrice());
        // A null, empty or blank URL (only spaces, say "  ") counts as no picture. The null test
        // must come first because trim on null would throw.
        if (data.getPictrueUrl() != null && !data.getPictrueUrl().trim().equals("")) {
            Glide.with(context).load(data.getPictrueUrl()).into(viewHolder.ivPicture);
        } else {
            // Clearing is needed because holders are recycled. Without it, a row with no picture
            // would keep the image of the item it showed before.
            viewHolder.ivPicture.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvProductName;
        TextView tvOrderNum;
        TextView tvBarCode;
        TextView tvWeight;
        TextView tvTime;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvBarCode = itemView.findViewById(R.id.tv_bar_code);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps reported at NO_POSITION, which happens while the row is not
                    // attached to an adapter position.
                    int position = getLayoutPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
