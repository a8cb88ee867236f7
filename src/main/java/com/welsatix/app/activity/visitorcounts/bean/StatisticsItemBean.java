/*
 * Groups one location's visitor statistics for display: a total of batches, a total quantity, and
 * two lists of value/description pairs, one by way of arrival and one by reason. Everything is set
 * through setters and nothing is computed inside, so the totals agree with the rows only if the
 * code that fills them makes them agree.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.util.List;

/**
 * Visitor statistics of one location: totals and the rows by way and by reason.
 */
public class StatisticsItemBean {
    private String location;
    /**
     * Null until set; there is no default empty list.
     */
    private List<WayBean> wayBeans;
    private List<ReasonBean> reasonBeans;
    /**
     * Stored as text, so sums must be formatted before they are set.
     */
    private String totalBatch;
    private String totalQty;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<WayBean> getWayBeans() {
        return wayBeans;
    }

    public void setWayBeans(List<WayBean> wayBeans) {
        this.wayBeans = wayBeans;
    }

    public List<ReasonBean> getReasonBeans() {
        return reasonBeans;
    }

    public void setReasonBeans(List<ReasonBean> reasonBeans) {
        this.reasonBeans = reasonBeans;
    }

    public String getTotalBatch() {
        return totalBatch;
    }

    public void setTotalBatch(String totalBatch) {
        this.totalBatch = totalBatch;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * Has the same two fields as WayBean, but as its own type a reason row can't be put into the
     * way list by mistake.
     */
    public static class ReasonBean {
        private String value;
        private String description;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * One way of arrival with its count held as text.
     */
    public static class WayBean {
        private String value;
        private String description;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
