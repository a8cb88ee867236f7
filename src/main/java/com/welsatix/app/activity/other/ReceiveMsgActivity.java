/*
 * Shows the item_receive layout and adds no behavior beyond what BaseActivity provides.
 */
package com.welsatix.app.activity.other;

import android.os.Bundle;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;

public class ReceiveMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_receive);
    }
}
