package com.welsatix.app.Items;

/**
 * A TreeNode that starts cleared, for the trees where the user picks one entry.
 */
public class TreeNode2<T extends ItemBean> extends TreeNode<T> {

    public TreeNode2() {
        setSelect(false);
    }
}
