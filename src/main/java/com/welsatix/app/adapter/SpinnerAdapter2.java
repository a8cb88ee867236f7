/*
 * Same two-layout spinner adapter as SpinnerAdapter, but backed by a LinkedList and with text at
 * 16sp in both the drop-down entries and the closed view.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsatix.app.R;

import java.util.LinkedList;

public class SpinnerAdapter2 extends ArrayAdapter<String> {
    LinkedList<String> items;
    Context context;

    public SpinnerAdapter2(Context context, int resource, LinkedList<String> items) {
        super(context, resource, items);
        // Kept for lookups by position; LinkedList.get walks the nodes, so each lookup takes time
        // proportional to the position.
        this.items = items;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(items.get(position));
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setPadding(10, 10, 10, 10);
        // Drop-down text is 16sp here, against 14sp in SpinnerAdapter.
        textView.setTextSize(16.0f);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The closed view inflates the app layout and expects a TextView with id R.id.text1.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        textView.setText(items.get(position));
        textView.setGravity(Gravity.LEFT);
        // Matches the drop-down text size so that the closed and open spinner look the same.
        textView.setTextSize(16.0f);
        return convertView;
    }
}
