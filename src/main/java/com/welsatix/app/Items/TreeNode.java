package com.welsatix.app.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree of choices (regions and locations, classes and categories). A node starts
 * selected and collapsed; the leaves are what the screens hand back.
 */
public class TreeNode<T extends ItemBean> {

    private T data;
    private TreeNode parent;
    private List<? extends TreeNode> childrens = new ArrayList<>();
    private boolean select = true;
    private boolean canSelect = true;
    private boolean expand;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<? extends TreeNode> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<? extends TreeNode> childrens) {
        this.childrens = childrens == null ? new ArrayList<TreeNode>() : childrens;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isLeaf() {
        return childrens.isEmpty();
    }

    /** 0 for a root, one more for each level down. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Selects or clears this node and every node under it.
     */
    public void setAllChildNodeSelect(boolean select) {
        this.select = select;
        for (TreeNode child : childrens) {
            child.setAllChildNodeSelect(select);
        }
    }

    /**
     * The leaves under this node in tree order, or the node itself when it has no children.
     */
    public List<TreeNode> getLeafNode() {
        List<TreeNode> leaves = new ArrayList<>();
        if (isLeaf()) {
            leaves.add(this);
        } else {
            for (TreeNode child : childrens) {
                leaves.addAll(child.getLeafNode());
            }
        }
        return leaves;
    }
}
