/*
 * Pairs a type label with its DataBean list for one ReviewTaskAdapter row. The list is stored by
 * reference, so the row totals and the nested adapter read the same list. isExpanded starts false,
 * so rows render collapsed until setExpanded(true) and a rebind.
 */
package com.welsatix.app.activitynew.followtask.bean;

import java.util.List;

public class TaskBean {
    private String type;
    private boolean isExpanded = false;

    List<FollowTaskSummaryBean.DataBean> dataBeans;

    public TaskBean(String type, List<FollowTaskSummaryBean.DataBean> dataBeans) {
        this.type = type;
        this.dataBeans = dataBeans;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FollowTaskSummaryBean.DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<FollowTaskSummaryBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
