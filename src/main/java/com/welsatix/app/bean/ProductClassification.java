/*
 * Gson target for a classification list: Classification and type read Chinese keys, while Status
 * reads the key Status as named.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductClassification {

    public List<RowsBean> Rows;

    public class RowsBean {
        @SerializedName("分类")
        public String Classification;
        @SerializedName("类型")
        public String type;
        public String Status;
    }
}
