/*
 * Holds a dictionary reply: an error code, a message and a list of entries, each a name and a key
 * with a selection flag.
 */
package com.welsatix.app.activitynew.member.bean;

import java.util.List;

/**
 * Answer of setting/default.asmx/get_datadictionary.
 */
public class DataDictionaryBean {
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

    public static class DataBean {
        private String name;
        /**
         * This is the only value here with a setter, so a list screen can mark an entry as chosen;
         * it starts false unless the response carries it.
         */
        private boolean isSelect;
        private String key;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getKey() {
            return key;
        }
    }
}
