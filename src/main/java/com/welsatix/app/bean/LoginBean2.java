/*
 * Alternate login shape read from a "Rows" array. Gson sets the private Rows field directly,
 * bypassing the accessors.
 */
package com.welsatix.app.bean;

import java.util.List;

public class LoginBean2 {

    private List<RowsBean> Rows;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    public class RowsBean {
        public String status;
        public String errmsg;
        public String DisplayName;
        public String sxUnionID;
        /**
         * An int, so a non-numeric value under this key makes Gson parsing fail.
         */
        public int EmployeeID;
        public String userLocation;
        public String access_token;
        public String expires_in;
    }
}
