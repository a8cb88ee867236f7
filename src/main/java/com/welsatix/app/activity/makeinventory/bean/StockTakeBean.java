package com.welsatix.app.activity.makeinventory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of stocktake/default.asmx/getStockTakeNumberV2,
 * stocktake/default.asmx/getStockTakeNumberV3.
 */
public class StockTakeBean {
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
        private String state;
        private String invNo;
        private String maker;
        private String locationdes;
        private String date;
        private String type;
        private String locationCode;

        public String getState() {
            return state;
        }

        public String getInvNo() {
            return invNo;
        }

        public String getMaker() {
            return maker;
        }

        public String getLocationdes() {
            return locationdes;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getLocationCode() {
            return locationCode;
        }
    }
}
