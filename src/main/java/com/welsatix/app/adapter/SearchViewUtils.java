package com.welsatix.app.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the search card over a screen's title bar.
 */
public class SearchViewUtils {

    /**
     * A hidden card is shown with the keyboard up for its box; a shown card is hidden with its box
     * emptied and the keyboard down.
     */
    public static void handleToolBar(Context context, CardView search, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (search.getVisibility() == View.VISIBLE) {
            search.setVisibility(View.GONE);
            editText.setText("");
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } else {
            search.setVisibility(View.VISIBLE);
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
