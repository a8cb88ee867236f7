/*
 * A list of color strings with an error code. Like ClarityBean it has no errmsg field, so only the
 * code signals failure.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of itemquotation/default.asmx/get_color.
 */
public class ColorBean {
    private String errcode;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String color;

        public String getColor() {
            return color;
        }
    }
}
