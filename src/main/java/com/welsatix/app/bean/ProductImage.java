/*
 * Gson target for product images: each Rows element holds one product code and six image path
 * slots, each read from its own numbered Chinese key, plus status read under its own name; any
 * slot stays null when its key is absent.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductImage {

    public List<RowsBean> Rows;

    public class RowsBean {
        @SerializedName("货品编码")
        public String huopinbianma;
        @SerializedName("图片路径1")
        public String tupianlujing1;
        @SerializedName("图片路径2")
        public String tupianlujing2;
        @SerializedName("图片路径3")
        public String tupianlujing3;
        @SerializedName("图片路径4")
        public String tupianlujing4;
        @SerializedName("图片路径5")
        public String tupianlujing5;
        @SerializedName("图片路径6")
        public String tupianlujing6;
        public String status;
    }
}
