/*
 * Fills each row of the customer revisit list from one customer record. The row gets the name, its
 * first character, the member type and a sex icon, and the record's tag is mapped to a Chinese
 * period label. The adapter's fixed tag then picks one of three sections to show: customers
 * awaiting a revisit, past revisit records, or VIP customers. That section's fields are filled
 * from the same record, and the date text is trimmed differently in each case. Taps on tv_sale_no
 * are reported through the base adapter's child-click callback.
 */
package com.welsatix.app.activitynew.customerrevisit.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;

import java.util.List;

public class CustomerRevisitAdapter extends BaseQuickAdapter<GetCustomerListBean.DataBean, BaseViewHolder> {

    /**
     * Chosen once per adapter and compared in convert with three exact strings. Any other value
     * shows none of the three sections.
     */
    private String tag;

    public CustomerRevisitAdapter(int layoutResId, @Nullable List<GetCustomerListBean.DataBean> data,String tag) {
        super(layoutResId, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCustomerListBean.DataBean item) {
        // A record with no customerid returns before any view is set, so that row gets no content
        // from this record.
        if (item.customerid == null){
            return;
        }
        ImageView ivSex = (ImageView)helper.getView(R.id.iv_sex);
        String name = item.custname.trim();
        // Any value other than exactly "男" gets the women icon, including an empty sex value.
        if (!item.sex.equals("男")){
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
        String first = "";
        // The guard makes an empty or all-space name give an empty initial instead of failing in
        // substring.
        if (!name.equals("")){
            first = name.substring(0,1);
        }
        // addOnClickListener registers tv_sale_no for the adapter's item-child click callback. The
        // fragment below uses that callback to open a sale summary.
        helper.setText(R.id.tv_item_name,item.custname)
                .setText(R.id.tv_first,first)
                .setText(R.id.tv_item_member,item.type)
                .addOnClickListener(R.id.tv_sale_no);

        // Maps the server's tag to the label shown before "回访". A tag not in the list leaves
        // susType empty, so the row shows just "回访" and, in the awaiting branch, takes the sale
        // layout.
        String susTypeSql = item.tag.trim();
        String susType = "";
        switch (susTypeSql){
            case "ThreeDays" :
                susType= "三天";
                break;
            case "ThreeWeeks" :
                susType= "三周";
                break;
            case "ThreeMonths" :
                susType= "三个月";
                break;
            case "HalfYear" :
                susType= "半年";
                break;
            case "OneYear" :
                susType= "一年";
                break;
            case "TwoYear" :
                susType= "两年";
                break;
            case "ThreeYear" :
                susType= "三年";
                break;
            case "Birthday" :
                susType= "生日";
                break;
            case "MarryDate" :
                susType= "纪念日";
                break;
        }

        switch (tag){
            case "待回访顾客":

                // Only ll_wait_visit is made visible here, and this branch never touches the other
                // two sections. Because the tag is fixed per adapter, no row switches between
                // sections.
                LinearLayout llWaitVisit = (LinearLayout) helper.getView(R.id.ll_wait_visit);
                LinearLayout llSale = (LinearLayout) helper.getView(R.id.ll_sale);
                LinearLayout llBirthday = (LinearLayout) helper.getView(R.id.ll_birthday);
                llWaitVisit.setVisibility(View.VISIBLE);
                // Birthday and anniversary rows replace the sale block with a date block. The two
                // cases differ only in how many leading characters are cut and in the label shown.
                if (susType.equals("生日")){
                    llSale.setVisibility(View.GONE);
                    llBirthday.setVisibility(View.VISIBLE);
                    String saleDate = item.saleDate;
                    if (!saleDate.equals("")){
                        // Drops the first three characters and turns dashes into slashes; for
                        // example "abc05-20" would become "05/20".
                        saleDate = saleDate.substring(3,saleDate.length());
                        saleDate = saleDate.replace("-","/");
                    }
                    helper.setText(R.id.tv_birthday,saleDate)
                            .setText(R.id.tv_type,"生日日期")
                            .setText(R.id.tv_phone,item.mobliePhone)
                            .setText(R.id.tv_visit_type,susType + "回访");
                } else if (susType.equals("纪念日")){
                    llSale.setVisibility(View.GONE);
                    llBirthday.setVisibility(View.VISIBLE);
                    String saleDate = item.saleDate;
                    if (!saleDate.equals("")){
                        // Works like the birthday case, but four characters are dropped:
                        // "abcd05-20" becomes "05/20".
                        saleDate = saleDate.substring(4,saleDate.length());
                        saleDate = saleDate.replace("-","/");
                    }
                    helper.setText(R.id.tv_birthday,saleDate)
                            .setText(R.id.tv_type,"纪念日日期")
                            .setText(R.id.tv_phone,item.mobliePhone)
                            .setText(R.id.tv_visit_type,susType + "回访");
                } else {
                    llSale.setVisibility(View.VISIBLE);
                    llBirthday.setVisibility(View.GONE);
                    String saleDate = item.saleDate;
                    String realPrice = item.realPrice;
                    if (!saleDate.equals("")){
                        // Drops five characters. For example, "2019-05-20" would show as "05-20".
                        // Sale fields are always set, so an empty value clears the row.
                        saleDate = saleDate.substring(5,saleDate.length());
                    }
                    if (!realPrice.equals("")){
                        // Drops the five-character label "实收金额：" the server puts before the amount.
                        realPrice = realPrice.substring(5,realPrice.length());
                    }
                    // The sale number is wrapped in <u> and passed through Html.fromHtml so it
                    // shows underlined as the tap target.
                    helper.setText(R.id.tv_sale_no, Html.fromHtml("<u>" + item.saleNo + "</u>"))
                            .setText(R.id.tv_buy_price,realPrice)
                            .setText(R.id.tv_buy_time,saleDate)
                            .setText(R.id.tv_phone,item.mobliePhone)
                            .setText(R.id.tv_visit_type,susType + "回访");
                }

                break;
            case "已回访记录":
                LinearLayout llFinishVisit = (LinearLayout) helper.getView(R.id.ll_finish_visit);
                llFinishVisit.setVisibility(View.VISIBLE);
                // Here saleDate carries the visit date and is cut by five characters. Phone,
                // visitor type (taken from saleNo) and remark are set only when that date is
                // non-empty.
                String visitDate = item.saleDate;
                if (!visitDate.equals("")){
                    visitDate = visitDate.substring(5, visitDate.length());
                    helper.setText(R.id.tv_visit_date,visitDate)
                            .setText(R.id.tv_phone,item.mobliePhone)
                            .setText(R.id.tv_visitor_type,item.saleNo)
                            .setText(R.id.tv_description,item.remark);
                }
                break;
            case "VIP顾客":
                LinearLayout llVipVisitor = (LinearLayout) helper.getView(R.id.ll_vip_visitor);
                llVipVisitor.setVisibility(View.VISIBLE);
                // For VIP rows, saleDate is shown as the add date, again cut by five characters.
                // The three texts are set only when it is non-empty.
                String vipDate = item.saleDate;
                if (!vipDate.equals("")){
                    vipDate = vipDate.substring(5, vipDate.length());
                    helper.setText(R.id.tv_add_vip_date,vipDate)
                            .setText(R.id.tv_visitor_type,susType + "回访")
                            .setText(R.id.tv_phone,item.mobliePhone);
                }

                break;
        }

    }
}
