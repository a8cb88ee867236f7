/*
 * Holder for one page of fans with paging counters. Each Serializable ListBean carries profile
 * data and a selection flag.
 */
package com.welsatix.app.activitynew.myfans.bean;

import java.io.Serializable;
import java.util.List;

public class FansListBean {
    public String msg;
    public int code;
    public int current_page;
    public int total;
    public int total_pages;

    public List<ListBean> list;


    public static class ListBean implements Serializable {
        public int uid;
        public String truename;
        public String headimgurl;
        public String mobile;

        public String nickname;

        public String remark;
        public String cTime;
        /**
         * Starts false for every item and changes only where code assigns it.
         */
        public boolean isSelect;
    }

}
