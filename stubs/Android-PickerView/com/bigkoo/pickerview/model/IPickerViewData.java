// Replacement of the Android-PickerView 3.x library, written for this app from its callers.
package com.bigkoo.pickerview.model;

/** An option that gives its own text to show in an OptionsPickerView wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
