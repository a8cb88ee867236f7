/*
 * Holds a list of per-function permission rows, each flag stored as a String in a public field.
 */
package com.welsatix.app.bean;

import java.util.List;

public class UserAccessBean {

    private List<RowsBean> Rows;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    /**
     * Non-static, so each RowsBean holds a reference to an enclosing UserAccessBean and can only
     * be created through one.
     */
    public class RowsBean {

        public String FunctionName;
        public String Add;
        public String Delete;
        public String Change;
        public String Approve;
        public String Disapprove;
        public String View;
        public String Print;
        public String ViewNetPrice;
        public String Access;
        public String status;
    }
}
