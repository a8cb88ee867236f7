/*
 * Renders a year-on-year sales table in which all six cells of a row share one text colour chosen
 * by the row's period number. The colours come from a string array read once in the constructor,
 * indexed by the trimmed counter minus one. A counter of "期数" marks the title row, which keeps its
 * date text whole and uses the theme's plain colours. Because rows are recycled, each branch sets
 * text colour and background on all six cells before the shared text assignments at the end.
 */
package com.welsatix.app.activitynew.proportion.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.proportion.bean.ProportionBean;

import java.util.List;

/**
 * 销售占比 同比
 */
public class SalesYoYAdapter extends BaseQuickAdapter<ProportionBean.DataBean, BaseViewHolder> {

    /**
     * Colour strings from R.array.inventory, where entry n-1 colours period n. Each entry must be
     * #RRGGBB for the alpha prefix added to total rows to parse.
     */
    private String[] colorsArray;
    private Resources res;
    /**
     * A plain TextView's text colours in this theme, which the "期数" row's cells go back to.
     */
    private ColorStateList plainColors;

    public SalesYoYAdapter(Context context, int layoutResId, @Nullable List<ProportionBean.DataBean> data) {
        super(layoutResId, data);

        res = context.getResources();

        colorsArray = res.getStringArray(R.array.inventory);
        plainColors = new TextView(context).getTextColors();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProportionBean.DataBean item) {

        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        TextView tv_counter = (TextView) helper.getView(R.id.tv_counter);
        TextView tv_total = (TextView) helper.getView(R.id.tv_total);
        TextView tv_sales = (TextView) helper.getView(R.id.tv_sales);
        TextView tv_trade = (TextView) helper.getView(R.id.tv_trade);
        TextView tv_change = (TextView) helper.getView(R.id.tv_change);

        // Trimmed only for the comparison and the index. The counter cell at the end still shows
        // the untrimmed value.
        String counter = item.getCounter().trim();
        TextView[] cells = {tv_date, tv_counter, tv_total, tv_sales, tv_trade, tv_change};

        // The "期数" row shows its titles in plain colours with no background, whatever row the
        // recycled view held before; a data row clears a total row's background.
        if (!counter.equals("期数")) {
            // The counter must parse as an integer from 1 to the array length. For example, "3"
            // gives index 2, the third colour. Other non-numeric text throws NumberFormatException
            // here.
            int count = Integer.parseInt(counter) - 1;
            String color = colorsArray[count];
            tv_date.setTextColor(Color.parseColor(color));
            tv_counter.setTextColor(Color.parseColor(color));
            tv_total.setTextColor(Color.parseColor(color));
            tv_sales.setTextColor(Color.parseColor(color));
            tv_trade.setTextColor(Color.parseColor(color));
            tv_change.setTextColor(Color.parseColor(color));
            if (item.getType().equals("total")) {
                // Puts alpha 33 in front of the colour: "#FF0000" becomes "#33FF0000", the same
                // red at 51 of 255 opacity. A colour that already carries alpha would give ten hex
                // digits, which parseColor rejects.
                String halfTransparent = color.replace("#", "#33");
                // A total row's date cell shows the fixed label instead of an invoice date.
                helper.setText(R.id.tv_date, "总合计");
                tv_date.setBackgroundColor(Color.parseColor(halfTransparent));
                tv_counter.setBackgroundColor(Color.parseColor(halfTransparent));
                tv_total.setBackgroundColor(Color.parseColor(halfTransparent));
                tv_sales.setBackgroundColor(Color.parseColor(halfTransparent));
                tv_trade.setBackgroundColor(Color.parseColor(halfTransparent));
                tv_change.setBackgroundColor(Color.parseColor(halfTransparent));
            } else {
                helper.setText(R.id.tv_date, item.getInvoice_date().split(" ")[0]);
                for (TextView cell : cells) {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            // Unlike data rows, this date text is shown whole, with no cut at the first space.
            helper.setText(R.id.tv_date, item.getInvoice_date());
            for (TextView cell : cells) {
                cell.setTextColor(plainColors);
                cell.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // These five cells are filled the same way in every branch; tv_date was already set in the
        // branches above.
        helper.setText(R.id.tv_counter, item.getCounter())
                .setText(R.id.tv_total, item.getTotal_amount())
                .setText(R.id.tv_sales, item.getSales_amount())
                .setText(R.id.tv_trade, item.getTrade_amount())
                .setText(R.id.tv_change, item.getChange_amount());
    }
}
