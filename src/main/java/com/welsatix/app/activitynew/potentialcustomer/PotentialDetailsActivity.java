/*
 * Shows one potential customer's detail screen, built from the DataBean passed in the launching
 * Intent, with a tabbed area whose fragments are created on first use and then swapped by show and
 * hide in one container. onCreate reads the bean and the tag extra, starts the request for
 * tried-on barcodes, then builds the header and tabs. The barcode results are kept in
 * barcodeBuilder and codesList so they can be handed to the edit screen. The tag decides both the
 * tab set and which fragment each tab position maps to, so initView and onTabSelected must agree
 * on it. Status choices from a bottom popup are posted through approvePotential, and returning
 * from the edit screen (request 1000) reloads the barcodes.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.tryOn.TryonUtils;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialItemBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialInfoFragment;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialRecordFragment;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialRevisitFragment;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：潜在客户详情页
 */
public class PotentialDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_revisit_no)
    TextView tvRevisitNo;
    @BindView(R.id.tl_details)
    TabLayout tlDetails;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    /**
     * Titles for any tag other than 未审核列表; their order must match the position switch in the else
     * branch of onTabSelected.
     */
    private String[] tabs = {"潜在回访", "顾客偏好", "回访记录"};
    /**
     * Titles when the tag is 未审核列表: the revisit tab is left out, so position 0 is preferences and
     * position 1 is records.
     */
    private String[] unTabs = {"顾客偏好", "回访记录"};
    private PotentialCustomerListBean.DataBean dataBean;
    private PopupWindow popupWindow;
    private String tag;//区分已审核与未审核
    /**
     * Each fragment stays null until its tab is first selected; hideFragment and onActivityResult
     * skip the null ones.
     */
    private PotentialRevisitFragment potentialRevisitFragment = null;
    private PotentialInfoFragment potentialInfoFragment = null;
    private PotentialRecordFragment potentialRecordFragment = null;
    private PotentialApiService potentialApiService;
    private StringBuilder barcodeBuilder;//整体的batcode
    /**
     * Every barcode from the last successful item request, in response order; it is null until
     * that request succeeds and is passed to the edit screen as is.
     */
    private List<String> codesList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potential_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are required: initView and every request dereference dataBean, and tag is
        // compared with equals, so a missing extra would throw.
        dataBean = (PotentialCustomerListBean.DataBean) intent.getSerializableExtra("dataBean");
        tag = intent.getStringExtra("tag");
        // A service instance for this screen, built from the shared Retrofit client.
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        // Only the success consumer of getPotentialItem dismisses this dialog; the error consumer
        // replaces it with an error status instead.
        LoadingDialog.showWithStatus(PotentialDetailsActivity.this,"加载中...");
        getPotentialItem();
        // initView runs without waiting for the request, because the header and tabs come from
        // dataBean, not from the response.
        initView();
    }

    /**
     * 描述：更新试戴
     */
    private void getPotentialItem() {
        // Fetches the tried-on barcodes for this potential number on a new thread and delivers the
        // result on the main thread.
        potentialApiService.getPotentialItem(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, dataBean.potentialNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialItemBean>() {
                    @Override
                    public void accept(PotentialItemBean potentialItemBean) throws Exception {
                        LoadingDialog.dismiss();
                        // An errcode of "1" means success; any other value shows errmsg as a toast
                        // and leaves the barcode fields from an earlier load as they were.
                        if (potentialItemBean.errcode.equals("1")) {
                            StringBuilder builder = new StringBuilder();
                            // Both collections are rebuilt on each success, so a reload after
                            // editing does not append to old values.
                            barcodeBuilder = new StringBuilder();
                            codesList = new ArrayList<>();
                            for (int i = 0; i < potentialItemBean.data.size(); i++) {
                                // This local shadows the activity's dataBean field inside the
                                // loop.
                                PotentialItemBean.DataBean dataBean = potentialItemBean.data.get(i);
                                // The last item gets no separator. Example: barcodes A, B, C give
                                // "A\nB\nC" in builder and "A,B,C" in barcodeBuilder; an empty
                                // list leaves both strings and codesList empty.
                                if (i == potentialItemBean.data.size() - 1) {
                                    builder.append(dataBean.barcode);
                                    barcodeBuilder.append(dataBean.barcode);
                                } else {
                                    builder.append(dataBean.barcode).append("\n");
                                    barcodeBuilder.append(dataBean.barcode).append(",");
                                }
                                codesList.add(dataBean.barcode);
                            }
                        } else {
                            ToastUtils.displayToast(PotentialDetailsActivity.this, potentialItemBean.errmsg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure keeps the earlier barcode fields and shows the
                        // throwable's message in an error dialog.
                        LoadingDialog.showErrorWithStatus(PotentialDetailsActivity.this, "更新试戴记录异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 描述：初始化控件
     */
    private void initView() {
        // The tag 未审核列表 selects two tabs, shows the status picker and hides the edit button; any
        // other tag gets three tabs and the edit button.
        if (tag.equals("未审核列表")) {
            llStatus.setVisibility(View.VISIBLE);
            llAlter.setVisibility(View.GONE);
            // The loop bound matches the length of unTabs, and the order in which tabs are added
            // fixes the positions that onTabSelected switches on.
            for (int i = 0; i < 2; i++) {
                View inflate = getLayoutInflater().inflate(R.layout.item_user_defined, null);
                TextView tabName = inflate.findViewById(R.id.tv_tab_name);
                tabName.setText(unTabs[i]);
                tlDetails.addTab(tlDetails.newTab().setCustomView(inflate));
            }
        } else {
            llAlter.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                View inflate = getLayoutInflater().inflate(R.layout.item_user_defined, null);
                TextView tabName = inflate.findViewById(R.id.tv_tab_name);
                tabName.setText(tabs[i]);
                tlDetails.addTab(tlDetails.newTab().setCustomView(inflate));
            }
        }
        // The listener is attached only after all tabs exist.
        tlDetails.addOnTabSelectedListener(this);
        // The first tab is selected by calling onTabSelected directly, so its fragment is added
        // and its label styled at startup.
        onTabSelected(tlDetails.getTabAt(0));
        // 顾客姓名
        String cusName = dataBean.cusName.trim();
        tvName.setText(cusName);
        // After trim, an empty name would make substring(0, 1) throw, so the initial is set only
        // when a name is present.
        if (!cusName.equals("")) {
            //取姓名首字
            String first = cusName.substring(0, 1);
            tvFirst.setText(first);
        }
        //微信号
        tvWx.setText(dataBean.wx);
        //手机号码
        tvPhone.setText(dataBean.mobilePhone);
        //回访次数
        tvRevisitNo.setText(dataBean.revisitCount);
        //顾客性别
        if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
            // Only the three female forms choose the women icon; any other value, including an
            // empty one, shows the man icon.
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
    }

    /**
     * Clicks on these four views reach this method through the binding class, and the view id
     * picks the branch.
     */
    @OnClick({R.id.ll_back, R.id.ll_alter, R.id.tv_barcode, R.id.ll_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_alter:
                // The edit screen is started for a result with code 1000, which onActivityResult
                // uses to reload the barcodes.
                Intent alterIntent = new Intent(PotentialDetailsActivity.this, AlterPotentialActivity.class);
                alterIntent.putExtra("potentialNum", dataBean.potentialNum);
                alterIntent.putExtra("wx", dataBean.wx);
                alterIntent.putExtra("sex", dataBean.sex);
                alterIntent.putExtra("cusId", dataBean.cusCode);
                // barcodeBuilder is null until the item request first succeeds, so an empty string
                // is sent in that case; codesList can still be null then.
                alterIntent.putExtra("barcode", barcodeBuilder == null ? "" : barcodeBuilder.toString());
                alterIntent.putExtra("codesList", (Serializable) codesList);
                startActivityForResult(alterIntent, 1000);
                break;
            case R.id.tv_barcode:
                //试戴
                Intent intent = new Intent(PotentialDetailsActivity.this, TryActivity.class);
                // The try-on screen is given only the potential number.
                intent.putExtra("potentialNum", dataBean.potentialNum);
                startActivity(intent);
                break;
            case R.id.ll_status:
                //选择审核状态
                initImage();
                // The arrow icon is flipped before the popup opens, and the popup's dismiss
                // listener flips it again.
                showPopwindow();
                break;
        }
    }

    /**
     * 定义未审核的选择状态
     */
    private void showStatus() {
        // Builds a drop-down list under llStatus, as wide as it, offering three statuses; picking
        // one posts that status text through approvePotential and closes the list.
        View contentView = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = contentView.findViewById(R.id.rv_location);
        // The width comes from llStatus's last measure pass, so it is meaningful only after that
        // view has been laid out.
        final PopupWindow popWindow = new PopupWindow(contentView, llStatus.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        //设置LocationAdapter 数据
        final List<String> status = new ArrayList<>();
        status.add("无需跟进");
        status.add("已成交");
        status.add("未成交");
        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final LocationAdapter adapter = new LocationAdapter(R.layout.item_area, status);
        rvLocation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                approvePotential(status.get(position));
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the list by any route flips the arrow icon back.
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.showAsDropDown(llStatus, 0, 4);
    }

    /**
     * 描述：潜在客户审核
     */
    private void approvePotential(String status) {
        // Builds the approval form from the logged-in user's id, token and employee id, the
        // potential number, a fixed approve flag of 是, today's date from TryonUtils and the chosen
        // status.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("PotentialID", dataBean.potentialNum);
        map.put("ApproveStatus", "是");
        map.put("ApproveEmloyeeID", MyApplication.getLoginUser().employeeid);
        map.put("ApproveDate", TryonUtils.getCurrentDate());
        map.put("Status", status);
        // The overload below sends the request.
        approvePotential(map, status);
    }

    /**
     * 描述：请求网络
     *
     * @param map
     */
    private void approvePotential(Map<String, String> map, final String status) {
        // Posts the form on a new thread. Success and server errors are both shown as toasts, and
        // a network error shows an error dialog; tvStatus is set by the caller beforehand and is
        // not changed here.
        potentialApiService.approvePotential(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // errcode "1" is success; otherwise the server's errmsg is shown.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(PotentialDetailsActivity.this, "状态修改成功");
                        } else {
                            ToastUtils.displayToast(PotentialDetailsActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(PotentialDetailsActivity.this,"审核提交失败");
                    }
                });
    }

    /**
     * 描述：显示三个按钮一样效果的选择
     */
    private void showPopwindow() {
        // 加载弹出框的布局
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // The popup reuses the sex picker layout: its icon views are hidden and the two labels are
        // replaced with the status choices.
        View view = View.inflate(PotentialDetailsActivity.this, R.layout.item_sex, null);
        TextView ivMan = view.findViewById(R.id.iv_man);
        TextView ivWomen = view.findViewById(R.id.iv_women);
        TextView tvMan = view.findViewById(R.id.tv_man);
        TextView tvWomen = view.findViewById(R.id.tv_women);
        LinearLayout llMan = view.findViewById(R.id.ll_man);
        LinearLayout llWomen = view.findViewById(R.id.ll_women);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        ivMan.setVisibility(View.GONE);
        ivWomen.setVisibility(View.GONE);
        tvMan.setText("继续跟进");
        tvWomen.setText("无需跟进");
        // The popup fills the window with a translucent backdrop and is anchored at the bottom of
        // the activity's root content view.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置popupwindow可以和用户发生交互
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice first sets the status label and its colour, then submits a status:
                // 继续跟进 submits 未成交 and 无需跟进 submits 已完成; the third area only closes the popup.
                switch (v.getId()) {
                    case R.id.ll_man:
                        tvStatus.setTextColor(Color.parseColor("#000000"));
                        tvStatus.setText("继续跟进");
                        approvePotential("未成交");
                        break;
                    case R.id.ll_women:
                        tvStatus.setTextColor(Color.parseColor("#FF6F28"));
                        tvStatus.setText("无需跟进");
                        approvePotential("已完成");
                        break;
                    case R.id.ll_nothing:

                        break;
                }
                // Every choice dismisses the popup, which fires the dismiss listener below.
                popupWindow.dismiss();
            }
        };
        llMan.setOnClickListener(clickListener);
        llWomen.setOnClickListener(clickListener);
        llNothing.setOnClickListener(clickListener);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // ARGB black with alpha 0x50, about 31% opacity, dims the screen behind the choices.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 描述：选中Tab的时候调用
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs get custom views in initView; the inflate fallback only avoids a null and styles a
        // view that is not shown.
        View mainView = tab.getCustomView();
        if (null == mainView) {
            mainView = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tabName = mainView.findViewById(R.id.tv_tab_name);
        tabName.setSelected(true);
        // Selected tab text is 17sp; onTabUnselected restores 14sp.
        tabName.setTextSize(17);
        int pos = tab.getPosition();
        // Every existing fragment is hidden first, then only the fragment for this position is
        // added on first use or shown, so each is created once and keeps its state across tab
        // switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        // Positions mean different fragments per tag: with 未审核列表, 0 is preferences and 1 is
        // records; otherwise 0 is revisits, 1 preferences and 2 records.
        if (tag.equals("未审核列表")) {
            switch (pos) {
                case 0:
                    //顾客偏好
                    if (potentialInfoFragment == null) {
                        potentialInfoFragment = new PotentialInfoFragment(dataBean);
                        transaction.add(R.id.fl_content, potentialInfoFragment);
                    } else {
                        transaction.show(potentialInfoFragment);
                    }
                    break;
                case 1:
                    //回访记录
                    if (potentialRecordFragment == null) {
                        potentialRecordFragment = new PotentialRecordFragment(dataBean.potentialNum);
                        transaction.add(R.id.fl_content, potentialRecordFragment);
                    } else {
                        transaction.show(potentialRecordFragment);
                    }
                    break;
            }

        } else {
            switch (pos) {
                case 0:
                    //潜在回访
                    if (potentialRevisitFragment == null) {
                        potentialRevisitFragment = new PotentialRevisitFragment(dataBean.potentialNum, dataBean.mobilePhone,dataBean.cusCode,dataBean.hidden_mobile);
                        transaction.add(R.id.fl_content, potentialRevisitFragment);
                    } else {
                        transaction.show(potentialRevisitFragment);
                    }
                    break;
                case 1:
                    //顾客偏好
                    if (potentialInfoFragment == null) {
                        potentialInfoFragment = new PotentialInfoFragment(dataBean);
                        transaction.add(R.id.fl_content, potentialInfoFragment);
                    } else {
                        transaction.show(potentialInfoFragment);
                    }
                    break;
                case 2:
                    //回访记录
                    if (potentialRecordFragment == null) {
                        potentialRecordFragment = new PotentialRecordFragment(dataBean.potentialNum);
                        transaction.add(R.id.fl_content, potentialRecordFragment);
                    } else {
                        transaction.show(potentialRecordFragment);
                    }
                    break;
            }
        }
        // commit schedules the transaction, which is applied when the main thread next runs
        // pending fragment work.
        transaction.commit();
    }

    /**
     * 描述：未选中Tab的时候调用
     *
     * @param tab
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Same fallback as in onTabSelected; the label goes back to the unselected state and 14sp.
        View view = tab.getCustomView();
        if (null == view) {
            view = getLayoutInflater().inflate(R.layout.item_user_defined, null);
        }
        TextView tabText = view.findViewById(R.id.tv_tab_name);
        tabText.setSelected(false);
        tabText.setTextSize(14);
    }

    /**
     * Reselecting does nothing, because the fragment for that tab is already showing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 描述：部分隐藏
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks keep fragments that were never created out of the transaction.
        if (potentialRevisitFragment != null) {
            transaction.hide(potentialRevisitFragment);
        }
        if (potentialInfoFragment != null) {
            transaction.hide(potentialInfoFragment);
        }
        if (potentialRecordFragment != null) {
            transaction.hide(potentialRecordFragment);
        }
    }

    /**
     * 描述：点击后恢复图标
     */
    private void initImage() {
        // Compares the current drawable's constant state with each arrow resource to tell which
        // arrow is showing, then swaps in the other; if neither matches, nothing changes.
        if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_new_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_new_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_new_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_new_down);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the revisit fragment, which exists only once its tab has been
        // opened.
        if (potentialRevisitFragment != null) {
            potentialRevisitFragment.onActivityResult(requestCode, resultCode, data);
        }
        // 1000 is the edit screen's request code; returning from it reloads the barcodes whatever
        // the result code is.
        if (requestCode == 1000) {
            LoadingDialog.showWithStatus(PotentialDetailsActivity.this,"加载中...");
            getPotentialItem();
        }
    }
}
