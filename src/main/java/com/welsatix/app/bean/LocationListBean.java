/*
 * Gson target whose "Rows" array yields RowsBean entries keyed by Chinese labels, carrying the
 * same four values that LocationList holds.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationListBean  {

        public List<RowsBean> Rows;

        /**
         * Gson assigns the public field directly; these accessors serve only callers.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        public class RowsBean   {
            @SerializedName("分级区域")
            public String region;
            @SerializedName("大区域")
            public String peovince;
            @SerializedName("地点描述")
            public String describe;
            @SerializedName("地点编码")
            public String addressCode;


        }
}
