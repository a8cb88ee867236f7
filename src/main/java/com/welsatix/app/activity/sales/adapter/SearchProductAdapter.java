/*
 * Shows searched products in a RecyclerView with a picture, labelled sort, pricing method and
 * weight, three barcodes, sale type and a price whose fraction is set in a smaller size than its
 * integer part. Pictures load through Glide over a placeholder, and taps go to an optional
 * OnItemClickListener with the layout position. The price and temp fields are scratch state
 * overwritten on every bind and carry nothing between rows.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.Product;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;

public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.ViewHolder> {

    private ArrayList<Product> mData;
    private Context context;
    /**
     * Scratch copies of the current row's price and its dot-split pieces, only meaningful inside
     * one onBindViewHolder call.
     */
    private String price;
    private String[] temp;

    public SearchProductAdapter(ArrayList<Product> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_product, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // Cancelling any pending load on this recycled view first stops an earlier item's picture
        // from arriving after the new row is shown.
        Glide.clear(holder.ivPicture);
        Product product = mData.get(i);
        holder.tvProductName.setText(product.getProductName());
        holder.tvSort.setText("货品种类：" + product.getSortDesc());
        holder.tvItemType.setText("计价方式：" + product.getItemCalMethod());
        holder.tvProductWeight.setText("金重：" + product.getProductWeight());
        holder.tvBarCode.setText(product.getBarCode());
        holder.tvOldBarCode.setText(product.getOldBarCode());
        holder.tvGovBarCode.setText(product.getGovbarcode());
        holder.tvSaleType.setText("销售类型：" + product.getPriceType());
        // The placeholder stays when the item's image URL is empty.
        holder.ivPicture.setImageResource(R.mipmap.ic_no_picture);
        price = product.getInvShoppingPrice();

        // The dot is escaped because split takes a regular expression, where a bare dot matches
        // any character. For "1280.50" this yields "1280" and "50"; for "1280" it yields one
        // piece.
        temp = price.split("\\.");
        Log.e("temp",temp[0]);

        // With two or more pieces the integer part gets size 17 and the fraction size 13 in the
        // span chain; a single piece, including an empty price, is shown as plain text.
        if(temp.length>1){
            //如果有小数点
            holder.tvPrice.setText(Spans.builder()
                    .text(temp[0]).size(17)
                    .text(".").text(temp[1]).size(13)
                    .build());
        }else{
            holder.tvPrice.setText(price);
        }

        if(!product.getImageurl().isEmpty()){
            Glide.with(context).load(product.getImageurl()).into(holder.ivPicture);
        }

        click(holder);
    }

    /**
     * Attaches the tap handler only when a listener is set, reading the position at tap time.
     */
    protected void click(final ViewHolder holder) {
        if (onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundCornerImageView ivPicture;
        TextView tvProductName;
        TextView tvSort;
        TextView tvItemType;
        TextView tvProductWeight;
        TextView tvBarCode;
        TextView tvOldBarCode;
        TextView tvGovBarCode;
        TextView tvSaleType;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPicture = (RoundCornerImageView) itemView.findViewById(R.id.iv_item_product);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_item_product);
            tvSort = (TextView) itemView.findViewById(R.id.tv_sort);
            tvItemType = (TextView) itemView.findViewById(R.id.tv_item_type);
            tvProductWeight = (TextView) itemView.findViewById(R.id.tv_item_product_weight);
            tvBarCode = (TextView) itemView.findViewById(R.id.tv_bar_code);
            tvOldBarCode = (TextView) itemView.findViewById(R.id.tv_old_bar_code);
            tvGovBarCode = (TextView) itemView.findViewById(R.id.tv_gov_bar_code);
            tvSaleType = (TextView) itemView.findViewById(R.id.tv_sale_type);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_sale_price);

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 自定义回调接口
    public interface OnItemClickListener{
        void onItemClick(View v, int pos);
    }
}
