/*
 * The two date TextViews are the screen's only state: onCreate fills them, each date picker
 * rewrites one of them, and OK reads them back. Display, parsing and output all go through the one
 * formatter, so every text and extra shares the yyyy-MM-dd pattern. OK returns a result only when
 * both texts parse and checkRange, which subclasses may override, returns null; otherwise a toast
 * is shown and the screen stays open.
 */
package com.welsatix.app.activitynew.homepage;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a custom date range ("更多" of the report and statistics screens). The callers pass their
 * current range as "startDate" / "endDate" ("yyyy-MM-dd", or empty) and read the chosen one back
 * under the same keys. Back returns no Intent, so the callers keep their range.
 */
public class ChooseDateActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * The one pattern used to show, parse and return dates; it is only used from UI-thread
     * callbacks, because a SimpleDateFormat instance must not be shared between threads.
     */
    protected SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        ButterKnife.bind(this);
        // An empty or missing extra starts that side at today.
        String today = formatter.format(new Date());
        String startDate = getIntent().getStringExtra("startDate");
        String endDate = getIntent().getStringExtra("endDate");
        tvStartDate.setText(startDate == null || startDate.isEmpty() ? today : startDate);
        tvEndDate.setText(endDate == null || endDate.isEmpty() ? today : endDate);
    }

    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_date:
                showDatePicker(tvStartDate);
                break;
            case R.id.tv_end_date:
                showDatePicker(tvEndDate);
                break;
            case R.id.btn_ok:
                // The texts are parsed again rather than kept as Date fields, so what the views
                // show is what gets checked; text that does not fit the pattern gives null.
                Date start = parse(tvStartDate.getText().toString());
                Date end = parse(tvEndDate.getText().toString());
                if (start == null || end == null) {
                    ToastUtils.displayToast(this, "请选择日期");
                    return;
                }
                String error = checkRange(start, end);
                if (error != null) {
                    ToastUtils.displayToast(this, error);
                    return;
                }
                Intent intent = new Intent();
                // Formatting the parsed dates again writes them in the exact pattern, so a month
                // given with one digit in an incoming extra comes back with two.
                intent.putExtra("startDate", formatter.format(start));
                intent.putExtra("endDate", formatter.format(end));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Returns the message to show when the range cannot be used, or null when it can.
     */
    protected String checkRange(Date start, Date end) {
        // Date.after is strict, so a start equal to the end passes and a single-day range is
        // allowed; a start one day after the end returns the message.
        if (start.after(end)) {
            return "开始日期不能晚于结束日期";
        }
        return null;
    }

    private void showDatePicker(final TextView textView) {
        // When the text does not parse, the dialog opens on today.
        Calendar calendar = Calendar.getInstance();
        Date shown = parse(textView.getText().toString());
        if (shown != null) {
            calendar.setTime(shown);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // clear() drops the current time of day so the Calendar holds midnight of the
                // chosen day; the month is zero-based in both the listener and Calendar.set, so it
                // is passed through unchanged.
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                textView.setText(formatter.format(chosen.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private Date parse(String text) {
        try {
            // A ParseException, thrown when no date can be read from the start of the text,
            // becomes null for the callers' checks.
            return formatter.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
