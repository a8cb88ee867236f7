/*
 * Holds a response of public errcode, errmsg and data fields. Gson binds each row field from the
 * Chinese JSON key named in its @SerializedName, so a field reads the key in its annotation, not
 * its own name.
 */
package com.welsatix.app.activity.shopOrder.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("货品名称")
        public String huoPingMingChen;
        @SerializedName("模号")
        public String moHao;
        @SerializedName("图片连接")
        public String tuPianLianJie;
        @SerializedName("手寸")
        public String shouCun;
        @SerializedName("款式")
        public String kuanShi;
        @SerializedName("成色")
        public String chengSe;
        @SerializedName("净度")
        public String jingdu;
        @SerializedName("石料")
        public String shiLiao;
        @SerializedName("颜色")
        public String yanse;
        @SerializedName("主石石重")
        public String zhuShiShiZhong;
        @SerializedName("特别规则")
        public String teBieGuiGe;
        @SerializedName("系列名称")
        public String xiLieMingChen;
        @SerializedName("系列款式")
        public String xiLieKuanShi;
        @SerializedName("下单件数")
        public String xiaDianJianShu;
        @SerializedName("备注")
        public String beiZhu;
        /**
         * The only non-String field. A missing key leaves 0, which cannot be told apart from a
         * sent 0, and a value Gson cannot read as an int fails the whole parse.
         */
        @SerializedName("项目")
        public int xiangmu;
    }
}
