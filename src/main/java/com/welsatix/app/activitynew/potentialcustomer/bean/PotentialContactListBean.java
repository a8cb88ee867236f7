/*
 * Maps a Gson-parsed reply that lists contact-tracking records. errcode and errmsg carry the
 * result status, and data holds one DataBean per contact, with each field bound to a Chinese JSON
 * key through @SerializedName.
 */
package com.welsatix.app.activitynew.potentialcustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PotentialContactListBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : [{"联系跟踪编号":"150725000002","顾客渠道":"本店回访","联系日期":"2023-08-24","联系方式":"其他","跟踪员工":"售货员","联系内容":"美美的大佑大有","购买意向":"其他","下次回访日期":"2023-09-30","状态":"失效","重要级别":"不重要","联系数据":"美容"}]
     */

    public String errcode;
    public String errmsg;
    /**
     * Stays null when the reply has no data key, so check it before iterating.
     */
    public List<DataBean> data;

    /**
     * Only the row type is Serializable, so a single record can go through Java serialization
     * while the outer wrapper cannot.
     */
    public static class DataBean implements Serializable {
        /**
         * 联系跟踪编号 : 150725000002
         * 顾客渠道 : 本店回访
         * 联系日期 : 2023-08-24
         * 联系方式 : 其他
         * 跟踪员工 : 售货员
         * 联系内容 : 美美的大佑大有
         * 购买意向 : 其他
         * 下次回访日期 : 2023-09-30
         * 状态 : 失效
         * 重要级别 : 不重要
         */

        @SerializedName("联系跟踪编号")
        public String contactId;
        @SerializedName("顾客渠道")
        public String channel;
        @SerializedName("联系日期")
        public String contactDate;
        @SerializedName("联系方式")
        public String contactWay;
        @SerializedName("跟踪员工")
        public String followName;
        @SerializedName("联系内容")
        public String contactContent;
        @SerializedName("购买意向")
        public String purpose;
        @SerializedName("下次回访日期")
        public String nextDateStr;
        @SerializedName("状态")
        public String revisitStatus;
        @SerializedName("重要级别")
        public String importLevel;
        /**
         * Has no default here, so it is left null when a row omits this key.
         */
        @SerializedName("联系数据")
        public String contactData;
    }
}
