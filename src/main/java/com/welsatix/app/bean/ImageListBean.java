/*
 * Wraps a "data" array whose elements each carry one imageUrl string.
 */
package com.welsatix.app.bean;

import java.util.List;

public class ImageListBean {


        public List<DataBean> data;

        public static class DataBean {
            public String imageUrl;
        }
}
