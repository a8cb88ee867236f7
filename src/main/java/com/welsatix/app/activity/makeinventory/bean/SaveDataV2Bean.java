/*
 * Response envelope whose data list carries record_no values, exposed as public fields bound by
 * exact name.
 */
package com.welsatix.app.activity.makeinventory.bean;

import java.util.List;

public class SaveDataV2Bean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        public String record_no;
    }
}
