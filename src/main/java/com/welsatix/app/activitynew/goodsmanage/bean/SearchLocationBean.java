/*
 * Holds location search results in an error code, message and data envelope. Each entry carries a
 * code, a description and a local select flag.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import java.util.List;

public class SearchLocationBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * The empty constructor leaves every field at its default for JSON mapping; the
         * three-argument one builds entries in code with a preset selection.
         */
        public DataBean() {
        }

        public DataBean(boolean isSelect, String code, String location_desc) {
            this.isSelect = isSelect;
            this.code = code;
            this.location_desc = location_desc;
        }

        private boolean isSelect;
        public String code;
        public String location_desc;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

    }

}
