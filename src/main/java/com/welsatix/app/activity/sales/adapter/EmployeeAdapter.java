/*
 * Binds a list of Employee items to rows that show only a name, for choosing one entry. The holder
 * sets its click handler once, when it is created. Because the handler reads the adapter's
 * listener field on each tap, the screen can call setOnItemClickListener before or after the list
 * is shown.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.Employee;

import java.util.List;

/**
 * One row per name of the list (salespeople, approvers, shift groups, warranty formats). The list
 * is kept, not copied, so callers that change it and call notifyDataSetChanged see the change. A
 * tap reports the row view and its position.
 */
public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {
    private List<Employee> mData;

    /**
     * Null until set. Taps before then are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public EmployeeAdapter(List<Employee> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employee, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Only getName is read for the row.
        viewHolder.tvEmployeeName.setText(mData.get(i).getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which also keeps onBindViewHolder from being called with
        // it.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmployeeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEmployeeName = itemView.findViewById(R.id.tv_employee_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position can be NO_POSITION during an update. Guarding it stops
                    // the listener from receiving -1 as an index.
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
