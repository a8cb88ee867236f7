/*
 * Holds one parsed response: errcode, errmsg and a list of DataBean rows of invoice figures
 * grouped by field prefix. No field has a @SerializedName annotation, unlike GetSalesStatistics. A
 * name-based mapper such as Gson therefore reads each key under the exact snake_case field name,
 * so renaming a field changes which key is read. All values are Strings passed through unchanged,
 * and a key missing from the response leaves its field null.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class GetSalesStatisticsBean {

    /**
     * Same envelope shape as the other response beans in this package; nothing here interprets
     * errcode or errmsg.
     */
    private String errcode;
    private String errmsg;
    /**
     * setData stores the given list reference and getData returns it, so edits made through either
     * are shared.
     */
    private List<DataBean> data;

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

    /**
     * Row type, named DataBean like the nested rows of sibling beans, so code that uses several of
     * them must qualify it as GetSalesStatisticsBean.DataBean.
     */
    public static class DataBean {

        /**
         * inv_count and inv_amount stand alone. The other fields form the prefix groups
         * oldmember_, newmember_, member_, wx_ and repeat_, each with count, amount, ratio and
         * ratio1. Only oldmember_, newmember_ and repeat_ also have an inv field.
         */
        private String inv_count;
        private String inv_amount;
        private String oldmember_count;
        private String oldmember_inv;
        private String oldmember_amount;
        /**
         * Each ratio has a separate ratio1 field. They are independent strings read from different
         * keys; nothing in this class derives one from the other.
         */
        private String oldmember_ratio;
        private String newmember_count;
        private String newmember_inv;
        private String newmember_amount;
        private String newmember_ratio;
        /**
         * The member_ and wx_ groups have no inv field, so no accessor such as getMember_inv
         * exists.
         */
        private String member_count;
        private String wx_count;
        private String member_ratio;
        private String wx_ratio;
        private String oldmember_ratio1;
        private String newmember_ratio1;
        private String member_ratio1;
        private String wx_ratio1;
        private String member_amount;
        private String wx_amount;
        /**
         * The repeat_ fields are declared ratio first, unlike oldmember_ and newmember_. The order
         * has no effect on name-based mapping.
         */
        private String repeat_ratio;
        private String repeat_count;
        private String repeat_inv;
        private String repeat_amount;
        private String repeat_ratio1;

        /**
         * Accessor names keep the underscore because they are built from the field names.
         * JavaBeans introspection therefore sees a property named inv_count.
         */
        public String getInv_count() {
            return inv_count;
        }

        public void setInv_count(String inv_count) {
            this.inv_count = inv_count;
        }

        public String getInv_amount() {
            return inv_amount;
        }

        /**
         * The value is held as text. An amount received as "1234.50" must be parsed, for example
         * with BigDecimal, before it is summed.
         */
        public void setInv_amount(String inv_amount) {
            this.inv_amount = inv_amount;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        public String getWx_count() {
            return wx_count;
        }

        public void setWx_count(String wx_count) {
            this.wx_count = wx_count;
        }

        public String getMember_ratio() {
            return member_ratio;
        }

        public void setMember_ratio(String member_ratio) {
            this.member_ratio = member_ratio;
        }

        public String getWx_ratio() {
            return wx_ratio;
        }

        public void setWx_ratio(String wx_ratio) {
            this.wx_ratio = wx_ratio;
        }

        public String getMember_amount() {
            return member_amount;
        }

        public void setMember_amount(String member_amount) {
            this.member_amount = member_amount;
        }

        public String getWx_amount() {
            return wx_amount;
        }

        public void setWx_amount(String wx_amount) {
            this.wx_amount = wx_amount;
        }

        public String getMember_ratio1() {
            return member_ratio1;
        }

        public void setMember_ratio1(String member_ratio1) {
            this.member_ratio1 = member_ratio1;
        }

        public String getWx_ratio1() {
            return wx_ratio1;
        }

        public void setWx_ratio1(String wx_ratio1) {
            this.wx_ratio1 = wx_ratio1;
        }

        public String getOldmember_count() {
            return oldmember_count;
        }

        public void setOldmember_count(String oldmember_count) {
            this.oldmember_count = oldmember_count;
        }

        public String getOldmember_inv() {
            return oldmember_inv;
        }

        public void setOldmember_inv(String oldmember_inv) {
            this.oldmember_inv = oldmember_inv;
        }

        public String getOldmember_amount() {
            return oldmember_amount;
        }

        public void setOldmember_amount(String oldmember_amount) {
            this.oldmember_amount = oldmember_amount;
        }

        public String getOldmember_ratio() {
            return oldmember_ratio;
        }

        public void setOldmember_ratio(String oldmember_ratio) {
            this.oldmember_ratio = oldmember_ratio;
        }

        public String getOldmember_ratio1() {
            return oldmember_ratio1;
        }

        public void setOldmember_ratio1(String oldmember_ratio1) {
            this.oldmember_ratio1 = oldmember_ratio1;
        }

        public String getNewmember_count() {
            return newmember_count;
        }

        public void setNewmember_count(String newmember_count) {
            this.newmember_count = newmember_count;
        }

        public String getNewmember_inv() {
            return newmember_inv;
        }

        public void setNewmember_inv(String newmember_inv) {
            this.newmember_inv = newmember_inv;
        }

        public String getNewmember_amount() {
            return newmember_amount;
        }

        public void setNewmember_amount(String newmember_amount) {
            this.newmember_amount = newmember_amount;
        }

        public String getNewmember_ratio() {
            return newmember_ratio;
        }

        public void setNewmember_ratio(String newmember_ratio) {
            this.newmember_ratio = newmember_ratio;
        }

        public String getNewmember_ratio1() {
            return newmember_ratio1;
        }

        public void setNewmember_ratio1(String newmember_ratio1) {
            this.newmember_ratio1 = newmember_ratio1;
        }

        public String getRepeat_count() {
            return repeat_count;
        }

        public void setRepeat_count(String repeat_count) {
            this.repeat_count = repeat_count;
        }

        public String getRepeat_inv() {
            return repeat_inv;
        }

        public void setRepeat_inv(String repeat_inv) {
            this.repeat_inv = repeat_inv;
        }

        public String getRepeat_amount() {
            return repeat_amount;
        }

        public void setRepeat_amount(String repeat_amount) {
            this.repeat_amount = repeat_amount;
        }

        public String getRepeat_ratio() {
            return repeat_ratio;
        }

        public void setRepeat_ratio(String repeat_ratio) {
            this.repeat_ratio = repeat_ratio;
        }

        public String getRepeat_ratio1() {
            return repeat_ratio1;
        }

        public void setRepeat_ratio1(String repeat_ratio1) {
            this.repeat_ratio1 = repeat_ratio1;
        }
    }
}
