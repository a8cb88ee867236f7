/*
 * Gson target for rows delivered as a capital-R "Rows" array. Each RowsBean reads four
 * Chinese-keyed strings plus an unannotated status.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MangerGoods {


    public List<RowsBean> Rows;

    public static class RowsBean {

        public String status;
        @SerializedName("盘点单号")
        public String pandiandanhao;
        @SerializedName("地点描述")
        public String didianmiaoshu;
        @SerializedName("操作人员")
        public String caozuorenyuan;
        @SerializedName("盘点日期")
        public String pandianriqi;
        /**
         * The same field and key set as MangerGoods2.DataBean, which differs only in its envelope.
         */
        @SerializedName("审核状态")
        public String approvedStatus;
    }
}
