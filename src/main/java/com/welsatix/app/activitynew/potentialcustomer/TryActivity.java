/*
 * Shows the try-on records of one potential customer, identified by the potentialNum intent extra.
 * onCreate creates the API service, shows a loading dialog and starts the single request. A
 * successful response builds a TryAdapter over the returned list. The empty-state view stays
 * visible unless records arrive.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.adapter.TryAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialItemBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/*
* 试戴记录界面
* */
public class TryActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_try)
    RecyclerView rvTry;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * Created in onCreate before getPotentialItem, which depends on it.
     */
    private PotentialApiService potentialApiService;
    /**
     * Read from the potentialNum extra and sent unchanged with the request.
     */
    private String potentialNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try);
        ButterKnife.bind(this);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        rvTry.setLayoutManager(new LinearLayoutManager(this));
        potentialNum = getIntent().getStringExtra("potentialNum");
        // The dialog is shown before the request starts; the success callback dismisses it.
        LoadingDialog.showWithStatus(this, "加载中...");
        getPotentialItem();
    }

    private void getPotentialItem() {
        // The request runs on a new thread and its callbacks run on the main thread, so they can
        // touch views directly.
        potentialApiService.getPotentialItem(MyApplication.getLoginUser().sxunionid,
                MyApplication.getLoginUser().access_token, potentialNum)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialItemBean>() {
                    @Override
                    public void accept(PotentialItemBean itemBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Here "1" means success, unlike the potential-customer list endpoints,
                        // which treat "0" as failure. An empty success keeps the empty-state view
                        // and sets no adapter.
                        if (itemBean.errcode.equals("1")) {
                            if (!itemBean.data.isEmpty()) {
                                llNothing.setVisibility(View.GONE);
                                TryAdapter adapter = new TryAdapter(R.layout.item_try, itemBean.data);
                                rvTry.setAdapter(adapter);
                            }
                        } else {
                            ToastUtils.displayToast(TryActivity.this, itemBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path does not call dismiss. It passes the exception message to
                        // showErrorWithStatus instead.
                        LoadingDialog.showErrorWithStatus(TryActivity.this, "获取试戴记录异常：" + throwable.getMessage());
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        // Only the back bar is routed here, and it simply closes the screen.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
