/*
 * Holds the parsed reply of the location info call. Each DataBean row pairs a location code and
 * description with a list of EmployeeInfoBean.DataBean people. The people list and the isChoose
 * flag have setters, so a caller can attach people later and mark a location as chosen. isChoose
 * starts false unless the reply sets it.
 */
package com.welsatix.app.activitynew.qwusercode.bean;

import java.util.List;

/**
 * Answer of wxwork/default.asmx/get_locationinfo.
 */
public class LocationInfoBean {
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
        private String location_desc;
        private List<EmployeeInfoBean.DataBean> data;
        private boolean isChoose;
        private String location_code;

        public String getLocation_desc() {
            return location_desc;
        }

        public List<EmployeeInfoBean.DataBean> getData() {
            return data;
        }

        /**
         * Stores the given reference, not a copy, so later changes to that list show up through
         * getData.
         */
        public void setData(List<EmployeeInfoBean.DataBean> data) {
            this.data = data;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getLocation_code() {
            return location_code;
        }
    }
}
