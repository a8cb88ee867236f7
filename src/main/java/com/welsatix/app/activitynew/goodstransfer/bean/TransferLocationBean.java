package com.welsatix.app.activitynew.goodstransfer.bean;

import java.util.List;

/**
 * Answer of transfer/default.asmx/getTransferLocation.
 */
public class TransferLocationBean {
    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        public String tag;
        public String locationcode;
        public String locationdesc;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The location pickers show an option by its text, so this is the description.
         */
        @Override
        public String toString() {
            return locationdesc;
        }
    }
}
