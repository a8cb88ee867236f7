/*
 * Binds each entry of an inbound stock detail list to one row view: the adapter reads
 * StockInDetailBean.DataBean values and writes them into the row's text views, with fixed Chinese
 * labels on some of them. A permission string given at construction decides whether the cost block
 * is shown for all rows. Each item's isShow flag decides whether the extra-details section is
 * collapsed. Clicks on ll_item and ll_close are only registered here; the listener set on the
 * adapter elsewhere receives them.
 */
package com.welsatix.app.activitynew.goodswarehouse.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodswarehouse.bean.StockInDetailBean;

import java.util.List;

/**
 * 入库详情适配器
 */

public class StockInDetailAdapter extends BaseQuickAdapter<StockInDetailBean.DataBean, BaseViewHolder> {

    /**
     * Kept as text rather than a boolean. Only a case-insensitive match of "true" shows costs, so
     * "TRUE" shows them while "false" or "1" hide them.
     */
    private String canViewNetPrice = "false";

    /**
     * The same flag applies to every row for the adapter's lifetime, since nothing in this class
     * changes it after construction.
     */
    public StockInDetailAdapter(int layoutResId, @Nullable List<StockInDetailBean.DataBean> data, String canViewNetPrice) {
        super(layoutResId, data);
        this.canViewNetPrice = canViewNetPrice;
    }

    /**
     * Called by BaseQuickAdapter for every row it binds, including rows whose views were recycled
     * from other items, so each view whose look depends on the item is set again on every call.
     */
    @Override
    protected void convert(BaseViewHolder helper, StockInDetailBean.DataBean item) {
        // The two addOnClickListener calls at the end register ll_item and ll_close as child click
        // targets, so their taps go to the adapter's child-click listener rather than its plain
        // item-click one.
        helper.setText(R.id.tv_invoice_no, "订单号：" + item.getInvoiceNo())
                .setText(R.id.tv_maker, "建单人：" + item.getMaker())
                .setText(R.id.tv_location_desc, "地点描述：" + item.getLocationDesc())
                .setText(R.id.tv_part_no, "首饰编码：" + item.getPartNo())
                .setText(R.id.tv_sort, "货品种类：" + item.getSort())
                .setText(R.id.tv_product_desc, "首饰描述：" + item.getProductDesc())
                .setText(R.id.tv_barcode, "条码号：" + item.getBarcode())
                .setText(R.id.tv_no, item.getNo())
                .setText(R.id.tv_colour, item.getColour())
                .setText(R.id.tv_style, item.getStyle())
                .setText(R.id.tv_gov_type, item.getGovType())
                .setText(R.id.tv_gov_barcode, item.getGovbarcode())
                .setText(R.id.tv_factory_name, item.getFactoryName())
                .setText(R.id.tv_factory_model, item.getFactoryModel())
                .setText(R.id.tv_m_num, item.getmNum())
                .setText(R.id.tv_m_weight, item.getmWight())
                .setText(R.id.tv_clarity, item.getClarity())
                .setText(R.id.tv_color, item.getColor())
                .setText(R.id.tv_p_num, item.getpNum())
                .setText(R.id.tv_p_weight, item.getpWight())
                .setText(R.id.tv_p_clarity, item.getpClarity())
                .setText(R.id.tv_p_color, item.getpColor())
                .setText(R.id.tv_gov_gold_weight, item.getGovGoldWeight())
                .setText(R.id.tv_item_weight, item.getItemWeight())
                .setText(R.id.tv_shou_cun, item.getShouCun())
                .setText(R.id.tv_accessories_name, item.getAccessoriesName())
                .setText(R.id.tv_accessories_weight, item.getAccessoriesWeight())
                .setText(R.id.tv_shape, item.getShape())
                .setText(R.id.tv_specifications, item.getSpecifications())
                .setText(R.id.tv_process, item.getProcess())
                .setText(R.id.tv_factory_invoice_no, item.getFactoryInvoiceNo())
                .setText(R.id.tv_sale_way, item.getSaleWay())
                .setText(R.id.tv_m_price, item.getmPrice())
                .setText(R.id.tv_p_price, item.getpPrice())
                .setText(R.id.tv_sale_wage, item.getSaleWage())
                .setText(R.id.tv_sale_gold_price, item.getSaleGoldPrice())
                .setText(R.id.tv_until_wage, item.getUntilWage())
                .setText(R.id.tv_wage, item.getWage())
                .setText(R.id.tv_sale_price, item.getSalePrice())
                .setText(R.id.tv_sale_type, item.getSaleType())
                .setText(R.id.tv_sale_style, item.getSaleStyle())
                .setText(R.id.tv_remark, item.getRemark())
                .addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.ll_close);

        // The cost fields are hidden or shown together as one group rather than one by one.
        LinearLayout llCost = helper.getView(R.id.ll_cost);
        // Both branches set visibility explicitly because a recycled row may still carry the state
        // from the item it showed before. Texts are filled only in the visible branch; a hidden
        // group may keep older cost text, but it is out of sight.
        if (canViewNetPrice.equalsIgnoreCase("true")) {
            llCost.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_m_cost, item.getmCost())
                    .setText(R.id.tv_p_cost, item.getpCost())
                    .setText(R.id.tv_wage_cost, item.getWageCost())
                    .setText(R.id.tv_gold_price_cost, item.getGoldPriceCost())
                    .setText(R.id.tv_operating_cost, item.getOperatingCost())
                    .setText(R.id.tv_gov_cost, item.getGovCost())
                    .setText(R.id.tv_inlay_price, item.getInlayPrice())
                    .setText(R.id.tv_process_price, item.getProcessPrice())
                    .setText(R.id.tv_other_until_cost, item.getOtherUntilCost())
                    .setText(R.id.tv_other_cost, item.getOtherCost())
                    .setText(R.id.tv_total_cost, item.getTotalCost())
                    .setText(R.id.tv_cost, item.getCost());
        } else {
            llCost.setVisibility(View.GONE);
        }

        // isShow true means collapsed: the down icon is shown and ll_show_more is GONE, while
        // false shows the section with the up icon. Because DataBean starts with isShow set to
        // true, a freshly parsed row appears collapsed.
        ImageView ivShow = helper.getView(R.id.iv_show);
        LinearLayout llShowMore = helper.getView(R.id.ll_show_more);
        if (item.isShow()) {
            ivShow.setImageResource(R.mipmap.ic_gray_down);
            llShowMore.setVisibility(View.GONE);
        } else {
            ivShow.setImageResource(R.mipmap.ic_gray_up);
            llShowMore.setVisibility(View.VISIBLE);
        }
    }
}
