/*
 * Renders one sale or refund record per row. The header holds audit status, dates, customer, order
 * number, amount and salespeople. Below it, up to four nested lists split the record's line items
 * into sale, recycled/old-material, exchange and gift/points groups, each driven by its own
 * SaleRecordInfoAdapter. Tapping a line item's product picture opens ImageActivity with that
 * item's image URL. The paper-receipt link appears only when the permission allows it, and the
 * refund labels on every group follow the first line item's tag.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.homepage.bean.SaleDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SaleRecordAdapter extends BaseQuickAdapter<SaleDetailBean.DataBeanX, BaseViewHolder> {
    private Context context;
    /**
     * This is passed unchanged to each nested SaleRecordInfoAdapter, which decides from it whether
     * cost and margin lines appear.
     */
    private String canViewNetPrice;
    /**
     * Defaults to "false", so the paper-receipt link stays hidden when no permission entry is
     * found.
     */
    private String canView = "false";
    /**
     * Holds per-bind state: it is reset at the start of every convert call, so one row's refund
     * flag never carries into the next row.
     */
    private boolean isRefund;

    public SaleRecordAdapter(int layoutResId, @Nullable List<SaleDetailBean.DataBeanX> data, Context context, String canViewNetPrice) {
        super(layoutResId, data);
        this.context = context;
        this.canViewNetPrice = canViewNetPrice;
        // The permission for uploading paper sale receipts is read once, at construction, so this
        // adapter instance keeps that value for its whole life.
        PermissionBean.DataBean bean = MyApplication.getPermission("APP_上传销售单纸质票据");
        if (bean != null) {
            // Trimmed so that whitespace around a "true" value still passes the case-insensitive
            // check in convert.
            canView = bean.getView().trim();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetailBean.DataBeanX item) {
        // Default order-number label for sales; it is swapped below for the refund label when the
        // record is a refund.
        String no = "销售单号：";
        // The whole record counts as a refund when its first line item's tag contains 退. This
        // reads element 0, so every record must carry at least one line item.
        isRefund = false;
        if (item.getData().get(0).getTag().contains("退")) {
            no = "退款单号：";
            isRefund = true;
        }
        TextView tv_check = helper.getView(R.id.tv_check);
        // Both branches set visibility, so a recycled row never keeps the link state of the record
        // it showed before.
        if(canView.equalsIgnoreCase("true")) {
            tv_check.setVisibility(View.VISIBLE);
            // Registering the child click here makes taps on the link reach the owning screen's
            // item-child click listener.
            helper.setText(R.id.tv_check, Html.fromHtml("<u>查看纸质票据</u>"))
                    .addOnClickListener(R.id.tv_check);
        }else {
            tv_check.setVisibility(View.GONE);
        }
        // Each known audit status colours the status and the auditor label alike: black for 未审核,
        // blue for 已审核(折扣), red for 已审核(修改) and green for 待审核. Any other status sets neither
        // field.
        switch (item.getCheckStatus()) {
            case "未审核":
                helper.setText(R.id.tv_check_status, Html.fromHtml("<font color=\"#000000\">" + item.getCheckStatus() + "</font>"));
                helper.setText(R.id.tv_checker, Html.fromHtml("<font color=\"#000000\"" + ">审核人：" + item.getChecker() + "</font>"));
                break;
            case "已审核(折扣)":
                helper.setText(R.id.tv_check_status, Html.fromHtml("<font color=\"#2888FF\">" + item.getCheckStatus() + "</font>"));
                helper.setText(R.id.tv_checker, Html.fromHtml("<font color=\"#2888FF\"" + ">审核人：" + item.getChecker() + "</font>"));
                break;

            case "已审核(修改)":
                helper.setText(R.id.tv_check_status, Html.fromHtml("<font color=\"#FF0000\">" + item.getCheckStatus() + "</font>"));
                helper.setText(R.id.tv_checker, Html.fromHtml("<font color=\"#FF0000\"" + ">审核人：" + item.getChecker() + "</font>"));
                break;

            case "待审核":
                helper.setText(R.id.tv_check_status, Html.fromHtml("<font color=\"#2BD91E\">" + item.getCheckStatus() + "</font>"));
                helper.setText(R.id.tv_checker, Html.fromHtml("<font color=\"#2BD91E\"" + ">审核人：" + item.getChecker() + "</font>"));
                break;
        }
        // Header fields are filled for every record. The order-number prefix is the one chosen by
        // the refund check above, and the amount is shown after a yen sign exactly as the bean
        // returns it.
        helper.setText(R.id.tv_sale_date, "销售日期：" + item.getInvoiceDate())
                .setText(R.id.tv_create_date, "建单日期：" + item.getCreateDate())
                .setText(R.id.tv_customer_info, item.getCustomerName() + "  " + item.getCustomerPhone())
                .setText(R.id.tv_sale_no, no + item.getInvoiceNo())
                .setText(R.id.tv_sale_price, "￥" + item.getInvoiceAmount())
                .setText(R.id.tv_sales, "主销：" + item.getSales())
                .setText(R.id.tv_salesass, "副销：" + item.getSalesass());
        // Fresh lists are built on each bind; each is later handed to its own nested adapter and
        // captured by that adapter's click listener.
        List<SaleDetailBean.DataBeanX.DataBean> newDataBeans = new ArrayList<>();
        List<SaleDetailBean.DataBeanX.DataBean> exchangeDataBeans = new ArrayList<>();
        List<SaleDetailBean.DataBeanX.DataBean> oldDataBeans = new ArrayList<>();
        List<SaleDetailBean.DataBeanX.DataBean> giftDataBeans = new ArrayList<>();
        // Group the line items by the kind named in their tag
        for (int i = 0; i < item.getData().size(); i++) {
            String tag = item.getData().get(i).getTag();
            // First match wins. A tag containing 销售 lands in the sale group even if it also holds
            // a gift or recycle marker, so a tag of 退销售 goes to the sale group. A tag matching
            // none of the markers is left out of every group.
            if (tag.contains("销售")) {
                newDataBeans.add(item.getData().get(i));
            } else if (tag.contains("回收") || tag.contains("旧料")) {
                oldDataBeans.add(item.getData().get(i));
            } else if (tag.contains("换款")) {
                exchangeDataBeans.add(item.getData().get(i));
            } else if (tag.contains("礼") || tag.contains("积分")) {
                giftDataBeans.add(item.getData().get(i));
            }
        }
        LinearLayout ll_new = helper.getView(R.id.ll_new);
        TextView tv_new_refund = helper.getView(R.id.tv_new_refund);
        // An empty group hides its whole section, so no blank heading shows.
        if (!newDataBeans.isEmpty()) {
            ll_new.setVisibility(View.VISIBLE);
            // The refund label's visibility depends only on isRefund, and is set the same way
            // whether or not the group has items.
            if (isRefund) {
                tv_new_refund.setVisibility(View.VISIBLE);
            } else {
                tv_new_refund.setVisibility(View.GONE);
            }
            RecyclerView rv_new_info = helper.getView(R.id.rv_new_info);
            // A new layout manager and nested adapter are built on every bind, because the row's
            // holder may be recycled for a record with different groups.
            rv_new_info.setLayoutManager(new LinearLayoutManager(context));
            SaleRecordInfoAdapter saleRecordInfoAdapter = new SaleRecordInfoAdapter(R.layout.item_sale_record_info, newDataBeans, canViewNetPrice, context);
            rv_new_info.setAdapter(saleRecordInfoAdapter);
            saleRecordInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_product:
                            // position indexes the group list given to the nested adapter, so it
                            // picks the tapped line item. An empty trimmed URL opens nothing.
                            String imgUrl = newDataBeans.get(position).getImageUrl().trim();
                            if (!imgUrl.equals("")) {
                                // ImageActivity receives the URL under the key imgUrl and is
                                // started from the context passed to the constructor.
                                Intent intent = new Intent(context, ImageActivity.class);
                                intent.putExtra("imgUrl", imgUrl);
                                context.startActivity(intent);
                            }
                            break;
                    }
                }
            });
        } else {
            ll_new.setVisibility(View.GONE);
            if (isRefund) {
                tv_new_refund.setVisibility(View.VISIBLE);
            } else {
                tv_new_refund.setVisibility(View.GONE);
            }
        }
        LinearLayout ll_old = helper.getView(R.id.ll_old);
        TextView tv_old_refund = helper.getView(R.id.tv_old_refund);
        // The same steps as the sale group, applied to recycled and old-material items.
        if (!oldDataBeans.isEmpty()) {
            ll_old.setVisibility(View.VISIBLE);
            if (isRefund) {
                tv_old_refund.setVisibility(View.VISIBLE);
            } else {
                tv_old_refund.setVisibility(View.GONE);
            }
            RecyclerView rv_old_info = helper.getView(R.id.rv_old_info);
            rv_old_info.setLayoutManager(new LinearLayoutManager(context));
            SaleRecordInfoAdapter saleRecordInfoAdapter = new SaleRecordInfoAdapter(R.layout.item_sale_record_info, oldDataBeans, canViewNetPrice, context);
            rv_old_info.setAdapter(saleRecordInfoAdapter);
            saleRecordInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_product:
                            String imgUrl = oldDataBeans.get(position).getImageUrl().trim();
                            if (!imgUrl.equals("")) {
                                Intent intent = new Intent(context, ImageActivity.class);
                                intent.putExtra("imgUrl", imgUrl);
                                context.startActivity(intent);
                            }
                            break;
                    }
                }
            });
        } else {
            ll_old.setVisibility(View.GONE);
            if (isRefund) {
                tv_old_refund.setVisibility(View.VISIBLE);
            } else {
                tv_old_refund.setVisibility(View.GONE);
            }
        }
        LinearLayout ll_exchange = helper.getView(R.id.ll_exchange);
        TextView tv_exchange_refund = helper.getView(R.id.tv_exchange_refund);
        // The same steps, applied to exchange items.
        if (!exchangeDataBeans.isEmpty()) {
            ll_exchange.setVisibility(View.VISIBLE);
            if (isRefund) {
                tv_exchange_refund.setVisibility(View.VISIBLE);
            } else {
                tv_exchange_refund.setVisibility(View.GONE);
            }
            RecyclerView rv_exchange_info = helper.getView(R.id.rv_exchange_info);
            rv_exchange_info.setLayoutManager(new LinearLayoutManager(context));
            SaleRecordInfoAdapter saleRecordInfoAdapter = new SaleRecordInfoAdapter(R.layout.item_sale_record_info, exchangeDataBeans, canViewNetPrice, context);
            rv_exchange_info.setAdapter(saleRecordInfoAdapter);
            saleRecordInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_product:
                            String imgUrl = exchangeDataBeans.get(position).getImageUrl().trim();
                            if (!imgUrl.equals("")) {
                                Intent intent = new Intent(context, ImageActivity.class);
                                intent.putExtra("imgUrl", imgUrl);
                                context.startActivity(intent);
                            }
                            break;
                    }
                }
            });
        } else {
            ll_exchange.setVisibility(View.GONE);
            if (isRefund) {
                tv_exchange_refund.setVisibility(View.VISIBLE);
            } else {
                tv_exchange_refund.setVisibility(View.GONE);
            }
        }
        LinearLayout ll_gift = helper.getView(R.id.ll_gift);
        TextView tv_gift_refund = helper.getView(R.id.tv_gift_refund);
        // The same steps, applied to gift and points items, which were matched by tags containing
        // 礼 or 积分.
        if (!giftDataBeans.isEmpty()) {
            ll_gift.setVisibility(View.VISIBLE);
            if (isRefund) {
                tv_gift_refund.setVisibility(View.VISIBLE);
            } else {
                tv_gift_refund.setVisibility(View.GONE);
            }
            RecyclerView rv_gift_info = helper.getView(R.id.rv_gift_info);
            rv_gift_info.setLayoutManager(new LinearLayoutManager(context));
            SaleRecordInfoAdapter saleRecordInfoAdapter = new SaleRecordInfoAdapter(R.layout.item_sale_record_info, giftDataBeans, canViewNetPrice, context);
            rv_gift_info.setAdapter(saleRecordInfoAdapter);
            saleRecordInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_product:
                            String imgUrl = giftDataBeans.get(position).getImageUrl().trim();
                            if (!imgUrl.equals("")) {
                                Intent intent = new Intent(context, ImageActivity.class);
                                intent.putExtra("imgUrl", imgUrl);
                                context.startActivity(intent);
                            }
                            break;
                    }
                }
            });
        } else {
            ll_gift.setVisibility(View.GONE);
            if (isRefund) {
                tv_gift_refund.setVisibility(View.VISIBLE);
            } else {
                tv_gift_refund.setVisibility(View.GONE);
            }
        }
    }
}
