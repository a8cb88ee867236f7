package com.welsatix.app.activitynew.customercontacttask.bean;

/**
 * One contact log, read by hand with Gson from the plain JSON of
 * customer_contact_task/get_contact_log: code 0 means success.
 */
public class ContactLogBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String remarks;
        private String create_time;
        private String image_link_list;

        public String getRemarks() {
            return remarks;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImage_link_list() {
            return image_link_list;
        }
    }
}
