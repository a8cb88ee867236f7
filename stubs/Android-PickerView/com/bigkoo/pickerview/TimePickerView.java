// Replacement of the Android-PickerView 3.x library, written for this app from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date / time picker: a dialog with one wheel for each field of its type (year, month, day, hour,
 * minute), starting at the current time. Submit hands the chosen time to the listener.
 */
public class TimePickerView {

    /** The fields shown. */
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Builder builder;

    protected TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final PickerDialog frame = builder.frame;
        Calendar now = Calendar.getInstance();
        boolean showDay = builder.type != Type.YEAR_MONTH;
        boolean showTime = builder.type == Type.YEAR_MONTH_DAY_HOUR_MIN;

        LinearLayout row = PickerDialog.newRow(context);
        final NumberPicker year = addWheel(row, frame, "年", START_YEAR, END_YEAR, now.get(Calendar.YEAR));
        final NumberPicker month = addWheel(row, frame, "月", 1, 12, now.get(Calendar.MONTH) + 1);
        final NumberPicker day = showDay
                ? addWheel(row, frame, "日", 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH)) : null;
        final NumberPicker hour = showTime ? addWheel(row, frame, "时", 0, 23, now.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = showTime ? addWheel(row, frame, "分", 0, 59, now.get(Calendar.MINUTE)) : null;

        final Calendar picked = (Calendar) now.clone();
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (day != null) {
            // The day wheel holds only the days of the chosen month.
            NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    day.setWrapSelectorWheel(builder.cyclic);
                }
            };
            year.setOnValueChangedListener(monthChange);
            month.setOnValueChangedListener(monthChange);
        }

        frame.show(context, row, new Runnable() {
            @Override
            public void run() {
                int dayOfMonth = day != null ? day.getValue() : 1;
                picked.set(Calendar.DAY_OF_MONTH, 1);
                picked.set(Calendar.YEAR, year.getValue());
                picked.set(Calendar.MONTH, month.getValue() - 1);
                picked.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (hour != null) {
                    picked.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    picked.set(Calendar.MINUTE, minute.getValue());
                }
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(picked.getTime(), null);
                }
            }
        });
    }

    private NumberPicker addWheel(LinearLayout row, PickerDialog frame, String label, int min, int max, int value) {
        Context context = row.getContext();
        NumberPicker wheel = frame.newWheel(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(builder.cyclic);
        row.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView labelView = new TextView(context);
        labelView.setText(label);
        row.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog frame = new PickerDialog();
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private boolean cyclic = false;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            frame.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            frame.submitText = submitText;
            return this;
        }

        /** Wheel text size, in sp. */
        public Builder setContentSize(int contentSize) {
            frame.contentSize = contentSize;
            return this;
        }

        /** Title text size, in sp. */
        public Builder setTitleSize(int titleSize) {
            frame.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            frame.title = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            frame.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            frame.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            frame.bgColor = bgColor;
            return this;
        }

        /** Whether a tap outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            frame.outSideCancelable = cancelable;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * Whether only the centre row shows the unit label. Here each wheel has one fixed label
         * beside it, which reads the same either way.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
