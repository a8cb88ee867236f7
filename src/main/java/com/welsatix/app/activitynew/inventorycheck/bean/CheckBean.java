/*
 * Collects a verify mission's settings through setters, all as Strings: its id, type, start and
 * end dates, period and quantity, and the take_photo and show_material values. It also holds three
 * lists of code and description pairs, for locations, sorts and employees. It has the fields of
 * VerifyAdminDataBean.DataBean plus take_photo, and one pair type serves all three lists where
 * that class has three.
 */
package com.welsatix.app.activitynew.inventorycheck.bean;

import java.util.List;

/**
 * The data JSON of a new or changed verify mission.
 */
public class CheckBean {
    private String mission_id;
    private String mission_type;
    private String start_date;
    private String end_date;
    private String period;
    private String qty;
    private String take_photo;
    private String show_material;
    private List<DataBean> location_list;
    private List<DataBean> sort_list;
    private List<DataBean> employee_list;

    public void setMission_id(String mission_id) {
        this.mission_id = mission_id;
    }

    public void setMission_type(String mission_type) {
        this.mission_type = mission_type;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setTake_photo(String take_photo) {
        this.take_photo = take_photo;
    }

    public void setShow_material(String show_material) {
        this.show_material = show_material;
    }

    public void setLocation_list(List<DataBean> location_list) {
        this.location_list = location_list;
    }

    public void setSort_list(List<DataBean> sort_list) {
        this.sort_list = sort_list;
    }

    public void setEmployee_list(List<DataBean> employee_list) {
        this.employee_list = employee_list;
    }

    /**
     * One code and description pair type serves location_list, sort_list and employee_list alike.
     */
    public static class DataBean {
        private String code;
        private String description;

        /**
         * Both values are fixed at construction, since the class has no setters.
         */
        public DataBean(String code, String description) {
            this.code = code;
            this.description = description;
        }
    }
}
