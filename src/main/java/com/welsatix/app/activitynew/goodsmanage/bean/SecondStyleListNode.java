/*
 * Wraps a second style entry as a tree node for a flat, expandable list, with links to its parent
 * and children. It also holds flags for expanded, selected, shown and line display. Its level
 * doubles as the multi-item view type, so levels 1 and 2 line up with FIRST_ITEM and SECOND_ITEM.
 * All flags start false, so a new node is hidden, collapsed and unchecked until they are set.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SecondStyleListNode  implements Serializable, MultiItemEntity{
    public static final int FIRST_ITEM = 1;
    public static final int SECOND_ITEM = 2;
    private boolean isExpanded;
    private boolean isSelect;
    private boolean isShow;
    private SecondStyleBean.DataBean item;
    private int level;
    /**
     * Null until setChildren is called. The node does not link children back to itself, so
     * setParentNode has to be called on each child separately.
     */
    private List<SecondStyleListNode> children;
    private boolean showLine;
    private SecondStyleListNode parentNode;

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public List<SecondStyleListNode> getChildren() {
        return children;
    }

    public void setChildren(List<SecondStyleListNode> children) {
        this.children = children;
    }

    public SecondStyleListNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(SecondStyleListNode parentNode) {
        this.parentNode = parentNode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The only constructor; the level is required because it decides the view type and the
     * adapter's layout.
     */
    public SecondStyleListNode(int level) {
        this.level = level;
    }

    public SecondStyleBean.DataBean getItem() {
        return item;
    }

    public void setItem(SecondStyleBean.DataBean item) {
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

    /**
     * Returning the level means any level other than 1 or 2 yields a view type with no matching
     * constant.
     */
    @Override
    public int getItemType() {
        return level;
    }

}
