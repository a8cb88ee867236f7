/*
 * Holds one node of a three-level area tree built from WorkingAreaBean.DataBean records, with
 * parent and child links. It also carries the UI flags that ChooseGoldLocAdapter reads when
 * binding rows. Because it is Serializable and holds both parent and children, serialising one
 * node writes every node reachable through those links.
 */
package com.welsatix.app.activity.dailygoldmanage.bean;

import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldAreaNode implements Serializable {
    /**
     * ChooseGoldLocAdapter indents these levels by 0, 34 and 68 dp and hides the arrow at
     * AREA_ITEM.
     */
    public static final int PROVINCE_ITEM = 1;
    public static final int CITY_ITEM = 2;
    public static final int AREA_ITEM = 3;
    private int level;
    private WorkingAreaBean.DataBean item;
    private boolean isExpanded;
    private boolean isSelect;
    private boolean isShow;
    private boolean showLine;//是否显示分割线
    /**
     * Stays null until setChildren runs; no empty list is created by default.
     */
    private ArrayList<GoldAreaNode> children;//孩子节点
    private GoldAreaNode parentNode;

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public ArrayList<GoldAreaNode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<GoldAreaNode> children) {
        this.children = children;
    }

    public GoldAreaNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(GoldAreaNode parentNode) {
        this.parentNode = parentNode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The given type is stored as the level with no check against the three constants.
     */
    public GoldAreaNode(int type) {
        this.level = type;
    }

    public WorkingAreaBean.DataBean getItem() {
        return item;
    }

    public void setItem(WorkingAreaBean.DataBean item) {
        this.item = item;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
