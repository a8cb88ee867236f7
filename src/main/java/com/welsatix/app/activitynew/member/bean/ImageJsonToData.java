/*
 * Gson shape for image content: a data list of imageUrl entries.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

public class ImageJsonToData {

    public List<DataBean> data;

    public static class DataBean {
        public String imageUrl;
    }
}
