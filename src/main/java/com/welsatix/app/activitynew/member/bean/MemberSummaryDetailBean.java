package com.welsatix.app.activitynew.member.bean;

import java.io.Serializable;
import java.util.List;

public class MemberSummaryDetailBean {
    /**
     * 开卡门店
     location
     会员编号
     customerid
     会员姓名
     customername
     手机号码
     mobile
     关注营销员
     followemployeeid
     开卡营销员
     openemployeeid
     会员性别
     gender
     会员类型
     custtype
     会员生日
     birthday
     是否农历
     ischinesecalendar
     入会日期 和微信关联日期
     createdate
     锁定日期 和最近购买日期
     lastbuydate
     微信入会时间
     wxjoindate
     重要日期
     marrydate
     购买数量
     qty
     购买金额
     amount
     */

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    /**
     * Only DataBean is Serializable, so a single row can be put in an Intent extra or Bundle but
     * the outer response cannot.
     */
    public static class DataBean implements Serializable {
        public String rowno;
        public String location;
        public String customerid;
        public String customername;
        public String mobile;
        public String followemployeeid;
        public String openemployeeid;
        public String gender;
        public String custtype;
        public String birthday;
        public String ischinesecalendar;
        public String createdate;
        public String lastbuydate;
        public String wxjoindate;
        public String marrydate;
        public String smallchinesecalendar;
        public String qty;
        public String amount;
        /**
         * folow_counter is spelled as its key, so correcting the spelling stops it from being
         * filled. rowno, smallchinesecalendar, folow_counter and memberid are missing from the
         * list above.
         */
        public String folow_counter;
        public String memberid;
    }

}
