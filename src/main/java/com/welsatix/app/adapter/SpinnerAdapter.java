/*
 * Spinner adapter over a list of strings that uses two layouts: the closed spinner shows the app's
 * own item layout left-aligned at 14sp, while each drop-down entry uses the platform simple
 * spinner item, centred with 10-pixel padding. Both views read their text from the same list that
 * was handed to ArrayAdapter.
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

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {
    ArrayList<String> items;
    Context context;

    public SpinnerAdapter(Context context, int resource, ArrayList<String> items) {
        super(context, resource, items);
        // The same list is given to the superclass and kept here, so both see the same contents.
        this.items = items;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Drop-down rows use the platform layout, whose TextView has the id
            // android.R.id.text1.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(items.get(position));
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so the gap is smaller on denser screens.
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(14.0f);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The closed spinner uses the app layout, which must contain a TextView with id
            // R.id.text1.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        textView.setText(items.get(position));
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(14.0f);
        return convertView;
    }
}
