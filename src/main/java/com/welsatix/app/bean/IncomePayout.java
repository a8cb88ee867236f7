/*
 * Gson envelope for income and expense records: errcode and errmsg report the outcome, and data
 * holds one DataBean per record. Only DataBean implements Serializable, so a single record can be
 * serialized on its own while the envelope cannot.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IncomePayout {

        public String errcode;
        public String errmsg;
        public List<DataBean> data;

        public static class DataBean implements Serializable {
            /**
             * Amounts are kept as strings, so summing income or expense needs an explicit numeric
             * parse first.
             */
            @SerializedName("收入")
            public String shouRu;
            @SerializedName("支出")
            public String zhiChu;
            @SerializedName("日期")
            public String riQi;
            /**
             * 项目
             */
            @SerializedName("项目")
            public String xiangMu;
            @SerializedName("子类别")
            public String ziLeiBie;
            @SerializedName("类别")
            public String leiBie;
            @SerializedName("地点描述")
            public String diDianMiaoShu;
            @SerializedName("审核人")
            public String shenHeRen;
            @SerializedName("审核日期")
            public String shenHeRiQi;
            @SerializedName("审核状态")
            public String shenHeZhuangTai;
            @SerializedName("制单人")
            public String zhiDanRen;
            @SerializedName("制单日期")
            public String zhiDanRiQi;
            @SerializedName("修改人")
            public String xiuGaiRen;
            @SerializedName("修改日期")
            public String xiuGaiRiQi;
            @SerializedName("备注")
            public String beiZhu;
            @SerializedName("账户")
            public String zhangHu;
            /**
             * Carries no annotation, so unless the response has a key spelled "xiaoJi" this stays
             * 0.0 after parsing and must be assigned in code.
             */
            public double xiaoJi;
            /**
             * Likewise stays false unless a key spelled "isCheck" is present.
             */
            public boolean isCheck;
        }
}
