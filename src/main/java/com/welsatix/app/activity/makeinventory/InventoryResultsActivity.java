/*
 * Shows the results of one stock-take order as swipeable tabs, and lets the user filter them or
 * submit an approval decision. init reads the order number, caller tag and type from the launching
 * intent and checks the "APP_货品盘点" permission entry. It then builds the tab labels and the
 * matching fragments, reusing any fragment the FragmentManager restored. The filter popup and
 * onActivityResult both push the current include flags into the existing result fragments through
 * updateData. The approval popup sends the decision to the server and closes the screen on
 * success.
 */
package com.welsatix.app.activity.makeinventory;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.ApprovalBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点结果
 */

public class InventoryResultsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;//返回
    @BindView(R.id.tl_inventory_result)
    TabLayout tlInventoryResult;//TabLayout
    @BindView(R.id.vp_inventory_result)
    ViewPager vpInventoryResult;//ViewPager
    @BindView(R.id.tv_approval)
    TextView tvApproval;//审核通过/不通过的按钮
    @BindView(R.id.tv_screen)
    TextView tvScreen;//选择的筛选

    /**
     * Tab labels, appended in the same order as fragments so that setTabView can label tab i with
     * tabs.get(i).
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Pages handed to the adapter. With the print flag there are four (已盘, 盘亏, 盘盈, 暂存记录 at
     * positions 0 to 3); without it there are two (已盘 at 0, 暂存记录 at 1).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewHolder holder;
    private String stockTakeNumber;//单号
    private PermissionBean.DataBean dataBean;//权限
    /**
     * Only yiPanFragment is always created. panKuiFragment and panYingFragment are set only when
     * the print flag is "True", so every updateData call on them sits behind the same check.
     */
    private InventoryResultsFragment yiPanFragment, panKuiFragment, panYingFragment;
    private LocalRecordsFragment localRecordsFragment;
    private String TAG;
    /**
     * onActivityResult clears this just before calling init, so that init refreshes the existing
     * fragments instead of building new ones; init sets it back to true afterwards.
     */
    private boolean isFirst = true; //判断是否第一次打开
    private String type = "";

    /**
     * Filter flags kept as the strings "true" or "false" and passed unchanged to every fragment
     * constructor and updateData call. showPopWindow shows a checked box for a flag holding
     * "false".
     */
    private String include_tradeItem = "true";
    private String include_feeItem = "true";
    private String include_materialItem = "true";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_results);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Permission flags are compared with the exact string "True", so any other value,
        // including "true", counts as not granted.
        dataBean = MyApplication.getPermission("APP_货品盘点");
        Intent intent = getIntent();
        TAG = intent.getStringExtra("TAG");
        stockTakeNumber = intent.getStringExtra("StockTakeNumber");
        type = intent.getStringExtra("type");
        // The approval button is made visible only when the caller tag is not
        // "InventoryScansActivity" and the approve flag is "True"; otherwise it keeps the
        // visibility set in the layout.
        if (!TAG.equals("InventoryScansActivity")) {
            if (dataBean.getApprove().equals("True"))//判断是否有审核权限
                tvApproval.setVisibility(View.VISIBLE);
        }
        tabs.add("已盘");
        if (dataBean.getPrint().equals("True")) {
            tabs.add("盘亏");
            tabs.add("盘盈");
        }
        tabs.add("暂存记录");
        // Refresh path after onActivityResult: the fragments and adapter already exist, so only
        // their data is reloaded with the current filters, and the method returns before anything
        // is rebuilt.
        if (!isFirst) {
            yiPanFragment.updateData(stockTakeNumber, "已盘", type, include_tradeItem, include_feeItem, include_materialItem);
            if (dataBean.getPrint().equals("True")) {
                panKuiFragment.updateData(stockTakeNumber, "盘亏", type, include_tradeItem, include_feeItem, include_materialItem);
                panYingFragment.updateData(stockTakeNumber, "盘盈", type, include_tradeItem, include_feeItem, include_materialItem);
            }
            isFirst = true;
            return;
        }
        // Each fragment is looked up by the position it is about to take, read from
        // fragments.size() before the add. That way the lookup tag matches the tag the pager gives
        // that page.
        yiPanFragment = restoredOr(fragments.size(), new InventoryResultsFragment(stockTakeNumber, "已盘", type, include_tradeItem, include_feeItem, include_materialItem));
        fragments.add(yiPanFragment);
        if (dataBean.getPrint().equals("True")) {
            panKuiFragment = restoredOr(fragments.size(), new InventoryResultsFragment(stockTakeNumber, "盘亏", type, include_tradeItem, include_feeItem, include_materialItem));
            fragments.add(panKuiFragment);
            panYingFragment = restoredOr(fragments.size(), new InventoryResultsFragment(stockTakeNumber, "盘盈", type, include_tradeItem, include_feeItem, include_materialItem));
            fragments.add(panYingFragment);
        }
        localRecordsFragment = restoredOr(fragments.size(), new LocalRecordsFragment(stockTakeNumber));
        fragments.add(localRecordsFragment);
        // The adapter must be set before setupWithViewPager, which creates one tab per page;
        // setTabView then relies on those tabs existing.
        tlInventoryResult.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout模式
        vpInventoryResult.setAdapter(new InventoryResultsFragmentAdapter(getSupportFragmentManager()));//设置ViewPager的适配器
        tlInventoryResult.setupWithViewPager(vpInventoryResult);//将TabLayout和ViewPager关联
        setTabView();//设置TabLayout的样式
    }

    //取回系统恢复的页面,没有则使用新建的
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoredOr(int position, T created) {
        // The tag has the form FragmentPagerAdapter gives its pages, built from the pager id and
        // the position. After the activity is recreated, the adapter reuses fragments found under
        // these tags instead of calling getItem, so the fields must point at those instances for
        // updateData to reach the visible pages.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_inventory_result + ":" + position);
        // isInstance is false for null or for a fragment of another class at that position, and in
        // either case the newly created fragment is returned.
        return created.getClass().isInstance(restored) ? (T) restored : created;
    }

    //动态加载TabLayout子布局
    private void setTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tlInventoryResult.getTabAt(i);
            // Replaces the default tab view with a custom layout, so the text shown comes from
            // tabs rather than from the adapter's page title.
            tab.setCustomView(R.layout.item_user_defined);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            // Position 0 is the page the pager opens on, so its label starts selected and enlarged
            // to 16, the same look onTabSelected gives later.
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
            }
        }
        tlInventoryResult.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选中时
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new holder wraps the tab's custom view on each event; the shared holder field
                // only keeps the most recent one.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
                vpInventoryResult.setCurrentItem(tab.getPosition());//选中显示的页面
            }

            //不选中时
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Unselected labels go back to size 14, so only one tab at a time shows the
                // enlarged style.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_approval, R.id.tv_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_approval:
                showPopupWindow();
                break;
            case R.id.tv_screen:
                showPopWindow();
                break;
        }
    }

    //审核通过/不通过弹窗
    private void showPopupWindow() {
        // Anchor for showAtLocation: the first child of the window's content frame, which is the
        // root view set by setContentView.
        final View windowView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_approve_disapprove, null);
        TextView tvApprovalOption = view.findViewById(R.id.tv_approval);//审核通过
        TextView tvDisapprovalOption = view.findViewById(R.id.tv_disapproval);//审核不通过
        TextView tvCancelOption = view.findViewById(R.id.tv_cancel);//取消
        //初始化一个PopWindow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //获取焦点
        popupWindow.setFocusable(true);
        //不允许点击外部消失
        popupWindow.setOutsideTouchable(false);
        //设置监听
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel option matches no case, so it only dismisses. All three options close
                // the popup after their action has started.
                switch (v.getId()) {
                    case R.id.tv_approval:
                        // The loading dialog stays up until the callbacks in
                        // approvalStockTakeNumber dismiss it or turn it into an error status.
                        LoadingDialog.showWithStatus(InventoryResultsActivity.this, "审核中...");
                        approvalStockTakeNumber("approve");
                        break;
                    case R.id.tv_disapproval:
                        LoadingDialog.showWithStatus(InventoryResultsActivity.this, "取消审核中...");
                        approvalStockTakeNumber("disapprove");
                        break;
                }
                popupWindow.dismiss();
            }
        };
        tvApprovalOption.setOnClickListener(listener);
        tvDisapprovalOption.setOnClickListener(listener);
        tvCancelOption.setOnClickListener(listener);
        //设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //在底部显示
        popupWindow.showAtLocation(windowView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //筛选弹窗
    private void showPopWindow() {
        final View windowView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popWindowView = View.inflate(this, R.layout.item_choose_screen, null);
        final CheckBox cbIncludeTradeItem = popWindowView.findViewById(R.id.cb_include_trade_item);
        final CheckBox cbIncludeFeeItem = popWindowView.findViewById(R.id.cb_include_fee_item);
        final CheckBox cbIncludeMaterialItem = popWindowView.findViewById(R.id.cb_include_material_item);
        TextView tvOk = popWindowView.findViewById(R.id.tv_ok);//确定
        //勾选表示不包含该类货品
        if (include_tradeItem.equals("false")) {
            cbIncludeTradeItem.setChecked(true);
        }
        if (include_feeItem.equals("false")) {
            cbIncludeFeeItem.setChecked(true);
        }
        if (include_materialItem.equals("false")) {
            cbIncludeMaterialItem.setChecked(true);
        }
        final PopupWindow popupWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置聚焦
        popupWindow.setFocusable(true);
        //不允许外部点击消失
        popupWindow.setOutsideTouchable(false);
        //设置监听点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tvOk has this listener, so the single case always matches and the popup is
                // then dismissed.
                switch (v.getId()) {
                    case R.id.tv_ok:
                        // Maps the boxes back to flags: checked becomes "false" and unchecked
                        // "true". For example, checking only the fee box gives trade "true", fee
                        // "false", material "true".
                        if (cbIncludeTradeItem.isChecked()) {
                            include_tradeItem = "false";
                        } else {
                            include_tradeItem = "true";
                        }
                        if (cbIncludeFeeItem.isChecked()) {
                            include_feeItem = "false";
                        } else {
                            include_feeItem = "true";
                        }
                        if (cbIncludeMaterialItem.isChecked()) {
                            include_materialItem = "false";
                        } else {
                            include_materialItem = "true";
                        }
                        // Every result fragment reloads with the new flags; the 暂存记录 page takes no
                        // filters and is left as it is.
                        yiPanFragment.updateData(stockTakeNumber, "已盘", type, include_tradeItem, include_feeItem, include_materialItem);

                        if (dataBean.getPrint().equals("True")) {
                            panKuiFragment.updateData(stockTakeNumber, "盘亏", type, include_tradeItem, include_feeItem, include_materialItem);
                            panYingFragment.updateData(stockTakeNumber, "盘盈", type, include_tradeItem, include_feeItem, include_materialItem);
                        }
                        break;
                }
                popupWindow.dismiss();
            }
        });
        //背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        //显示在底部
        popupWindow.showAtLocation(windowView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 审核或取消审核
     */
    private void approvalStockTakeNumber(String type) {
        // The type parameter hides the field of the same name and carries "approve" or
        // "disapprove" from the popup.
        NewRetrofitClient.INSTANCE.getRetrofit()
                .create(NewApiService.class)
                .approvalStockTakeNumber(getsxUnionID(InventoryResultsActivity.this),
                        getaccess_token(InventoryResultsActivity.this),
                        stockTakeNumber,
                        type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApprovalBean>() {
                    @Override
                    public void accept(ApprovalBean bean) throws Exception {
                        // Success is an errcode of "1" after trimming whitespace, and the screen
                        // then closes. Any other code turns the loading dialog into an error
                        // showing errmsg and keeps the screen open.
                        if (bean.getErrcode().trim().equals("1")) {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(InventoryResultsActivity.this, "操作成功");
                            finish();
                        } else {
                            LoadingDialog.showErrorWithStatus(InventoryResultsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show the exception message in the same
                        // loading dialog.
                        LoadingDialog.showErrorWithStatus(InventoryResultsActivity.this, throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data, whatever its request or result code, reruns init on its
        // refresh path with the current filters.
        if (data != null) {
            isFirst = false;
            init();
        }

    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter calls getItem only when no
     * fragment is attached under that page's tag, which is why restoredOr lines the fields up with
     * restored pages.
     */
    class InventoryResultsFragmentAdapter extends FragmentPagerAdapter {

        public InventoryResultsFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the base-class default; the visible tab labels come from the custom views
            // set in setTabView.
            return super.getPageTitle(position);
        }
    }

    /**
     * Holds the tv_tab_name text view found in one tab's custom view.
     */
    static class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = view.findViewById(R.id.tv_tab_name);
        }
    }
}
