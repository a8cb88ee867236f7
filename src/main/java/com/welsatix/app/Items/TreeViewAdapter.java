package com.welsatix.app.Items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welsatix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a tree of TreeNodes: one row per shown node (the roots, and the children
 * of expanded nodes), indented by level, with an arrow for nodes that have children and a check
 * box. Checking a node checks or clears everything under it; a node with children shows checked
 * when all of them are. The roots list is the caller's own: nodes added to it show after
 * notifyDataSetChanged.
 */
public class TreeViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<? extends TreeNode> mRoots;
    private final List<TreeNode> mShown = new ArrayList<>();

    public TreeViewAdapter(Context context, List<? extends TreeNode> roots) {
        mContext = context;
        mRoots = roots;
        collectShown();
    }

    @Override
    public void notifyDataSetChanged() {
        collectShown();
        super.notifyDataSetChanged();
    }

    private void collectShown() {
        mShown.clear();
        if (mRoots != null) {
            for (TreeNode root : mRoots) {
                addShown(root);
            }
        }
    }

    private void addShown(TreeNode node) {
        mShown.add(node);
        if (node.isExpand()) {
            for (Object child : node.getChildrens()) {
                addShown((TreeNode) child);
            }
        }
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public Object getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Checks or clears node and everything under it, then brings its parents in line.
     */
    void setNodeSelect(TreeNode node, boolean select) {
        node.setAllChildNodeSelect(select);
        TreeNode parent = node.getParent();
        while (parent != null) {
            boolean all = true;
            for (Object child : parent.getChildrens()) {
                if (!((TreeNode) child).isSelect()) {
                    all = false;
                    break;
                }
            }
            parent.setSelect(all);
            parent = parent.getParent();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tree_view, parent, false);
            holder = new ViewHolder();
            holder.tvArrow = (TextView) convertView.findViewById(R.id.tv_tree_arrow);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_tree_select);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_tree_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TreeNode node = mShown.get(position);
        int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent, 0, convertView.getPaddingRight(), 0);
        if (node.isLeaf()) {
            holder.tvArrow.setText("");
        } else {
            holder.tvArrow.setText(node.isExpand() ? "▼" : "▶");
        }
        ItemBean data = node.getData();
        holder.tvName.setText(data == null ? "" : data.getName());
        holder.cbSelect.setEnabled(node.isCanSelect());
        holder.cbSelect.setChecked(node.isSelect());
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNodeSelect(node, ((CheckBox) v).isChecked());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvArrow;
        CheckBox cbSelect;
        TextView tvName;
    }
}
