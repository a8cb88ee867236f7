package com.welsatix.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * The drop-down list of product series on the shop-order screen, shown as ListDropDownAdapter
 * shows its choices.
 */
public class ListDropDownAdapter2 extends ListDropDownAdapter {

    public ListDropDownAdapter2(Context context, List<String> list) {
        super(context, list);
    }
}
