/*
 * Result holder for product records: an error code and message plus a list of DataBean rows whose
 * fields Gson fills from entries with Chinese keys. The outer class and the nested class both
 * implement Serializable, and the outer class needs its list items to be Serializable so they
 * serialize along with it.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChangeProductResult implements Serializable {

    public String                  errcode;
    public String                  errmsg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * Gson matches the annotation's key, not the field name, so a Java field can be renamed
         * freely, but the key text must match the data exactly or the field stays null.
         */
        @SerializedName( "首饰编码" )
        public String shouShiBianMa;
        @SerializedName( "销售日期" )
        public String xiaoShouRiQi;
        @SerializedName( "条码号" )
        public String tiaoMaHao;
        @SerializedName( "首饰描述" )
        public String shouShiMiaoShu;
        @SerializedName( "成色" )
        public String chengSe;
        @SerializedName( "手寸" )
        public String shouCun;
        @SerializedName( "金重" )
        public String jinZhong;
        @SerializedName( "件重" )
        public String jianZhong;
        @SerializedName( "件数" )
        public String jianShu;
        @SerializedName( "实际售价" )
        public String shiJiShouJia;
        @SerializedName( "计价方式" )
        public String jiJiaFangShi;
        @SerializedName( "金价" )
        public String jinJia;
        @SerializedName( "标签价" )
        public String biaoQianJia;
        @SerializedName( "备注" )
        public String beiZhu;
        @SerializedName( "顾客编码" )
        public String guKeBianMa;
        @SerializedName( "地点编码" )
        public String diDianBianMa;
        @SerializedName( "销售单号" )
        public String xiaoShouDanHao;
        @SerializedName( "石费" )
        public String shiFei;
        @SerializedName( "工费" )
        public String gongFei;
        @SerializedName( "货品标签价" )
        public String huoPinBiaoQianJia;
        @SerializedName( "项目" )
        public String xiangMu;
        @SerializedName( "证书编号" )
        public String zhengShuBianHao;


        /**
         * Every value is a String, weights and prices included, so any numeric use needs parsing.
         */
        @SerializedName( "重量" )
        public String zhongLiang;

    }
}
