/*
 * Shows options as text cells and marks the one whose select flag is set with a different
 * background and text color. The adapter only reads the flag and never changes it, so a cell shows
 * a new state only after it is bound again. Taps reach the listener through the holder.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;

import java.util.List;

/**
 * One cell per option (its description); the selected option is highlighted. A tap reports the
 * cell view and its position.
 */
public class OldMaterialAdapter extends RecyclerView.Adapter<OldMaterialAdapter.ViewHolder> {
    /**
     * Held by reference. A null list shows no cells.
     */
    private List<OldMaterial> mData;

    private OnItemClickListener onItemClickListener;

    public OldMaterialAdapter(List<OldMaterial> mData) {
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
        OldMaterial data = mData.get(i);
        viewHolder.tvName.setText(data.getDescription());
        // Both branches set both colors because holders are recycled. Without the else, a cell
        // that once showed a selected item would keep the highlight when bound to an unselected
        // one.
        if (data.isSelect()) {
            viewHolder.tvName.setBackgroundColor(0xFFFFE0B2);
            viewHolder.tvName.setTextColor(0xFFE65100);
        } else {
            viewHolder.tvName.setBackgroundColor(0xFFF5F5F5);
            viewHolder.tvName.setTextColor(0xFF333333);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so binding never meets a null list.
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
                    // Taps at NO_POSITION, which can occur while cells are being removed or laid
                    // out again, are not reported.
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
