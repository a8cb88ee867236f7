/*
 * Parses a transfer-goods response in which errcode and errmsg come back beside a data array. Each
 * DataBean is one item, with its stock, stone, weight, price and location details bound to Chinese
 * keys. All item values are strings, and isCheck is the only field without a Chinese key.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferData {

	/**
	 * Both of these are read as strings, so a numeric JSON code arrives as its text, with 0
	 * becoming "0".
	 */
	public String errcode;
	public String errmsg;
	public List<DataBean> data;

	public static class DataBean {

		@SerializedName("商品类别")
		public String shangPinLeiBie;
		@SerializedName("项目")
		public String xiangMu;
		@SerializedName("款式")
		public String kuanShi;
		@SerializedName("工厂名称")
		public String gongChangMingChen;
		@SerializedName("主石粒数")
		public String zhuShiLiShu;
		@SerializedName("副石粒数")
		public String fuShiLiShu;
		@SerializedName("库存件数")
		public String kuCunJianShu;
		@SerializedName("库存重量")
		public String kuCunZhongLiang;
		@SerializedName("主石石重")
		public String zhuShiShiZhong;
		@SerializedName("副石石重")
		public String fuShiShiZhong;
		@SerializedName("金重")
		public String jinZhong;
		@SerializedName("零售价格")
		public String lingShouJiaGe;

		/**
		 * This field is unannotated, so it reads a key "isCheck" if one is present and is false
		 * otherwise. Gson also writes it out when the bean is serialized.
		 */
		public boolean isCheck;

		@SerializedName("表面处理")
		public String biaoMianChuLi;
		@SerializedName("存放地点")
		public String cunFangDiDian;
		@SerializedName("地点描述")
		public String diDianMiaoShu;

		@SerializedName("件重")
		public String jianZhong;

		@SerializedName("模号")
		public String moHao;

		@SerializedName("证书编号")
		public String zhengShuBianHao;

		@SerializedName("货品种类")
		public String huoPinZhongLei;

		/**
		 * Quantities are kept as text, so Gson turns a JSON number such as 2 into "2", and callers
		 * must parse it before doing arithmetic.
		 */
		@SerializedName("调货件数")
		public String diaoHuoJianShu;

		@SerializedName("手寸")
		public String shouCun;

		@SerializedName("物料描述")
		public String wuLiaoMiaoShu;

		@SerializedName("存放位置")
		public String cunFangWeiZhi;

		@SerializedName("材质")
		public String caiZhi;

		/**
		 * Unit cost and total cost come from separate keys, and nothing here derives one from the
		 * other.
		 */
		@SerializedName("成本单价")
		public String chengBenDanJia;

		@SerializedName("成本总价")
		public String chengBenZongJia;

		@SerializedName("调货重量")
		public String diaoHuoZhongLiang;

		@SerializedName("顾客维修")
		public String gukeWeiXiu;

		@SerializedName("计价方式")
		public String jiJiaFangShi;

		@SerializedName("净度")
		public String jingDu;

		@SerializedName("旧料货品种类")
		public String jiuLiaoHuoPin;

		@SerializedName("旧料原价")
		public String jiuLiaoYuanJia;

		@SerializedName("确认状态")
		public String queRenZhuangTai;

		@SerializedName("入库日期")
		public String ruKuRiQi;

		@SerializedName("售卖类别")
		public String shouMaiLeiBie;

		@SerializedName("售卖系列")
		public String shouMaiXiLie;

		@SerializedName("首饰编码")
		public String shouShiBianMa;

		@SerializedName("条码号")
		public String tiaoMaHao;

		@SerializedName("系列款式")
		public String xiLieKuanShi;

		@SerializedName("系列名称")
		public String xiLieMingChen;

		@SerializedName("形状")
		public String xingZhuang;

		@SerializedName("颜色")
		public String yanSe;

		@SerializedName("折前金重")
		public String zheQianJinZhong;

		@SerializedName("主石石号")
		public String zhuShiShiHao;

		@SerializedName("状态")
		public String zhuangTai;
	}
}
