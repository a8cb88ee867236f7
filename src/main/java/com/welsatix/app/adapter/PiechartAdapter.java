/*
 * Fills a legend grid row by row. getView reuses a row through the holder in its tag, paints the
 * row's swatch with a colour chosen by the position modulo the number of colours, and sets the
 * row's text. The list and the colours are held as passed in.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;

import java.util.List;

/**
 * The legend of a pie chart, for a grid under it: line i gets a square of colour i (the colours
 * start over when there are more lines than colours) and its text.
 */
public class PiechartAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * May be shorter than list; getView wraps around it, so with 3 colours position 4 takes 4 % 3
     * = 1, the second colour.
     */
    private List<Integer> colors;

    public PiechartAdapter(Context context, List<String> list, List<Integer> colors) {
        this.context = context;
        this.list = list;
        this.colors = colors;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_piechart, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.color = convertView.findViewById(R.id.v_piechart_color);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_piechart_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With no colours the modulo would divide by zero, so the swatch is not painted and a
        // recycled row keeps the colour it last had.
        if (!colors.isEmpty()) {
            viewHolder.color.setBackgroundColor(colors.get(position % colors.size()));
        }
        viewHolder.text.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        View color;
        TextView text;
    }
}
