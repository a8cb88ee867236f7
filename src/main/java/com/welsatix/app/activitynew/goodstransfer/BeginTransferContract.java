/*
 * Declares the callbacks a presenter uses to report the outcome of a product lookup back to the
 * transfer screen.
 */
package com.welsatix.app.activitynew.goodstransfer;

import com.welsatix.app.bean.SearchStockBean;

import java.util.List;

public class BeginTransferContract {

    interface IBeginTransferView {
        void showErrorDialog(String error);

        void dismissDialog();

        void showToast(String msg);

        /**
         * isSpecialType is true when the single match's trimmed productType is anything other than
         * 普货.
         */
        void initViewAfterScan(SearchStockBean.DataBean beanData, boolean isSpecialType);

        void showRepeatBarcode(List<SearchStockBean.DataBean> data);
    }
}
