/*
 * Parses old-material trade-in rows, where each RowsBean carries the style, fineness, weights
 * before and after discount, recycle price and amount, and related codes, all as strings bound to
 * Chinese keys.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StyleBean {

	public List<RowsBean> Rows;

	public static class RowsBean {

		/**
		 * 折后金重
		 */
		@SerializedName("折后金重")
		public String zhehoujinzhong;
		@SerializedName("款式编码")
		public String kuanshibianma;
		@SerializedName("款式")
		public String kuanshi;
		@SerializedName("款式描述")
		public String kuanshimiaoshu;
		@SerializedName("折前金重")
		public String zheqianjinzhong;
		@SerializedName("顾客编码")
		public String gukebianma;
		@SerializedName("成色")
		public String chengse;
		@SerializedName("员工编码")
		public String yuangongbianma;
		/**
		 * 成色编码1 is a separate key from the 成色编码 used by chengsebianma below, so the two fields can
		 * hold different values.
		 */
		@SerializedName("成色编码1")
		public String chengsebianma1;
		@SerializedName("备注")
		public String beizhu;
		@SerializedName("回收金价")
		public String huishoujinjia;
		/**
		 * Despite its English name, GoodsNo is filled from the Chinese key in its annotation and
		 * not from "GoodsNo".
		 */
		@SerializedName("旧料编号")
		public String GoodsNo;
		@SerializedName("回收金额")
		public String huishoujine;
		@SerializedName("成色编码")
		public String chengsebianma;
		@SerializedName("总工费")
		public String zonggongfei;
		@SerializedName("折旧率")
		public String zhejiulv;
		public String status;

		@SerializedName("旧料类别")
		public String jiuliaoleibie;
		@SerializedName("兑换类别")
		public String duihuanleibie;
		@SerializedName("款式大类")
		public String kuanshidalei;
	}
}
