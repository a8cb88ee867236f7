/*
 * Lists stock-take sheets: each StockTakeBean.DataBean shows its number, location, state, date,
 * maker and type. The state decides the badge image and whether the row's continue button works.
 * Clicks on btn_go_on are reported through BaseQuickAdapter's child-click listener, so whoever
 * sets that listener handles them.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.view.RotateTextView;

import java.util.List;

public class MakeInventoryAdapter extends BaseQuickAdapter<StockTakeBean.DataBean, MakeInventoryAdapter.ViewHolder> {
    public MakeInventoryAdapter(int layoutResId, @Nullable List<StockTakeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, StockTakeBean.DataBean item) {
        // The state is trimmed for display and again for the check below, so it must not be null.
        helper.setText(R.id.tv_inventory_no, item.getInvNo())
                .setText(R.id.tv_location_desc, item.getLocationdes())
                .setText(R.id.rtv_state, item.getState().trim())
                .setText(R.id.tv_inventory_date, item.getDate())
                .setText(R.id.tv_taker, item.getMaker())
                .setText(R.id.tv_type, item.getType())
                .addOnClickListener(R.id.btn_go_on);

        // Only the exact trimmed state "未审核" counts as unfinished: it gets the unfinished badge
        // and an enabled, unselected button. Any other state gets the finished badge and a
        // selected, disabled button, and a disabled button delivers no click for that row.
        if(item.getState().trim().equals("未审核")){
            helper.rtvState.setBackgroundResource(R.mipmap.ic_unfinish_inventory);
            helper.btnGoOn.setSelected(false);
            helper.btnGoOn.setEnabled(true);
        }else{
            helper.rtvState.setBackgroundResource(R.mipmap.ic_finish_inventory);
            helper.btnGoOn.setSelected(true);
            helper.btnGoOn.setEnabled(false);
        }
    }

    /**
     * Caches the row views; convert uses rtvState and btnGoOn directly.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tvInventoryNo;
        private TextView tvLocationDesc;
        private RotateTextView rtvState;
        private TextView tvInventoryDate;
        private TextView tvTaker;
        private TextView tvYesInventory;
        private TextView tvNoInventory;
        private TextView tvInventoryProfit;
        private Button btnGoOn;


        public ViewHolder(View view) {
            super(view);
            tvInventoryNo = view.findViewById(R.id.tv_inventory_no);
            tvLocationDesc = view.findViewById(R.id.tv_location_desc);
            rtvState = view.findViewById(R.id.rtv_state);
            tvInventoryDate = view.findViewById(R.id.tv_inventory_date);
            tvTaker = view.findViewById(R.id.tv_taker);
            tvYesInventory = view.findViewById(R.id.tv_yes_inventory);
            tvNoInventory = view.findViewById(R.id.tv_no_inventory);
            tvInventoryProfit = view.findViewById(R.id.tv_inventory_profit);
            btnGoOn = view.findViewById(R.id.btn_go_on);
        }
    }
}
