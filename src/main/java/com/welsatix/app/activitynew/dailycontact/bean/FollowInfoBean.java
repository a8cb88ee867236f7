/*
 * Holds a follow-up list response: string error code and message, a list of DataBean records, and
 * an untyped json_data list, each with a plain getter and setter. DataBean keeps every value of
 * one record as a String, including timestamps, flags and image data. Both list adapters read
 * these records directly and do their own splitting and parsing.
 */
package com.welsatix.app.activitynew.dailycontact.bean;

import java.util.List;

public class FollowInfoBean {

    /**
     * Kept as a String, so callers compare it as text rather than as a number.
     */
    private String errcode;
    private String errmsg;
    private List<DataBean> data;
    /**
     * Element type is unspecified; nothing here reads its contents.
     */
    private List<?> json_data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<?> getJson_data() {
        return json_data;
    }

    public void setJson_data(List<?> json_data) {
        this.json_data = json_data;
    }

    /**
     * One follow-up record. Both adapters call methods such as split, startsWith and trim on its
     * follow_date, nexttimesalert, follow_data and customername, so those must be non-null when a
     * row is bound.
     */
    public static class DataBean {

        private String follow_id;
        private String contact_id;
        private String customerid;
        /**
         * Shown as the record's author name by DailyContactRecordAdapter.
         */
        private String follow_displayname;
        private String follow_employeeid;
        private String follow_type;
        /**
         * Both adapters display only the part before the first space.
         */
        private String follow_date;
        /**
         * Shown unchanged as the contact method in both adapters.
         */
        private String contact_method;
        /**
         * Shown alone when follow_data is empty or an image object, or beneath follow_data's text
         * otherwise.
         */
        private String follow_content;
        /**
         * Holds either a JSON object beginning with "{" that the adapters parse into image URLs,
         * or plain text shown above follow_content. An empty string means neither.
         */
        private String follow_data;
        /**
         * Shown cut at the first space as the next-alert value.
         */
        private String nexttimesalert;
        private String is_reply;
        private String reply_id;
        /**
         * DailyContactAdapter takes the first character of its trimmed value as the avatar letter.
         */
        private String customername;
        /**
         * Compared by DailyContactAdapter against exactly 男; every other value selects the other
         * icon.
         */
        private String gender;
        private String custtype;
        private String mobile;
        private String wechatid;
        private String birthday;
        private String ischinesecalendar;
        private String smallchinesecalendar;
        private String schiname;
        /**
         * Displayed unchanged in both adapters.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSchiname() {
            return schiname;
        }

        public void setSchiname(String schiname) {
            this.schiname = schiname;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getFollow_displayname() {
            return follow_displayname;
        }

        public void setFollow_displayname(String follow_displayname) {
            this.follow_displayname = follow_displayname;
        }

        public String getFollow_employeeid() {
            return follow_employeeid;
        }

        public void setFollow_employeeid(String follow_employeeid) {
            this.follow_employeeid = follow_employeeid;
        }

        public String getFollow_type() {
            return follow_type;
        }

        public void setFollow_type(String follow_type) {
            this.follow_type = follow_type;
        }

        public String getFollow_date() {
            return follow_date;
        }

        public void setFollow_date(String follow_date) {
            this.follow_date = follow_date;
        }

        public String getContact_method() {
            return contact_method;
        }

        public void setContact_method(String contact_method) {
            this.contact_method = contact_method;
        }

        public String getFollow_content() {
            return follow_content;
        }

        public void setFollow_content(String follow_content) {
            this.follow_content = follow_content;
        }

        /**
         * Returns the raw text with no parsing, so each caller decides between JSON and plain
         * text.
         */
        public String getFollow_data() {
            return follow_data;
        }

        public void setFollow_data(String follow_data) {
            this.follow_data = follow_data;
        }

        public String getNexttimesalert() {
            return nexttimesalert;
        }

        public void setNexttimesalert(String nexttimesalert) {
            this.nexttimesalert = nexttimesalert;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(String is_reply) {
            this.is_reply = is_reply;
        }

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCusttype() {
            return custtype;
        }

        public void setCusttype(String custtype) {
            this.custtype = custtype;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWechatid() {
            return wechatid;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIschinesecalendar() {
            return ischinesecalendar;
        }

        public void setIschinesecalendar(String ischinesecalendar) {
            this.ischinesecalendar = ischinesecalendar;
        }

        public String getSmallchinesecalendar() {
            return smallchinesecalendar;
        }

        public void setSmallchinesecalendar(String smallchinesecalendar) {
            this.smallchinesecalendar = smallchinesecalendar;
        }
    }
}
