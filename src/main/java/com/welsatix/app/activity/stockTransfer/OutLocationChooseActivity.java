/*
 * Lets the user pick a source and a destination transfer location, then opens
 * StartTransferActivity with both codes. onCreate reads credentials from the logged-in user,
 * creates the TransferApiService and loads all locations once into locList, fetched on a new
 * thread and delivered on the main thread. chooseSite filters locList by tag and shows a
 * single-wheel picker. A pick stores the location code in outCode or inCode and displays its
 * description. The choose button proceeds only when both codes are set.
 */
package com.welsatix.app.activity.stockTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferLocationBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OutLocationChooseActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_off_place)
    TextView tvOffPlace;
    @BindView(R.id.ll_off_place)
    LinearLayout llOffPlace;
    @BindView(R.id.tv_into_place)
    TextView tvIntoPlace;
    @BindView(R.id.ll_into_place)
    LinearLayout llIntoPlace;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * Code picked from "FmLocation" entries; inCode below holds the "ToLocation" pick. An empty
     * string means nothing has been chosen yet.
     */
    private String outCode = "";
    private String inCode = "";
    private String sxUnionID;
    private String access_token;
    private TransferApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_location_choose);
        ButterKnife.bind(this);
        // MyApplication.getLoginUser() must already return the logged-in user when this screen
        // starts.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        getTransferLocation();
    }

    /**
     * 查询调拨地点
     */
    private void getTransferLocation() {
        //加载提示框
        SVProgressHUD.showWithStatus(this, "加载中...");
        // Success goes to the first Consumer and any error to the second; the error path replaces
        // the loading HUD with an error HUD rather than dismissing it.
        apiService.getTransferLocation(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransferLocationBean>() {
                    @Override
                    public void accept(TransferLocationBean locationBean) throws Exception {
                        SVProgressHUD.getInstance(OutLocationChooseActivity.this).dismissImmediately();
                        if (locationBean.errcode.equals("1")) {
                            if (locationBean.errcode.equals("1")) {
                                // With an empty list locList stays null, so both pickers open with
                                // no entries and selections are ignored.
                                if (locationBean.data.size() == 0) {
                                    return;
                                }
                                locList = new ArrayList<>();
                                locList.addAll(locationBean.data);
                            } else {
                                ToastUtils.displayToast(OutLocationChooseActivity.this, locationBean.errmsg);
                            }
                        } else {
                            ToastUtils.displayToast(OutLocationChooseActivity.this, locationBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(OutLocationChooseActivity.this, "获取地点失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Stays null until the first successful non-empty response; chooseSite checks for null before
     * filtering.
     */
    private List<TransferLocationBean.DataBean> locList;

    @OnClick({R.id.ll_back, R.id.tv_choose, R.id.ll_off_place, R.id.ll_into_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_off_place:
                chooseSite("FmLocation", tvOffPlace);
                break;
            case R.id.ll_into_place:
                chooseSite("ToLocation", tvIntoPlace);
                break;
            case R.id.tv_choose:
                // Both codes are required; choosing only one side just shows a prompt.
                if (!outCode.equals("") && !inCode.equals("")) {
                    Log.d("货品调配地点", "\n转出地点 == " + inCode + "\n转入地点 == " + outCode);
                    Intent intent = new Intent(this, StartTransferActivity.class);
                    intent.putExtra("inCode", inCode);
                    intent.putExtra("outCode", outCode);
                    startActivity(intent);
                    // This screen is finished so that going back from the transfer screen does not
                    // return here.
                    finish();
                } else {
                    ToastUtils.displayToast2(OutLocationChooseActivity.this, "请先选择调货地点");
                }
                break;
        }
    }

    /**
     * 选择转入或转出地点
     */
    private void chooseSite(String tag, TextView view) {

        // The list is rebuilt on each call; the tag must equal "FmLocation" or "ToLocation"
        // exactly to match.
        ArrayList<TransferLocationBean.DataBean> sites = new ArrayList<>();
        if (locList != null) {
            for (int i = 0; i < locList.size(); i++) {
                TransferLocationBean.DataBean dataBean = locList.get(i);
                if (dataBean.tag.equals(tag)) {
                    sites.add(dataBean);
                }
            }
        }
        OptionsPickerView styleListView = new OptionsPickerView.Builder(OutLocationChooseActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // This guard stops a selection on an empty wheel from indexing into an empty list.
                if (sites.isEmpty()) {
                    return;
                }
                // options1 indexes the same sites list passed to setPicker. Example: tags [Fm A,
                // To B, Fm C] under "FmLocation" give sites [A, C], and options1 = 1 selects C.
                TransferLocationBean.DataBean dataBean = sites.get(options1);
                if (tag.equals("FmLocation")) {
                    outCode = dataBean.locationcode;
                } else {
                    inCode = dataBean.locationcode;
                }
                view.setText(dataBean.locationdesc);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .build();
        // Passing null for the second and third levels gives a single-level picker.
        styleListView.setPicker(sites, null, null);
        styleListView.show();
    }
}
