package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of employee/default.asmx/get_workingArea, employee/default.asmx/get_saleslocation,
 * employee/default.asmx/get_adminlocation.
 */
public class WorkingAreaBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String code;
        private String locationdesc;
        private String area;
        private String aread;
        private String flag;
        private boolean isSelect;

        public DataBean() {

        }

        /**
         * A row that shows an area (the stock-take location picker); the "全部门店"/"自定义" rows of the
         * shop pickers use it too, and their code stays null.
         */
        public DataBean(String area) {
            this.area = area;
        }

        public DataBean(String code, String locationdesc) {
            this.code = code;
            this.locationdesc = locationdesc;
        }

        public DataBean(boolean isSelect, String code, String flag, String locationdesc) {
            this.isSelect = isSelect;
            this.code = code;
            this.flag = flag;
            this.locationdesc = locationdesc;
        }

        public String getCode() {
            return code;
        }

        public String getLocationdesc() {
            return locationdesc;
        }

        public String getArea() {
            return area;
        }

        public String getAread() {
            return aread;
        }

        public String getFlag() {
            return flag;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
