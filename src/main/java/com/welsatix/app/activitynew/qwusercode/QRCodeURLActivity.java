/*
 * Shows the list of links for one employee, each row with a copy button. onCreate reads a stored
 * access token and the employee id passed in the launching intent. Only when the token is
 * non-empty does it build the API service and call getEmployeeBaseInfo. That request runs through
 * Retrofit, and its callback parses the JSON body with Gson. On a success code it gives link_list
 * to QRCodeURLAdapter and wires the copy buttons to that same list; other outcomes end in a toast,
 * an error dialog or nothing.
 */
package com.welsatix.app.activitynew.qwusercode;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.EmployeeBaseInfoBean;
import com.welsatix.app.activitynew.qwusercode.adapter.QRCodeURLAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.utils.CopyButtonLibrary;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeURLActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_qr_code)
    RecyclerView rvQrCode;
    /**
     * Starts empty and stays empty when the preference holds no token, which is what the check in
     * onCreate tests for.
     */
    private String accessToken = "";
    private String employeeId = "";
    /**
     * Assigned only when a token was found, and getEmployeeBaseInfo uses it, so that call must
     * come after this assignment.
     */
    private FansApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_url);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout manager is set now, but the adapter is attached later, only inside the
        // success branch of the network callback.
        rvQrCode.setLayoutManager(new LinearLayoutManager(this));
        accessToken = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE).getString("accessToken", "");
        employeeId = getIntent().getStringExtra("employeeId");
        // With no stored token no request is made, and the list stays empty.
        if (!accessToken.equals("")) {
            apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);
            getEmployeeBaseInfo();
        }
    }

    private void getEmployeeBaseInfo() {
        // enqueue sends the request asynchronously, and the Callback methods below then deliver
        // the result or failure.
        apiService.getEmployeeBaseInfo(accessToken, employeeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body stream is read once into a string, which Gson then maps onto
                    // EmployeeBaseInfoBean.
                    String string = response.body().string();
                    final EmployeeBaseInfoBean employeeBaseInfoBean = new Gson().fromJson(string, EmployeeBaseInfoBean.class);
                    // Only code 1 counts as success; any other code takes the message branch.
                    if (employeeBaseInfoBean.code == 1) {
                        QRCodeURLAdapter qrCodeURLAdapter=new QRCodeURLAdapter(R.layout.item_qrcode_url,employeeBaseInfoBean.link_list,QRCodeURLActivity.this);
                        rvQrCode.setAdapter(qrCodeURLAdapter);
                        // The click position is an index into link_list, the same list the adapter
                        // was built from, so the copied link always belongs to the tapped row.
                        qrCodeURLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_copy:
                                        String qrCodeURL = employeeBaseInfoBean.link_list.get(position).link;
                                        // A new copy helper is created on each tap, with the
                                        // application context and that row's link.
                                        CopyButtonLibrary copyBtn=new CopyButtonLibrary(getApplicationContext(),qrCodeURL);
                                        copyBtn.init();
                                        break;
                                }
                            }
                        });
                    } else {
                        // A reply whose message contains this particular phrase ends quietly with
                        // no toast; every other message is shown to the user.
                        if (employeeBaseInfoBean.msg.contains("没有该员工相关的资料")) return;
                        ToastUtils.displayToast(QRCodeURLActivity.this, employeeBaseInfoBean.msg);
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing the body, such as malformed JSON, is
                    // printed and then shown in an error dialog with the exception text.
                    e.printStackTrace();
                    LoadingDialog.showErrorWithStatus(QRCodeURLActivity.this, e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures show an error dialog made of a fixed prefix plus the
                // throwable's message.
                LoadingDialog.showErrorWithStatus(QRCodeURLActivity.this, "获取id&wpid异常：" + t.getMessage());
            }
        });
    }
}
