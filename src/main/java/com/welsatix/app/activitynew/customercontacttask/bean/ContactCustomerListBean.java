/*
 * Plain holders that Gson fills by field name from the customer-list response, nested the same way
 * as the JSON: the top object, then data, then one object per row. The field names must match the
 * response keys exactly, so renaming one silently leaves it unfilled. Only finish_contact has a
 * setter, so a row's contact state is the one value that can be changed in place after parsing.
 */
package com.welsatix.app.activitynew.customercontacttask.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Customers of a contact task, read by hand with Gson from the plain JSON of
 * customer_contact_task/get_contact_customer_list: code 0 means success, the rows are data.lists.
 */
public class ContactCustomerListBean {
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
        /**
         * Null when the response has no lists key, so check it before iterating.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Serializable, so a whole row can be put into a Bundle or Intent as a single extra.
         */
        public static class ListsBean implements Serializable {
            private String customer_id;
            private String customer_name;
            private String customer_mobile;
            private String member_type;
            private String location_desc;
            private String gender;
            /**
             * The only int among the row fields; a row without this key parses as 0.
             */
            private int finish_contact;

            public String getCustomer_id() {
                return customer_id;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public String getMember_type() {
                return member_type;
            }

            public String getLocation_desc() {
                return location_desc;
            }

            public String getGender() {
                return gender;
            }

            public int getFinish_contact() {
                return finish_contact;
            }

            public void setFinish_contact(int finish_contact) {
                this.finish_contact = finish_contact;
            }
        }
    }
}
