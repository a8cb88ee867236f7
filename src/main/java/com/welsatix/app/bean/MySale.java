/*
 * Serializable "Rows" wrapper whose RowsBean rows hold four Chinese-keyed strings plus status.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MySale implements Serializable {

    public List<RowsBean> Rows;

    /**
     * Static and Serializable, so a row can be created and serialized apart from its wrapper.
     */
    public static class RowsBean  implements Serializable{
        public String status;
        @SerializedName("名称")
        public String mingCheng;
        @SerializedName("目标")
        public String muBiao;
        @SerializedName("实际")
        public String shiJi;
        @SerializedName("金重")
        public String jinZhong;
    }
}
