// Replacement of the Android-PickerView 3.x library, written for this app from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Option picker: a dialog with one to three linked wheels (the second lists the options under
 * the first's choice, the third those under the first two). Submit hands the chosen positions to
 * the listener (0 for a level that is not there). An option shows its getPickerViewText() when it
 * is an IPickerViewData, else its toString().
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        Context context = builder.context;
        PickerDialog frame = builder.frame;
        LinearLayout row = PickerDialog.newRow(context);
        final NumberPicker wheel1 = addWheel(row, frame);
        final NumberPicker wheel2 = options2Items != null ? addWheel(row, frame) : null;
        final NumberPicker wheel3 = options3Items != null ? addWheel(row, frame) : null;

        fill(wheel1, options1Items, builder.option1);
        refreshLinked(wheel1, wheel2, wheel3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLinked(wheel1, wheel2, wheel3);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshLinked(wheel1, wheel2, wheel3);
                }
            });
        }

        frame.show(context, row, new Runnable() {
            @Override
            public void run() {
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(wheel1.getValue(),
                            wheel2 != null ? wheel2.getValue() : 0,
                            wheel3 != null ? wheel3.getValue() : 0, null);
                }
            }
        });
    }

    /** Fills the second and third wheels with the options under the current choices. */
    private void refreshLinked(NumberPicker wheel1, NumberPicker wheel2, NumberPicker wheel3) {
        int p1 = wheel1.getValue();
        if (wheel2 != null) {
            List<T> level2 = p1 < options2Items.size() ? options2Items.get(p1) : null;
            fill(wheel2, level2, wheel2.getValue());
        }
        if (wheel3 != null) {
            int p2 = wheel2 != null ? wheel2.getValue() : 0;
            List<List<T>> underP1 = p1 < options3Items.size() ? options3Items.get(p1) : null;
            List<T> level3 = underP1 != null && p2 < underP1.size() ? underP1.get(p2) : null;
            fill(wheel3, level3, wheel3.getValue());
        }
    }

    private NumberPicker addWheel(LinearLayout row, PickerDialog frame) {
        NumberPicker wheel = frame.newWheel(row.getContext());
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        if (texts.isEmpty()) {
            texts.add("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, texts.size() - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog frame = new PickerDialog();
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            frame.title = titleText;
            return this;
        }

        /** Wheel text size, in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            frame.contentSize = contentTextSize;
            return this;
        }

        /**
         * Colour of the lines around the chosen row. The platform wheel draws its own divider and
         * offers no colour for it, so this is kept out.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Text colour of the wheels' chosen row. */
        public Builder setTextColorCenter(int textColorCenter) {
            frame.centerTextColor = textColorCenter;
            return this;
        }

        /** Whether a tap outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            frame.outSideCancelable = cancelable;
            return this;
        }

        /** The first wheel's position when shown. */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
