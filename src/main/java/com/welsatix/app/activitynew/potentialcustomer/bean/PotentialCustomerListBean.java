/*
 * Maps a Gson-parsed list of potential customers: the errcode and errmsg status pair, plus one
 * DataBean per customer whose fields bind to Chinese JSON keys.
 */
package com.welsatix.app.activitynew.potentialcustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PotentialCustomerListBean {
    public String errcode;
    public String errmsg;
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        @SerializedName("顾客编码")
        public String cusCode;
        @SerializedName("顾客姓名")
        public String cusName;
        @SerializedName("性别")
        public String sex;

        public String hidden_mobile;
        @SerializedName("移动电话")
        public String mobilePhone;
        @SerializedName("微信号")
        public String wx;
        @SerializedName("顾客渠道")
        public String channel;
        @SerializedName("日期")
        public String dateStr;
        @SerializedName("购买意向")
        public String purpose;//购买意向
        /**
         * Starts as an empty string, so it stays "" rather than null when a row lacks this key,
         * while the other fields here start null.
         */
        @SerializedName("下次回访日期")
        public String nextDateStr="";//下次回访日期
        @SerializedName("重要级别")
        public String importLevel;//重要级别
        @SerializedName("状态")
        public String revisitStatus;//状态
        @SerializedName("审核人")
        public String approvalName;
        @SerializedName("审核日期")
        public String approvalDate;
        @SerializedName("潜客跟踪编号")
        public String potentialNum;
        @SerializedName("回访次数")
        public String revisitCount;
        @SerializedName("审核状态")
        public String approvalStatus;
    }
}
