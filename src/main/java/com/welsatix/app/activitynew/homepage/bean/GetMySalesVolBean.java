/*
 * Holds a response envelope: a return code, its message, and a list of per-employee sales DataBean
 * entries. Each entry carries overall totals (amount, pieces, gold weight, invoices and two
 * averages). It then splits the same amount, pieces, gold weight and average figures four ways:
 * non-gold sales, non-gold trade-ins, gold sales and gold trade-ins. Only DataBean implements
 * Serializable, so single entries can go through Java serialization while the envelope cannot. All
 * values are Strings, set and returned unchanged, with no parsing or cross-check between them.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class GetMySalesVolBean {
    /**
     * errcode	返回码
     * errmsg	对返回码的文本描述内容
     * data		数据列表
     */
    private String errcode;
    private String errmsg;
    /**
     * Null until setData runs; getData hands back this same list reference, not a copy.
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
     * Its fields are all Strings, so Java serialization of an entry needs nothing beyond the
     * marker interface.
     */
    public static class DataBean implements Serializable {
        private String employee_id;//员工ID
        private String display_name;//员工昵称
        private String total_amount;//销售额合计
        private String total_qty;//成交件数合计
        /**
         * Gold weights are kept as text, with no unit attached here.
         */
        private String total_goldweight;//成交金重合计
        private String total_invoice;//成交单数合计
        /**
         * Averages are stored as received; nothing checks that item_average_amount equals
         * total_amount divided by total_qty, or that invoice_average_amount equals total_amount
         * divided by total_invoice.
         */
        private String item_average_amount;//件单价
        private String invoice_average_amount;//单均金额
        /**
         * From here the same four measures repeat per bucket in a fixed order (amount, pieces,
         * gold weight, average), and the trade-in buckets put trade_ in each name.
         */
        private String nongold_amount;//非素销售额合计
        private String nongold_qty;//非素成交件数合计
        private String nongold_goldweight;//非素成交金重合计
        private String nongold_average_amount;//非素件单价
        /**
         * Trade-in figures sit in their own fields; nothing here adds them into nongold_amount or
         * subtracts them from it.
         */
        private String nongold_trade_amount;//非素以旧换新销售额合计
        private String nongold_trade_qty;//非素以旧换新成交件数合计
        private String nongold_trade_goldweight;//非素以旧换新成交金重合计
        private String nongold_trade_average_amount;//非素以旧换新件单价
        /**
         * The gold fields mirror the non-gold ones one for one, with the gold_ prefix.
         */
        private String gold_amount;//素金销售额合计
        private String gold_qty;//素金成交件数合计
        private String gold_goldweight;//素金成交金重合计
        private String gold_average_amount;//素金件单价
        private String gold_trade_amount;//素金以旧换新销售额合计
        private String gold_trade_qty;//素金以旧换新成交件数合计
        private String gold_trade_goldweight;//素金以旧换新成交金重合计
        private String gold_trade_average_amount;//素金以旧换新件单价

        /**
         * Each accessor reads or writes its field directly, with no trimming, default or null
         * check, so an unset field returns null.
         */
        public String getEmployee_id() {
            return employee_id;
        }

        public void setEmployee_id(String employee_id) {
            this.employee_id = employee_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTotal_qty() {
            return total_qty;
        }

        public void setTotal_qty(String total_qty) {
            this.total_qty = total_qty;
        }

        public String getTotal_goldweight() {
            return total_goldweight;
        }

        public void setTotal_goldweight(String total_goldweight) {
            this.total_goldweight = total_goldweight;
        }

        /**
         * The accessors skip from total_goldweight to the non-gold fields; the accessors for
         * total_invoice, item_average_amount and invoice_average_amount sit at the end of the
         * class.
         */
        public String getNongold_amount() {
            return nongold_amount;
        }

        public void setNongold_amount(String nongold_amount) {
            this.nongold_amount = nongold_amount;
        }

        public String getNongold_qty() {
            return nongold_qty;
        }

        public void setNongold_qty(String nongold_qty) {
            this.nongold_qty = nongold_qty;
        }

        public String getNongold_goldweight() {
            return nongold_goldweight;
        }

        public void setNongold_goldweight(String nongold_goldweight) {
            this.nongold_goldweight = nongold_goldweight;
        }

        /**
         * Returned exactly as received, not computed from nongold_amount and nongold_qty.
         */
        public String getNongold_average_amount() {
            return nongold_average_amount;
        }

        public void setNongold_average_amount(String nongold_average_amount) {
            this.nongold_average_amount = nongold_average_amount;
        }

        public String getNongold_trade_amount() {
            return nongold_trade_amount;
        }

        public void setNongold_trade_amount(String nongold_trade_amount) {
            this.nongold_trade_amount = nongold_trade_amount;
        }

        public String getNongold_trade_qty() {
            return nongold_trade_qty;
        }

        public void setNongold_trade_qty(String nongold_trade_qty) {
            this.nongold_trade_qty = nongold_trade_qty;
        }

        public String getNongold_trade_goldweight() {
            return nongold_trade_goldweight;
        }

        public void setNongold_trade_goldweight(String nongold_trade_goldweight) {
            this.nongold_trade_goldweight = nongold_trade_goldweight;
        }

        public String getNongold_trade_average_amount() {
            return nongold_trade_average_amount;
        }

        public void setNongold_trade_average_amount(String nongold_trade_average_amount) {
            this.nongold_trade_average_amount = nongold_trade_average_amount;
        }

        public String getGold_amount() {
            return gold_amount;
        }

        public void setGold_amount(String gold_amount) {
            this.gold_amount = gold_amount;
        }

        public String getGold_qty() {
            return gold_qty;
        }

        public void setGold_qty(String gold_qty) {
            this.gold_qty = gold_qty;
        }

        public String getGold_goldweight() {
            return gold_goldweight;
        }

        public void setGold_goldweight(String gold_goldweight) {
            this.gold_goldweight = gold_goldweight;
        }

        public String getGold_average_amount() {
            return gold_average_amount;
        }

        public void setGold_average_amount(String gold_average_amount) {
            this.gold_average_amount = gold_average_amount;
        }

        public String getGold_trade_amount() {
            return gold_trade_amount;
        }

        public void setGold_trade_amount(String gold_trade_amount) {
            this.gold_trade_amount = gold_trade_amount;
        }

        public String getGold_trade_qty() {
            return gold_trade_qty;
        }

        public void setGold_trade_qty(String gold_trade_qty) {
            this.gold_trade_qty = gold_trade_qty;
        }

        public String getGold_trade_goldweight() {
            return gold_trade_goldweight;
        }

        public void setGold_trade_goldweight(String gold_trade_goldweight) {
            this.gold_trade_goldweight = gold_trade_goldweight;
        }

        public String getGold_trade_average_amount() {
            return gold_trade_average_amount;
        }

        public void setGold_trade_average_amount(String gold_trade_average_amount) {
            this.gold_trade_average_amount = gold_trade_average_amount;
        }

        /**
         * The invoice count and the two overall averages are accessed here, after the gold
         * trade-in accessors.
         */
        public String getTotal_invoice() {
            return total_invoice;
        }

        public void setTotal_invoice(String total_invoice) {
            this.total_invoice = total_invoice;
        }

        /**
         * Returned as stored; the bean never recomputes it from total_amount and total_qty.
         */
        public String getItem_average_amount() {
            return item_average_amount;
        }

        public void setItem_average_amount(String item_average_amount) {
            this.item_average_amount = item_average_amount;
        }

        /**
         * Likewise never recomputed from total_amount and total_invoice.
         */
        public String getInvoice_average_amount() {
            return invoice_average_amount;
        }

        public void setInvoice_average_amount(String invoice_average_amount) {
            this.invoice_average_amount = invoice_average_amount;
        }
    }
}
