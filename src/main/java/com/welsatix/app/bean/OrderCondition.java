/*
 * Gson target for a "Rows" array whose entries hold two Chinese-keyed strings and two status
 * fields.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderCondition {


        public List<RowsBean> Rows;

        public class RowsBean {

            /**
             * Gson matches names case-sensitively, so Status and status are filled from two
             * different keys.
             */
            public String Status;
            @SerializedName("内容")
            public String neirong;
            @SerializedName("下单条件")
            public String xiadantiaojian;
            public String status;
        }
}
