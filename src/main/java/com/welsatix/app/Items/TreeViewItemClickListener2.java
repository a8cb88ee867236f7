package com.welsatix.app.Items;

/**
 * Row taps of a TreeViewAdapter2 list, handled as in TreeViewItemClickListener.
 */
public class TreeViewItemClickListener2 extends TreeViewItemClickListener {

    public TreeViewItemClickListener2(TreeViewAdapter2 adapter) {
        super(adapter);
    }
}
