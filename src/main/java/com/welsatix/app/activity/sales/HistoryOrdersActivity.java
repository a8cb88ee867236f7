/*
 * Lets staff look up past sales invoices and act on them: list them by invoice number or by the
 * pending-review flag, open a summary, start a refund (退单), reverse an invoice (冲单) and print a
 * warranty slip. Every server call goes through NewApiService on a new thread, with the result
 * handled on the main thread. Errcode "1" means success, a message containing "access token错误"
 * sends the user to log in again, and any other message is shown. Row actions read dataBeans by
 * position. Printing passes through getInvoiceFormatName, then an optional format picker and an
 * optional approval check, and ends in setPrintInvoice, which sends the chosen formatName. Locally
 * stored approval invoices are kept in approvalInvoiceLists and can be polled every 10 seconds
 * through the subscribe field.
 */
package com.welsatix.app.activity.sales;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.adapter.ApprovalInvoiceAdapter;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.adapter.HistoryOrdersAdapter;
import com.welsatix.app.activity.sales.adapter.HistoryOrdersV2Adapter;
import com.welsatix.app.activity.sales.bean.ApprovalInvoiceList;
import com.welsatix.app.activity.sales.bean.ApprvalStatusBean;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.History;
import com.welsatix.app.activity.sales.bean.HistoryBean;
import com.welsatix.app.activity.sales.bean.InvoiceSummaryBean;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.PrintInvoiceBean;
import com.welsatix.app.activity.sales.bean.RefundInvoiceBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.ApprovalInvoice;
import com.welsatix.app.dao.ApprovalInvoiceDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.LocationSettingInfo;
import com.welsatix.app.dao.LocationSettingInfoDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Views are bound by ButterKnife in onCreate, so the view fields below stay null until after
 * setContentView and bind have run.
 */
public class HistoryOrdersActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.et_search_history_order)
    EditText etSearchHistoryOrder;
    @BindView(R.id.btn_search_history)
    Button btnSearchHistory;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    /**
     * accessToken comes from the logged-in user. locationCode is the "locationCode" extra of the
     * launching Intent and is sent with prints, with refunds and with the fallback store-settings
     * request; it is null if the extra was not supplied.
     */
    String accessToken, locationCode;
    /**
     * sxUnionID and accessToken are the first two arguments of every NewApiService call made here.
     */
    String sxUnionID;
    /**
     * Created once in onCreate from the shared Retrofit instance and reused by every request.
     */
    private NewApiService apiService;
    private HistoryOrdersAdapter adapter;
    /**
     * Lines of one invoice, built by HistorySearch. The whole list goes to the refund screen as
     * "historyData", and its entry at index 0 goes as "history".
     */
    private ArrayList<History> data;
    /**
     * Only the approval popup is kept in this field, so it is the only popup onDestroy can close;
     * the format pickers hold their popups in locals.
     */
    PopupWindow popupWindow;
    /**
     * In-memory copy of the ApprovalInvoice table. processData and checkApprvalstatus remove an
     * order from both the table and this list so the two stay in step.
     */
    private ArrayList<ApprovalInvoiceList> approvalInvoiceLists = new ArrayList<>();
    private ApprovalInvoiceAdapter approvalInvoiceAdapter;
    /**
     * Disposable of the 10-second approval polling. It stays null until an approval entry is
     * tapped, and it is disposed when approval succeeds, when the interval stream fails, or on
     * back press.
     */
    Disposable subscribe;
    /**
     * Trimmed text of the search box. It is read again from the EditText before each search, so
     * the delayed refresh after a reversal uses whatever the box holds at that moment.
     */
    private String searchHistoryOrder;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Holds the DataBean currently being copied in the HistorySearch loop; it is overwritten on
     * each pass.
     */
    private HistoryBean.DataBean dataBean;
    private boolean isCheck;
    /**
     * Pattern mmHHddMMyyyy writes minutes, 24-hour hour, day, month and four-digit year with no
     * separators, giving 12 digits. At 09:05, for example, the string starts "0509". The value
     * therefore changes once a minute.
     */
    private SimpleDateFormat formatter;
    /**
     * One list object that every search clears and refills. Row click handlers index into it by
     * adapter position, so its order must match the displayed rows.
     */
    private List<InvoiceSummaryBean.DataBean> dataBeans;

    /**
     * Raw rows of the approval-invoice table, loaded once in initApprovalInvoice.
     */
    private List<ApprovalInvoice> approvalInvoices;
    /**
     * Print-format names, wrapped in Employee so that EmployeeAdapter can list them.
     * getInvoiceFormatName clears and refills the list for the location of the invoice being
     * printed.
     */
    private ArrayList<Employee> formatNameList = new ArrayList<>();
    /**
     * Format name sent to printInvoiceV3. It is "" until a picker choice is made and then keeps
     * the last choice, so a print that skips the picker reuses the previous format.
     */
    private String formatName = "";

    /**
     * Camera and storage must both be granted before the QR scanner is opened.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permission key passed to MyApplication.getPermission. Refunds are allowed only when its
     * getDelete() value, trimmed, is exactly "True".
     */
    public static String POS_frmSaleOrder_Refund = "POS_frmSaleOrder_Refund";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_orders);
        // Binding must happen before any view is used, including the key listener installed by
        // setOnKeyListeners below.
        ButterKnife.bind(this);
        // Reads the logged-in user from MyApplication, so a user must already be signed in when
        // this screen opens.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        locationCode = getIntent().getStringExtra("locationCode");
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        dataBeans = new ArrayList<>();
        // Created here because setPrintInvoice formats the current time with it on every print.
        formatter = new SimpleDateFormat("mmHHddMMyyyy", Locale.CHINA);
        setOnKeyListeners();
        // Fills the approval list from the local table so the approval popup can show it without a
        // server call.
        initApprovalInvoice();
    }

    /**
     * Copies customer name, invoice number and time from every stored ApprovalInvoice row into
     * approvalInvoiceLists. It appends and does not clear first, so a second call would add each
     * row again.
     */
    private void initApprovalInvoice() {
        approvalInvoices = EntityManager.getInstance().getApprovalInvoiceDao().queryBuilder().list();
        for (int i = 0; i < approvalInvoices.size(); i++) {
            approvalInvoiceLists.add(new ApprovalInvoiceList(approvalInvoices.get(i).getCustomerName(),
                    approvalInvoices.get(i).getInvoiceNo(),
                    approvalInvoices.get(i).getTime()));
        }
    }

    private void setOnKeyListeners() {
        etSearchHistoryOrder.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing Enter runs the same number search as the search button, but it neither
                // shows pbLoading nor hides the keyboard. Only ACTION_DOWN is matched, because the
                // listener also receives ACTION_UP and one key press should start one request.
                // Returning true consumes the Enter.
                if (KeyEvent.KEYCODE_ENTER == keyCode &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchHistoryOrder = etSearchHistoryOrder.getText().toString().trim();
                    searchHistory("", searchHistoryOrder);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Callers pass either ("", typed number) to find invoices by number, or ("待审核", "") to list
     * invoices waiting for review. The returned rows replace the list, and new row handlers are
     * attached for summary, refund, reversal and print.
     */
    private void searchHistory(String confirmFlag, String invoiceno) {
        apiService.getInvoiceSummary(sxUnionID, accessToken, confirmFlag, invoiceno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvoiceSummaryBean>() {
                               @Override
                               public void accept(InvoiceSummaryBean invoiceSummaryBean) throws Exception {
                                   // Hidden before the errcode check, so the spinner clears on
                                   // every response, including error responses.
                                   pbLoading.setVisibility(View.GONE);
                                   if (invoiceSummaryBean.getErrcode().equals("1")) {
                                       // When the result is empty, the previous rows and adapter
                                       // are left in place, so the screen keeps showing the
                                       // earlier search.
                                       if (invoiceSummaryBean.getData().size() > 0) {
                                           // The same list object is cleared and refilled rather
                                           // than replaced, because the click handlers below read
                                           // dataBeans when a row is tapped.
                                           dataBeans.clear();
                                           dataBeans.addAll(invoiceSummaryBean.getData());
                                           // A new adapter is created on each non-empty result.
                                           // Its item and child listeners are attached immediately
                                           // after, before any tap can reach them.
                                           HistoryOrdersV2Adapter adapterV2 = new HistoryOrdersV2Adapter(R.layout.item_history_order_v2, dataBeans);
                                           rvSearch.setAdapter(adapterV2);
                                           adapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                   // Opens the summary screen with the row's invoice
                                                   // number and trimmed confirmFlag, using request code
                                                   // 2000, which onActivityResult handles.
                                                   Intent intent = new Intent(HistoryOrdersActivity.this, InvoiceSummaryActivity.class);
                                                   intent.putExtra("invoice_no", dataBeans.get(position).getInvoiceno());
                                                   intent.putExtra("confirmFlag", dataBeans.get(position).getConfirmflag().trim());
                                                   startActivityForResult(intent, 2000);
                                               }
                                           });
                                           adapterV2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                               @Override
                                               public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                                   switch (view.getId()) {
                                                       case R.id.btn_charge_back:
                                                           //退单
                                                           KeyboardUtil.hideKeyboard(HistoryOrdersActivity.this);
                                                           // This loading dialog is closed by HistorySearch
                                                           // when the lookup fails, or by chargebackPermission,
                                                           // which either dismisses it or replaces it with an
                                                           // error.
                                                           LoadingDialog.showWithStatus(HistoryOrdersActivity.this, "加载中");
                                                           String order = dataBeans.get(position).getInvoiceno();
                                                           HistorySearch(order);
                                                           break;
                                                       case R.id.btn_delete:
                                                           //冲单
                                                           deleteInvoice(dataBeans.get(position).getCustomerid(), dataBeans.get(position).getInvoiceno());
                                                           break;
                                                       case R.id.btn_print:
                                                           //打印
                                                           KeyboardUtil.hideKeyboard(HistoryOrdersActivity.this);
                                                           // The location is trimmed and wrapped in single
                                                           // quotes before it is sent. For example, " S01 "
                                                           // becomes "'S01'", the same quoted form
                                                           // getLocationSettingInfo builds from locationCode.
                                                           String listLocation = "'" + dataBeans.get(position).getLocation().trim() + "'";
                                                           getInvoiceFormatName(listLocation, position);
                                                           break;
                                                       default:
                                                           break;
                                                   }
                                               }
                                           });
                                       }
                                   } else if (invoiceSummaryBean.getErrmsg().contains("access token错误")) {
                                       AccessToken.reLogin(HistoryOrdersActivity.this);
                                   } else {
                                       ToastUtils.displayToast(HistoryOrdersActivity.this, invoiceSummaryBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // The spinner is also cleared when the request fails, so it
                                   // never stays visible after an exception.
                                   pbLoading.setVisibility(View.GONE);
                                   ToastUtils.displayToast(HistoryOrdersActivity.this, "历史订单搜寻异常：" + throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Collects print-format names into formatNameList from the local LocationSettingInfo table
     * when it has rows, and from the server otherwise. Both paths append without clearing.
     */
    private void getLocationSettingInfo() {
        LocationSettingInfoDao locationSettingInfoDao = EntityManager.getInstance().getLocationSettingInfoDao();
        List<LocationSettingInfo> lists = locationSettingInfoDao.queryBuilder().list();

        if (lists.size() > 0) {
            //读本地
            Log.d("localData", "查本地 -- 开单设置（历史订单）");
            // Runs the same query again. Only the first row's invoiceformatname list is used, and
            // names that are blank after trimming are skipped.
            List<LocationSettingInfo> list = locationSettingInfoDao.queryBuilder().list();
            List<String> invoice = list.get(0).getInvoiceformatname();
            if (invoice.size() > 0) {
                for (int i = 0; i < invoice.size(); i++) {
                    if (!(invoice.get(i).trim()).equals("")) {
                        formatNameList.add(new Employee(invoice.get(i)));
                    }
                }
            }
        } else {
            //调接口
            Log.d("localData", "调接口 -- 开单设置（历史订单）");
            // The server path quotes locationCode the same way the print flow quotes a row
            // location. Names coming from the server are added without the blank check the local
            // path applies.
            String location = "'" + locationCode + "'";
            apiService.getLocationSettingInfoV3(sxUnionID, accessToken, location)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LocationSettingInfoBean>() {
                                   @Override
                                   public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                                       if (locationSettingInfoBean.getErrcode().equals("1")) {
                                           List<LocationSettingInfoBean.DataBean> dataBeans = locationSettingInfoBean.getData();
                                           // Only the first returned setting entry is read, so the
                                           // response data must hold at least one entry here;
                                           // otherwise get(0) throws.
                                           List<LocationSettingInfoBean.DataBean.invoiceformatname> invoiceformatname = dataBeans.get(0).getInvoiceformatname();
                                           if (invoiceformatname.size() > 0) {
                                               for (int i = 0; i < invoiceformatname.size(); i++) {
                                                   formatNameList.add(new Employee(invoiceformatname.get(i).getFormat_name()));
                                               }
                                           }
                                       } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                                           AccessToken.reLogin(HistoryOrdersActivity.this);
                                       } else {
                                           LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, locationSettingInfoBean.getErrmsg());
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) {
                                       LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "获取门店开单设置异常：" + throwable.toString());
                                   }
                               }
                    );
        }
    }

    /**
     * Fetches the print formats for the row's location, then chooses a print path. When formats
     * exist, a pending or empty confirmFlag opens showFormat (pick, approval check, print), and
     * any other flag opens showFormatV2 (pick, print). When there are no formats, a pending or
     * empty flag goes to checkApprvalstatus2 and any other flag prints at once with the current
     * formatName.
     */
    private void getInvoiceFormatName(final String location, final int position) {
        apiService.getLocationSettingInfoV3(sxUnionID, accessToken, location)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationSettingInfoBean>() {
                               @Override
                               public void accept(LocationSettingInfoBean locationSettingInfoBean) {
                                   if (locationSettingInfoBean.getErrcode().equals("1")) {
                                       List<LocationSettingInfoBean.DataBean> settingList = locationSettingInfoBean.getData();
                                       List<LocationSettingInfoBean.DataBean.invoiceformatname> invoiceformatname = settingList.get(0).getInvoiceformatname();
                                       // Cleared so the picker lists only the formats of this
                                       // location and not the formats of an earlier print.
                                       formatNameList.clear();
                                       if (invoiceformatname.size() > 0) {
                                           for (int i = 0; i < invoiceformatname.size(); i++) {
                                               formatNameList.add(new Employee(invoiceformatname.get(i).getFormat_name()));
                                           }
                                           Log.d("打单格式", location + "地点下的打单格式");
                                           // position refers to dataBeans as it was when the
                                           // button was tapped. A search that finishes in between
                                           // refills the list, so the same index could point at a
                                           // different invoice.
                                           String invoiceno = dataBeans.get(position).getInvoiceno();
                                           String confirmflag = dataBeans.get(position).getConfirmflag().trim();
                                           //未审核或者无审核状态
                                           if (confirmflag.equals("待审核") || confirmflag.equals("")) {
                                               showFormat(invoiceno);
                                           } else {//已审核
                                               showFormatV2(invoiceno);
                                           }
                                       } else {
                                           Log.d("打单格式", location + "地点下的打单格式");
                                           String invoiceno = dataBeans.get(position).getInvoiceno();
                                           String confirmflag = dataBeans.get(position).getConfirmflag().trim();
                                           if (confirmflag.equals("待审核") || confirmflag.equals("")) {
                                               checkApprvalstatus2(invoiceno);
                                           } else {
                                               // setPrintInvoice opens no dialog of its own; it
                                               // only replaces this one with a success or error
                                               // message.
                                               LoadingDialog.showWithStatus(HistoryOrdersActivity.this, "打单中");
                                               setPrintInvoice(invoiceno);
                                           }
                                       }
                                   } else if (locationSettingInfoBean.getErrmsg().contains("access token错误")) {
                                       AccessToken.reLogin(HistoryOrdersActivity.this);
                                   } else {
                                       LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, locationSettingInfoBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "获取打单格式异常：" + throwable.toString());
                               }
                           }
                );
    }

    private void HistorySearch(String orderNo) {
        // An empty number shows a prompt and sends no request. Callers pass the number of a listed
        // row, or the number just confirmed by approval polling.
        if (!orderNo.equals("")) {
            apiService.getInvoiceInfo(sxUnionID, accessToken, orderNo).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HistoryBean>() {
                                   @Override
                                   public void accept(HistoryBean orderBean) {
                                       if (orderBean.getErrcode().equals("1")) {
                                           pbLoading.setVisibility(View.GONE);
                                           // A new list is built on each call, so the refund
                                           // screen receives only this invoice's lines. Each
                                           // History is built from the DataBean fields in
                                           // constructor order.
                                           data = new ArrayList<History>();
                                           for (int i = 0; i < orderBean.getData().size(); i++) {
                                               dataBean = orderBean.getData().get(i);
                                               data.add(new History(dataBean.getTag(), dataBean.getCustomerid(), dataBean.getInvcustname(),
                                                       dataBean.getInvoiceno(), dataBean.getInvoicedate(), dataBean.getImageurl(), dataBean.getPartdesc(),
                                                       dataBean.getBarcode(), dataBean.getPrice(), dataBean.getInvcustmobile(), dataBean.getCusttype(),
                                                       dataBean.getMaster_remark(), dataBean.getDetail_remark()));
                                           }
                                           // Always index 0, so the first returned line becomes
                                           // the "history" extra. chargebackPermission then
                                           // decides whether the refund screen opens.
                                           chargebackPermission(0);
                                       } else if (orderBean.getErrmsg().contains("access token错误")) {
                                           // The loading dialog from the refund button is closed
                                           // before switching to the login flow.
                                           LoadingDialog.dismiss();
                                           AccessToken.reLogin(HistoryOrdersActivity.this);
                                       } else {
                                           pbLoading.setVisibility(View.GONE);
                                           LoadingDialog.dismiss();
                                           ToastUtils.displayToast(HistoryOrdersActivity.this, orderBean.getErrmsg());
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) {
                                       pbLoading.setVisibility(View.GONE);
                                       LoadingDialog.dismiss();
                                       ToastUtils.displayToast(HistoryOrdersActivity.this, "历史订单搜寻异常：" + throwable.getMessage());
                                   }
                               }
                    );
        } else {
            pbLoading.setVisibility(View.GONE);
            ToastUtils.displayToast(this, "请先输入需查询的订单信息");
        }
    }

    //打印接口
    private void setPrintInvoice(final String invoiceno) {
        // userName is derived from the current time: formatter produces the 12-digit mmHHddMMyyyy
        // string, StrToMd5.stringToMD5 converts it, and both values are logged. It is computed on
        // each call because the string changes every minute.
        Date date = new Date();
        String formatDate = formatter.format(date);
        String userName = StrToMd5.stringToMD5(formatDate);
        Log.d("打印质保单", "时间：" + formatDate + "\n" + "userName = " + userName);
        apiService.printInvoiceV3(sxUnionID, accessToken, userName, invoiceno, locationCode, formatName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PrintInvoiceBean>() {
                               @Override
                               public void accept(PrintInvoiceBean printInvoiceBean) {
                                   // The success or error message replaces the "打单中" dialog that
                                   // every caller shows before calling this method.
                                   if (printInvoiceBean.getErrcode().equals("1")) {
                                       LoadingDialog.showSuccessWithStatus(HistoryOrdersActivity.this, "打单成功");
                                   } else {
                                       LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, printInvoiceBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "打单异常：" + throwable.toString());
                               }
                           }
                );
    }

    /**
     * Shows a full-screen list of formatNameList. Choosing an entry stores its name in formatName,
     * starts the approval check in checkApprvalstatus2 (which prints on success) and closes the
     * popup. It is used for invoices that are pending review or have no status.
     */
    private void showFormat(final String invoiceno) {
        //1. 得到contentView
        View contentView = ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
        //2. 得到显示的View
        View working = View.inflate(HistoryOrdersActivity.this, R.layout.item_working_area, null);
        RecyclerView rvWorkingArea = working.findViewById(R.id.rv_working_area);
        TextView tvTitle = working.findViewById(R.id.tv_title);
        tvTitle.setText("请选择你要的质保单");

        //3.创建PopupWindows
        final PopupWindow popupWindow = new PopupWindow(working, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable lets the popup take touches and the back key, and with outside touch off, taps
        // outside the list do not close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        //展示
        rvWorkingArea.setLayoutManager(new LinearLayoutManager(HistoryOrdersActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given formatNameList itself, which getInvoiceFormatName has just refilled
        // for this invoice's location.
        EmployeeAdapter adapter = new EmployeeAdapter(formatNameList);
        rvWorkingArea.setAdapter(adapter);

        //点击事件
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // formatName must be set before the approval check, because the print that follows
                // reads the field and not this position.
                formatName = formatNameList.get(position).getName();
                checkApprvalstatus2(invoiceno);
                popupWindow.dismiss();
            }
        });

        // ARGB colour: black with alpha 0x50, a translucent dim behind the list.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        //设置弹窗背景
        popupWindow.setBackgroundDrawable(cd);
        //4. 设置窗口的布局位置
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same picker as showFormat, but choosing an entry prints at once with no approval check.
     * getInvoiceFormatName uses it for invoices whose confirmFlag is neither "待审核" nor empty.
     */
    private void showFormatV2(final String invoiceno) {
        //1. 得到contentView
        View contentView = ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
        //2. 得到显示的View
        View working = View.inflate(HistoryOrdersActivity.this, R.layout.item_working_area, null);
        RecyclerView rvWorkingArea = working.findViewById(R.id.rv_working_area);
        TextView tvTitle = working.findViewById(R.id.tv_title);
        tvTitle.setText("请选择你要的质保单");

        //3.创建PopupWindows
        final PopupWindow popupWindow = new PopupWindow(working, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        //展示
        rvWorkingArea.setLayoutManager(new LinearLayoutManager(HistoryOrdersActivity.this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter adapter = new EmployeeAdapter(formatNameList);
        rvWorkingArea.setAdapter(adapter);

        //点击事件
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                formatName = formatNameList.get(position).getName();
                // The dialog is opened before the print request so setPrintInvoice can replace it
                // with the outcome.
                LoadingDialog.showWithStatus(HistoryOrdersActivity.this, "打单中");
                setPrintInvoice(invoiceno);
                popupWindow.dismiss();
            }
        });
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens the refund screen for data.get(position) when the refund permission allows it, and
     * otherwise shows "暂无退单权限". HistorySearch always passes 0.
     */
    private void chargebackPermission(final int position) {
        String delete = MyApplication.getPermission(POS_frmSaleOrder_Refund).getDelete().trim();
        // Only the exact trimmed string "True" grants access; any other value, including "true",
        // is refused.
        if (delete.equals("True")) {
            LoadingDialog.dismiss();
            // This runs on the main thread (from a main-thread observer), so the Handler posts to
            // the main looper. The refund screen starts 500 ms after the loading dialog is
            // dismissed.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(HistoryOrdersActivity.this, ChargebackDetailsActivity.class);
                    History history = data.get(position);
                    intent.putExtra("locationCode", locationCode);
                    intent.putExtra("history", history);
                    // The full line list goes along with the chosen line; History must be
                    // Serializable or Parcelable for these putExtra calls to compile.
                    intent.putExtra("historyData", data);
                    startActivityForResult(intent, 1000);
                }
            }, 500);
        } else {
            // Without permission the loading dialog from the refund button is replaced by this
            // error instead of being dismissed.
            LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "暂无退单权限");
        }


    }

    @OnClick({R.id.ll_back, R.id.btn_search_history, R.id.tv_approval, R.id.ll_scan})
    public void onClick(View view) {
        // ll_back and btn_search_history hide the keyboard first, because the search box may still
        // hold focus.
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_search_history:
                KeyboardUtil.hideKeyboard(this);
                // Only the button path shows the spinner; searchHistory hides it when the request
                // returns or fails.
                pbLoading.setVisibility(View.VISIBLE);
                searchHistoryOrder = etSearchHistoryOrder.getText().toString().trim();
                searchHistory("", searchHistoryOrder);
                break;
            case R.id.tv_approval:
                //折扣审核订单查询
                searchHistory("待审核", "");
                break;

            case R.id.ll_scan:
                // The scanner opens only when both perms are held. Otherwise EasyPermissions asks
                // for them with request code 333 and shows the camera rationale.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(HistoryOrdersActivity.this, ScanQrActivity.class);
                    intent.putExtra("activity", "SearchMemberActivity");
                    // Request code 111. The scanned text is put into the search box in
                    // onActivityResult, and the user starts the search.
                    startActivityForResult(intent, 111);
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            "拍照需要摄像头权限",
                            333,
                            perms);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the locally stored approval invoices in a full-screen popup. A tap starts polling that
     * invoice's approval status, a long press offers to delete it from local storage, and tapping
     * the empty area closes the popup.
     */
    private void showApprovalPopwindow() {
        View contentView = ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
        View approvalView = View.inflate(HistoryOrdersActivity.this, R.layout.item_approval_invoice, null);
        LinearLayout llNothing = (LinearLayout) approvalView.findViewById(R.id.ll_nothing);
        RecyclerView rvApprovalInvoice = (RecyclerView) approvalView.findViewById(R.id.rv_approval_invoice);
        //实例化PopupWindows
        popupWindow = new PopupWindow(approvalView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        rvApprovalInvoice.setLayoutManager(new LinearLayoutManager(HistoryOrdersActivity.this, LinearLayoutManager.VERTICAL, false));
        approvalInvoiceAdapter = new ApprovalInvoiceAdapter(approvalInvoiceLists);
        rvApprovalInvoice.setAdapter(approvalInvoiceAdapter);

        approvalInvoiceAdapter.setOnItemClickListener(new ApprovalInvoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                popupWindow.dismiss();
                LoadingDialog.showWithStatus(HistoryOrdersActivity.this, "审核中...");
                // 每 10 秒轮询一次审核状态
                subscribe = Observable.interval(0, 10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Consumer<Long>() {
                                       @Override
                                       public void accept(Long aLong) {
                                           // The number is read again from the list on every tick,
                                           // using the position captured when the entry was
                                           // tapped.
                                           String invoiceno = approvalInvoiceLists.get(position).getOrderNum();
                                           checkApprvalstatus(invoiceno);
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) {
                                           // If the interval stream fails, the subscription is
                                           // disposed and polling stops.
                                           if (!subscribe.isDisposed()) {
                                               subscribe.dispose();
                                           }
                                       }
                                   }
                        );
            }
        });
        approvalInvoiceAdapter.setOnItemLongClickListener(new ApprovalInvoiceAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // The number is read before the dialog opens, so confirming deletes that order
                // even if the list changes while the dialog is showing.
                final String orderNo = approvalInvoiceLists.get(position).getOrderNum();
                new AlertDialog.Builder(HistoryOrdersActivity.this)
                        .setMessage("您确定要删除订单-" + orderNo + "？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                processData(orderNo);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();
            }
        });
        // Only ll_nothing gets this listener, so the switch matches only that id and closes the
        // popup.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_nothing:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        ColorDrawable cd = new ColorDrawable(0x50000000);
        //设置弹窗背景
        popupWindow.setBackgroundDrawable(cd);
        //4. 设置窗口的布局位置
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Removes the first local row with this invoice number from the table. If a row existed, it
     * also removes the first list entry whose trimmed number equals orderNo, then refreshes the
     * popup list.
     */
    private void processData(String orderNo) {
        ApprovalInvoiceDao approvalInvoiceDao = EntityManager.getInstance().getApprovalInvoiceDao();
        List<ApprovalInvoice> list = approvalInvoiceDao.queryBuilder().where(ApprovalInvoiceDao.Properties.InvoiceNo.eq(orderNo)).list();
        if (list.size() > 0) {
            // Only the first match is deleted; other rows with the same number stay in the table.
            approvalInvoiceDao.delete(list.get(0));
            for (int i = 0; i < approvalInvoiceLists.size(); i++) {
                if (approvalInvoiceLists.get(i).getOrderNum().trim().equals(orderNo)) {
                    approvalInvoiceLists.remove(i);
                    break;
                }
            }
        }
        // Called even when no row matched, in which case the list is unchanged.
        approvalInvoiceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the approval popup if one was created, so its window does not outlive the
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs on each polling tick. Errcode "1" counts as approved: polling stops, the local record
     * is removed, the number goes into the search box, and HistorySearch leads on to the refund
     * screen. A token error goes to re-login. Any other error is ignored, so polling tries again
     * on the next tick. A request failure shows an error but does not stop the interval.
     */
    private void checkApprvalstatus(final String orderNo) {
        Log.e("checkApprvalstatus", "checkApprvalstatus");
        apiService.checkApprvalstatus(sxUnionID, accessToken, orderNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalStatusBean>() {
                               @Override
                               public void accept(ApprvalStatusBean apprvalStatusBean) {
                                   if (apprvalStatusBean.getErrcode().equals("1")) {
                                       LoadingDialog.dismiss();
                                       // Polling is disposed first, so ticks already scheduled do
                                       // not repeat the approval handling.
                                       if (!subscribe.isDisposed()) {
                                           subscribe.dispose();
                                       }
                                       ApprovalInvoiceDao approvalInvoiceDao = EntityManager.getInstance().getApprovalInvoiceDao();
                                       // Same removal as processData: the first matching table
                                       // row, then the first list entry whose trimmed number
                                       // equals orderNo.
                                       List<ApprovalInvoice> list = approvalInvoiceDao.queryBuilder().where(ApprovalInvoiceDao.Properties.InvoiceNo.eq(orderNo)).list();
                                       if (list.size() > 0) {
                                           approvalInvoiceDao.delete(list.get(0));
                                           for (int i = 0; i < approvalInvoiceLists.size(); i++) {
                                               if (approvalInvoiceLists.get(i).getOrderNum().trim().equals(orderNo)) {
                                                   approvalInvoiceLists.remove(i);
                                                   break;
                                               }
                                           }
                                       }
                                       approvalInvoiceAdapter.notifyDataSetChanged();
                                       etSearchHistoryOrder.setText(orderNo);
                                       // The loading dialog was dismissed above, so HistorySearch
                                       // runs with no dialog until chargebackPermission reports
                                       // its result.
                                       HistorySearch(orderNo);
                                   } else if (apprvalStatusBean.getErrmsg().contains("access token错误")) {
                                       AccessToken.reLogin(HistoryOrdersActivity.this);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "查询折扣审核状态异常：" + throwable.toString());
                               }
                           }
                );
    }

    /**
     * A single approval check before printing, made from the format picker or when a location has
     * no formats. Errcode "1" prints with the current formatName, and any other reply or a failure
     * shows an error without printing.
     */
    private void checkApprvalstatus2(final String orderNo) {
        Log.e("checkApprvalstatus", "checkApprvalstatus");
        apiService.checkApprvalstatus(sxUnionID, accessToken, orderNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprvalStatusBean>() {
                               @Override
                               public void accept(ApprvalStatusBean apprvalStatusBean) {
                                   if (apprvalStatusBean.getErrcode().equals("1")) {
                                       // The dialog is opened before the print call, which
                                       // replaces it with the print outcome.
                                       LoadingDialog.showWithStatus(HistoryOrdersActivity.this, "打单中");
                                       setPrintInvoice(orderNo);
                                   } else if (apprvalStatusBean.getErrmsg().contains("access token错误")) {
                                       AccessToken.reLogin(HistoryOrdersActivity.this);
                                   } else {
                                       LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, apprvalStatusBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   Log.e("throwable.getMessage()", throwable.getMessage());
                                   // The user sees a fixed "无法打印该单" message; the exception text
                                   // goes only to the log.
                                   LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "无法打印该单");
                               }
                           }
                );
    }

    /**
     * Reverses the invoice identified by customer id and invoice number. On success it shows
     * "冲单成功" and reloads the list after 1000 ms; a token error goes to re-login, and any other
     * error is shown.
     */
    private void deleteInvoice(String customerid, String invoiceno) {
        LoadingDialog.showWithStatus(HistoryOrdersActivity.this, "冲单中...");
        apiService.deleteInvoice(sxUnionID, accessToken, customerid, invoiceno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefundInvoiceBean>() {
                               @Override
                               public void accept(RefundInvoiceBean refundInvoiceBean) throws Exception {
                                   if (refundInvoiceBean.getErrcode().equals("1")) {
                                       LoadingDialog.showSuccessWithStatus(HistoryOrdersActivity.this, "冲单成功");
                                       //稍后重新查询历史订单
                                       Handler mHandler = new Handler();
                                       // The reload runs 1000 ms after the success message, on the
                                       // main looper, because this observer runs on the main
                                       // thread.
                                       mHandler.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               // The search box is read again when the reload runs,
                                               // so the refresh uses its text at that moment.
                                               searchHistoryOrder = etSearchHistoryOrder.getText().toString().trim();
                                               searchHistory("", searchHistoryOrder);
                                           }
                                       }, 1000);
                                   } else if (refundInvoiceBean.getErrmsg().contains("access token错误")) {
                                       AccessToken.reLogin(HistoryOrdersActivity.this);
                                   } else {
                                       LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, refundInvoiceBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   Log.e("throwable.getMessage()", throwable.getMessage());
                                   LoadingDialog.showErrorWithStatus(HistoryOrdersActivity.this, "冲单异常：" + throwable.toString());
                               }
                           }
                );
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, and then any running approval polling is
        // disposed. The null check covers the case where polling never started.
        super.onBackPressed();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Scanner result: a non-null "QrResult" extra is copied into the search box, and no
            // search is started.
            case 111:
                if (data != null) {
                    // A result without extras ends this case early.
                    if (data.getExtras() == null)
                        break;
                    if (data.getExtras().getString("QrResult") != null) {
                        String orderNo = data.getExtras().getString("QrResult");
                        etSearchHistoryOrder.setText(orderNo);
                    }
                }
                break;
            // Returning from the summary screen with non-null data reloads the pending-review list
            // only when this activity's own "confirmFlag" launch extra equals "待审核".
            case 2000:
                if (data != null) {
                    String confirmFlag = getIntent().getStringExtra("confirmFlag");
                    if (confirmFlag != null) {
                        if (confirmFlag.equals("待审核")) {
                            searchHistory("待审核", "");
                        }
                    }
                }
                break;
        }
    }
}
