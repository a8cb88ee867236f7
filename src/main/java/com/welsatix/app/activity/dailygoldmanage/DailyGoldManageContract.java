/*
 * Declares the callbacks a daily gold cost screen must provide so a presenter can push records,
 * shop lists, messages and dialog changes to it.
 */
package com.welsatix.app.activity.dailygoldmanage;

import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.util.List;

public class DailyGoldManageContract {
    interface IDailyGoldManageView{
        void processData(List<GoldCostBean.DataBean> resultData);
        void showSuccessDailog(String msg);
        void showErrorDailog(String msg);
        void showShops(List<String> shops, List<WorkingAreaBean.DataBean> data);
        void showToast(String msg);
        void dismissDialog();
    }
}
