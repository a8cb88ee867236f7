/*
 * Lists strings in a drop-down and reuses row views through a ViewHolder kept in each view's tag.
 * setSelectPosition stores one index and redraws the list, and getView compares each row's
 * position with that index to pick the row's text colour and whether its check mark shows.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;

import java.util.List;

/**
 * The choices of a drop-down list under a filter label. The chosen one (setSelectPosition) is
 * marked and coloured; none is marked at first.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * -1 matches no position, so no row is checked until setSelectPosition is called; any other
     * out-of-range value likewise checks nothing.
     */
    private int checkItemPosition = -1;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int position) {
        checkItemPosition = position;
        // Redraws every visible row, so the row checked before loses its mark and the newly chosen
        // one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its two views; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_drop_down_text);
            viewHolder.check = (TextView) convertView.findViewById(R.id.tv_drop_down_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        viewHolder.text.setTextColor(checked ? Color.parseColor("#3F51B5") : Color.parseColor("#555555"));
        // INVISIBLE keeps the check's space in the layout, so rows keep the same shape whether
        // checked or not.
        viewHolder.check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView text;
        TextView check;
    }
}
