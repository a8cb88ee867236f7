/*
 * Declares the callbacks a visitor-count screen implements, so the presenter can show shops,
 * receive-log rows, dialogs and toasts without depending on the view's class.
 */
package com.welsatix.app.activity.visitorcounts;

import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV4Bean;

import java.util.List;

public class VisitorCountsContract {

    interface IVisitorCountsContractView{
        /**
         * 显示成功弹框
         * @param message
         */
        void showSuccessDailog(String message);

        /**
         * 显示错误弹框
         * @param message
         */
        void showErrorDailog(String message);
        /**
         * 显示店铺
         * @param shopsName
         * @param shopLists
         */
        void showShops(List<String> shopsName, List<WorkingAreaBean.DataBean> shopLists);

       /**
        * Rows arrive already numbered by the presenter through setSortNum, starting at 1.
        */
       void showReceiveLog(List<GetReceiveLogV4Bean.DataBean> dataList);

        void showToast(String message);

        void dismissDialog();
    }
}
