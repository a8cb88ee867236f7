/*
 * Parses per-item stock detail rows. Rows receives the "Rows" array, and each RowsBean field is
 * read as a string from one Chinese column key.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockDetail implements Serializable {

	public List<RowsBean> Rows;

	/**
	 * RowsBean is inner and non-static, so Java serialization of a row also writes the enclosing
	 * StockDetail, which must therefore be Serializable too.
	 */
	public class RowsBean implements Serializable {
		@SerializedName("总成本")
		public String zongchengben;
		@SerializedName("地点描述")
		public String didianmiaoshu;
		@SerializedName("货品种类")
		public String huopinzhonglei;
		@SerializedName("款式")
		public String kuanshi;
		@SerializedName("货品编号")
		public String huopinbianhao;
		@SerializedName("货品描述")
		public String huopinmiaoshu;
		@SerializedName("证书金重")
		public String zhengshujinzhong;
		@SerializedName("件重")
		public String jianzhong;
		@SerializedName("零售格价")
		public String lingshoujiage;
		@SerializedName("证书编号")
		public String zhengshubianhao;
		@SerializedName("条码号")
		public String tiaomahao;
		@SerializedName("存放")
		public String cunfang;
		@SerializedName("位置")
		public String weizhi;
		/**
		 * This field is unannotated, so it binds only to a key named exactly "status".
		 */
		public String status;
	}
}
