/*
 * Holds a response made of errcode, msg and a list of DataBean entries, each five text fields.
 */
package com.welsatix.app.bean;

import java.util.List;

public class SaveMediaInfo {

    public String errcode;
    public String msg;
    public List<DataBean> data;

    /**
     * Static, so it can be created without an outer SaveMediaInfo.
     */
    public static class DataBean {

        public String md5;
        public String filename;
        public String mediaid;
        public String url;
        public String mediatype;
    }
}
