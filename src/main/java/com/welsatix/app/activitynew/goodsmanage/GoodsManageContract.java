/*
 * Declares the screen callbacks a presenter uses to show messages and dialogs, fill the location,
 * style, colour, color, clarity and working-area option lists, and deliver stock search results
 * with their summaries.
 */
package com.welsatix.app.activitynew.goodsmanage;

import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.bean.SearchStockBean;

import java.util.List;

public class GoodsManageContract {
	/**
	 * Has no access modifier, so only types in this package can implement or reference it.
	 */
	interface IGoodManageView{
		void showToast(String msg);
		void showSearchLocation(List<SearchLocationBean.DataBean> locations);
		/**
		 * Takes four lists in one call, so one response can fill the style filter and three
		 * material filters together.
		 */
		void showStyleColour(List<OldMaterialBean.DataBean> styles, List<OldMaterial> colours, List<OldMaterial> colors, List<OldMaterial> clarities);
		void dismissDialog();
		void showColor(List<OldMaterial> colorLists);
		void showClarity(List<OldMaterial> clarityLists);
		void showOwnPlace();
		void showWorkingArea(List<WorkingAreaBean.DataBean> data);
		void showPairName(List<OldMaterial> dataBeansByGoldType);
		void showAllProductInfo(List<SearchStockBean.DataBean> data, boolean byScan);
		void showErrorDialog(String message);
		void showInvProductInfo(List<SearchStockBean.DataBean> data);
		/**
		 * Summary results come with a page number. The inventory and non-inventory variants are
		 * separate methods with identical parameters.
		 */
		void showInvProductAllInfo(List<SearchStockBean.SummaryDataBean> dataFilter, int currentPage);
		void showProductAllInfo(List<SearchStockBean.SummaryDataBean> dataFilter, int currentPage);
	}
}
