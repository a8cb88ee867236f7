/*
 * Parses stock summary rows grouped by goods type, style, fineness and location, and each row
 * carries totals for piece count, weights, retail value and cost.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockSummary implements Serializable {

	public List<RowsBean> Rows;

	public List<RowsBean> getRows() {
		return Rows;
	}

	public void setRows(List<RowsBean> Rows) {
		this.Rows = Rows;
	}

	public class RowsBean implements Serializable {
		/**
		 * The totals are doubles, so Gson accepts either numbers or numeric strings and leaves 0.0
		 * when a key is absent. Non-numeric text makes parsing fail.
		 */
		@SerializedName("总件重")
		public double zongjianzhong;
		@SerializedName("货品种类")
		public String huopinzhonglei;
		@SerializedName("总零售价")
		public double zonglingshou;
		@SerializedName("款式")
		public String kuanshi;
		@SerializedName("总金重")
		public double zongjinzhong;
		@SerializedName("件数")
		public double jianshu;
		@SerializedName("地点编码")
		public String didianbianma;
		@SerializedName("地点描述")
		public String didianmiaoshu;
		@SerializedName("总成本")
		public double zongchengben;
		@SerializedName("成色")
		public String chengse;
		public String status;
	}

}
