/*
 * Wraps a second style response: an error code, a message and a list of entries. Each entry ties a
 * style code to its second style description, and optionally to its style description and full
 * description. Entries also carry a select flag for picking styles in a list.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import java.util.List;

public class SecondStyleBean {

    private String errcode;
    private String errmsg;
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
     * Every field is private with a getter and setter. Select starts false in each constructor,
     * since none of them sets it.
     */
    public static class DataBean {
        private boolean isSelect;
        private String stylecode;
        private String secondstyledesc;
        private String style_desc;
        private String full_desc;

        /**
         * No-argument form, leaving every field at its default.
         */
        public DataBean() {
        }

        /**
         * Leaves style_desc and full_desc null; use the four-argument form when both descriptions
         * are known.
         */
        public DataBean(String stylecode, String secondstyledesc) {
            this.stylecode = stylecode;
            this.secondstyledesc = secondstyledesc;
        }

        public DataBean(String stylecode, String secondstyledesc, String style_desc, String full_desc) {
            this.stylecode = stylecode;
            this.secondstyledesc = secondstyledesc;
            this.style_desc = style_desc;
            this.full_desc = full_desc;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getStylecode() {
            return stylecode;
        }

        public void setStylecode(String stylecode) {
            this.stylecode = stylecode;
        }

        public String getSecondstyledesc() {
            return secondstyledesc;
        }

        public void setSecondstyledesc(String secondstyledesc) {
            this.secondstyledesc = secondstyledesc;
        }

        public String getStyle_desc() {
            return style_desc;
        }

        public void setStyle_desc(String style_desc) {
            this.style_desc = style_desc;
        }

        public String getFull_desc() {
            return full_desc;
        }

        public void setFull_desc(String full_desc) {
            this.full_desc = full_desc;
        }
    }
}
