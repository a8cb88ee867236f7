/*
 * Binds invoice summaries into BaseQuickAdapter rows showing the customer initial, name and
 * mobile, a status tag, invoice number, date, main and assistant sales, and the amount. Taps on
 * the print, charge-back and delete buttons go through the adapter's child-click callback. The
 * delete button's visibility depends on a permission that is looked up once, in the constructor.
 * The choose area is hidden for invoices whose status is the pending-review value.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.InvoiceSummaryBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;

import java.util.List;

public class HistoryOrdersV2Adapter extends BaseQuickAdapter<InvoiceSummaryBean.DataBean,BaseViewHolder> {

    /**
     * Stays "False" unless the permission entry exists; convert compares it against "True"
     * ignoring case.
     */
    private String canAccess = "False";

    public HistoryOrdersV2Adapter(int layoutResId, @Nullable List<InvoiceSummaryBean.DataBean> data) {
        super(layoutResId, data);
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_销售单冲单");
        if(permission!=null){
            canAccess = permission.getAccess().trim();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceSummaryBean.DataBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_choose);
        // getConfirmflag must not be null; only an exact match with the pending-review value hides
        // the choose area.
        if(item.getConfirmflag().equals("待审核")){
            linearLayout.setVisibility(View.GONE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        String customername = item.getCustomername();
        if(customername!=null&&!customername.trim().equals("")){
            // The blank check uses the trimmed name but the character is taken from the untrimmed
            // one, so a name with leading spaces yields a space.
            helper.setText(R.id.tv_first,customername.substring(0, 1));
        }else helper.setText(R.id.tv_first,"");
        String invoicedate = item.getInvoicedate();
        // Only the part before the first space is kept, so a date with a time shows just the date;
        // getInvoicedate must not be null.
        String[] split = invoicedate.split(" ");
        if(split.length>1){
            invoicedate = split[0];
        }
        Button button = helper.getView(R.id.btn_delete);
        // This only ever makes the button visible; when access is not granted, the button keeps
        // whatever visibility it already has.
        if(canAccess.equalsIgnoreCase("True")){
            button.setVisibility(View.VISIBLE);
        }
        // getMobile must not be null; the trimmed name, or an empty string when the name is null,
        // is joined to the trimmed mobile with two spaces.
        helper.setText(R.id.tv_name_phone,(customername==null?"":customername.trim())+"  "+item.getMobile().trim())
                .setText(R.id.tv_tag,item.getConfirmflag())
                .setText(R.id.tv_order_num,"订单编号："+item.getInvoiceno())
                .setText(R.id.tv_order_date,"订单日期："+invoicedate)
                .setText(R.id.tv_sales,"主销："+item.getSales())
                .setText(R.id.tv_salesass,"副销："+item.getSalesass())
                .setText(R.id.tv_price,item.getAmount())
                .addOnClickListener(R.id.btn_print)
                .addOnClickListener(R.id.btn_charge_back)
                .addOnClickListener(R.id.btn_delete);

    }
}
