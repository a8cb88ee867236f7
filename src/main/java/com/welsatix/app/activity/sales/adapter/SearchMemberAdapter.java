/*
 * Lists members found by a search in a RecyclerView, showing registration place, a name initial,
 * points, name, level, phone and a sex icon per row. Row taps are reported through an optional
 * OnItemClickListener with the row's layout position; the listener is attached while binding, so
 * it must be set before rows bind to affect them.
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
import com.welsatix.app.activity.sales.bean.Member;
import com.welsatix.app.utils.MyUtil;

import java.util.ArrayList;

public class SearchMemberAdapter extends RecyclerView.Adapter<SearchMemberAdapter.ViewHolder> {

    private ArrayList<Member> mData;

    public SearchMemberAdapter(ArrayList<Member> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_member, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        Member member = mData.get(i);
        // A missing location shows a default text instead of the labelled place.
        if (member.getLocationDesc() != null) {
            holder.tvLocationDesc.setText("注册地点：" + member.getLocationDesc());
        } else {
            holder.tvLocationDesc.setText("默认");
        }
        String name = member.getName();
        // The first character of the name serves as an avatar letter, e.g. "Alice" gives "A"; a
        // null or empty name clears it so a recycled row does not keep the previous initial.
        if (name != null && !name.equals("")) {
            String substring = name.substring(0, 1);
            holder.tvFirst.setText(substring);
        } else {
            holder.tvFirst.setText("");
        }
        // Points pass through MyUtil.processingPoint before display.
        holder.tvMark.setText(MyUtil.processingPoint(member.getMarks()));
        holder.tvName.setText(member.getName());
        holder.tvMemberLevel.setText(member.getMemberLevel());
        holder.tvPhone.setText(member.getPhone());
        // Only the two recognised sex values set an icon; any other value sets none here.
        if (member.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.mipmap.ic_man);
        } else if (member.getSex().equals("女")) {
            holder.ivSex.setImageResource(R.mipmap.ic_women);
        }

        click(holder);


    }

    /**
     * Attaches the row tap handler only when a listener is set; the position is read at tap time
     * so it stays current if rows shift.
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
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLocationDesc;
        TextView tvFirst;
        TextView tvMark;
        TextView tvName;
        TextView tvMemberLevel;
        TextView tvPhone;
        ImageView ivSex;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLocationDesc = (TextView) itemView.findViewById(R.id.tv_location_desc);
            tvFirst = (TextView) itemView.findViewById(R.id.tv_first);
            tvMark = (TextView) itemView.findViewById(R.id.tv_integral);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvMemberLevel = (TextView) itemView.findViewById(R.id.tv_item_member);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
        }
    }

    /**
     * Rows bound before this is set have no tap handler from this adapter until they are bound
     * again.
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
