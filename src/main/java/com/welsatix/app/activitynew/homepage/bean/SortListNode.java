/*
 * Builds one node of a two-level expandable list for a multi-type RecyclerView adapter. Each node
 * wraps a StockVolBean.JsonDataBean and knows its level, its parent and its children. It also
 * carries expanded, selected, shown and line flags. Because getItemType returns the level,
 * FIRST_ITEM and SECOND_ITEM are the values the adapter sees as view types.
 */
package com.welsatix.app.activitynew.homepage.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SortListNode implements Serializable, MultiItemEntity {
    private StockVolBean.JsonDataBean item;
    private boolean isExpanded;
    private boolean isSelect; // 控制二级item是否选中
    private boolean isShow; // 二级item是否显示
    /**
     * Set only by the constructor or setLevel, and any other value than FIRST_ITEM or SECOND_ITEM
     * becomes a view type as well.
     */
    private int level;
    /**
     * Parent and child links are stored separately. setChildren does not set each child's
     * parentNode, so callers must link both sides themselves.
     */
    private SortListNode parentNode;
    private List<SortListNode> children;
    public static final int FIRST_ITEM = 1;
    public static final int SECOND_ITEM = 2;
    private boolean showLine;

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public List<SortListNode> getChildren() {
        return children;
    }

    public void setChildren(List<SortListNode> children) {
        this.children = children;
    }

    public SortListNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(SortListNode parentNode) {
        this.parentNode = parentNode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * There is no no-argument constructor, so every node gets a level. item, parentNode and
     * children stay null until set.
     */
    public SortListNode(int level) {
        this.level = level;

    }

    public StockVolBean.JsonDataBean getItem() {
        return item;
    }

    public void setItem(StockVolBean.JsonDataBean item) {
        this.item = item;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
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

    // The node level doubles as the adapter's item view type
    @Override
    public int getItemType() {
        return level;
    }
}
