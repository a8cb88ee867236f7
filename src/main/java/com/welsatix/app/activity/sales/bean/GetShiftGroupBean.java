/*
 * A list of shift group names with an error code and message. Each row holds just one string and
 * no id.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_shiftGroup.
 */
public class GetShiftGroupBean {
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
        private String shiftgroup;

        public String getShiftgroup() {
            return shiftgroup;
        }
    }
}
