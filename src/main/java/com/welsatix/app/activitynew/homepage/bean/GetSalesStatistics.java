/*
 * Holds one parsed sales-statistics response: an errcode and errmsg pair plus a list of DataBean
 * rows. Gson fills each DataBean field from the Chinese JSON key in its @SerializedName
 * annotation. Renaming a Java field therefore does not change parsing, while editing an annotation
 * string changes which key is read. Every value, counts and weights included, is a String and is
 * passed through unchanged. Callers must parse values before arithmetic and must expect null for
 * any key the response lacks.
 */
package com.welsatix.app.activitynew.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSalesStatistics {

    /**
     * Kept as raw strings; no method here tests them, so telling success from failure is left to
     * the reader of the object.
     */
    private String errcode;
    private String errmsg;
    /**
     * Stays null when the response has no data key. setData stores the given list reference and
     * getData returns that same reference, so changes made through either are shared with this
     * object.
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
     * One statistics row, static nested so it is referenced as GetSalesStatistics.DataBean, a type
     * distinct from the DataBean classes nested in other beans of this package. Keys ending in
     * (主销) feed fields named with Main, and keys ending in (副销) feed fields named with Salesass or
     * salesass.
     */
    public static class DataBean {
        /**
         * employeeId, employeeName and locationDesc carry no (主销) or (副销) suffix; they identify
         * the row rather than belonging to either side.
         */
        @SerializedName("员工编号")
        private String employeeId;
        @SerializedName("员工名称")
        private String employeeName;
        @SerializedName("地点描述")
        private String locationDesc;
        /**
         * The key suffix is the only link between paired fields: salesMain reads 总销售(主销), while
         * its counterpart salesass, declared further down, reads 总销售(副销).
         */
        @SerializedName("总销售(主销)")
        private String salesMain;
        @SerializedName("销售件数(主销)")
        private String qtyMain;
        @SerializedName("换款件数(主销)")
        private String exQtyMain;
        @SerializedName("总件数(主销)")
        private String totalQtyMain;
        @SerializedName("总换款(主销)")
        private String exchangeMain;
        @SerializedName("总换款(副销)")
        private String exchangeSalesass;
        @SerializedName("总回收(主销)")
        private String returnMain;
        @SerializedName("总回收(副销)")
        private String returnSalesass;
        /**
         * dhMain and dhGoldWeightMain have counterparts dhSalesass and dhGoldWeightSalesass
         * declared last in the class; declaration order has no effect on how keys are matched.
         */
        @SerializedName("总兑换(主销)")
        private String dhMain;
        @SerializedName("兑换金重(主销)")
        private String dhGoldWeightMain;
        /**
         * totalMain and totalSalesass read keys without parentheses, unlike the other per-side
         * fields, so a search for the suffix pattern misses them.
         */
        @SerializedName("主销合计")
        private String totalMain;
        @SerializedName("总销售(副销)")
        private String salesass;
        @SerializedName("销售件数(副销)")
        private String qtySalesass;
        @SerializedName("换款件数(副销)")
        private String exQtySalesass;
        @SerializedName("总件数(副销)")
        private String totalQtySalesass;
        @SerializedName("副销合计")
        private String totalSalesass;
        @SerializedName("销售金重(主销)")
        private String salesGoldWeightMain;
        @SerializedName("换款金重(主销)")
        private String exchangeGoldWeightMain;
        @SerializedName("回收金重(主销)")
        private String returnGoldWeightMain;
        /**
         * The Java name puts Salesass before GoldWeight, unlike exchangeGoldWeightSalesass and
         * returnGoldWeightSalesass, yet the key follows the same pattern as its siblings; the
         * annotation, not the field name, decides what is read.
         */
        @SerializedName("销售金重(副销)")
        private String salesassGoldWeight;
        @SerializedName("换款金重(副销)")
        private String exchangeGoldWeightSalesass;
        @SerializedName("回收金重(副销)")
        private String returnGoldWeightSalesass;
        @SerializedName("总兑换(副销)")
        private String dhSalesass;
        @SerializedName("兑换金重(副销)")
        private String dhGoldWeightSalesass;

        /**
         * Accessor order does not follow field order; each getter and setter pair only reads or
         * replaces its own field.
         */
        public String getLocationDesc() {
            return locationDesc;
        }

        public void setLocationDesc(String locationDesc) {
            this.locationDesc = locationDesc;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getSalesMain() {
            return salesMain;
        }

        public void setSalesMain(String salesMain) {
            this.salesMain = salesMain;
        }

        public String getExchangeMain() {
            return exchangeMain;
        }

        public void setExchangeMain(String exchangeMain) {
            this.exchangeMain = exchangeMain;
        }

        public String getReturnMain() {
            return returnMain;
        }

        public void setReturnMain(String returnMain) {
            this.returnMain = returnMain;
        }

        public String getQtyMain() {
            return qtyMain;
        }

        public void setQtyMain(String qtyMain) {
            this.qtyMain = qtyMain;
        }

        public String getExQtyMain() {
            return exQtyMain;
        }

        public void setExQtyMain(String exQtyMain) {
            this.exQtyMain = exQtyMain;
        }

        public String getTotalQtyMain() {
            return totalQtyMain;
        }

        public void setTotalQtyMain(String totalQtyMain) {
            this.totalQtyMain = totalQtyMain;
        }

        public String getTotalMain() {
            return totalMain;
        }

        public void setTotalMain(String totalMain) {
            this.totalMain = totalMain;
        }

        public String getSalesass() {
            return salesass;
        }

        public void setSalesass(String salesass) {
            this.salesass = salesass;
        }

        public String getExchangeSalesass() {
            return exchangeSalesass;
        }

        public void setExchangeSalesass(String exchangeSalesass) {
            this.exchangeSalesass = exchangeSalesass;
        }

        public String getReturnSalesass() {
            return returnSalesass;
        }

        public void setReturnSalesass(String returnSalesass) {
            this.returnSalesass = returnSalesass;
        }

        public String getQtySalesass() {
            return qtySalesass;
        }

        public void setQtySalesass(String qtySalesass) {
            this.qtySalesass = qtySalesass;
        }

        public String getExQtySalesass() {
            return exQtySalesass;
        }

        public void setExQtySalesass(String exQtySalesass) {
            this.exQtySalesass = exQtySalesass;
        }

        public String getTotalQtySalesass() {
            return totalQtySalesass;
        }

        public void setTotalQtySalesass(String totalQtySalesass) {
            this.totalQtySalesass = totalQtySalesass;
        }

        public String getTotalSalesass() {
            return totalSalesass;
        }

        public void setTotalSalesass(String totalSalesass) {
            this.totalSalesass = totalSalesass;
        }

        public String getSalesGoldWeightMain() {
            return salesGoldWeightMain;
        }

        public void setSalesGoldWeightMain(String salesGoldWeightMain) {
            this.salesGoldWeightMain = salesGoldWeightMain;
        }

        public String getExchangeGoldWeightMain() {
            return exchangeGoldWeightMain;
        }

        public void setExchangeGoldWeightMain(String exchangeGoldWeightMain) {
            this.exchangeGoldWeightMain = exchangeGoldWeightMain;
        }

        public String getReturnGoldWeightMain() {
            return returnGoldWeightMain;
        }

        public void setReturnGoldWeightMain(String returnGoldWeightMain) {
            this.returnGoldWeightMain = returnGoldWeightMain;
        }

        public String getSalesassGoldWeight() {
            return salesassGoldWeight;
        }

        public void setSalesassGoldWeight(String salesassGoldWeight) {
            this.salesassGoldWeight = salesassGoldWeight;
        }

        public String getExchangeGoldWeightSalesass() {
            return exchangeGoldWeightSalesass;
        }

        public void setExchangeGoldWeightSalesass(String exchangeGoldWeightSalesass) {
            this.exchangeGoldWeightSalesass = exchangeGoldWeightSalesass;
        }

        public String getReturnGoldWeightSalesass() {
            return returnGoldWeightSalesass;
        }

        public void setReturnGoldWeightSalesass(String returnGoldWeightSalesass) {
            this.returnGoldWeightSalesass = returnGoldWeightSalesass;
        }

        public String getDhMain() {
            return dhMain;
        }

        public void setDhMain(String dhMain) {
            this.dhMain = dhMain;
        }

        public String getDhGoldWeightMain() {
            return dhGoldWeightMain;
        }

        public void setDhGoldWeightMain(String dhGoldWeightMain) {
            this.dhGoldWeightMain = dhGoldWeightMain;
        }

        public String getDhSalesass() {
            return dhSalesass;
        }

        public void setDhSalesass(String dhSalesass) {
            this.dhSalesass = dhSalesass;
        }

        public String getDhGoldWeightSalesass() {
            return dhGoldWeightSalesass;
        }

        public void setDhGoldWeightSalesass(String dhGoldWeightSalesass) {
            this.dhGoldWeightSalesass = dhGoldWeightSalesass;
        }
    }
}
