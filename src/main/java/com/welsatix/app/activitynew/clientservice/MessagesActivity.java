/*
 * Shows the logged-in user's stored client-service messages and lets them act on approval
 * requests. onCreate loads all records through the DAO and keeps those addressed to the current
 * user in clientServiceList, which backs the RecyclerView adapter. Tapping a pending approval item
 * opens a two-button dialog. Approving sends a GET built from the stored para URL through OkHttp,
 * and rejecting calls the Retrofit API with an invoice number parsed from that URL. Both paths
 * change the shared chatRecord's status, save it and refresh the adapter, so chatRecord and
 * paraUrl must be set by the tap before either runs.
 */
package com.welsatix.app.activitynew.clientservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.WebActivity;
import com.welsatix.app.activitynew.clientservice.adapter.MessagesAdapter;
import com.welsatix.app.activitynew.clientservice.bean.MessageClientService;
import com.welsatix.app.activitynew.homepage.bean.UnApprovalInvoiceBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.PublicMsg;
import com.welsatix.app.common.OKHttpFactory;
import com.welsatix.app.dao.ClientService;
import com.welsatix.app.dao.ClientServiceDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.MyDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MessagesActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    private ClientServiceDao clientServiceDao;
    /**
     * Record last tapped in the list; dialog callbacks and network results update this object, so
     * it must be set before showMyDialog.
     */
    private ClientService chatRecord;
    /**
     * Approval URL of the tapped message, set in showMyDialog and read later by approval and
     * unApproval.
     */
    String paraUrl;
    private MessagesAdapter adapter;
    private NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    /**
     * Backs the adapter, so every change must be followed by notifyDataSetChanged; click positions
     * index straight into it.
     */
    private List<ClientService> clientServiceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        // Binding must happen before the listeners are attached, since the view fields are null
        // until then.
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAllMsg();
            }
        });
        clientServiceDao = EntityManager.getInstance().getClientServiceDao();
        // Loads every stored message, then filters in memory below.
        List<ClientService> list = clientServiceDao.queryBuilder().list();

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Keeps only messages whose recipient equals the login user's sxunionid, with both
                // sides trimmed, so "abc " matches " abc".
                if (list.get(i).getToUserName().trim().equals(MyApplication.getLoginUser().sxunionid.trim())) {
                    clientServiceList.add(list.get(i));
                }
            }
            // Reverses the query order, so the last record returned shows first.
            Collections.reverse(clientServiceList);
        }

        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessagesAdapter(R.layout.item_client_service, clientServiceList, this);
        rvDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chatRecord = clientServiceList.get(position);
                if (chatRecord.getMsgType().equals("approval")) {  //是审核
                    // Approval items with a null status or any status other than the pending one
                    // do nothing on tap; only pending items open the dialog.
                    if (chatRecord.getStatus() == null || !chatRecord.getStatus().equals("待审核")) {

                    } else {
                        showMyDialog(chatRecord.getContent(), chatRecord.getPara());
                    }
                } else {
                    if (chatRecord.getLink() != null) {
                        String link = chatRecord.getLink();
                        if (!link.startsWith("http://") && !link.startsWith("https://")) {
                            link = "http://" + link;
                        }
                        Intent intent = new Intent(MessagesActivity.this, WebActivity.class);
                        intent.putExtra("link", link);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the tv_more child view is handled; it opens GoodInfoActivity with that
                    // row's invoice number.
                    case R.id.tv_more:
                        Intent intent = new Intent(MessagesActivity.this, GoodInfoActivity.class);
                        intent.putExtra("invoiceNo", clientServiceList.get(position).getInvoiceNo());
                        startActivity(intent);
                        break;
                }
            }
        });
        // The list is filled synchronously above, so the progress bar can be hidden at once.
        pbLoading.setVisibility(View.GONE);
        // Sticky post, so subscribers that register after this still receive the event.
        EventBus.getDefault().postSticky(new MessageClientService(false, "approval", ""));
    }

    /**
     * 自定义双按钮对话框
     *
     * @param content
     */
    private void showMyDialog(final String content, String para) {


        // Returns without a dialog when offline or when the message has no para URL.
        if (!isNetWorkAvailable(this)) {
            ToastUtils.displayToast(this, "网络连接错误");
            return;
        }
        if (para == null || para.isEmpty()) {
            return;
        }

        paraUrl = para;
        final MyDialog myDialog = new MyDialog(this);

        myDialog.setTitle("审核消息");
        myDialog.setNegativeButtonText("不通过");
        myDialog.setPositiveButtonText("通过");
        myDialog.setContent(content);
        myDialog.setNegativeButtonVisible();
        myDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty argument makes approval use the login access token.
                approval("");
                myDialog.dismiss();
            }
        });
        myDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paraUrl != null && !paraUrl.equals("")) {
                    unApproval();
                } else {
                    ToastUtils.displayToast2(MessagesActivity.this, "paraUrl为空");
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    private void unApproval() {
        // Takes the text between "InvoiceNo=" and "&checkcode"; for "...InvoiceNo=A12&checkcode=x"
        // this gives "A12".
        String substring = paraUrl.split("InvoiceNo=")[1];
        String invoiceNo = substring.split("&checkcode")[0];
        Log.d("审核接口", "invoiceNo = " + invoiceNo);
        String access_token = MyApplication.getLoginUser().access_token;
        String sUnionID = MyApplication.getLoginUser().sxunionid;
        String Buyer = MyApplication.getLoginUser().displayname;
        // Runs the request on a new thread and delivers the result on the main thread, so the
        // adapter and toasts are touched on the UI thread.
        apiService.unApprovalInvoice(sUnionID, access_token, invoiceNo, Buyer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnApprovalInvoiceBean>() {
                    @Override
                    public void accept(UnApprovalInvoiceBean unApprovalInvoiceBean) throws Exception {
                        // Only errcode "1" marks the record rejected and saves it; any other code
                        // shows errmsg, or forces a re-login when it reports an access token
                        // error.
                        if (unApprovalInvoiceBean.getErrcode().equals("1")) {
                            chatRecord.setStatus("不通过");
                            adapter.notifyDataSetChanged();
                            clientServiceDao.update(chatRecord);
                            ToastUtils.displayToast2(MessagesActivity.this, "审核已拒绝");
                        } else {
                            if (unApprovalInvoiceBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(MessagesActivity.this);
                            } else {
                                ToastUtils.displayToast2(MessagesActivity.this, unApprovalInvoiceBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures only show an error status; the record is
                        // left unchanged.
                        LoadingDialog.showErrorWithStatus(MessagesActivity.this, "审核异常：" + throwable.toString());
                    }
                });
    }

    private void approval(String invoiceNo) {
        String access_token = MyApplication.getLoginUser().access_token;
        // an empty argument falls back to the login token
        if (invoiceNo.equals("")) {
            invoiceNo = access_token;
        }
        // Appends the token and union id to paraUrl, so paraUrl "P", token "T" and id "U" give
        // "P&access_token=T&sxUnionID=U"; paraUrl is expected to already carry a query string.
        String url = paraUrl +
                "&access_token=" + invoiceNo +
                "&sxUnionID=" + MyApplication.getLoginUser().sxunionid;
        Log.d("审核接口", paraUrl);
        LoadingDialog.showWithStatus(this, "提交中...");

        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = OKHttpFactory.INSTANCE.getOkHttpClient();
        Call call = okHttpClient.newCall(request);
        // enqueue runs asynchronously and calls back on an OkHttp thread, which is why UI work
        // below is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the loading dialog is dismissed with no message and no status change.
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String text = null;
                try {
                    // The body is read on the background thread; if reading fails, body stays null
                    // and any exception it causes later is caught by the handler in run.
                    text = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String body = text;
                MessagesActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LoadingDialog.dismiss();
                            // The response is XML, converted to JSON and then mapped onto
                            // PublicMsg.
                            String xmlString = OutXMLJson.OutXmlJson(body);
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            PublicMsg msg = gson.fromJson(xmlString, PublicMsg.class);
                            // With errcode "0", an errmsg containing "access" forces a re-login;
                            // otherwise three known messages map to statuses, and any other
                            // message leaves the status as it was but still saves the record and
                            // shows the text.
                            if (msg.errcode.equals("0")) {
                                if (msg.errmsg.contains("access")) {
                                    AccessToken.reLogin(MessagesActivity.this);
                                } else {
                                    if (msg.errmsg.contains("销售单内容已被修改")) {
                                        chatRecord.setStatus("已修改");
                                        adapter.notifyDataSetChanged();
                                    } else if (msg.errmsg.contains("找不到销售单记录")) {
                                        chatRecord.setStatus("无记录");
                                        adapter.notifyDataSetChanged();
                                    } else if (msg.errmsg.contains("销售单已经被审核")) {
                                        chatRecord.setStatus("已审核");
                                        adapter.notifyDataSetChanged();
                                    }
                                    clientServiceDao.update(chatRecord);
                                    ToastUtils.displayToast(MessagesActivity.this, msg.errmsg);
                                }
                            } else {
                                // Any errcode other than "0" counts as a completed approval.
                                chatRecord.setStatus("已确认");
                                clientServiceDao.update(chatRecord);
                                adapter.notifyDataSetChanged();
                                ToastUtils.displayToast(MessagesActivity.this, "审核完成");
                            }
                        } catch (Exception e) {
                            LoadingDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void delAllMsg() {
        // Nothing shown means nothing to delete, so no confirmation dialog appears.
        if (clientServiceList == null || clientServiceList.size() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要清空所有消息吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes only the records in clientServiceList, so messages filtered out for
                // other users stay in the store; the list is then cleared to keep the adapter in
                // step.
                clientServiceDao.deleteInTx(clientServiceList);
                clientServiceList.clear();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
