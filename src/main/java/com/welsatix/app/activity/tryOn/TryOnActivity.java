/*
 * Lets the user pick a start and end date for a potential-customer query and opens
 * TryOnListActivity with them. Both dates start as today's date, formatted as yyyy/MM/dd. Tapping
 * either date opens a year-month-day wheel picker, which writes the chosen date back into that
 * label. The query button sends the two label texts unchanged as the "startDate" and "endDate"
 * extras. All clicks arrive in doOnClick, which dispatches on the view id.
 */
package com.welsatix.app.activity.tryOn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TryOnActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_get_sales)
    Button btnGetSales;
    /**
     * One formatter serves the initial text and both picker callbacks, so every date shown or sent
     * has the same yyyy/MM/dd pattern.
     */
    private SimpleDateFormat formatter;// 设置日期格式
    /**
     * Holds only the most recently built picker; each date tap builds a new one and replaces this
     * reference.
     */
    TimePickerView pvTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_on);
        // Must run before the setText calls below, because the bound fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        tvTitle.setText("查询潜在客户");
        // Locale.CHINA keeps the date text the same whatever the device locale is, so the list
        // screen always receives one format.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String date = formatter.format(curDate);
        tvStartDate.setText(date);
        tvEndDate.setText(date);



    }

    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date,R.id.btn_get_sales})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_date:
                dateSelector();
                break;
            case R.id.tv_end_date:
                dateSelector2();
                break;
            case R.id.btn_get_sales:
                // Validation only compares the label text with the two placeholder prompts. Any
                // other text, including the default date set in onCreate, is accepted and sent.
                if (tvStartDate.getText().toString().equals("点击选择开始日期")){
                    ToastUtils.displayToast(this,"请选择开始日期");
                } else if (tvEndDate.getText().toString().equals("点击选择结束日期")){
                    ToastUtils.displayToast(this,"请选择结束日期");
                } else {
                    Intent intent = new Intent(this,TryOnListActivity.class);
                    // The extras are the display strings themselves, for example in the shape
                    // 2000/01/31, not Date objects or timestamps.
                    intent.putExtra("startDate",tvStartDate.getText().toString());
                    intent.putExtra("endDate",tvEndDate.getText().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds and shows a picker whose callback formats the chosen Date with the shared formatter
     * and writes it into the start-date label. Nothing is sent until the query button is pressed.
     */
    private void dateSelector() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String datetemp = formatter.format(date);
                tvStartDate.setText(datetemp);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * Same picker setup as dateSelector. The only difference is that the callback writes into the
     * end-date label.
     */
    private void dateSelector2() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String datetemp = formatter.format(date);
                tvEndDate.setText(datetemp);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }
}
