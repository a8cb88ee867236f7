/*
 * Groups the view-side callbacks that InventoryScansPresent calls on the main thread once a
 * stock-take request returns.
 */
package com.welsatix.app.activity.makeinventory;

import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;

public class InventoryScansContract {

    interface IInventoryScansView{

        void showErrorDialog(String err);

        void dismissDialog();

        /**
         * With mountings true, the two strings carry quantity and weight. With false, the
         * presenter passes empty strings.
         */
        void saveLocalDatabase(StockTakeResultBean.DataBean data,boolean mountings, String flowSN_List,String oldRetailPrice);

        void refreshVibrate();

        void initViewAfterScan(StockTakeResultBean.DataBean dataBean,boolean mountings,String singleNo,String retailPrice);

        void chooseProductDialog(StockTakeResultBean bean);

        void showPopWindow(StockTakeResultBean.DataBean databean);

        void saveDataV2(String batch_id,String json_data);

        void addBatch();

        void showToast(String msg);

    }
}
