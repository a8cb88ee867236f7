/*
 * Parses transfer-order headers, where each DataBean gives the order number, the from and to
 * locations, sender and receiver, quantity, weight, courier details, date, remark and tag price.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferNumber {

	public String errcode;
	public String errmsg;
	public List<DataBean> data;

	public static class DataBean {

		@SerializedName("调货单号")
		public String diaoHuoDanHao;
		@SerializedName("顾客维修")
		public String guKeWeiXiu;
		@SerializedName("转出地点")
		public String zhuanChuDiDian;
		@SerializedName("转入地点")
		public String zhuanRuDiDian;
		@SerializedName("调货人")
		public String diaoHuoRen;
		@SerializedName("调货数量")
		public String diaoHuoShuLiang;
		@SerializedName("调货重量")
		public String diaoHuoZhongLiang;
		@SerializedName("快递公司")
		public String kuaiDiGongSi;
		@SerializedName("快递单号")
		public String kuaiDiDanHao;
		@SerializedName("调货日期")
		public String diaoHuoRiQi;
		@SerializedName("备注")
		public String beiZhu;
		@SerializedName("标签价")
		public String invPrice;
		@SerializedName("接收人")
		public String jieShouRen;
		/**
		 * This index is a String and unannotated, unlike the int index fields elsewhere, so it is
		 * filled only from a key named "index" and stays null otherwise.
		 */
		public String index;
	}
}
