/*
 * Result holder: an error code, a message and DataBean rows that Gson fills from Chinese keys
 * through SerializedName.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CusBuyHistory {

    public String                  errcode;
    public String                  errmsg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Every value arrives as a String, prices and discount included; a key missing from the
         * data leaves its field null.
         */
        @SerializedName( "标签价" )
        public String biaoQianJia;
        @SerializedName( "货品描述" )
        public String huoPinMiaoShu;
        @SerializedName( "金重" )
        public String jinZhong;
        @SerializedName( "条码号" )
        public String tiaoMaHao;
        @SerializedName( "最终售价" )
        public String zuiZhongShouJia;
        @SerializedName( "收据日期" )
        public String shouJuRiQi;
        @SerializedName( "销售单号" )
        public String xiaoShouDanHao;
        @SerializedName( "销售地点" )
        public String xiaoShouDiDian;
        @SerializedName( "折扣" )
        public String zheKou;
    }
}
