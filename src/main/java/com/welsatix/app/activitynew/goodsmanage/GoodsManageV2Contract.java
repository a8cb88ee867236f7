/*
 * Declares, as a package-private nested interface, the callbacks a goods-management view provides
 * for locations, product and inventory lists with summaries, option lists, second-level styles,
 * dialogs and toasts.
 */
package com.welsatix.app.activitynew.goodsmanage;

import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activitynew.goodsmanage.bean.MySearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.bean.SearchStockBean;

import java.util.List;

public class GoodsManageV2Contract {

    interface IGoodManageView{

        void dismissDialog();

        void dismissProgressBar();

        void showSearchLocation(List<SearchLocationBean.DataBean> searchLocationBeans);

        void showStyleColour(List<OldMaterialBean.DataBean> allData, List<OldMaterial> olderTypes, List<OldMaterial> styles, List<OldMaterial> colours);

        /**
         * Takes MySearchLocationBean entries, the type GoodsManageV2Manger.getWorkingArea emits,
         * not the WorkingAreaBean used by GoodsManagePresent.
         */
        void showWorkingArea(List<MySearchLocationBean.DataBean> workingAreaBean);

        void showAllProductInfo(List<SearchStockBean.DataBean> dataBeans, boolean isConditionSearch);

        void showInvProductInfo(List<SearchStockBean.DataBean> dataBeans);

        /**
         * data_size carries a row count next to the summary rows; GoodsManagePresent, through its
         * own contract, passes the response's data.size() in that slot.
         */
        void showInvProductAllInfo(List<SearchStockBean.SummaryDataBean> summaryDataBeans, int data_size);

        void showProductAllInfo(List<SearchStockBean.SummaryDataBean> summaryDataBeans, int data_size);

        void showItemType(List<OldMaterial> olderTypes);

        void showColor(List<OldMaterial> colors);

        void showClarity(List<OldMaterial> clarity);

        void showPairName(List<OldMaterial> pairName);

        void showErrorDialog(String err);

        void showToast(String msg);

        /**
         * Receives SecondStyleBean entries, the payload type of
         * GoodsManageV2Manger.getSecondStyleDesc.
         */
        void showSecondStyleDesc(List<SecondStyleBean.DataBean> list);
    }
}
