package com.welsatix.app.activitynew.homepage;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Date range for the WeChat Work (企业微信) behaviour figures of the member tab. Same screen and
 * extras as ChooseDateActivity, but that data is only kept for past days, so the range must end by
 * today and span at most 30 days.
 */
public class ChooseDateV2Activity extends ChooseDateActivity {

    private static final int MAX_DAYS = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvHint.setText("企业微信数据最多可查询" + MAX_DAYS + "天，且不能晚于今天");
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected String checkRange(Date start, Date end) {
        String error = super.checkRange(start, end);
        if (error != null) {
            return error;
        }
        Calendar today = Calendar.getInstance();
        if (end.after(today.getTime())) {
            return "结束日期不能晚于今天";
        }
        // Both ends count, so 1st to 30th is 30 days.
        long days = Math.round((end.getTime() - start.getTime()) / (24.0 * 60 * 60 * 1000)) + 1;
        if (days > MAX_DAYS) {
            return "查询范围不能超过" + MAX_DAYS + "天";
        }
        return null;
    }
}
