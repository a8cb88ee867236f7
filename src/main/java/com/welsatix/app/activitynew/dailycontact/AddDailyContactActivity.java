/*
 * Activity that only sets its content view to activity_add_daily_contact on creation and has no
 * other behaviour.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.os.Bundle;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;

public class AddDailyContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_daily_contact);


    }
}
