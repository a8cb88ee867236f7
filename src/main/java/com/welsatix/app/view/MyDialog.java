/*
 * Builds a confirm dialog from the dialog_my layout: the constructor finds the title, message,
 * button and divider views, and each setter writes straight into one of them. Both buttons start
 * with a listener that only dismisses, and the listener setters replace it.
 */
package com.welsatix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsatix.app.R;

/**
 * A confirm dialog with a title, a message and a positive button; the negative button shows only
 * after setNegativeButtonVisible. A button with no listener just closes the dialog.
 */
public class MyDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPositive;
    private TextView tvNegative;
    private View vDivider;

    /**
     * The layout is set before any findViewById, since the views are looked up in it.
     */
    public MyDialog(Context context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_my);
        tvTitle = (TextView) findViewById(R.id.tv_my_dialog_title);
        tvContent = (TextView) findViewById(R.id.tv_my_dialog_content);
        tvPositive = (TextView) findViewById(R.id.tv_my_dialog_positive);
        tvNegative = (TextView) findViewById(R.id.tv_my_dialog_negative);
        vDivider = findViewById(R.id.v_my_dialog_divider);
        // One shared listener makes both buttons close the dialog until a caller sets its own.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvPositive.setOnClickListener(close);
        tvNegative.setOnClickListener(close);
    }

    /**
     * The title goes into the layout's own title view, not the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setPositiveButtonText(String text) {
        tvPositive.setText(text);
    }

    public void setNegativeButtonText(String text) {
        tvNegative.setText(text);
    }

    /**
     * The divider is shown with the negative button so that the two buttons are split only when
     * both show.
     */
    public void setNegativeButtonVisible() {
        tvNegative.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
    }

    /**
     * This replaces the closing listener, so a listener that wants the dialog gone must call
     * dismiss itself.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        tvPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvNegative.setOnClickListener(listener);
    }
}
