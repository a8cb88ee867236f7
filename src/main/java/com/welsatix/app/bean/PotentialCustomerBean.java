/*
 * Gson target for a list of follow-up records, where each Rows element maps Chinese JSON keys onto
 * String fields. Both classes implement Serializable, so the parsed object can be written with
 * Java serialization; that needs the Rows list instance to be serializable too, which holds for
 * the ArrayList Gson creates for a List field.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PotentialCustomerBean implements Serializable {

    public List<RowsBean> Rows;

    public static class RowsBean implements Serializable{
        @SerializedName("潜客跟踪编号")
        public String potentialNum;
        @SerializedName("顾客编码")
        public String cusCode;
        @SerializedName("顾客姓名")
        public String cusName;
        @SerializedName("联系日期")
        public String contactDate;
        @SerializedName("联系方式")
        public String contactWay;
        @SerializedName("联系内容")
        public String contactContent;
        @SerializedName("下次回访日期")
        public String nextDateStr;
        @SerializedName("日期")
        public String dateStr;
        @SerializedName("回访次数")
        public String revisitCount;
        @SerializedName("联系跟踪编号")
        public String contactId;
        /**
         * This field has no annotation, so Gson reads it from a key literally named status;
         * revisitStatus below comes from 状态, and the two hold separate values.
         */
        public String status;
        @SerializedName("状态")
        public String revisitStatus;
    }
}
