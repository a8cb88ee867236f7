/*
 * Parses stock search results: the "Rows" array becomes RowsBean objects whose string fields come
 * from Chinese column keys covering each item's stones, metal, price and storage. RowsBean is a
 * non-static inner class, so Java serialization of a row also writes its StockSearch2.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockSearch2 implements Serializable {

	public List<RowsBean> Rows;

	public class RowsBean implements Serializable {
		@SerializedName("证书编号")
		public String zhengshubianhao;
		@SerializedName("地点")
		public String didian;
		@SerializedName("存放位置")
		public String cunfangweizhi;
		@SerializedName("货品种类")
		public String huopinzhonglei;
		@SerializedName("款式描述")
		public String kuanshimiaoshu;
		@SerializedName("颜色")
		public String yanse;
		@SerializedName("净度")
		public String jingdu;
		@SerializedName("金重")
		public String jinzhong;
		@SerializedName("零售价格")
		public String lingshoujiage;
		@SerializedName("库存件数")
		public String kucunjianshu;
		@SerializedName("库存重量")
		public String kucunzhongliang;
		/**
		 * 货品描述
		 */
		@SerializedName("货品描述")
		public String shoushimiaoshu;
		@SerializedName("件重")
		public String jianzhong;
		@SerializedName("对称性")
		public String duiChen;

		/**
		 * This field is unannotated, so it reads a key named "index" if present and otherwise
		 * stays 0.
		 */
		public int index;

		/**
		 * This field is matched to the key "ItemURL" exactly and is separate from tupianlujing,
		 * which has its own Chinese key.
		 */
		public String ItemURL;

		/**
		 * Like index and ItemURL, this field binds by its own name. Below, zongchengben takes the
		 * key 成本价, while the same-named field in StockDetail takes 总成本.
		 */
		public String status;

		/**
		 * 模号
		 */
		@SerializedName("模号")
		public String mohao;
		/**
		 * 销售款式
		 */
		@SerializedName("销售款式")
		public String xiaoshoukuanshi;
		/**
		 * 外观形状
		 */
		@SerializedName("外观形状")
		public String waiguanxingzhuang;
		/**
		 * 抛光
		 */
		@SerializedName("抛光")
		public String paoGuang;
		/**
		 * 荧光强度
		 */
		@SerializedName("荧光强度")
		public String yingGuangQiangDu;
		/**
		 * 荧光颜色
		 */
		@SerializedName("荧光颜色")
		public String yingGuangColor;
		/**
		 * 备注
		 */
		@SerializedName("备注")
		public String mark;
		/**
		 * 销售备注
		 */
		@SerializedName("销售备注")
		public String salesMark;
		/**
		 * 车工
		 */
		@SerializedName("车工")
		public String cheGong;
		/**
		 * 成本价
		 */
		@SerializedName("成本价")
		public String zongchengben;
		/**
		 * 工厂名称
		 */
		@SerializedName("工厂名称")
		public String gongchangmingchen;
		/**
		 * 副石粒数
		 */
		@SerializedName("副石粒数")
		public String fushilishu;
		/**
		 * 主石粒数
		 */
		@SerializedName("主石粒数")
		public String zhushilishu;
		/**
		 * 手寸
		 */
		@SerializedName("手寸")
		public String shoucun;
		/**
		 * 销售类型
		 */
		@SerializedName("销售类型")
		public String xiaoshouleixing;
		/**
		 * 图片路径
		 */
		@SerializedName("图片路径")
		public String tupianlujing;
		/**
		 * 表面处理
		 */
		@SerializedName("表面处理")
		public String biaomianchuli;
		/**
		 * 副石石料
		 */
		@SerializedName("副石石料")
		public String fushi;
		/**
		 * 系列款式
		 */
		@SerializedName("系列款式")
		public String xiLieKuanShi;
		/**
		 * 货品编码
		 */
		@SerializedName("货品编码")
		public String shoushibianma;
		/**
		 * 系列名称
		 */
		@SerializedName("系列名称")
		public String xiLieMingChen;
		/**
		 * 主石石料
		 */
		@SerializedName("主石石料")
		public String zhushi;
		/**
		 * 主石石重
		 */
		@SerializedName("主石石重")
		public String zhushishizhong;
		/**
		 * 存放地点
		 */
		@SerializedName("存放地点")
		public String cunfangdidian;
		/**
		 * 条码号
		 */
		@SerializedName("条码号")
		public String tiaomahao;
		/**
		 * 副石石重
		 */
		@SerializedName("副石石重")
		public String fushishizhong;
	}

}
