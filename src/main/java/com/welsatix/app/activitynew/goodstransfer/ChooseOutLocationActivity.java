/*
 * Lets the user pick a source and a destination location for a goods transfer, then opens
 * BeginTransferActivity with both codes. onCreate loads the locations once, using the logged-in
 * user's union id and token, and keeps them in locList. Each row click filters that list by tag,
 * FmLocation for the source row and ToLocation for the destination row, and shows a wheel picker.
 * A pick stores the chosen locationcode in outCode or inCode and shows its locationdesc. The
 * confirm button moves on only when both codes are non-empty, and it finishes this screen after
 * starting the next.
 */
package com.welsatix.app.activitynew.goodstransfer;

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
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseOutLocationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_off_place)
    TextView tvOffPlace;
    @BindView(R.id.ll_off_place)
    LinearLayout llOffPlace;
    @BindView(R.id.tv_into_place)
    TextView tvIntoPlace;
    @BindView(R.id.ll_into_place)
    LinearLayout llIntoPlace;
    private String sxUnionID;
    private String access_token;
    private TransferApiService apiService;
    /**
     * An empty string means no location has been chosen yet; the confirm check compares against ""
     * rather than null.
     */
    private String outCode = "";
    private String inCode = "";
    /**
     * Stays null if the request fails or returns no locations, and chooseSite then shows a notice
     * instead of a picker.
     */
    private List<TransferLocationBean.DataBean> locList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_out_location);
        ButterKnife.bind(this);
        // The credentials are read once here and reused for the location request.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        MyApplication.getInstance().addActivity(this);
        // Fetched once at creation, so choosing a site before the reply arrives finds none.
        getTransferLocation();
    }

    /**
     * Shows a loading dialog that a reply closes; a failed request switches the dialog to an error
     * status instead.
     */
    private void getTransferLocation() {
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getTransferLocation(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransferLocationBean>() {
                    @Override
                    public void accept(TransferLocationBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.errcode.equals("1")) {
                            // An empty list leaves locList as it was, null on the first load, so
                            // both pickers then report that no sites are available.
                            if (bean.data.size() == 0) {
                                return;
                            }
                            // A new list replaces any earlier one rather than adding to it.
                            locList = new ArrayList<>();
                            locList.addAll(bean.data);
                        } else {
                            ToastUtils.displayToast(ChooseOutLocationActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LoadingDialog.showErrorWithStatus(ChooseOutLocationActivity.this,
                                "获取地点失败：" + e.getMessage());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_choose, R.id.ll_off_place, R.id.ll_into_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_choose:
                // Both a source and a destination are required; picking only one shows a reminder
                // and stays on this screen.
                if (!outCode.equals("") && !inCode.equals("")) {
                    Log.d("货品调配地点", "\n转出地点 == " + inCode + "\n转入地点 == " + outCode);
                    Intent intent = new Intent(this, BeginTransferActivity.class);
                    // Each code travels as its own extra, keyed by the field name.
                    intent.putExtra("inCode", inCode);
                    intent.putExtra("outCode", outCode);
                    startActivity(intent);
                    // finish() after starting the next screen means backing out of that screen
                    // does not return here.
                    finish();
                } else {
                    ToastUtils.displayToast2(this, "请先选择调货地点");
                }
                break;
            case R.id.ll_off_place:
                chooseSite("FmLocation", tvOffPlace);
                break;
            case R.id.ll_into_place:
                chooseSite("ToLocation", tvIntoPlace);
                break;
        }
    }

    /**
     * 按标签筛选地点并弹出选择器
     */
    private void chooseSite(String tag, TextView view) {
        // Builds a fresh filtered list on every call so that picker indexes match only this tag's
        // sites; for example, with locations tagged [ToLocation, FmLocation, FmLocation], choosing
        // FmLocation gives two entries, and picker index 1 maps to the third location.
        ArrayList<TransferLocationBean.DataBean> sites = new ArrayList<>();
        if (null != locList) {
            for (int i = 0; i < locList.size(); i++) {
                TransferLocationBean.DataBean bean = locList.get(i);
                // tag is compared exactly, so a location whose tag differs in case or spacing
                // never appears in either picker.
                if (bean.tag.equals(tag)) {
                    sites.add(bean);
                }
            }
        }

        if (sites.isEmpty()) {
            ToastUtils.displayToast2(this, "暂无可选地点");
            return;
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the filtered sites list, not locList.
                TransferLocationBean.DataBean bean = sites.get(options1);
                // Any tag other than FmLocation is treated as the destination.
                if (tag.equals("FmLocation")) {
                    outCode = bean.locationcode;
                } else {
                    inCode = bean.locationcode;
                }
                view.setText(bean.locationdesc);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .build();
        // Only one wheel is used, so the second and third option lists are null.
        optionsPickerView.setPicker(sites, null, null);
        optionsPickerView.show();
    }

}
