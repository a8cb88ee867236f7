/*
 * Shows potential customers in a tabbed pager, with one PotentialCustomerFragmentV2 per status and
 * a fourth "已完成" tab only when the permission lookup grants access. onCreate binds the views and
 * reads that permission, then initView builds the parallel tabs and fragments lists, which the
 * adapter and setTabView both index by position. Selecting a tab stores its label in tag, and
 * refreshList sends that label as the Status filter and uses it to choose which fragment to
 * update. refreshList runs from the keyboard search action and from the cancel button. It fetches
 * the list off the main thread, reorders it by next follow-up date, and can filter it by phone
 * number.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialCustomerFragmentV2;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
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

/**
 * 潜在顾客
 */
public class PotentialCustomerActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tl_potential)
    TabLayout tlPotential;
    @BindView(R.id.vp_potential)
    ViewPager vpPotential;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_potential)
    LinearLayout llPotential;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search_customer)
    LinearLayout llSearchCustomer;
    @BindView(R.id.tv_other)
    TextView tvOther;

    /**
     * tabs and fragments are kept in step, so the label at index i belongs to the page at index i;
     * setTabView, the adapter and getTabAt all rely on equal sizes.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by setTabView and the tab listener and overwritten on each use, so it only ever
     * points at the most recently touched tab view.
     */
    private ViewHolder holder;
    /**
     * Starts as the first label because the first tab is the one selected initially; it must equal
     * one of the switch cases in refreshList for any fragment to receive data.
     */
    private String tag = "未成交";
    /**
     * Fixed start of the requested date range; the end of the range is always today, formatted by
     * sdf.
     */
    private String dateStr = "2018/05/20";
    /**
     * Used both to format EndDate and to build today's text, which is compared with the trimmed
     * nextDateStr, so server dates must use the same slash pattern to match.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    //请求到的数据
    private List<PotentialCustomerListBean.DataBean> listData = new ArrayList<>();

    /**
     * Kept as fields so refreshList can reach the page for the current tag directly;
     * completedFragment stays null unless initView adds the fourth tab.
     */
    private PotentialCustomerFragmentV2 unsettledFragment = null;
    private PotentialCustomerFragmentV2 tradedFragment = null;
    private PotentialCustomerFragmentV2 finishFragment = null;
    private PotentialCustomerFragmentV2 completedFragment = null;
    /**
     * Remains "False" when the permission entry is missing, which hides the fourth tab.
     */
    private String canChange = "False";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potential_customer);
        ButterKnife.bind(this);

        // A null result leaves canChange at its default and tvOther in the visibility the layout
        // gives it.
        PermissionBean.DataBean can = MyApplication.getPermission("APP_审核潜在顾客无需跟进状态");
        if (can != null) {
            canChange = can.getAccess().trim();
            // This check ignores letter case, while the check in initView needs exactly "True", so
            // an access value such as "true" shows tvOther but adds no fourth tab.
            if (canChange.equalsIgnoreCase("True")) {
                tvOther.setVisibility(View.VISIBLE);
            }
        }
        // Must run after canChange is read, because initView decides from it whether to create the
        // fourth page.
        initView();
    }

    private void initView() {
        unsettledFragment = new PotentialCustomerFragmentV2("未成交");
        tradedFragment = new PotentialCustomerFragmentV2("已成交");
        finishFragment = new PotentialCustomerFragmentV2("无需跟进");
        tabs.add("未成交");
        tabs.add("已成交");
        tabs.add("无需跟进");
        fragments.add(unsettledFragment);
        fragments.add(tradedFragment);
        fragments.add(finishFragment);
        // The fourth label and fragment are appended together to keep both lists the same length.
        if (canChange.equals("True")) {
            completedFragment = new PotentialCustomerFragmentV2("已完成");
            tabs.add("已完成");
            fragments.add(completedFragment);
        }
        tlPotential.setTabMode(TabLayout.MODE_FIXED);//设置为所有标题平铺，每个标题一样大
        // The adapter must be set before setupWithViewPager, which creates one tab per page;
        // setTabView then needs those tabs to exist.
        vpPotential.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager()));
        tlPotential.setupWithViewPager(vpPotential);
        setTabView();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search IME action triggers a filtered reload; returning false for other
                // actions leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索操作
                    refreshList(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Single handler for the five clickable views wired up by the generated binding class.
     */
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.fab_add, R.id.tv_cancel, R.id.tv_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                // Swaps the title area for the search bar; tv_cancel reverses the swap.
                llPotential.setVisibility(View.GONE);
                llSearchCustomer.setVisibility(View.VISIBLE);
                break;
            case R.id.fab_add:
                Intent intent = new Intent(PotentialCustomerActivity.this, NewPotentialActivity.class);
                // Tells NewPotentialActivity which screen opened it.
                intent.putExtra("tag", "PotentialCustomerActivity");
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                llPotential.setVisibility(View.VISIBLE);
                llSearchCustomer.setVisibility(View.GONE);
                //恢复数据
                refreshList(false);
                break;

            case R.id.tv_other:
                startActivity(new Intent(PotentialCustomerActivity.this, UnApprovalContactActivity.class));
                break;
        }
    }


    /**
     * Gives every tab the item_user_defined view with its label from tabs. The first tab starts
     * selected at size 16 and the others keep the layout's text size.
     */
    private void setTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tlPotential.getTabAt(i);
            tab.setCustomView(R.layout.item_user_defined);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
            }
        }
        // Selected tabs grow to 16 and unselected tabs shrink to 14. tag is read back from the
        // label text, so it always matches one of the strings in tabs.
        tlPotential.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
                // Keeps the pager on the chosen tab when the tab is tapped directly.
                vpPotential.setCurrentItem(tab.getPosition());
                tag = holder.tvTabName.getText().toString();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Wraps the tv_tab_name lookup. A new one is built each time a tab view is touched, because
     * nothing is stored on the tab itself.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
        }
    }

    class BaseFragmentAdapter extends FragmentPagerAdapter {

        public BaseFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reports a fragment's current index while it is still in fragments. Otherwise it returns
         * POSITION_NONE so the pager drops it on notifyDataSetChanged; non-Fragment objects use
         * the default answer.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof Fragment) {
                boolean result = fragments.contains(object);
                if (result) {
                    return fragments.indexOf(object);
                } else {
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        /**
         * Returns the prebuilt instance, so the fields in the activity and the pager's pages are
         * the same objects that refreshList updates.
         */
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Builds the query from the logged-in user's credentials, the fixed date range and the current
     * tag. The response is delivered to the fragment for that tag, either whole or filtered by
     * phone when isSearch is true.
     */
    private void refreshList(final boolean isSearch) {
        PotentialApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        map.put("StartDate", dateStr);
        map.put("EndDate", sdf.format(new Date()));
        map.put("Status", tag);
        Log.d("潜在", tag + " -- activity -- " + "开始调用接口");

        // The request is subscribed on a new thread and the results are observed on the main
        // thread, because the consumer touches views and fragments.
        service.getPotentialCustomerList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialCustomerListBean>() {
                               @Override
                               public void accept(PotentialCustomerListBean potentialCustomerListBean) throws Exception {
                                   // When errcode equals "0", errmsg is shown as a toast and the
                                   // fragments keep their previous data.
                                   if (potentialCustomerListBean.errcode.equals("0")) {
                                       ToastUtils.displayToast(PotentialCustomerActivity.this, potentialCustomerListBean.errmsg);
                                       return;
                                   }
                                   // listData is reused across calls, so it is cleared before the
                                   // new response fills it.
                                   if (listData != null && !listData.isEmpty()) {
                                       listData.clear();
                                   }
                                   // An empty response returns here, so the fragment keeps showing
                                   // the old list instead of an empty one.
                                   if (potentialCustomerListBean.data.isEmpty()) {
                                       return;
                                   } else {
                                       for (int i = 0; i < potentialCustomerListBean.data.size(); i++) {
                                           PotentialCustomerListBean.DataBean dataBean = potentialCustomerListBean.data.get(i);
                                           String date = dataBean.dateStr;
                                           // Keeps the text before the first space, the date part.
                                           // A value without a space makes indexOf return -1, and
                                           // substring then throws, which abandons the whole
                                           // response.
                                           date = date.substring(0, date.indexOf(" "));
                                           String nextDate = dataBean.nextDateStr;
                                           nextDate = nextDate.substring(0, nextDate.indexOf(" "));
                                           dataBean.dateStr = date;
                                           dataBean.nextDateStr = nextDate;
                                           // Items due today are inserted at the front, which
                                           // reverses their order; for server order A(today), B,
                                           // C(today), listData becomes C, A, B.
                                           if (dataBean.nextDateStr.equals(sdf.format(new Date()))) {
                                               listData.add(0, dataBean);
                                           } else {
                                               listData.add(dataBean);
                                           }
                                       }
                                   }

                                   //将原本确定的排序颠倒
                                   List<PotentialCustomerListBean.DataBean> invertedList = MyUtil.invertOrderListV2(listData);

                                   //将今天之前的以及之后的分离
                                   List<PotentialCustomerListBean.DataBean> overdue = new ArrayList<>();//过期
                                   // Items whose next date is before today go to overdue; items
                                   // due today or later go to exceedDate.
                                   List<PotentialCustomerListBean.DataBean> exceedDate = new ArrayList<>();//没过期
                                   int today = MyUtil.dateToStampV3(sdf.format(new Date()));
                                   for (int i = 0; i < invertedList.size(); i++) {
                                       try {
                                           // An item whose date fails to convert is printed and
                                           // left out of both lists, so it never appears.
                                           if (MyUtil.dateToStampV3(invertedList.get(i).nextDateStr) < today) {
                                               overdue.add(invertedList.get(i));
                                           } else {
                                               exceedDate.add(invertedList.get(i));
                                           }

                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                   }
                                   //顺序倒过来
                                   overdue = MyUtil.invertOrderList(overdue);
                                   // Upcoming and due-today items come first, followed by the
                                   // reversed overdue items.
                                   List<PotentialCustomerListBean.DataBean> realList = new ArrayList<>();
                                   realList.addAll(exceedDate);
                                   realList.addAll(overdue);
                                   // Without a search, the whole list goes to the page matching
                                   // tag. completedFragment is only reached when the fourth tab
                                   // exists, because only then can tag hold "已完成".
                                   if (!isSearch) {
                                       switch (tag) {
                                           case "未成交":
                                               unsettledFragment.updateData(realList);
                                               break;
                                           case "已成交":
                                               tradedFragment.updateData(realList);
                                               break;
                                           case "无需跟进":
                                               finishFragment.updateData(realList);
                                               break;
                                           case "已完成":
                                               completedFragment.updateData(realList);
                                               break;
                                           default:
                                               break;
                                       }
                                       return;
                                   }

                                   List<PotentialCustomerListBean.DataBean> listData1 = new ArrayList<>();
                                   for (int i = 0; i < realList.size(); i++) {
                                       // Keeps items whose mobilePhone contains the trimmed search
                                       // text. Empty search text matches every item, because
                                       // contains("") is true.
                                       if (realList.get(i).mobilePhone.contains(etSearch.getText().toString().trim())) {
                                           listData1.add(realList.get(i));
                                       }
                                   }

                                   // Same dispatch as above, but with the filtered list.
                                   switch (tag) {
                                       case "未成交":
                                           unsettledFragment.updateData(listData1);
                                           break;
                                       case "已成交":
                                           tradedFragment.updateData(listData1);
                                           break;
                                       case "无需跟进":
                                           finishFragment.updateData(listData1);
                                           break;
                                       case "已完成":
                                           completedFragment.updateData(listData1);
                                           break;
                                       default:
                                           break;
                                   }
                                   Log.d("潜在", tag + " -- activity -- " + "结束调用接口");

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Network or conversion failures only show an error status and
                                   // leave every page unchanged.
                                   LoadingDialog.showErrorWithStatus(PotentialCustomerActivity.this, "获取列表失败");
                               }
                           }
                );

    }
}
