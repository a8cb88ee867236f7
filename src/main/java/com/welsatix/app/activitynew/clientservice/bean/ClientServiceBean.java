/*
 * Holds one message response: a numeric code, a text message, a message-type string and one nested
 * message record. The nested record has addressing fields (sender, receiver, message id), display
 * fields (type, title, description, content, URL, media id) and business references (invoice
 * number, task id, product ids). Every field is a plain String with a getter and a setter, and no
 * checks are made.
 */
package com.welsatix.app.activitynew.clientservice.bean;

public class ClientServiceBean {

    /**
     * The code is an int here, while ApprovalMessageBean keeps its error code as a String.
     */
    private int code;
    private String msg;
    private DataBean data;
    /**
     * A response-level type with an underscore; the record has its own MsgType.
     */
    private String msg_type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public static class DataBean {

        /**
         * Most record fields start with a capital letter, while link is the only lower-case one.
         * Any mapping by field name has to match that case exactly.
         */
        private String Msgid;
        private String FromUserName;
        private String ToUserName;
        private String MsgType;
        private String Url;
        private String Title;
        private String Description;
        private String Content;
        private String Para;
        private String ProductIds;
        /**
         * The creation time is kept as text; no conversion to a number or date is done in this
         * class.
         */
        private String CreateTime;
        /**
         * Null when the message has no associated invoice.
         */
        private String InvoiceNo;
        private String link;
        private String TaskId;
        private String Type;
        private String Mediaid;

        public String getMsgid() {
            return Msgid;
        }

        public void setMsgid(String msgid) {
            // Works without "this." because Java names are case-sensitive: the parameter msgid
            // does not shadow the field Msgid. The other capitalised setters rely on the same
            // rule.
            Msgid = msgid;
        }

        public String getFromUserName() {
            return FromUserName;
        }

        public void setFromUserName(String fromUserName) {
            FromUserName = fromUserName;
        }

        public String getToUserName() {
            return ToUserName;
        }

        public void setToUserName(String toUserName) {
            ToUserName = toUserName;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String msgType) {
            MsgType = msgType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getMediaid() {
            return Mediaid;
        }

        public void setMediaid(String mediaid) {
            Mediaid = mediaid;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            // Needs "this." because the parameter has exactly the field's name; without it the
            // line would assign the parameter to itself.
            this.link = link;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getPara() {
            return Para;
        }

        public void setPara(String para) {
            Para = para;
        }

        public String getProductIds() {
            return ProductIds;
        }

        public void setProductIds(String productIds) {
            ProductIds = productIds;
        }

        /**
         * Returns the raw invoice number; an empty string and null are not distinguished here.
         */
        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            InvoiceNo = invoiceNo;
        }

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String taskId) {
            TaskId = taskId;
        }

        /**
         * This record-level Type is separate from MsgType, and the two are not compared anywhere
         * in this class.
         */
        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
