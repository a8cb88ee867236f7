/*
 * Holds a list of customer rows. RowsBean mixes fields read under their own names (status,
 * CustomerID, CustName) with fields that Gson maps from Chinese keys through SerializedName.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerList {

	public List<RowsBean> Rows;

	/**
	 * Declared as a non-static inner class, so creating one in Java code needs an enclosing
	 * CustomerList instance.
	 */
	public class RowsBean {

		public String status;
		/**
		 * 顾客ID
		 */
		public String CustomerID;
		/**
		 * 顾客名称
		 */
		public String CustName;
		/**
		 * 手机
		 */
		@SerializedName( "移动电话" )
		public String yidongdianhua;
		/**
		 * 顾客姓名
		 */
		@SerializedName( "顾客姓名" )
		public String gukexingming;
		/**
		 * 导购员
		 */
		@SerializedName( "导购员" )
		public String daogouyuan;
		/**
		 * 销售单号
		 */
		@SerializedName( "销售单号" )
		public String xiaoshoudanhao;
		/**
		 * 销售日期
		 */
		@SerializedName( "销售日期" )
		public String xiaoshouriqi;
		/**
		 * 微信号
		 */
		@SerializedName( "微信号" )
		public String wx;
		/**
		 * 备注
		 */
		@SerializedName( "备注" )
		public String beiZhu;
		/**
		 * 实收金额
		 */
		@SerializedName( "实收金额" )
		public String shishoujine;
	}
}
