/*
 * Models a JSON payload for Gson: an error code and message plus a list of DataBean records. Each
 * DataBean has two sets of fields. The private ones are read from JSON keys equal to their field
 * names. The public ones are mapped by @SerializedName to Chinese keys, so one class can read
 * either key form. Any key that is absent from the JSON leaves its field null.
 * DailyReportRecodeAdapter reads only the name-keyed set, plus contactContent from the
 * Chinese-keyed set.
 */
package com.welsatix.app.activitynew.potentialreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowDetailBean {
    /**
     * Held as text rather than a number. Gson's string adapter also accepts a JSON number here and
     * keeps its digits as text.
     */
    private String errcode;
    private String errmsg;
    /**
     * The records that DailyReportRecodeAdapter shows; null when the key is absent from the JSON.
     */
    private List<DataBean> data;
    /**
     * Declared with an unknown element type, so Gson fills it with its default shapes: JSON
     * objects become maps and numbers become Double.
     */
    private List<?> json_data;

    /**
     * Plain accessors. Gson sets the fields by reflection and does not call these setters.
     */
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

    /**
     * Returns the field itself rather than a copy, so changes to the returned list change the
     * bean.
     */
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
     * A single record. Being a static nested class lets Gson create it without an enclosing
     * FollowDetailBean instance.
     */
    public static class DataBean {
        private String status;
        private String schiname;
        private String follow_id;
        private String contact_id;
        private String issue_date;
        private String customerid;
        private String follow_displayname;
        private String follow_employeeid;
        private String follow_type;
        private String follow_status;
        /**
         * Expected as a date and a time separated by a space; DailyReportRecodeAdapter keeps only
         * the first part.
         */
        private String follow_date;
        private String contact_method;
        private String follow_content;
        /**
         * Either a JSON object in text form, which DailyReportRecodeAdapter parses for image URLs,
         * or plain text that it appends below the follow content.
         */
        private String follow_data;
        /**
         * DailyReportRecodeAdapter shows this only up to its first space, in the same way as
         * follow_date.
         */
        private String nexttimesalert;
        private String is_reply;
        private String reply_id;
        /**
         * Differs from customerName below only in letter case; the two are separate fields filled
         * from separate JSON keys.
         */
        private String customername;
        /**
         * DailyReportRecodeAdapter compares this against one literal to choose the sex icon.
         */
        private String gender;
        private String custtype;
        private String mobile;
        private String wechatid;
        private String birthday;
        private String ischinesecalendar;
        private String smallchinesecalendar;
        /**
         * The public fields from here on are filled from the Chinese-keyed form. Each key must
         * match the JSON text exactly, or its field is silently left null.
         */
        @SerializedName("联系跟踪编号")
        public String contactId;//联系跟踪编号
        @SerializedName("联系方式")
        public String contactWay;//联系方式
        @SerializedName("联系日期")
        public String contactDate;//联系日期
        /**
         * This is the only field of the second set that DailyReportRecodeAdapter reads, and it
         * does so only when follow_data begins with a brace.
         */
        @SerializedName("联系内容")
        public String contactContent;//联系内容
        @SerializedName("联系数据")
        public String contactData;//联系数据
        @SerializedName("跟踪员工")
        public String followName;//跟踪员工
        @SerializedName("状态")
        public String revisitStatus;//状态
        @SerializedName("下次回访日期")
        public String nextDateStr;//下次回访日期
        @SerializedName("重要级别")
        public String importLevel;//重要级别
        @SerializedName("顾客渠道")
        public String channel;//顾客渠道
        @SerializedName("购买意向")
        public String purpose;//购买意向
        @SerializedName("审核状态")
        public String approvalStatus;//审核状态
        @SerializedName("审核人")
        public String approvalName;//审核人
        @SerializedName("审核日期")
        public String approvalDate;//审核日期

        /**
         * Customer fields of the Chinese-keyed form, stored apart from the first set;
         * DailyReportRecodeAdapter reads none of them.
         */
        @SerializedName("顾客姓名")
        public String customerName;
        @SerializedName("性别")
        public String sex;
        @SerializedName("会员级别")
        public String potentialCustType;
        @SerializedName("移动电话")
        public String potentialPhone;
        @SerializedName("微信号")
        public String potentialWx;
        @SerializedName("出生日期")
        public String potentialBirthday;
        @SerializedName("农历生日")
        public String potentialOldBirthday;

        /**
         * Accessors for the name-keyed fields. Each returns the field as parsed, so it is null
         * when its key was missing.
         */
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

        public String getIssue_date() {
            return issue_date;
        }

        public void setIssue_date(String issue_date) {
            this.issue_date = issue_date;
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

        public String getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        /**
         * DailyReportRecodeAdapter splits this value on a space, so it expects a non-null string.
         */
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
         * DailyReportRecodeAdapter calls startsWith and equals on this value, so it expects a
         * non-null string; an empty string means there is no extra data.
         */
        public String getFollow_data() {
            return follow_data;
        }

        public void setFollow_data(String follow_data) {
            this.follow_data = follow_data;
        }

        /**
         * Has the same non-null expectation as getFollow_date; only its first space-separated part
         * is shown.
         */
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

        /**
         * DailyReportRecodeAdapter trims this value to take the initial but shows it untrimmed as
         * the name.
         */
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

        /**
         * Shown as-is in the member line of the row.
         */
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

        /**
         * Accessors for the Chinese-keyed fields. These fields are also public, so code may read
         * them directly without the getters.
         */
        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getContactWay() {
            return contactWay;
        }

        public void setContactWay(String contactWay) {
            this.contactWay = contactWay;
        }

        public String getContactDate() {
            return contactDate;
        }

        public void setContactDate(String contactDate) {
            this.contactDate = contactDate;
        }

        /**
         * Supplies the contact line in DailyReportRecodeAdapter when follow_data holds JSON.
         */
        public String getContactContent() {
            return contactContent;
        }

        public void setContactContent(String contactContent) {
            this.contactContent = contactContent;
        }

        public String getContactData() {
            return contactData;
        }

        public void setContactData(String contactData) {
            this.contactData = contactData;
        }

        public String getFollowName() {
            return followName;
        }

        public void setFollowName(String followName) {
            this.followName = followName;
        }

        public String getRevisitStatus() {
            return revisitStatus;
        }

        public void setRevisitStatus(String revisitStatus) {
            this.revisitStatus = revisitStatus;
        }

        public String getNextDateStr() {
            return nextDateStr;
        }

        public void setNextDateStr(String nextDateStr) {
            this.nextDateStr = nextDateStr;
        }

        public String getImportLevel() {
            return importLevel;
        }

        public void setImportLevel(String importLevel) {
            this.importLevel = importLevel;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        /**
         * This is getCustomerName, not getCustomername; calling the wrong one reads the value
         * parsed from the other key form.
         */
        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPotentialCustType() {
            return potentialCustType;
        }

        public void setPotentialCustType(String potentialCustType) {
            this.potentialCustType = potentialCustType;
        }

        public String getPotentialPhone() {
            return potentialPhone;
        }

        public void setPotentialPhone(String potentialPhone) {
            this.potentialPhone = potentialPhone;
        }

        public String getPotentialWx() {
            return potentialWx;
        }

        public void setPotentialWx(String potentialWx) {
            this.potentialWx = potentialWx;
        }

        public String getPotentialBirthday() {
            return potentialBirthday;
        }

        public void setPotentialBirthday(String potentialBirthday) {
            this.potentialBirthday = potentialBirthday;
        }

        public String getPotentialOldBirthday() {
            return potentialOldBirthday;
        }

        public void setPotentialOldBirthday(String potentialOldBirthday) {
            this.potentialOldBirthday = potentialOldBirthday;
        }
    }
}
