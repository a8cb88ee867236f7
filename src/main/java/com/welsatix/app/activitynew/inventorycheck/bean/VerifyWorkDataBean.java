/*
 * Holds the answer that TaskCheckListActivity loads as its task list: errcode, where "1" means the
 * data list is valid, errmsg, which is shown as a toast otherwise, and the task rows.
 */
package com.welsatix.app.activitynew.inventorycheck.bean;

import java.util.List;

/**
 * Answer of stocktake/verify.asmx/get_verify_workdata.
 */
public class VerifyWorkDataBean {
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
     * One task row. openTask trims mission_type and compares it with "库存核查", passes task_id on to
     * the next screen and uses location_desc as that screen's title.
     */
    public static class DataBean {
        private String task_id;
        private String task_date;
        private String mission_type;
        private String location_desc;
        private String task_qty;
        private String total_verify_qty;

        public String getTask_id() {
            return task_id;
        }

        public String getTask_date() {
            return task_date;
        }

        public String getMission_type() {
            return mission_type;
        }

        public String getLocation_desc() {
            return location_desc;
        }

        public String getTask_qty() {
            return task_qty;
        }

        public String getTotal_verify_qty() {
            return total_verify_qty;
        }
    }
}
