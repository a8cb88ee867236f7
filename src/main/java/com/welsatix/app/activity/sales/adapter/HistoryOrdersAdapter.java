/*
 * Shows past sales orders in a RecyclerView, using one item_history_order row for each History.
 * Each row shows the customer, order number, time, product, code, price and a status tag. The tag
 * value decides the status label, its color and whether the chargeback button is visible. Handlers
 * for row, print and chargeback taps are attached in click during each bind, but only for
 * listeners already set; each handler passes the tapped view and the holder's layout position. The
 * alter button only shows a fixed toast.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.History;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.ToastUtils;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;

public class HistoryOrdersAdapter extends RecyclerView.Adapter<HistoryOrdersAdapter.ViewHolder>{
    /**
     * The list is held by reference from the constructor; getItemCount counts null as zero rows.
     */
    private ArrayList<History> mData = null ;
    private Context context;
    /**
     * A scratch array that is refilled on every bind with the split price; nothing in it is
     * carried from one row to the next.
     */
    private String[] temp;

    /**
     * Three independent listeners, each read by click when a row binds.
     */
    private OnItemClickListener onItemClickListener;
    private OnPrintClickListener onPrintClickListener;
    private OnChargebackClickListener onChargebackClickListener;
    public HistoryOrdersAdapter(ArrayList<History> mData,Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Cancels any Glide load still pending on this reused image view before the new row is
        // bound, so a late image from an earlier row cannot replace this one.
        Glide.clear(viewHolder.ivPhotoUrl);
        History history = mData.get(i);
        viewHolder.tvName.setText(history.getName());
        viewHolder.tvOrderNum.setText(history.getOrderNum());
        viewHolder.tvTime.setText(history.getTime());
        viewHolder.tvProductName.setText(history.getProductName());
        // The placeholder is set first; it stays when the photo URL is empty and is replaced once
        // a Glide load finishes.
        viewHolder.ivPhotoUrl.setImageResource(R.mipmap.ic_default);
        // getTag must not be null and is trimmed before matching. The two matched values hide the
        // chargeback button and each get their own label and color. Every other value is shown as
        // a sale, with the button visible.
        if(history.getTag().trim().equals("退款")){
            viewHolder.btnChargeback.setVisibility(View.GONE);
            viewHolder.tvTag.setText("已退款");
            viewHolder.tvTag.setTextColor(Color.parseColor("#FF6F28"));
        }else if(history.getTag().trim().equals("退单")){
            viewHolder.btnChargeback.setVisibility(View.GONE);
            viewHolder.tvTag.setText("已退单");
            viewHolder.tvTag.setTextColor(Color.parseColor("#2BD91E"));
        }else {
            viewHolder.btnChargeback.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText("销售");
            viewHolder.tvTag.setTextColor(Color.parseColor("#2888FF"));
        }
        // getPrice must not be null. For example, 199.00 splits into 199 drawn at size 17 and 00
        // at size 13, and a price with no dot is shown unchanged.
        temp = history.getPrice().split("\\.");
        if(temp.length>1){
            Spannable text = Spans.builder()
                    .text(temp[0]).size(17)
                    .text(".")
                    .text(temp[1]).size(13)
                    .build();
            viewHolder.tvPrice.setText(text);
        }else {
            viewHolder.tvPrice.setText(history.getPrice());
        }
        if(history.getCode()!=null){
            viewHolder.tvCode.setText(history.getCode());
        }
        // getPhotoUrl must not be null; an empty URL keeps the placeholder set above.
        if(!history.getPhotoUrl().equals("")){
            Glide.with(context).load(history.getPhotoUrl()).into(viewHolder.ivPhotoUrl);
        }

        click(viewHolder);
        // This handler is set on every bind whatever listeners exist, and it only shows a fixed
        // toast.
        viewHolder.btnAlter.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.displayToast(context,"修改历史订单");
                    }
                }
        );
    }

    /**
     * Each of the three handlers is attached only if its listener is non-null at bind time; a
     * listener set later reaches only rows bound after that.
     */
    protected void click(final ViewHolder holder){
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three handlers read the layout position at tap time rather than
                            // using the bind index.
                            int layoutPosition = holder.getLayoutPosition();
                            onItemClickListener.onItemClick(holder.itemView,layoutPosition);
                        }
                    }
            );
        }
        if(onPrintClickListener!=null){
            holder.btnPrint.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int layoutPosition = holder.getLayoutPosition();
                            onPrintClickListener.onItemClick(holder.btnPrint,layoutPosition);
                        }
                    }
            );
        }
        if(onChargebackClickListener!=null){
            holder.btnChargeback.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int layoutPosition = holder.getLayoutPosition();
                            onChargebackClickListener.onItemClick(holder.btnChargeback,layoutPosition);
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPrintClickListener(OnPrintClickListener onPrintClickListener) {
        this.onPrintClickListener = onPrintClickListener;
    }

    public void setOnChargebackClickListener(OnChargebackClickListener onChargebackClickListener) {
        this.onChargebackClickListener = onChargebackClickListener;
    }

    /**
     * Each row view is looked up once, when the holder is created, so later binds reuse these
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private RoundCornerImageView ivPhotoUrl;
        private TextView tvName;
        private TextView tvOrderNum;
        private TextView tvTime;
        private TextView tvProductName;
        private TextView tvCode;
        private TextView tvPrice;
        private TextView tvTag;
        private Button btnPrint;
        private Button btnAlter;
        private Button btnChargeback;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvName = itemView.findViewById(R.id.tv_item_name);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_date);
            ivPhotoUrl = itemView.findViewById(R.id.iv_item_product);
            tvProductName = itemView.findViewById(R.id.tv_item_product);
            tvCode = itemView.findViewById(R.id.tv_item_product_code);
            tvPrice = itemView.findViewById(R.id.tv_item_price);
            btnPrint = itemView.findViewById(R.id.btn_print);
            btnAlter = itemView.findViewById(R.id.btn_alter);
            btnChargeback = itemView.findViewById(R.id.btn_chargeback);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnPrintClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnChargebackClickListener {
        void onItemClick(View view, int position);
    }
}
