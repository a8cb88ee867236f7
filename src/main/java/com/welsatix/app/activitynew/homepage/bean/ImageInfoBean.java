/*
 * Parsed answer of an image query: a status pair plus one DataBean for each stored image.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of upload/default.asmx/get_imageinfo.
 */
public class ImageInfoBean {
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
     * Also serves as a grid item; setImageurl is its only setter and is used to build the
     * take-photo slot, whose image_lineno stays null.
     */
    public static class DataBean {
        private String imageurl;
        /**
         * The value that deleteImage sends to remove this one image.
         */
        private String image_lineno;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getImage_lineno() {
            return image_lineno;
        }
    }
}
