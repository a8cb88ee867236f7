/*
 * Shows the details of one sales invoice whose number comes from the starting intent. onCreate
 * reads the user's permission to decide whether the paper-receipt link is shown, then requests the
 * invoice detail off the main thread. A success response is kept in buyingSummaryBean and rendered
 * by showHistoryOrder: the header comes from the first row, and all rows go into a list whose
 * product images can be opened full screen. onClick opens the receipt screen or expands the
 * remark, but only once data has loaded.
 */
package com.welsatix.app.activitynew.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.InvoiceDetailBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.member.adapter.BuyingSummaryAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 购买明细页面
 */
public class BuyingSummaryActivity extends BaseActivity {

    /**
     * The login user's id and token are read once in onCreate and passed to the detail request.
     */
    private MemberApiService apiService;
    private String sxUnionID, accessToken;

    /**
     * Defaults to "false", so the receipt link stays hidden when the permission entry is missing.
     */
    private String canView = "false";//权限
    /**
     * Stays null until a successful response arrives. The click handlers check it before reading
     * rows.
     */
    private InvoiceDetailBean buyingSummaryBean;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_salesass)
    TextView tvSalesass;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_buying)
    RecyclerView rvBuying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_summary);
        ButterKnife.bind(this);
        // May be null if the intent carries no such extra. It is passed unchanged to the request.
        String invoiceNo = getIntent().getStringExtra("invoiceNo");

        PermissionBean.DataBean permission = MyApplication.getPermission("APP_上传销售单纸质票据");
        if (permission != null)
            canView = permission.getView().trim();

        // Compared without case, so "TRUE" or "True" also show the link.
        if (canView.equalsIgnoreCase("true")) {
            tvCheck.setVisibility(View.VISIBLE);
            tvCheck.setText(Html.fromHtml("<u>查看纸质票据</u>"));
        } else {
            tvCheck.setVisibility(View.GONE);
        }

        rvBuying.setLayoutManager(new LinearLayoutManager(this));

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);


        // The request runs on a new thread, and both callbacks run on the main thread, so they can
        // touch views.
        apiService.getInvoiceDetail(sxUnionID,accessToken,invoiceNo).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvoiceDetailBean>() {
                    @Override
                    public void accept(InvoiceDetailBean bean) throws Exception {
                        // Only an errcode of "1" is treated as success. Any other value shows the
                        // server's errmsg, and the activity keeps a null bean.
                        if (bean.getErrcode().equals("1")){
                            buyingSummaryBean = bean;
                            showHistoryOrder(bean);
                        }else {
                            ToastUtils.displayToast2(BuyingSummaryActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures end up here and show the throwable's text
                        // after a fixed prefix.
                        ToastUtils.displayToast2(BuyingSummaryActivity.this, "获取明细异常：" + throwable.toString());
                    }
                });
    }


    /**
     * 展示消费明细
     */
    private void showHistoryOrder(InvoiceDetailBean buyingSummaryBean) {

        // With a null or empty row list nothing is filled in and no adapter is set, so the screen
        // keeps its layout defaults.
        if (buyingSummaryBean.getData() != null && !buyingSummaryBean.getData().isEmpty()) {
            tvItemName.setText(buyingSummaryBean.getData().get(0).getInvcustname() + "  " + buyingSummaryBean.getData().get(0).getInvcustmobile());
            tvOrderNum.setText("销售单号：" + buyingSummaryBean.getData().get(0).getInvoiceno());
            tvSales.setText("主销：" + buyingSummaryBean.getData().get(0).getSales());
            tvSalesass.setText("副销：" + buyingSummaryBean.getData().get(0).getSalesass());

            tvAmount.setText("￥" + buyingSummaryBean.getData().get(0).getAmount());

            tvRemark.setText("主备注：" + buyingSummaryBean.getData().get(0).getMaster_remark());

            String orderDate = buyingSummaryBean.getData().get(0).getInvoicedate();
            // Keeps only the text before the first space, so a value like "day time" shows as
            // "day". A value without a space is shown as it is.
            String[] split = orderDate.split(" ");
            if (split.length > 1) {
                orderDate = split[0];
            }

            tvDate.setText(orderDate);

            // The adapter receives the whole row list, including the first row that fills the
            // header.
            final BuyingSummaryAdapter adapter = new BuyingSummaryAdapter(R.layout.item_buying_history, buyingSummaryBean.getData(), this);

            rvBuying.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_item_product:
                            // position indexes the same list that was given to the adapter. A
                            // blank URL after trimming opens nothing.
                            String imgUrl = buyingSummaryBean.getData().get(position).getImageurl().trim();
                            if (!imgUrl.equals("")) {
                                Intent intent = new Intent(BuyingSummaryActivity.this, ImageActivity.class);
                                intent.putExtra("imgUrl", imgUrl);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
        }
    }


    /**
     * Handles the back row, the receipt link and the more button. The last two do nothing until
     * data has loaded.
     */
    @OnClick({R.id.ll_back, R.id.tv_check, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_check:
                // This guard keeps a tap made before the response arrives, or after a failed one,
                // from reading a missing first row.
                if (buyingSummaryBean == null || buyingSummaryBean.getData() == null || buyingSummaryBean.getData().isEmpty())
                    break;
                Intent intent = new Intent(this, ShowBillsActivity.class);
                intent.putExtra("invoiceNo", buyingSummaryBean.getData().get(0).getInvoiceno());
                startActivity(intent);
                break;
            case R.id.tv_more:
                if (buyingSummaryBean == null || buyingSummaryBean.getData() == null || buyingSummaryBean.getData().isEmpty())
                    break;
                // Expands the remark in place: the more button is hidden, the line limit rises to
                // 100, and the same prefixed text is set again.
                tvMore.setVisibility(View.GONE);
                tvRemark.setSingleLine(false);
                tvRemark.setMaxLines(100);
                tvRemark.setText("主备注：" + buyingSummaryBean.getData().get(0).getMaster_remark());

                break;
        }
    }
}
