/*
 * Lists this month's stock-take sheets for the user's location in three tabs, filters them by
 * sheet number, and starts new stock-takes. init sends an "Edit" query through the presenter. The
 * answer arrives in showOldInventory, which keeps each list plus a copy that the search filters.
 * On the first call it also builds the three fragments and the custom tab views. Adding a sheet
 * starts with a working-area request, and the view callbacks jumpChooseLocationActivity and
 * jumpChooseLocationV2Activity show a popup whose choice sets the shared type field that
 * jumpScansActivity later reads. Any activity result reloads the lists into the existing
 * fragments.
 */
package com.welsatix.app.activity.makeinventory;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.WorkAreaNode;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.stockTaking.GoodTakeActivity;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/****
 * 制作盘点单
 */
public class MakeInventoryActivity extends BaseMvpActivity<MakeInventoryActivity, MakeInventoryPresent> implements MakeInventoryContract.IMakeInventoryView, EasyPermissions.PermissionCallbacks {
    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null before that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.tl_inventory)
    TabLayout tlInventory;
    @BindView(R.id.vp_inventory)
    ViewPager vpInventory;
    @BindView(R.id.ll_inventory)
    LinearLayout llInventory;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_iv_search)
    LinearLayout llIvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Tab titles in pager order. setTabView walks this list with getTabAt(i), so it must hold as
     * many entries as fragments (three).
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Backs the pager adapter; filled once, on the first showOldInventory call with isInitial
     * true.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewHolder holder;
    /**
     * tag holds the title of the selected tab and stays null until setTabView runs, so refreshList
     * does nothing before the first load; the three ids are cached from the login user in init.
     */
    private String tag, sxUnionID, access_token, employeeID;
    /**
     * Used by the V2 popup to build the month; getStockTakeNumber makes its own formatter with the
     * same pattern.
     */
    private SimpleDateFormat formatter;
    @BindView(R.id.ll_old_version)
    LinearLayout llOldVersion;

    /**
     * Each plain list is the server list handed to a fragment at creation; each Copy is a snapshot
     * that refreshList filters, so a search never shrinks its own source.
     */
    private List<StockTakeBean.DataBean> allDataBeans, allDataBeansCopy, checkedDataBeans, checkedDataBeansCopy, uncheckedDataBeans, uncheckedDataBeansCopy;
    /**
     * One fragment per tab; null until the first initial load, and both refreshList and
     * non-initial reloads call into them.
     */
    private MakeInventoryFragment allDataFragment, checkedDataFragment, uncheckedDataFragment;

    /**
     * Requested in init with request code 111; denial closes the screen.
     */
    String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * "货品" or "证书", set by a popup button and read by jumpScansActivity; while still empty,
     * matchMethod there is "BarCode".
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_stock_main);
        // Binding must precede init, which sets a listener on etSearch.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected MakeInventoryPresent createPresenter() {
        return new MakeInventoryPresent(this);
    }

    @Override
    protected void init() {
        super.init();
        formatter = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        // Order must match the fragment order in showOldInventory. refreshList compares tag with
        // these exact strings to pick a list, so renaming a title means changing refreshList too.
        tabs.add("全部");
        tabs.add("已审核");
        tabs.add("未审核");

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeID = MyApplication.getLoginUser().employeeid;
        
        // isInitial true makes showOldInventory build the fragments and tabs instead of updating
        // them.
        getStockTakeNumber(true);

        // Only the IME search action filters and consumes the event; any other action returns
        // false so default handling continues.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                    return true;
                }
                return false;
            }
        });
        // The loading dialog is shown only when both permissions are already held; the first
        // initial showOldInventory dismisses it.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
        }else {
            LoadingDialog.showWithStatus(this, "加载中...");
        }
    }

    /**
     * Keeps the items of the current tab's Copy list whose invNo contains the trimmed search text.
     * For example, " 0012 " becomes "0012" and keeps "PD0012". Empty text matches every item
     * because contains("") is true, which is how cancel restores the full tab.
     */
    private void refreshList() {
        if (tag == null) {
            return;
        }
        // Any tag other than the first two titles falls through to the unchecked list.
        if (tag.equals("全部")) {
            List<StockTakeBean.DataBean> list = new ArrayList<>();
            for (int i = 0; i < allDataBeansCopy.size(); i++) {
                if (allDataBeansCopy.get(i).getInvNo().contains(etSearch.getText().toString().trim())) {
                    list.add(allDataBeansCopy.get(i));
                }
            }
            allDataFragment.updateData(list);
        } else if (tag.equals("已审核")) {
            List<StockTakeBean.DataBean> list = new ArrayList<>();
            for (int i = 0; i < checkedDataBeansCopy.size(); i++) {
                if (checkedDataBeansCopy.get(i).getInvNo().contains(etSearch.getText().toString().trim())) {
                    list.add(checkedDataBeansCopy.get(i));
                }
            }
            checkedDataFragment.updateData(list);
        } else {
            List<StockTakeBean.DataBean> list = new ArrayList<>();
            for (int i = 0; i < uncheckedDataBeansCopy.size(); i++) {
                if (uncheckedDataBeansCopy.get(i).getInvNo().contains(etSearch.getText().toString().trim())) {
                    list.add(uncheckedDataBeansCopy.get(i));
                }
            }
            uncheckedDataFragment.updateData(list);
        }
    }

    /**
     * Builds the "Edit" query for the user's location. The month pattern yyyy/MM plus "/01" always
     * yields the first day of the current month.
     */
    private void getStockTakeNumber(boolean isInitial) {
        String stockTakeMonth = new SimpleDateFormat("yyyy/MM", Locale.CHINA).format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);  //联合号
        map.put("access_token", access_token);    //令牌
        map.put("Flag", "Edit");//标识：New，Edit
        // The location comes from the login user, trimmed, while the V2 popup sends the code it is
        // given as is.
        map.put("Location", MyApplication.getLoginUser().userlocation.trim()); //地点
        map.put("StockTakeMonth", stockTakeMonth + "/01");   //月份
        map.put("ForceCreateNew", "N");    //是否强行创建：Y，N
        map.put("type", "");  //类型
        // The flags pass through unchanged; isInitial decides how showOldInventory applies the
        // result.
        mPresenter.getStockTakeNumberV3(map, false, true, isInitial);
    }

    @Override
    public void showErrorDialog(String message) {
        // These three view callbacks only delegate to LoadingDialog and ToastUtils on this
        // activity.
        LoadingDialog.showErrorWithStatus(this,message);
    }

    @Override
    public void dismissDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.displayToast(this, message);
    }

    @Override
    public void jumpScansActivity(Class pendingClass, StockTakeBean.DataBean bean, String code) {
        //盘点点料
        Intent intent = new Intent(this, pendingClass);
        intent.putExtra("TAG", "MakeInventoryActivity");
        intent.putExtra("stockTakeBean", bean);
        intent.putExtra("locationCode", code);
        intent.putExtra("type", type);
        // The counting screens send this match method with every code, as the other two ways in set it.
        intent.putExtra("matchMethod", type.equals("证书") ? "GovBarCode" : "BarCode");
        startActivity(intent);
    }

    @Override
    public void jumpChooseLocationActivity(Class pendingClass, WorkAreaNode bean) {

        // The popup fills the screen and is anchored at the bottom of the content root view, so
        // the AnimBottom style slides it in over the list.
        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0); // 获取根view
        View view = View.inflate(this, R.layout.item_inventory_choose, null);
        Button btnGoods = (Button) view.findViewById(R.id.btn_barcode);
        Button btnCertificate = (Button) view.findViewById(R.id.btn_gov_barcode);
        LinearLayout llTopNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A focusable popup takes key events, so the back key closes it rather than the activity.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two buttons have cases; the spacer layouts share the listener but match
                // none, so taps on them keep the popup open.
                switch (v.getId()) {
                    case R.id.btn_barcode:
                        // Stored before the screen opens, so jumpScansActivity later sends the
                        // same choice.
                        type = "货品";
                        Intent intent = new Intent(MakeInventoryActivity.this, pendingClass);
                        intent.putExtra("workAreaNode", bean);
                        intent.putExtra("type", "货品");
                        // onActivityResult ignores the request code and result code, so returning
                        // from this screen in any way reloads the lists.
                        startActivityForResult(intent, 1001);
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_gov_barcode:
                        type = "证书";
                        Intent intent2 = new Intent(MakeInventoryActivity.this, pendingClass);
                        intent2.putExtra("workAreaNode", bean);
                        intent2.putExtra("type", "证书");
                        startActivityForResult(intent2, 1001);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        btnGoods.setOnClickListener(listener);
        btnCertificate.setOnClickListener(listener);
        llTopNothing.setOnClickListener(listener);
        llButtomNothing.setOnClickListener(listener);
        // Alpha 80 of 255 on black dims the content behind the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(80, 0, 0, 0)));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void jumpChooseLocationV2Activity(String code) {

        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0); // 获取根view
        View view = View.inflate(this, R.layout.item_inventory_choose, null);
        Button btnGoods = (Button) view.findViewById(R.id.btn_barcode);
        Button btnCertificate = (Button) view.findViewById(R.id.btn_gov_barcode);
        LinearLayout llTopNothing = (LinearLayout) view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = (LinearLayout) view.findViewById(R.id.ll_buttom_nothing);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_barcode:
                        type = "货品";
                        Date goodsToday = new Date();
                        // Reuses the formatter field, giving the same yyyy/MM month as
                        // getStockTakeNumber.
                        String goodsMonth = formatter.format(goodsToday);
                        Log.e("stockTakeMonth", goodsMonth);
                        Map<String, String> goodsParams = new HashMap<>();
                        goodsParams.put("sxUnionID", sxUnionID);  //联合号
                        goodsParams.put("access_token", access_token);    //令牌
                        goodsParams.put("Flag", "New");//标识：New，Edit
                        goodsParams.put("Location", code); //地点
                        goodsParams.put("StockTakeMonth", goodsMonth+"/01");   //月份
                        goodsParams.put("ForceCreateNew", "N");
                        goodsParams.put("type", "货品");
                        // 日志中不输出令牌
                        Map<String, String> goodsLogParams = new HashMap<>(goodsParams);
                        goodsLogParams.remove("access_token");
                        Log.e("map", "MakeInventoryPresent -- map" + goodsLogParams.toString());
                        // Unlike getStockTakeNumber, the third flag is false and isInitial is
                        // true.
                        mPresenter.getStockTakeNumberV3(goodsParams, false, false, true);
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_gov_barcode:
                        type = "证书";
                        Date certificateToday = new Date();
                        String certificateMonth = formatter.format(certificateToday);
                        Log.e("stockTakeMonth", certificateMonth);
                        Map<String, String> certificateParams = new HashMap<>();
                        certificateParams.put("sxUnionID", sxUnionID);  //联合号
                        certificateParams.put("access_token", access_token);    //令牌
                        certificateParams.put("Flag", "New");//标识：New，Edit
                        certificateParams.put("Location", code); //地点
                        certificateParams.put("StockTakeMonth", certificateMonth+"/01");   //月份
                        certificateParams.put("ForceCreateNew", "N");
                        certificateParams.put("type", "证书");
                        // 日志中不输出令牌
                        Map<String, String> certificateLogParams = new HashMap<>(certificateParams);
                        certificateLogParams.remove("access_token");
                        Log.e("map", "MakeInventoryPresent -- mapV2" + certificateLogParams.toString());
                        mPresenter.getStockTakeNumberV3(certificateParams, false, false, true);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        btnGoods.setOnClickListener(listener);
        btnCertificate.setOnClickListener(listener);
        llTopNothing.setOnClickListener(listener);
        llButtomNothing.setOnClickListener(listener);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(80, 0, 0, 0)));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showChooseWindow(String msg, Map<String, String> map) {

        View view = View.inflate(this, R.layout.item_choose, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_msg);
        tvTitle.setText(msg + "\n您是否要强制创建一张盘点单");
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        final Dialog dialog = new Dialog(this, R.style.mydialog);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoadingDialog.showWithStatus(MakeInventoryActivity.this, "创建中...");
                // Writes into the caller's map rather than a copy, so the resent request keeps
                // every other parameter.
                map.put("ForceCreateNew", "Y");
                mPresenter.getStockTakeNumberV3(map, true, false, true);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void showOldInventory(boolean isInitial, List<StockTakeBean.DataBean> allData, List<StockTakeBean.DataBean> checkedData, List<StockTakeBean.DataBean> uncheckedData) {

        allDataBeans = allData;
        allDataBeansCopy = new ArrayList<>();
        allDataBeansCopy.addAll(allDataBeans);

        checkedDataBeans = checkedData;
        checkedDataBeansCopy = new ArrayList<>();
        checkedDataBeansCopy.addAll(checkedDataBeans);

        uncheckedDataBeans = uncheckedData;
        uncheckedDataBeansCopy = new ArrayList<>();
        uncheckedDataBeansCopy.addAll(uncheckedDataBeans);

        if (!isInitial) {
            allDataFragment.updateData(allDataBeansCopy);
            checkedDataFragment.updateData(checkedDataBeansCopy);
            uncheckedDataFragment.updateData(uncheckedDataBeansCopy);
        } else {
            allDataFragment = new MakeInventoryFragment(allDataBeans);
            checkedDataFragment = new MakeInventoryFragment(checkedDataBeans);
            uncheckedDataFragment = new MakeInventoryFragment(uncheckedDataBeans);

            fragments.add(allDataFragment);
            fragments.add(checkedDataFragment);
            fragments.add(uncheckedDataFragment);

            // setupWithViewPager creates the tabs from the adapter count. setTabView must run
            // after it, because getTabAt needs those tabs. The adapter gives no page titles, so
            // titles come only from the custom views.
            tlInventory.setTabMode(TabLayout.MODE_FIXED);
            vpInventory.setAdapter(new MakeInventoryFragmentAdapter(getSupportFragmentManager()));
            tlInventory.setupWithViewPager(vpInventory);
            setTabView();
            LoadingDialog.dismiss();
        }
    }

    @OnClick({R.id.ll_add, R.id.ll_back, R.id.ll_iv_search, R.id.ll_old_version, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                PermissionBean.DataBean permission = MyApplication.getPermission("APP_货品盘点");
                if (permission != null && permission.getAdd().equals("True")) {
                    mPresenter.getWorkingArea(sxUnionID, access_token, employeeID);
                } else {
                    ToastUtils.displayToast(MakeInventoryActivity.this, "您暂无新建盘点单权限");
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            // Swaps the title bar for the search bar; the list stays unfiltered until a search is
            // submitted.
            case R.id.ll_iv_search:
                llInventory.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                llInventory.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                // Clearing the text first makes refreshList restore the whole list of the current
                // tab.
                etSearch.setText("");
                refreshList();
                break;
            case R.id.ll_old_version:
                // Opens GoodTakeActivity as a plain start, so returning from it does not reload.
                startActivity(new Intent(this, GoodTakeActivity.class));
                break;
        }
    }

    /**
     * 自定义item 布局
     */
    private void setTabView() {
        // Puts the custom view on every tab, but only the first gets the selected state, 16sp text
        // and the initial tag; other tabs keep the layout's default size until a selection
        // changes.
        holder = null;
        for (int i = 0; i < tabs.size(); ++i) {
            TabLayout.Tab tab = tlInventory.getTabAt(i);
            tab.setCustomView(R.layout.item_user_defined);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16f);
                tag = holder.tvTabName.getText().toString();
            }
        }

        // Selection styles the tab at 16sp, moves the pager and records the title in tag for
        // refreshList. Unselection drops back to 14sp. Reselection does nothing.
        tlInventory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16f);
                vpInventory.setCurrentItem(tab.getPosition());
                tag = holder.tvTabName.getText().toString();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(14f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps the tv_tab_name text inside a tab's custom view.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * Serves the fragments list in order; getCount follows the list size.
     */
    class MakeInventoryFragmentAdapter extends FragmentPagerAdapter {

        public MakeInventoryFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A fragment in the list keeps its index. A fragment no longer in the list gets
         * POSITION_NONE, so the pager drops it on notifyDataSetChanged. Non-fragments defer to the
         * default.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof Fragment) {
                if (fragments.contains(object)) {
                    return fragments.indexOf(object);
                }
            } else {
                return super.getItemPosition(object);
            }
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result, even a cancel. isInitial false refreshes the existing
        // fragments without adding tabs.
        getStockTakeNumber(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Any denial of the requested permissions toasts and closes the screen.
        ToastUtils.displayToast(this, "您已经拒绝拍照权限");
        finish();
    }

}
