/*
 * Holds the reply of three order lookups (collection names, collection descriptions and styles) in
 * one shape: an error code and message plus a list of rows. The class has only getters, so its
 * fields are filled from outside its own methods, for example by a JSON parser, and a field the
 * reply leaves out stays null.
 */
package com.welsatix.app.activity.shopOrder.bean;

import java.util.List;

/**
 * Answer of order/default.asmx/getCollectionName, order/default.asmx/getCollectionDesc,
 * order/default.asmx/getStyleList.
 */
public class CollectionNameBean {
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

    /**
     * One row of the list; a row may carry any of the three values, and the others stay null.
     */
    public static class DataBean {
        private String collectionname;
        private String collectiondesc;
        private String style;

        public String getCollectionname() {
            return collectionname;
        }

        public String getCollectiondesc() {
            return collectiondesc;
        }

        public String getStyle() {
            return style;
        }
    }
}
