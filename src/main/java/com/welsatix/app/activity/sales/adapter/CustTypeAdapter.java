/*
 * Lists member levels as single text rows for selection. Each row is bound from the item's
 * custType text. Taps go through the holder to the listener currently set on the adapter, which is
 * read at click time rather than captured when the holder is built.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CustType;

import java.util.List;

/**
 * One row per member level. A tap reports the row view and its position.
 */
public class CustTypeAdapter extends RecyclerView.Adapter<CustTypeAdapter.ViewHolder> {
    /**
     * Held by reference. Null means zero rows.
     */
    private List<CustType> mData;

    private OnItemClickListener onItemClickListener;

    public CustTypeAdapter(List<CustType> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_text, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Runs only for positions below getItemCount, so mData is non-null here.
        viewHolder.tvName.setText(mData.get(i).getCustType());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is not currently tied to an adapter slot, and such
                    // taps are dropped.
                    int position = getLayoutPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Can be set or replaced at any time, including after rows are shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
