/*
 * Maps a product's image record from JSON whose keys are not valid Java names, using
 * SerializedName to bind them to ASCII fields. Up to six image slots are carried, plus a product
 * code and a status. Each slot is a parallel upload time, picture path and taker field sharing the
 * same index.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductImageSetBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("货品编码")
        public String huopinbianma;
        @SerializedName("上传时间1")
        public String time1;
        @SerializedName("上传时间2")
        public String time2;
        @SerializedName("上传时间3")
        public String time3;
        @SerializedName("上传时间4")
        public String time4;
        @SerializedName("上传时间5")
        public String time5;
        @SerializedName("上传时间6")
        public String time6;

        /**
         * Path n lines up with time n and taker n; a key absent from the JSON leaves its field
         * null.
         */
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

        @SerializedName("经手人1")
        public String taker1;
        @SerializedName("经手人2")
        public String taker2;
        @SerializedName("经手人3")
        public String taker3;
        @SerializedName("经手人4")
        public String taker4;
        @SerializedName("经手人5")
        public String taker5;
        @SerializedName("经手人6")
        public String taker6;

        public String status;
    }

}
