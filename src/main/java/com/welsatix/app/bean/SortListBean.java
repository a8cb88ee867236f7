/*
 * Carries a list of goods categories, and each row gives a category name, its code and its
 * top-level class.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortListBean {
	private List<RowsBean> Rows;

	public List<RowsBean> getRows() {
		return Rows;
	}

	public void setRows(List<RowsBean> Rows) {
		this.Rows = Rows;
	}

	/**
	 * RowsBean is a non-static inner class, so code outside Gson must construct it through an
	 * enclosing instance, as in outer.new RowsBean().
	 */
	public class RowsBean {
		/**
		 * 货品种类
		 */
		@SerializedName("货品种类")
		public String sortType;
		/**
		 * 货品种类编码
		 */
		@SerializedName("货品种类编码")
		public String sortNum;
		/**
		 * 货品大类
		 */
		@SerializedName("货品大类")
		public String sortClass;
		public String status;
	}
}
