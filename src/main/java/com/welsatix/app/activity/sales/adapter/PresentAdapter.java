/*
 * Shows Present gifts in a RecyclerView, each row with a checkbox, name, points, gift count,
 * optional price and exchange count, and a chosen quantity with add and subtract buttons. The
 * checkbox writes straight back into its Present, while price, add and subtract taps are only
 * reported through three optional callbacks with the row position. The adapter never changes the
 * chosen quantity itself, so the caller must update the Present and refresh the row for the count
 * to move. The callbacks are attached during each bind, so they affect only rows bound after their
 * setters are called.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.Present;

import java.util.ArrayList;

public class PresentAdapter extends RecyclerView.Adapter<PresentAdapter.ViewHolder> {

    /**
     * Backing list, read by position on every bind; a null list counts as empty.
     */
    private ArrayList<Present> mData;
    private Context context;

    public PresentAdapter(ArrayList<Present> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_present, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final Present present = mData.get(i);

        viewHolder.tvName.setText(present.getName());
        viewHolder.tvIntegral.setText(present.getIntegral());
        viewHolder.tvGiftNum.setText(present.getGiftNum());
        // The checkbox is restored from the model on every bind, so a recycled row shows this
        // gift's choice rather than the previous one's.
        viewHolder.cbChoose.setChecked(present.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the checked state in the Present is what lets the bind restore it after
                // the row scrolls away and back.
                present.setChoose(((CheckBox)v).isChecked());
                viewHolder.cbChoose.setChecked(((CheckBox)v).isChecked());
            }
        });

        if (present.getPrice() != null) {
            viewHolder.tvPrice.setText(present.getPrice());
        }
        if (present.getExchangeNum() != null) {
            viewHolder.tvExchangeNum.setText(present.getExchangeNum());
        }

        final TextView tvNum = viewHolder.tvNum;
        final Button btnSubtract = viewHolder.btnSubtract;

        tvNum.setText(String.valueOf(present.getChooseNum()));
        // A quantity of 1 or more shows the count and the subtract button, anything lower hides
        // both; for example 2 shows "2" with subtract, while 0 leaves only add visible.
        if (present.getChooseNum() >= 1) {
            tvNum.setVisibility(View.VISIBLE);
            btnSubtract.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
            btnSubtract.setVisibility(View.GONE);
        }

        click(viewHolder);

    }

    /**
     * Wires the price, add and subtract views to whichever callbacks are set; an unset callback
     * leaves that view without a listener from this adapter. The position is read when the tap
     * happens, not at bind time, so it follows the row if items move.
     */
    protected void click(final ViewHolder holder) {
        if (alterPrice != null) {
            holder.tvAlterPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    alterPrice.onItemClick(holder.tvAlterPrice, pos);
                }
            });
        }

        if (addListener != null) {
            holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    addListener.onItemClick(holder.btnAdd, pos);
                }
            });
        }

        if (subtractListener != null){
            holder.btnSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    subtractListener.onItemClick(holder.btnSubtract, pos);
                }
            });
        }
    }




    /**
     * A null list is reported as zero rows.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once at creation so each bind reuses them instead of searching the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        CheckBox cbChoose;
        TextView tvName;
        TextView tvIntegral;
        TextView tvGiftNum;
        TextView tvPrice;
        TextView tvAlterPrice;
        TextView tvExchangeNum;
        TextView tvAlter;
        TextView tvNum;

        LinearLayout llSetPrice;
        Button btnSubtract;
        Button btnAdd;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbChoose = itemView.findViewById(R.id.cb_choose_gift);
            tvName = itemView.findViewById(R.id.tv_gift_name);
            tvIntegral = itemView.findViewById(R.id.tv_gift_integral);
            tvGiftNum = itemView.findViewById(R.id.tv_gift_num);
            tvPrice = itemView.findViewById(R.id.tv_gift_price);
            tvAlterPrice = itemView.findViewById(R.id.tv_alter_price);
            tvExchangeNum = itemView.findViewById(R.id.tv_exchange_num);
            tvAlter = itemView.findViewById(R.id.tv_alter);
            tvNum = itemView.findViewById(R.id.tv_num);

            llSetPrice = itemView.findViewById(R.id.ll_set_price);
            btnSubtract = itemView.findViewById(R.id.btn_subtract);
            btnAdd = itemView.findViewById(R.id.btn_add);
        }
    }

    /**
     * Optional callbacks for the price, add and subtract taps; each receives the tapped view and
     * the row's layout position.
     */
    private AlterPrice alterPrice;
    private AddListener addListener;
    private SubtractListener subtractListener;

    public void setAlterPrice(AlterPrice alterPrice){
        this.alterPrice = alterPrice;
    }

    public interface AlterPrice{
        void onItemClick(View v, int pos);
    }

    public void setAddListener(AddListener addListener){
        this.addListener = addListener;
    }

    public interface AddListener{
        void onItemClick(View v, int pos);
    }

    public void setSubtractListener(SubtractListener subtractListener) {
        this.subtractListener = subtractListener;
    }

    public interface SubtractListener{
        void onItemClick(View v, int pos);
    }
}
