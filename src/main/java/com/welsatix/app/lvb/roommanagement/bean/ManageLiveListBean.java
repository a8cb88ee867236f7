/*
 * Gson target for the backend's manage-list response, nesting the status code, paging data and
 * live entries. The fragment reads code, data.live_list and each entry's user_id, which it joins
 * to service room IDs. The adapter reads room_name, cover_url, start_live_time and the anchor's
 * nickname and avatar_url.
 */
package com.welsatix.app.lvb.roommanagement.bean;

import java.io.Serializable;
import java.util.List;

public class ManageLiveListBean {

    /**
     * The fragment treats only 1 as success.
     */
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int count;
        public int current_page;
        public int total_page;
        public int page_size;
        public List<LiveListBean> live_list;

        /**
         * Implements Serializable, as does its nested AnchorInfoBean; the enclosing beans don't.
         */
        public static class LiveListBean implements Serializable{

            public int id;
            public String user_id;
            public int wpid;
            public String room_name;
            public Object media_url;
            public String cover_url;
            public String qrcode_url;
            public int start_time;
            public int end_time;
            public String product_ids;
            public int type;
            public int is_cance;
            public int play_num;
            public int state;
            public int is_delete;
            public Object vid;
            public int create_time;
            public int update_time;
            public int follow_num;
            public int base_play_num;
            public int start_live_time;
            public int end_live_time;
            public AnchorInfoBean anchor_info;

            public static class AnchorInfoBean implements Serializable {

                public String user_id;
                public String nickname;
                public String avatar_url;
                public int base_subscribe;
            }
        }
    }
}
