/*
 * Shows one sales or refund invoice and lets the user send it to a chosen approver. onCreate binds
 * the views, reads the login user's id and token plus the invoice number and a status flag from
 * the intent, then requests the invoice detail; showHistoryOrder fills the header from the first
 * returned row and lists every row. When the status is pending review or empty, the send button
 * fetches approvers (getApprovalContractList), which opens a popup list (showApprovalList2).
 * Picking an approver calls sendApprvalmessage. The back area hands the status flag back to the
 * caller with result code 111.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.adapter.InvoiceSummaryAdapter;
import com.welsatix.app.activity.sales.bean.ApprovalListBean;
import com.welsatix.app.activity.sales.bean.ApprvalMessageBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.InvoiceDetailBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InvoiceSummaryActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_salesass)
    TextView tvSalesass;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_buying)
    RecyclerView rvBuying;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;

    /**
     * Read once in onCreate and reused as the credentials and invoice key in every request this
     * screen makes.
     */
    private String sxUnionID, accessToken, invoiceNo;
    /**
     * Status text from the intent; it decides whether sending for approval is offered, and it is
     * returned to the caller on back.
     */
    private String confirmFlag = "";

    /**
     * Only used as a loop variable while the approver list is built; afterwards it holds the last
     * server row.
     */
    private ApprovalListBean.DataBean approvalListDataBean;
    /**
     * Replaced each time the approver popup opens; sendApprvalmessage dismisses whichever popup is
     * current.
     */
    private PopupWindow popWindow2;
    /**
     * Rows shown in the approver popup; index 0 is a prompt row, so server entry i sits at index i
     * + 1.
     */
    private ArrayList<Employee> approvalListBeans;
    /**
     * Created in onCreate before any click can fire, and shared by all three requests.
     */
    private NewApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_summary);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;

        rvBuying.setLayoutManager(new LinearLayoutManager(this));
        invoiceNo = getIntent().getStringExtra("invoice_no");
        confirmFlag=getIntent().getStringExtra("confirmFlag");
        // The send button is shown and wired only for the pending-review literal or an empty flag;
        // for any other flag it keeps its layout visibility and does nothing.
        if(confirmFlag.equals("待审核")||confirmFlag.equals("")){
            tvSend.setVisibility(View.VISIBLE);
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApprovalContractList();
                }
            });
        }
        //返回
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // confirmFlag is not reassigned after onCreate in this class, so the caller gets
                // back the same status it passed in.
                Intent intent= new Intent();
                intent.putExtra("confirmFlag",confirmFlag);
                setResult(111,intent);
                finish();
            }
        });
        //获取数据
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The request runs on a new thread and its callbacks run on the main thread, so they can
        // touch views; errcode "1" counts as success, and any other value shows the server's
        // errmsg.
        apiService.getInvoiceDetail(sxUnionID, accessToken, invoiceNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvoiceDetailBean>() {
                    @Override
                    public void accept(InvoiceDetailBean invoiceDetailBean) throws Exception {
                        if (invoiceDetailBean.getErrcode().equals("1")) {
                            showHistoryOrder(invoiceDetailBean);
                        } else {
                            ToastUtils.displayToast2(InvoiceSummaryActivity.this, invoiceDetailBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(InvoiceSummaryActivity.this, "获取明细异常：" + throwable.toString());
                    }
                });


    }

    private void showHistoryOrder(final InvoiceDetailBean invoiceDetailBean) {
        // Null or empty data returns here and leaves the header and list unfilled.
        if (invoiceDetailBean.getData() == null || invoiceDetailBean.getData().isEmpty()){
            return;
        }

        // Header fields are read from row 0 only; every row goes to the list adapter below.
        tvItemName.setText(invoiceDetailBean.getData().get(0).getInvcustname() + "  " + invoiceDetailBean.getData().get(0).getInvcustmobile());
        tvSales.setText("主销：" + invoiceDetailBean.getData().get(0).getSales());
        tvSalesass.setText("副销：" + invoiceDetailBean.getData().get(0).getSalesass());
        tvAmount.setText("￥" + invoiceDetailBean.getData().get(0).getAmount());

        // Keeps the text before the first space, so a value holding a date part and a time part
        // shows only the date part; a value without a space is shown whole.
        String date = invoiceDetailBean.getData().get(0).getInvoicedate();
        String[] ds = date.split(" ");
        if (ds.length > 1) {
            date = ds[0];
        }

        // A tag containing the refund text switches both the number label and the date label to
        // refund wording; any other tag gets sales wording.
        if (invoiceDetailBean.getData().get(0).getTag().contains("退款")) {
            tvOrderNum.setText("退款单号：" + invoiceDetailBean.getData().get(0).getInvoiceno());
            tvDate.setText("退款日期：" + date);
        } else {
            tvOrderNum.setText("销售单号：" + invoiceDetailBean.getData().get(0).getInvoiceno());
            tvDate.setText("销售日期：" + date);
        }

        tvCreateDate.setText("建单日期：" + invoiceDetailBean.getData().get(0).getCreatedate());

        InvoiceSummaryAdapter invoiceSummaryAdapter = new InvoiceSummaryAdapter(R.layout.item_invoice_detail, invoiceDetailBean.getData(),InvoiceSummaryActivity.this);
        rvBuying.setAdapter(invoiceSummaryAdapter);

        invoiceSummaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch(view.getId()){
                    case R.id.iv_item_product:
                        // position indexes the same list passed to the adapter, so it selects the
                        // tapped row's image url.
                        String image_url = invoiceDetailBean.getData().get(position).getImageurl().trim();
                        // A url that is blank after trimming opens nothing.
                        if (!image_url.equals("")) {
                            Intent intent = new Intent(InvoiceSummaryActivity.this, ImageActivity.class);
                            intent.putExtra("imgUrl", image_url);
                            startActivity(intent);
                        }
                        break;
                        default:
                            break;
                }
            }
        });
    }
    /**
     * 获取折扣审核名单
     */
    private void getApprovalContractList() {
        // errcode "1" builds the list and opens the popup. For any other errcode, reLogin starts
        // only when errmsg names an access token error; other server errors are dropped without a
        // message. Network failures show an error status.
        apiService.getApprovalcontractlist(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprovalListBean>() {
                    @Override
                    public void accept(ApprovalListBean approvalListBean) {
                        if (approvalListBean.getErrcode().equals("1")) {
                            approvalListBeans = new ArrayList<>();
                            // Placeholder row with empty ids that carries the prompt text; the
                            // click handler ignores position 0.
                            approvalListBeans.add(new Employee("", "", "需要审核,请选择一个审核人"));
                            for (int i = 0; i < approvalListBean.getData().size(); i++) {
                                approvalListDataBean = approvalListBean.getData().get(i);
                                approvalListBeans.add(new Employee(approvalListDataBean.getSxunionid(), approvalListDataBean.getEmployeeid(), approvalListDataBean.getDisplayname()));
                            }
                            showApprovalList2();
                        } else {
                            if (approvalListBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(InvoiceSummaryActivity.this);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(InvoiceSummaryActivity.this, "获取折扣审核名单异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 折扣审核
     */
    private void showApprovalList2() {
        // The content root serves only as the anchor view that showAtLocation requires.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        View view = View.inflate(InvoiceSummaryActivity.this, R.layout.item_cust_type, null);

        RecyclerView rvCustType = (RecyclerView) view.findViewById(R.id.rv_cust_type);
        // The popup fills the screen, and the list sits inside it; it shows at the bottom,
        // centered horizontally.
        popWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置动画
        popWindow2.setAnimationStyle(R.style.AnimBottom);
        //设置Popupwindow是否在外部触摸事件拦截
        popWindow2.setFocusable(true);
        //设置Popupwindow是否消失
        popWindow2.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(InvoiceSummaryActivity.this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(approvalListBeans);
        rvCustType.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the prompt row; for any other row the id, employee id and name go
                // to sendApprvalmessage in the parameter order the request takes.
                if (position != 0) {
                    String approverSxUnionId = approvalListBeans.get(position).getSxUnionID();
                    String approverName = approvalListBeans.get(position).getName();
                    String approverId = approvalListBeans.get(position).getId();
                    sendApprvalmessage(approverSxUnionId, approverId, approverName);
                }
            }
        });
        // Semi-transparent dark background drawn behind the list across the full-screen popup.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow2.setBackgroundDrawable(cd);
        popWindow2.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 发送折扣限制信息
     *
     * @param approverSxUnionId
     * @param approverId
     * @param approverName
     */
    private void sendApprvalmessage(final String approverSxUnionId, String approverId, String approverName) {
        // The loading dialog stays up until the response or the failure callback arrives.
        LoadingDialog.showWithStatus(InvoiceSummaryActivity.this, "发送中...");
        apiService.sendApprvalmessage(sxUnionID, accessToken, approverSxUnionId, approverId, approverName, invoiceNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalMessageBean>() {
                    @Override
                    public void accept(ApprvalMessageBean result) {
                        // The popup is dismissed on both outcomes; on a server error
                        // showApprovalList2 builds a fresh popup from the same approvalListBeans,
                        // so the user can pick again.
                        LoadingDialog.dismiss();
                        popWindow2.dismiss();
                        if (result.getErrcode().equals("1")) {
                            ToastUtils.displayToast(InvoiceSummaryActivity.this, "发送审核成功");
                        } else {
                            ToastUtils.displayToast(InvoiceSummaryActivity.this, result.getErrmsg());
                            showApprovalList2();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a network failure the error status takes the loading dialog's place
                        // and the popup stays open.
                        LoadingDialog.showErrorWithStatus(InvoiceSummaryActivity.this, "发送折扣限制信息异常：" + throwable.toString());
                    }
                });
    }
}
