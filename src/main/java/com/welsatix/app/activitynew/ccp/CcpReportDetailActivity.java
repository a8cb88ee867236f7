/*
 * Shows per-employee report rows as a scrollable table with a locked header row and a locked first
 * column. onCreate reads a list of GetCcpInfoBean.DataBean from the launching intent, shows a
 * loading dialog and calls initView. initView builds a header of 36 titles and one 36-cell string
 * row per bean, in list order. sortData then hands all rows to a LockTableView inside llCcp,
 * styles it, turns off its pull-to-refresh and load-more, and dismisses the dialog. All of this
 * runs synchronously on the main thread inside onCreate.
 */
package com.welsatix.app.activitynew.ccp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.ccp.bean.GetCcpInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.view.locktableview.LockTableView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CcpReportDetailActivity  extends BaseActivity{
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_ccp)
    LinearLayout llCcp;

    /**
     * The rows sent by the caller under the intent key "ccpDataBeans". Each element becomes one
     * table row, in list order.
     */
    private List<GetCcpInfoBean.DataBean> ccpDataBeans;

    /**
     * 构造行表格需要填充的数据
     */
    private ArrayList<ArrayList<String>> mTableDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccp_report_detail);
        // Must follow setContentView, because ButterKnife looks up ll_back and ll_ccp in the
        // layout just set, and the listener below needs llBack to be non-null.
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An unchecked cast of a Serializable extra. The caller must put a List of DataBean under
        // this key, since initView loops over it without a null check.
        ccpDataBeans = (List<GetCcpInfoBean.DataBean>) getIntent().getSerializableExtra("ccpDataBeans");
        mTableDatas = new ArrayList<>();
        // Shown before the table is built and dismissed as the last step of sortData, so it covers
        // the whole synchronous build.
        LoadingDialog.showWithStatus(CcpReportDetailActivity.this,"加载中...");
        initView();
    }

    private void initView(){
        //构造行表格需要填充的数据
        ArrayList<String> titles = new ArrayList<>();
        titles.add("员工名称");
        titles.add("地点描述");
        titles.add("职位");
        titles.add("组别");
        titles.add("员工编码");
        titles.add("总目标");
        titles.add("珠宝目标");
        titles.add("素金目标");
        titles.add("接待台数");
        titles.add("接待人数");
        titles.add("潜客数量");
        titles.add("已成交潜客");
        titles.add("单数");
        titles.add("总标价");
        titles.add("总营业额");
        titles.add("总件数");
        titles.add("顾客数量");
        titles.add("客单价");
        titles.add("珠宝标价");
        titles.add("珠宝营业额");
        titles.add("珠宝件数");
        titles.add("素金标价");
        titles.add("素金营业额");
        titles.add("素金件数");
        titles.add("完成指标%");
        titles.add("珠宝完成指标%");
        titles.add("素金完成指标%");
        titles.add("珠宝占营业额%");
        titles.add("素金占营业额%");
        titles.add("命中率%");
        titles.add("均天票数");
        titles.add("均票件数");
        titles.add("均件金额");
        titles.add("珠宝均件金额");
        titles.add("素金均件金额");
        titles.add("折扣率");
        mTableDatas.add(titles);
        for (int i = 0;i<ccpDataBeans.size();i++){
            GetCcpInfoBean.DataBean dataBean = ccpDataBeans.get(i);
            ArrayList<String> dataBeans = new ArrayList<>();
            dataBeans.add(dataBean.getEmployeeName());
            dataBeans.add(dataBean.getLocationDes());
            dataBeans.add(dataBean.getPost());
            dataBeans.add(dataBean.getGroup());
            dataBeans.add(dataBean.getEmployeeCode());
            dataBeans.add(dataBean.getTotalTarget());
            dataBeans.add(dataBean.getJewelryTarget());
            dataBeans.add(dataBean.getGoldTarget());
            // Reception units go first and fill the 接待台数 column, then reception num fills 接待人数,
            // matching the header order.
            dataBeans.add(dataBean.getReceptionUnits());
            dataBeans.add(dataBean.getReceptionNum());
            dataBeans.add(dataBean.getPotentialNum());
            dataBeans.add(dataBean.getPotentialFinish());
            dataBeans.add(dataBean.getOrders());
            dataBeans.add(dataBean.getTotalInv());
            dataBeans.add(dataBean.getTotalTurnover());
            dataBeans.add(dataBean.getTotalQty());
            dataBeans.add(dataBean.getCustomerNum());
            dataBeans.add(dataBean.getCustomerPrice());
            dataBeans.add(dataBean.getJewelryInv());
            dataBeans.add(dataBean.getJewelryTurnover());
            dataBeans.add(dataBean.getJewelryQty());
            dataBeans.add(dataBean.getGoldInv());
            dataBeans.add(dataBean.getGoldTurnover());
            dataBeans.add(dataBean.getGoldQty());
            // Ratio fields become percentages, for example "0.8567" gives 85.67%. Because
            // doubleValue drops trailing zeros, "0.5" gives 50.0%. An empty string is passed
            // through unchanged, and a null value adds null, which the table shows as "". A
            // non-numeric string throws here.
            if (!TextUtils.isEmpty(dataBean.getFinish())){
                // Worked example: "0.12345" times 100 is 12.34500, and rounding half-up to two
                // places gives 12.35, shown as "12.35%".
                Double finishPercent = new BigDecimal(dataBean.getFinish()).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataBeans.add(finishPercent+"%");
            }else {
                dataBeans.add(dataBean.getFinish());
            }
            if (!TextUtils.isEmpty(dataBean.getJewelryFinish())){
                Double jewelryFinishPercent = new BigDecimal(dataBean.getJewelryFinish()).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataBeans.add(jewelryFinishPercent+"%");
            }else {
                dataBeans.add(dataBean.getJewelryFinish());
            }
            if (!TextUtils.isEmpty(dataBean.getGoldFinish())){
                Double goldFinishPercent = new BigDecimal(dataBean.getGoldFinish()).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataBeans.add(goldFinishPercent+"%");
            }else {
                dataBeans.add(dataBean.getGoldFinish());
            }
            // The two turnover-ratio values and the reception value use the same conversion and
            // fill 珠宝占营业额%, 素金占营业额% and 命中率%, in that order.
            if (!TextUtils.isEmpty(dataBean.getJewelryTurnoverRatio())){
                Double jewelryTurnoverRatioPercent = new BigDecimal(dataBean.getJewelryTurnoverRatio()).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataBeans.add(jewelryTurnoverRatioPercent+"%");
            }else {
                dataBeans.add(dataBean.getJewelryTurnoverRatio());
            }
            if (!TextUtils.isEmpty(dataBean.getGoldTurnoverRatio())){
                Double goldTurnoverRatioPercent = new BigDecimal(dataBean.getGoldTurnoverRatio()).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataBeans.add(goldTurnoverRatioPercent+"%");
            }else {
                dataBeans.add(dataBean.getGoldTurnoverRatio());
            }
            if (!TextUtils.isEmpty(dataBean.getReceptionTrue())){
                Double receptionTruePercent = new BigDecimal(dataBean.getReceptionTrue()).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataBeans.add(receptionTruePercent+"%");
            }else {
                dataBeans.add(dataBean.getReceptionTrue());
            }
            // The remaining six values, including the discount rate, are added exactly as the bean
            // holds them, with no percent conversion.
            dataBeans.add(dataBean.getAverageDate());
            dataBeans.add(dataBean.getAverageQty());
            dataBeans.add(dataBean.getAverageQtyPrice());
            dataBeans.add(dataBean.getJewelryQtyPrice());
            dataBeans.add(dataBean.getGoldQtyPrice());
            dataBeans.add(dataBean.getDiscountRate());
            // Rows are appended after the header, so table row i+1 holds bean i.
            mTableDatas.add(dataBeans);
        }

        if (titles.size() > 0) {
            sortData();
        }
    }

    /**
     * Builds and shows the table from mTableDatas. The first inner list becomes the fixed header
     * because setLockFristRow is true. The employee-name column stays in view while scrolling
     * sideways because setLockFristColumn is true.
     */
    private void sortData() {
        LockTableView mLockTableView = new LockTableView(this, llCcp, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(120) //列最大宽度
                .setMinColumnWidth(10) //列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(40)//行最大高度
                .setTextViewSize(14) //单元格字体大小
                .setFristRowBackGroudColor(R.color.analyse_gray)//表头背景色
                .setTableHeadTextColor(R.color.textColor_svprogresshuddefault_msg) //表头字体颜色
                .setTableContentTextColor(R.color.textColor_svprogresshuddefault_msg) //单元格字体颜色
                .setNullableString("") //空值替换成的字符串
                .show(); //显示表格

        // All rows are already in memory from the intent, so pull-to-refresh and load-more are
        // disabled on the scroll view that show() has set up.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);  //是否启用下拉刷新功能
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);  //是否启用上拉加载功能

        // Closes the dialog opened in onCreate, after the table has been added to llCcp.
        LoadingDialog.dismiss();
    }
}
