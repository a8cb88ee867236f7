/*
 * Shows goods-transfer records in four tabs (未处理, 已点收, 已回收, 全部), each backed by its own
 * GoodsTransferFragment, and lets the user change the date range or start a new transfer. The
 * range starts as the last month and is held in startDate and endDate. tag tracks the selected tab
 * and decides which fragment gets updateData after a tab switch, a date pick (request 1000) or a
 * return from a transfer screen (request 2000). Local GoodsTransfer rows decide the add path: if
 * any exist, the first row's location code goes straight to BeginTransferActivity; otherwise the
 * user first picks locations in ChooseOutLocationActivity.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.GoodsTransfer;
import com.welsatix.app.dao.GoodsTransferDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 货品调配
 */
public class GoodsTransferActivity extends BaseMvpActivity<GoodsTransferActivity, GoodsTransferPresent> implements GoodsTransferContract.IGoodsTransferView {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_choose_date)
    LinearLayout llChooseDate;
    @BindView(R.id.tl_transfer)
    TabLayout tlTransfer;
    @BindView(R.id.vp_transfer)
    ViewPager vpTransfer;
    @BindView(R.id.ll_transfer)
    LinearLayout llTransfer;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    private GoodsTransferFragment unFinishFragment;
    private GoodsTransferFragment finishFragment;
    private GoodsTransferFragment returnFragment;
    private GoodsTransferFragment allFragment;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewHolder holder;
    /**
     * Starts as the first tab's title, matching the tab marked selected in setTabView; the title
     * strings also serve as the filter passed to updateData.
     */
    private String tag = "未处理";
    private GoodsTransferDao goodsTransferDao;
    /**
     * isHave and locationCode follow whether the local GoodsTransfer table has rows; they are
     * refreshed in init and after request 2000.
     */
    private boolean isHave = false;
    private String locationCode = "";
    private String startDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_transfer);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        //初始化时间(一个月)
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        endDate = sdf.format(now);
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        // Calendar.add clamps the day when the earlier month is shorter, so a 31st maps to that
        // month's last day.
        c.add(Calendar.MONTH, -1);
        startDate = sdf.format(c.getTime());
        goodsTransferDao = EntityManager.getInstance().getGoodsTransferDao();
        // Only the first row's location code is used; the codes of any other rows are ignored.
        if (goodsTransferDao.queryBuilder().list().size() > 0) {
            isHave = true;
            locationCode = goodsTransferDao.queryBuilder().list().get(0).getLocationCode();
            Log.d("货品调配地点", "暂存记录地点编码 == "+locationCode);
        }
        tabs.add("未处理");
        tabs.add("已点收");
        tabs.add("已回收");
        tabs.add("全部");
        // Each fragment receives its tab's title, in the same order as the tabs list.
        unFinishFragment = new GoodsTransferFragment("未处理");
        finishFragment = new GoodsTransferFragment("已点收");
        returnFragment = new GoodsTransferFragment("已回收");
        allFragment = new GoodsTransferFragment("全部");
        fragments.add(unFinishFragment);
        fragments.add(finishFragment);
        fragments.add(returnFragment);
        fragments.add(allFragment);

        tlTransfer.setTabMode(TabLayout.MODE_FIXED);
        // The adapter reads pages from the fragments list, so that list must be filled before
        // setAdapter.
        GoodsTransferFragmentAdapter recordFragmentAdapter = new GoodsTransferFragmentAdapter(getSupportFragmentManager());
        vpTransfer.setAdapter(recordFragmentAdapter);
        // setupWithViewPager creates one tab per adapter page, and setTabView then walks those
        // tabs by index against the four titles in tabs.
        tlTransfer.setupWithViewPager(vpTransfer);
        setTabView();
    }

    @Override
    protected GoodsTransferPresent createPresenter() {
        return new GoodsTransferPresent(GoodsTransferActivity.this);
    }

    @OnClick({R.id.ll_back, R.id.ll_choose_date, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_date:
                Intent intent = new Intent(this, ChooseDateActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                // The chosen range comes back under request 1000 in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_add:
                // A stored record skips the location choice and reuses its location code.
                if (isHave) {
                    Intent intent1 = new Intent(this, BeginTransferActivity.class);
                    intent1.putExtra("locationCode", locationCode);
                    startActivityForResult(intent1, 2000);
                } else {
                    startActivityForResult(new Intent(this, ChooseOutLocationActivity.class), 2000);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A date screen closed without returning an Intent leaves the range unchanged; resultCode
        // is not checked.
        if (requestCode == 1000 && null != data) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");

            if (tag.equals("全部")) {
                allFragment.updateData(startDate, endDate, tag);
            } else if (tag.equals("已点收")) {
                finishFragment.updateData(startDate, endDate, tag);
            } else if (tag.equals("未处理")){
                unFinishFragment.updateData(startDate, endDate, tag);
            } else if (tag.equals("已回收")){
                returnFragment.updateData(startDate, endDate, tag);
            }
        } else if (requestCode == 2000) {
            if (tag.equals("全部")) {
                allFragment.updateData(startDate, endDate, tag);
            } else if (tag.equals("已点收")) {
                finishFragment.updateData(startDate, endDate, tag);
            } else if (tag.equals("未处理")){
                unFinishFragment.updateData(startDate, endDate, tag);
            } else if (tag.equals("已回收")){
                returnFragment.updateData(startDate, endDate, tag);
            }
            if (goodsTransferDao.queryBuilder().list().size() > 0) {
                isHave = true;
                locationCode = goodsTransferDao.queryBuilder().list().get(0).getLocationCode();
                Log.d("货品调配地点", "暂存记录地点编码 == "+locationCode);
            } else {
                // locationCode keeps its old value here but is read only while isHave is true.
                isHave = false;
            }
        }
    }

    //自定义Tab的View
    private void setTabView(){
        // holder is only a scratch reference; each tab gets its own custom view inflated from
        // item_user_defined.
        holder = null;
        for(int i = 0; i < tabs.size(); i++){
            TabLayout.Tab tab = tlTransfer.getTabAt(i);
            tab.setCustomView(R.layout.item_user_defined);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            // Only the first tab starts selected at size 16; the other tabs keep the layout's
            // default size until an unselect sets them to 14.
            if( i == 0){
                holder.tvTabName.setSelected(true);//第一个tab被选中
                holder.tvTabName.setTextSize(16);
            }
        }

        tlTransfer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new ViewHolder wraps the tab's existing custom view each time instead of
                // caching holders.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
                vpTransfer.setCurrentItem(tab.getPosition());
                // tag changes only on a selection; tapping the current tab again does nothing,
                // because onTabReselected is empty.
                tag = tabs.get(tab.getPosition());
                if (tag.equals("全部")) {
                    allFragment.updateData(startDate, endDate, tag);
                } else if (tag.equals("已点收")) {
                    finishFragment.updateData(startDate, endDate, tag);
                } else if (tag.equals("未处理")){
                    unFinishFragment.updateData(startDate, endDate, tag);
                } else if (tag.equals("已回收")){
                    returnFragment.updateData(startDate, endDate, tag);
                }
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

    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view){
            tvTabName = view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * Serves pages from the fragments list, which instantiateItem keeps in step with the fragment
     * instances actually attached.
     */
    class GoodsTransferFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Fragments in the list keep their index; any other Fragment returns POSITION_NONE, which
         * tells the pager to drop it on the next notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof Fragment) {
                if (fragments.contains(object)) {
                    return fragments.indexOf(object);
                } else {

                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        public GoodsTransferFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After recreation the FragmentManager may hand back a restored fragment, so the list
            // and fields follow whatever instance is actually attached.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Example: after recreation, super may return the restored page at position 1 rather
            // than the finishFragment built in init; storing it here sends later updateData calls
            // to the visible fragment.
            fragments.set(position, fragment);
            GoodsTransferFragment page = (GoodsTransferFragment) fragment;
            // Positions 0 to 3 follow the order in which init added the fragments.
            if (position == 0) {
                unFinishFragment = page;
            } else if (position == 1) {
                finishFragment = page;
            } else if (position == 2) {
                returnFragment = page;
            } else if (position == 3) {
                allFragment = page;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
