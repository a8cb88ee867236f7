package com.welsatix.app.Items;

import android.content.Context;

import java.util.List;

/**
 * The TreeViewAdapter over a tree of TreeNode2, whose nodes start cleared.
 */
public class TreeViewAdapter2 extends TreeViewAdapter {

    public TreeViewAdapter2(Context context, List<? extends TreeNode2> roots) {
        super(context, roots);
    }
}
