package com.welsatix.app.Items;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row taps of a tree list: a node with children opens or closes, a leaf is checked or cleared.
 */
public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {

    private final TreeViewAdapter mAdapter;

    public TreeViewItemClickListener(TreeViewAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TreeNode node = (TreeNode) mAdapter.getItem(position);
        if (node.isLeaf()) {
            if (node.isCanSelect()) {
                mAdapter.setNodeSelect(node, !node.isSelect());
            }
        } else {
            node.setExpand(!node.isExpand());
        }
        mAdapter.notifyDataSetChanged();
    }
}
