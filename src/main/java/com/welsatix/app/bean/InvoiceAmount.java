/*
 * Gson target for a "Rows" array of rows with Chinese-keyed amount, description and state fields,
 * plus an unannotated status.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceAmount {

        public List<RowsBean> Rows;

        /**
         * Non-static inner class, so instances need an enclosing InvoiceAmount.
         */
        public class RowsBean {

            @SerializedName("金额")
            public String jine;
            @SerializedName("描述")
            public String miaoshu;
            @SerializedName("状态")
            public String zhuangtai;
            public String status;
        }
}
