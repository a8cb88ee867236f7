/*
 * Shows a list of strings in a RecyclerView in which the last entry is handled differently from
 * the rest. Its row shows the clear action and ignores taps on the row itself, while every other
 * row hides the clear action and hands its text to the listener. The host supplies the list and
 * the IListener at construction; the list is read again on every bind and count.
 */
package com.welsatix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.app.R;

import java.util.List;

/**
 * The search history under a search box: one row per earlier search, and as the last row the
 * "历史记录" line with a clear action. A tap on a search runs it again.
 */
public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {

    /**
     * Callbacks to the host, each run from inside a click handler.
     */
    public interface IListener {
        /** An earlier search was tapped. */
        void normalItemClick(String s);

        /** Clear was tapped on the last row. */
        void clearItemClick();
    }

    private List<String> list;
    private IListener listener;

    public RvAdapter(List<String> list, IListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the row's click listener below can capture it.
        final String text = list.get(position);
        holder.tvText.setText(text);
        // The last row is found by index alone: with 4 entries position 3 gets the clear action,
        // and with 1 entry that single entry is the clear row and no search row is tappable.
        if (position == list.size() - 1) {
            holder.tvClear.setVisibility(View.VISIBLE);
            holder.tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clearItemClick();
                }
            });
            // Holders are reused, so a row listener set while this holder showed a search must be
            // removed, or the clear row would also report a search.
            holder.itemView.setOnClickListener(null);
        } else {
            // A holder that last showed the clear row must hide it again; its old listener stays
            // attached but cannot be tapped while GONE.
            holder.tvClear.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.normalItemClick(text);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up both text views once, when the view is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        TextView tvClear;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_search_history);
            tvClear = (TextView) itemView.findViewById(R.id.tv_search_clear);
        }
    }
}
