/*
 * Feeds an ExpandableListView with cart data. Groups come from a list of customers, and each
 * group's lines come from a map looked up by that customer's id. Views are reused through
 * convertView and fully bound again each time, with fresh click listeners that capture the current
 * positions and objects. Checkbox clicks write chosen and check flags straight into the shared
 * StoreInfo and GoodsInfo objects before calling the CheckInterface, so the callback sees the
 * updated flags. The adapter itself never calls notifyDataSetChanged.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.StoreInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cart as an expandable list: one group per customer, one child per cart line of that
 * customer (childs is keyed by the group's id). Ticking a group or a line sets its chosen flag and
 * tells the CheckInterface; "修改" on a line goes to the AlterListner.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference. A group whose id has no entry in childs shows no lines.
     */
    private List<StoreInfo> groups;
    private Map<Long, ArrayList<GoodsInfo>> childs;
    private Context context;
    private CheckInterface checkInterface;
    private AlterListner alterListener;

    public ShoppingCarAdapter(List<StoreInfo> groups, Map<Long, ArrayList<GoodsInfo>> childs, Context context) {
        this.groups = groups;
        this.childs = childs;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setAlterListener(AlterListner alterListener) {
        this.alterListener = alterListener;
    }

    /**
     * Looks up the lines of the group at groupPosition. When the map has no entry, it returns a
     * new empty list so callers can iterate, but anything added to that list is not stored in the
     * map.
     */
    private List<GoodsInfo> childList(int groupPosition) {
        List<GoodsInfo> list = childs.get(groups.get(groupPosition).getId());
        return list == null ? new ArrayList<GoodsInfo>() : list;
    }

    @Override
    public int getGroupCount() {
        // A null group list means no groups. When groups is non-null, childs must be non-null too,
        // since childList calls childs.get.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which change when groups move, and hasStableIds reports false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled view when one is given. Every text, checkbox state and listener below
        // is set again, so nothing from its earlier group remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_group, parent, false);
        }
        final StoreInfo group = groups.get(groupPosition);
        final CheckBox cbMember = convertView.findViewById(R.id.cb_member);
        ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(group.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_member_level)).setText(group.getMemberLevel());
        ((TextView) convertView.findViewById(R.id.tv_marks)).setText("积分：" + group.getMarks());
        // This is set before the listener is attached. Because the listener is an OnClickListener
        // and not an OnCheckedChangeListener, this programmatic setChecked would not call it
        // anyway.
        cbMember.setChecked(group.isChoosed());
        cbMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs, so that state is copied
                // into both choosed and check.
                group.setChoosed(cbMember.isChecked());
                group.setCheck(cbMember.isChecked());
                if (checkInterface != null) {
                    // Only the group's own flags change here. Its lines keep their chosen flags
                    // unless the CheckInterface changes them.
                    checkInterface.checkGroup(groupPosition, cbMember.isChecked());
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_child, parent, false);
        }
        // Throws IndexOutOfBoundsException if childPosition is past the group's current lines, so
        // childs must not shrink without the list being bound again.
        final GoodsInfo goodsInfo = childList(groupPosition).get(childPosition);
        final CheckBox cbProduct = convertView.findViewById(R.id.cb_product);
        ImageView ivProduct = convertView.findViewById(R.id.iv_item_product);
        ((TextView) convertView.findViewById(R.id.tv_item_type)).setText(goodsInfo.getType());
        ((TextView) convertView.findViewById(R.id.tv_item_product)).setText(goodsInfo.getName());
        ((TextView) convertView.findViewById(R.id.tv_item_product_weight)).setText("金重：" + goodsInfo.getGoldWeight());
        ((TextView) convertView.findViewById(R.id.tv_qty)).setText("件数：" + goodsInfo.getQty());
        ((TextView) convertView.findViewById(R.id.tv_sale_type)).setText("¥" + goodsInfo.getPrice());
        // A null or blank picture name clears the image instead, so a reused view does not show
        // the previous line's picture.
        if (goodsInfo.getPicture() != null && !goodsInfo.getPicture().trim().equals("")) {
            Glide.with(context).load(goodsInfo.getPicture()).into(ivProduct);
        } else {
            ivProduct.setImageDrawable(null);
        }
        // This is reset on every bind, because a reused view still shows the tick of whatever line
        // it held before.
        cbProduct.setChecked(goodsInfo.isChoosed());
        cbProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsInfo.setChoosed(cbProduct.isChecked());
                // The group counts as picked for an order while any of its lines is chosen.
                boolean anyChosen = false;
                // Example: if line A is now unticked and line B is chosen, anyChosen is true and
                // the group stays picked. Unticking B as well makes it false. The group's choosed
                // flag, which drives its checkbox, is not changed here.
                for (GoodsInfo info : childList(groupPosition)) {
                    if (info.isChoosed()) {
                        anyChosen = true;
                        break;
                    }
                }
                groups.get(groupPosition).setCheck(anyChosen);
                if (checkInterface != null) {
                    // Runs after both flags are updated, so the callback can read them.
                    checkInterface.checkChild(groupPosition, childPosition, cbProduct.isChecked());
                }
            }
        });
        // The edit button reports the positions captured at bind time, which stay correct only if
        // the list is bound again after lines are added or removed.
        convertView.findViewById(R.id.tv_alter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alterListener != null) {
                    alterListener.onItemClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selectable in the list. The checkbox and
        // edit button still take clicks through their own listeners.
        return false;
    }

    public interface CheckInterface {
        /**
         * @param groupPosition the customer's group
         * @param isChecked     whether the group is now ticked
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * Called after the line's chosen flag and its group's check flag have been updated.
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public interface AlterListner {
        /**
         * Receives the group and line positions of the row whose edit button was tapped.
         */
        void onItemClick(int groupPosition, int childPosition);
    }
}
