/*
 * Holds an errcode and errmsg pair plus Rows, each row with its own status and errmsg.
 */
package com.welsatix.app.bean;

import java.util.List;

public class SimpleMsg {

    public String errcode;
    public String errmsg;
    public List<RowsBean> Rows;

    public class RowsBean {

        public String status;
        public String errmsg;

    }
}
