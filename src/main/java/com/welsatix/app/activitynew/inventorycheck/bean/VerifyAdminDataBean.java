/*
 * Holds an answer made of errcode, errmsg and a list of missions, all readable only through
 * getters. Each mission row carries its id, type, start and end dates, period, quantity and
 * show_material. It also carries lists of locations, sorts and employees, each entry a code with a
 * description. The rows and their entries are Serializable, so a row can be put whole into an
 * Intent or a Bundle; the outer answer is not Serializable.
 */
package com.welsatix.app.activitynew.inventorycheck.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of stocktake/verify.asmx/get_verify_admindata.
 */
public class VerifyAdminDataBean {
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
     * Java serialisation of a row also writes the entries in its lists, which is why the three
     * entry classes implement Serializable as well; an entry class that did not would make writing
     * the row fail with NotSerializableException. The list objects themselves must also be of a
     * serialisable kind, such as ArrayList.
     */
    public static class DataBean implements Serializable {
        private String mission_id;
        private String mission_type;
        private String start_date;
        private String end_date;
        private List<LocationListBean> location_list;
        private List<SortListBean> sort_list;
        private List<EmployeeListBean> employee_list;
        /**
         * qty and period are Strings, so any arithmetic on them needs the caller to parse them
         * first.
         */
        private String qty;
        private String period;
        private String show_material;

        public String getMission_id() {
            return mission_id;
        }

        public String getMission_type() {
            return mission_type;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public List<LocationListBean> getLocation_list() {
            return location_list;
        }

        public List<SortListBean> getSort_list() {
            return sort_list;
        }

        public List<EmployeeListBean> getEmployee_list() {
            return employee_list;
        }

        public String getQty() {
            return qty;
        }

        public String getPeriod() {
            return period;
        }

        public String getShow_material() {
            return show_material;
        }

        public static class EmployeeListBean implements Serializable {
            private String description;
            private String code;

            public String getDescription() {
                return description;
            }

            public String getCode() {
                return code;
            }
        }

        public static class LocationListBean implements Serializable {
            private String description;
            private String code;

            public String getDescription() {
                return description;
            }

            public String getCode() {
                return code;
            }
        }

        public static class SortListBean implements Serializable {
            private String description;
            private String code;

            public String getDescription() {
                return description;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
