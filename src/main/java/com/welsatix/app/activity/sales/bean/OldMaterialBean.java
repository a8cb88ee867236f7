/*
 * A product type list with an error code and message. Unlike most rows here, each row has a setter
 * for every field and a select flag, so the app can edit rows and mark picks in place after
 * loading.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_productTypeInfo.
 */
public class OldMaterialBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        /**
         * type, majorclass and code are separate strings, and no check ties them together.
         */
        private String majorclass;
        private String code;
        private String description;
        /**
         * This is text, and this class does not interpret it.
         */
        private String itemcalmethod;
        /**
         * Starts false and only setSelect changes it, so a freshly built row is unpicked.
         */
        private boolean select;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMajorclass() {
            return majorclass;
        }

        public void setMajorclass(String majorclass) {
            this.majorclass = majorclass;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getItemcalmethod() {
            return itemcalmethod;
        }

        public void setItemcalmethod(String itemcalmethod) {
            this.itemcalmethod = itemcalmethod;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
