/*
 * Shows old product search results in a RecyclerView, copying each OldProductBean.DataBean's
 * description, barcode, sort, material, style, gold weight and shop price into fixed text views.
 * Row taps go to an optional OnItemClickListener with the layout position; it is attached while
 * binding, so setting it later only affects rows bound afterwards.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldProductBean;

import java.util.ArrayList;

public class SearchOldProductAdapter extends RecyclerView.Adapter<SearchOldProductAdapter.ViewHolder> {

    private ArrayList<OldProductBean.DataBean> mData;

    public SearchOldProductAdapter(ArrayList<OldProductBean.DataBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_old_material, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Every field is set on every bind, so a recycled row is fully overwritten by the new
        // item.
        OldProductBean.DataBean dataBean = mData.get(i);

        holder.tvProductName.setText(dataBean.getPartnodesc());
        holder.tvBarCode.setText(dataBean.getBarcode());
        holder.tvOlderType.setText(dataBean.getSort());
        holder.tvColour.setText(dataBean.getMaterial());
        holder.tvStyle.setText(dataBean.getItemstyle());
        holder.tvWeight.setText(dataBean.getGoldweight());
        holder.tvPrice.setText(dataBean.getShopprice());
        

        click(holder);
    }

    /**
     * Registers the tap handler only if a listener exists; the position is taken when the tap
     * happens, so it reflects the row's current place even after inserts or removals above it.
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
        // Null data counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's text views at creation so each bind writes to them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName;
        TextView tvBarCode;
        TextView tvOlderType;
        TextView tvColour;
        TextView tvStyle;
        TextView tvWeight;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvBarCode = itemView.findViewById(R.id.tv_bar_code);
            tvOlderType = itemView.findViewById(R.id.tv_older_type);
            tvColour = itemView.findViewById(R.id.tv_colour);
            tvStyle = itemView.findViewById(R.id.tv_style);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 自定义回调接口
    public interface OnItemClickListener{
        void onItemClick(View v, int pos);
    }
}
