/*
 * Shows a notice with a single button. The Builder collects a title and a message, both empty by
 * default, and show builds the dialog, displays it at once and returns it. The OK button has no
 * listener, so tapping it only closes the dialog.
 */
package com.welsatix.app.lvb.liveroom.roomutil.misc;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A plain notice: a title, a text and an OK button.
 */
public class HintDialog {

    /**
     * Never instantiated; only the nested Builder is used.
     */
    private HintDialog() {
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String content = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTittle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("确定", null)
                    .show();
        }
    }
}
