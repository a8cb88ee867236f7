/*
 * Holds potential-customer follow-up rows parsed by Gson. The outer Rows list receives the JSON
 * array under key "Rows", and each element becomes a RowsBean whose fields are bound to Chinese
 * column keys through @SerializedName. Both classes are Serializable, so parsed rows can go
 * through Java serialization when the list implementation allows it.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SinglePotentialBean implements Serializable {

	public List<RowsBean> Rows;

	/**
	 * Each row is one follow-up record, and every field stays null when its key is missing.
	 * Despite its name, buyingReason is bound to the key meaning "reason for not buying".
	 */
	public static class RowsBean implements Serializable {

		/**
		 * 不购买原因
		 */
		@SerializedName("不购买原因")
		public String buyingReason;
		/**
		 * 日期
		 */
		@SerializedName("日期")
		public String date;
		/**
		 * 移动电话
		 */
		@SerializedName("移动电话")
		public String phone;
		/**
		 * 跟踪情况
		 */
		@SerializedName("跟踪情况")
		public String followSituation;
		/**
		 * 品牌
		 */
		@SerializedName("品牌")
		public String brand;
		/**
		 * 款式
		 */
		@SerializedName("款式")
		public String style;
		/**
		 * 价格
		 */
		@SerializedName("价格")
		public String price;
		/**
		 * 顾客编码
		 */
		@SerializedName("顾客编码")
		public String cusId;
		/**
		 * 回访次数
		 */
		@SerializedName("回访次数")
		public String visitCount;
		/**
		 * 服务
		 */
		@SerializedName("服务")
		public String services;
		/**
		 * 下次回访日期
		 */
		@SerializedName("下次回访日期")
		public String nextDate;
		/**
		 * 礼品
		 */
		@SerializedName("礼品")
		public String gift;
		/**
		 * 顾客姓名
		 */
		@SerializedName("顾客姓名")
		public String cusName;
		/**
		 * 其他
		 */
		@SerializedName("其他")
		public String others;
		/**
		 * 备注
		 */
		@SerializedName("备注")
		public String remark;
		/**
		 * 潜客跟踪编号
		 */
		@SerializedName("潜客跟踪编号")
		public String potentialID;
		/**
		 * This field has no annotation, so Gson fills it only from a key spelled exactly "status".
		 */
		public String status;
	}
}
