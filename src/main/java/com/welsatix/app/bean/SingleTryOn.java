/*
 * Models try-on records read from JSON, where Rows takes the "Rows" array. Each RowsBean mixes
 * English fields, matched by exact name, with Chinese-keyed fields bound by @SerializedName.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleTryOn {

	public List<RowsBean> Rows;

	public static class RowsBean {

		/**
		 * Gson matches this field by its name with case respected, so the key must be "Style" and
		 * not "style". An unmatched key leaves the field null.
		 */
		public String Style;
		public String Color;
		public String OtherChoice;
		public String status;
		public String Reason;
		public String Fair;
		public String BrandName;
		public String Material;
		public String Clarity;
		public String OtherBrand;
		/**
		 * 经手人
		 */
		@SerializedName("经手人")
		public String fuZeRen;
		public String Cutting;
		public String ExpectPrice;
		/**
		 * 顾客电话
		 */
		@SerializedName("顾客电话")
		public String gukeDianHua;
		public String CustGift;
		public String Comment;
		/**
		 * 顾客姓名
		 */
		@SerializedName("顾客姓名")
		public String gukeXingMing;
		public String Price;
		/**
		 * 首饰编码
		 */
		@SerializedName("首饰编码")
		public String shouShiBianMa;
		/**
		 * 首饰描述
		 */
		@SerializedName("首饰描述")
		public String shouShiMiaoShu;
	}

}
