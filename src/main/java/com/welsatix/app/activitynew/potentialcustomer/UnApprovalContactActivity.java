/*
 * Lists contacts awaiting approval. onCreate wires the back bar directly and loads the list. Each
 * response is reshaped into listData: the creation date is trimmed and entries due today are moved
 * to the front. A new PotentialCustomerAdapter is built over listData on every load. Tapping an
 * entry opens PotentialDetailsActivity for a result, and any return triggers a full reload.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PotentialCustomerAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/*
 *  未审核联系人
 */
public class UnApprovalContactActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    /**
     * Backs the current adapter. It is cleared before each refill so reloads do not duplicate
     * entries.
     */
    private List<PotentialCustomerListBean.DataBean> listData;
    /**
     * Formats today as yyyy/MM/dd; the result is compared with each entry's nextDateStr.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_approval_contact);
        ButterKnife.bind(this);
        // The back bar uses a plain listener here rather than an @OnClick binding.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listData = new ArrayList<>();
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        getPotentialCustomerList();
    }

    /*获取列表*/
    private void getPotentialCustomerList() {
        pbLoading.setVisibility(View.VISIBLE);
        PotentialApiService potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // Both date bounds are sent as empty strings.
        map.put("start_date", "");
        map.put("end_date", "");
        potentialApiService.getUnApprovalContact(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PotentialCustomerListBean>() {
                    @Override
                    public void accept(PotentialCustomerListBean bean) throws Exception {
                        // The progress bar is hidden first, so it disappears on every success-path
                        // outcome.
                        pbLoading.setVisibility(View.GONE);
                        // errcode "0" means failure. A token error triggers a fresh login; any
                        // other message is shown as a toast.
                        if (bean.errcode.equals("0")) {
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(UnApprovalContactActivity.this);
                            } else {
                                ToastUtils.displayToast(UnApprovalContactActivity.this, bean.errmsg);
                            }
                        } else {
                            if (bean.data.isEmpty()) {
                                // An empty result clears the old list, removes the adapter and
                                // shows the empty view, so rows from a previous load disappear.
                                listData.clear();
                                rvContact.setAdapter(null);
                                llNothing.setVisibility(View.VISIBLE);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                listData.clear();
                                String s = sdf.format(new Date());
                                for (int i = 0; i < bean.data.size(); i++) {
                                    PotentialCustomerListBean.DataBean mBean = bean.data.get(i);
                                    String dateStr = mBean.dateStr;
                                    // Keeps only the text before the first space in dateStr,
                                    // changing the bean itself.
                                    mBean.dateStr = dateStr.substring(0, dateStr.indexOf(" "));
                                    if (mBean.nextDateStr.equals(s)) {
                                        // Each of today's entries is inserted at index 0, so they
                                        // end up in reverse server order. For example, server
                                        // order A (today), B, C (today) becomes C, A, B.
                                        listData.add(0, mBean);//今日的加在list前面，放到最前面
                                    } else {
                                        listData.add(mBean);
                                    }
                                }
                                // The same today string is handed to the adapter.
                                PotentialCustomerAdapter adapter = new PotentialCustomerAdapter(R.layout.item_potential_customer, listData, s);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // listData is the adapter's own list, so position maps to
                                        // it directly.
                                        PotentialCustomerListBean.DataBean mBean = listData.get(position);
                                        Intent intent = new Intent(UnApprovalContactActivity.this, PotentialDetailsActivity.class);
                                        intent.putExtra("dataBean", mBean);
                                        intent.putExtra("tag", "未审核列表");
                                        // Request code 1000 is never checked on return;
                                        // onActivityResult reloads for any result.
                                        startActivityForResult(intent, 1000);
                                    }
                                });
                                rvContact.setAdapter(adapter);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Failures show a toast with the exception text, and the list keeps its
                        // previous contents.
                        ToastUtils.displayToast(UnApprovalContactActivity.this, "获取列表异常：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of the request code or result code, including a cancelled return.
        getPotentialCustomerList();
    }
}
