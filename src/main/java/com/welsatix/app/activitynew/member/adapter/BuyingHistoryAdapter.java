/*
 * Renders a customer's purchase history rows and lets each row resend a coupon for its invoice.
 * convert fills a row and gives it a distinct line icon when its invoice number equals that of the
 * first item in the list. Tapping retry runs two chained requests. getWxAccessToken fetches a
 * wx_accesstoken using the logged-in user's credentials, and on success issueCouponNoV2ByInvoiceNo
 * passes that token with the invoice number. A loading dialog stays open between the two requests.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.memberManger.bean.IssueCouponBean;
import com.welsatix.app.activity.memberManger.bean.WxAccessTokenBean;
import com.welsatix.app.activitynew.member.bean.CustomerBuyingSummaryBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BuyingHistoryAdapter extends BaseQuickAdapter<CustomerBuyingSummaryBean.DataBean, BaseViewHolder> {
    private Context context;
    private List<CustomerBuyingSummaryBean.DataBean> data;
    /**
     * Invoice number of the first list item, recomputed on every bind and compared against the row
     * being bound.
     */
    private String saleNo;
    private NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    private String barcode;

    public BuyingHistoryAdapter(int layoutResId, @Nullable List<CustomerBuyingSummaryBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerBuyingSummaryBean.DataBean item) {
        // Keeps only the text before the first space, so a value like "day time" shows as "day". A
        // value with no space is shown whole.
        String date = item.getInvoicedate();
        String[] split = date.split(" ");
        if (split.length > 1) {
            date = split[0];
        }
        // Reads the list's first entry on each bind, so every row that shares that invoice number
        // gets the current-line icon, not only row 0.
        saleNo = data.get(0).getInvoiceno();
        helper.setText(R.id.tv_sale_no, item.getInvoiceno())
                .setText(R.id.tv_date, date)
                .setText(R.id.tv_location, item.getLocation_desc())
                .setText(R.id.tv_display_name, item.getDisplayname())
                .setText(R.id.tv_final_price, item.getAmount());

        ImageView imageView = helper.getView(R.id.iv_line);
        if (item.getInvoiceno().equals(saleNo)) {
            imageView.setImageResource(R.mipmap.ic_line_now);
        } else {
            imageView.setImageResource(R.mipmap.ic_line);
        }
        // The listener is reset on every bind, so a recycled row resends for its current item's
        // invoice.
        helper.getView(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWxAccessToken(item.getInvoiceno());
            }
        });
    }

    private void getWxAccessToken(final String invoiceNo) {
        apiService.getWxAccessToken(MyApplication.getLoginUser().sxunionid,
                MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxAccessTokenBean>() {
                    @Override
                    public void accept(WxAccessTokenBean wxAccessTokenBean) throws Exception {
                        // errcode "1" means success. The first data entry's token is then used,
                        // and the loading dialog opened here stays up until the coupon reply
                        // arrives.
                        if (wxAccessTokenBean.errcode.equals("1")) {
                            LoadingDialog.showWithStatus(context, "发送中...");
                            issueCouponNoV2ByInvoiceNo(wxAccessTokenBean.data.get(0).wx_accesstoken, invoiceNo);
                        } else {
                            ToastUtils.displayToast(context, wxAccessTokenBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A token failure shows an error status, and no coupon request is made.
                        LoadingDialog.showErrorWithStatus(context, "获取token失败");
                    }
                });
    }

    private void issueCouponNoV2ByInvoiceNo(String wx_accesstoken, String invoiceNo) {
        apiService.issueCouponNoV2ByInvoiceNo(wx_accesstoken, invoiceNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IssueCouponBean>() {
                    @Override
                    public void accept(IssueCouponBean issueCouponBean) throws Exception {
                        // Dismissed before any branch, so the dialog opened in getWxAccessToken
                        // closes on every coupon reply.
                        LoadingDialog.dismiss();

                        String message = issueCouponBean.errmsg;

                        if (issueCouponBean.errcode.equals("1")) {
                            // A success reply whose message is "ok" gets a fixed success toast.
                            // Any other message, whether from success or failure, is shown exactly
                            // as the server sent it.
                            if (message.equals("ok")) {
                                ToastUtils.displayToast(context, "发送成功");
                            } else {
                                ToastUtils.displayToast(context, message);
                            }
                        } else {
                            ToastUtils.displayToast(context, message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(context, "重发现金券失败");
                    }
                });
    }


}
