/*
 * Collects search options for transfer orders and opens TransferListActivity with them. A switch
 * swaps a status label between all orders and only unfinished orders. Both date fields start at
 * today's date, and one date picker serves both fields. The isStart flag, set on each click, tells
 * the picker callback which field to write. The button sends both dates and a Y/N flag taken from
 * the switch.
 */
package com.welsatix.app.activity.stockTransfer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransferSearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_get_start)
    Button btnGetStart;

    private SimpleDateFormat formatter;
    /**
     * Set in click just before dateSelector; read later in the picker callback to choose the
     * target field.
     */
    private boolean isStart = false;
    /**
     * A new picker is built on every date click.
     */
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_search);
        ButterKnife.bind(this);
        tvTitle.setText("货品调配");
        // 显示全部/未完成调货单 显示切换
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tvStatus.setText("显示全部调货单");
                } else {
                    tvStatus.setText("只显示未完成调货单");
                }
            }
        });
        // One formatter serves both the default dates and picked dates, so both fields always hold
        // yyyy/MM/dd text.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String format = formatter.format(new Date());
        tvStartDate.setText(format);
        tvEndDate.setText(format);
    }

    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_get_start})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_date:
                // 开始日期
                isStart = true;
                dateSelector();
                break;
            case R.id.tv_end_date:
                // 结束日期
                isStart = false;
                dateSelector();
                break;
            case R.id.btn_get_start:
                //获取调货单
                intent = new Intent(this, TransferListActivity.class);
                // The dates are sent exactly as displayed, trimmed, in yyyy/MM/dd form.
                intent.putExtra("startDate", tvStartDate.getText().toString().trim());
                intent.putExtra("endDate", tvEndDate.getText().toString().trim());
                // Checked shows all orders, so "N" is sent; unchecked shows only unfinished
                // orders, so "Y" is sent, matching the label.
                if (switchBtn.isChecked()) {
                    intent.putExtra("ShowOSOnly", "N");
                } else {
                    intent.putExtra("ShowOSOnly", "Y");
                }
                startActivity(intent);
                break;
        }
    }

    private void dateSelector() {
        //时间选择器
        pvTime = new TimePickerView.Builder(TransferSearchActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                // A picked date goes only to the field chosen by isStart.
                String format = formatter.format(date);
                if (isStart) {
                    tvStartDate.setText(format);
                } else {
                    tvEndDate.setText(format);
                }

            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))// 标题文字颜色
                .setTitleBgColor(Color.WHITE)// 标题背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }
}
