/*
 * Lists customers in a RecyclerView, using one item_member row for each DefaultMember and showing
 * the customer's name and member level. When a member has no default customer type, a fixed
 * fallback label is shown in its place. Row taps are passed to OnItemClickListener along with the
 * row view and its layout position. Only rows bound after setOnItemClickListener has been called
 * get this handler.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.DefaultMember;

import java.util.ArrayList;

public class DefaultMemberAdapter extends RecyclerView.Adapter<DefaultMemberAdapter.ViewHolder> {
    /**
     * The list is held by reference from the constructor; getItemCount reads a null list as empty.
     */
    private ArrayList<DefaultMember> mData;

    private OnItemClickListener onItemClickListener;


    public DefaultMemberAdapter(ArrayList<DefaultMember> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public DefaultMemberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_member, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultMemberAdapter.ViewHolder viewHolder, int i) {
        DefaultMember defaultMember = mData.get(i);
        viewHolder.tvName.setText(defaultMember.getCustomerName());
        // Null and empty types both fall back to the fixed label; a type made only of spaces is
        // not empty, so it is shown as it is.
        if(defaultMember.getDefaultCustType()!=null&&!defaultMember.getDefaultCustType().isEmpty()){
            viewHolder.tvMemberLevel.setText(defaultMember.getDefaultCustType());
        }else {
            viewHolder.tvMemberLevel.setText("普通顾客");
        }
        click(viewHolder);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvPhone;
        TextView tvName;
        TextView tvMemberLevel;
        ImageView ivSex;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_name);
            tvMemberLevel = itemView.findViewById(R.id.tv_item_member);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivSex = itemView.findViewById(R.id.iv_sex);
        }
    }

    /**
     * The handler is attached only if a listener exists at bind time; rows bound earlier get a
     * handler only when they are bound again.
     */
    protected void click(final ViewHolder holder){
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time so it stays correct after rows are
                            // inserted or removed.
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
