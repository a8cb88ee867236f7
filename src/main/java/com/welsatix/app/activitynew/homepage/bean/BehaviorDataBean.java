/*
 * Holds a response envelope: a return code, its text message, and a list of DataBean entries. Each
 * entry carries one statistics period's counts, reply percentage and average reply time. Every
 * value is a String, and nothing here parses or validates any of them.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class BehaviorDataBean {
    /**
     * errcode	返回码
     * errmsg	对返回码的文本描述内容
     * data	数据列表
     */
    private String errcode;
    private String errmsg;
    /**
     * Null until setData is called; getData returns the stored list itself, so a caller's changes
     * to it show through this bean.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A plain holder with a getter and setter per field; the counts, the percentage and the reply
     * time are kept exactly as set, with no unit or format enforced.
     */
    public static class DataBean {
        private String stat_time;
        private String new_apply_cnt;
        private String new_contact_cnt;
        private String chat_cnt;
        private String message_cnt;
        private String negative_feedback_cnt;
        /**
         * Stored as text, so whether it carries a % sign or is a fraction is not fixed here.
         */
        private String reply_percentage;
        private String avg_reply_time;

        public String getStat_time() {
            return stat_time;
        }

        public void setStat_time(String stat_time) {
            this.stat_time = stat_time;
        }

        public String getNew_apply_cnt() {
            return new_apply_cnt;
        }

        public void setNew_apply_cnt(String new_apply_cnt) {
            this.new_apply_cnt = new_apply_cnt;
        }

        public String getNew_contact_cnt() {
            return new_contact_cnt;
        }

        public void setNew_contact_cnt(String new_contact_cnt) {
            this.new_contact_cnt = new_contact_cnt;
        }

        public String getChat_cnt() {
            return chat_cnt;
        }

        public void setChat_cnt(String chat_cnt) {
            this.chat_cnt = chat_cnt;
        }

        public String getMessage_cnt() {
            return message_cnt;
        }

        public void setMessage_cnt(String message_cnt) {
            this.message_cnt = message_cnt;
        }

        public String getNegative_feedback_cnt() {
            return negative_feedback_cnt;
        }

        public void setNegative_feedback_cnt(String negative_feedback_cnt) {
            this.negative_feedback_cnt = negative_feedback_cnt;
        }

        public String getReply_percentage() {
            return reply_percentage;
        }

        public void setReply_percentage(String reply_percentage) {
            this.reply_percentage = reply_percentage;
        }

        public String getAvg_reply_time() {
            return avg_reply_time;
        }

        public void setAvg_reply_time(String avg_reply_time) {
            this.avg_reply_time = avg_reply_time;
        }
    }
}
