/*
 * Forms a recursive tree in which each node holds one work-area item and a list of child nodes.
 * Serializing a node writes its item and its whole subtree; children may be null.
 */
package com.welsatix.app.activity.makeinventory.bean;

import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkAreaNode implements Serializable {
    private ArrayList<WorkAreaNode> children;
    private WorkingAreaBean.DataBean item;

    public void setChildren(ArrayList<WorkAreaNode> children) {
        this.children = children;
    }

    public ArrayList<WorkAreaNode> getChildren() {
        return this.children;
    }

    public void setItem(WorkingAreaBean.DataBean item) {
        this.item = item;
    }

    public WorkingAreaBean.DataBean getItem() {
        return this.item;
    }
}
