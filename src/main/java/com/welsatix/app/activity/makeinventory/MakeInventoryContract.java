/*
 * Declares the callbacks the presenter uses to drive the inventory screen: closing its progress
 * dialog, showing toasts, error dialogs or a naming choice window, opening the location or
 * scanning screens, and handing over stock-take records split by audit state.
 */
package com.welsatix.app.activity.makeinventory;

import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.WorkAreaNode;

import java.util.List;
import java.util.Map;

class MakeInventoryContract {

    interface IMakeInventoryView {
        void dismissDialog();

        /**
         * 弹出提示命名列表
         */
        void showChooseWindow(String message, Map<String, String> map);

        /**
         * 展示Toast
         */
        void showToast(String msg);

        void showErrorDialog(String msg);

        void jumpChooseLocationActivity(Class cls, WorkAreaNode workAreaBean);

        void jumpChooseLocationV2Activity(String code);

        void jumpScansActivity(Class cls, StockTakeBean.DataBean bean, String code);

        /**
         * Receives every record plus the same records split into audited and all others;
         * isFirstLoad is the isFirst flag passed through unchanged from the presenter's request.
         */
        void showOldInventory(boolean isFirstLoad,
                              List<StockTakeBean.DataBean> dataAll,
                              List<StockTakeBean.DataBean> dataAuditing,
                              List<StockTakeBean.DataBean> dataUnaudited);
    }
}
