// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Pull-down header with an arrow and a line of text (pull / let go / refreshing), and a spinner
 * while refreshing.
 */
public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private final TextView arrow;
    private final ProgressBar progress;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        arrow = new TextView(context);
        // The arrow is a text glyph here, not the library's arrow image. This stub also lacks the
        // library's setters for the arrow resource, the text colour and the pull, release and
        // refreshing strings.
        arrow.setText("\u2193");
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress, new LayoutParams((int) (20 * density), (int) (20 * density)));
        text = new TextView(context);
        text.setPadding((int) (8 * density), 0, 0, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float fraction) {
        arrow.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        if (fraction >= 1) {
            arrow.setRotation(180);
            text.setText("释放刷新");
        } else {
            arrow.setRotation(0);
            text.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim() {
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        text.setText("正在刷新...");
    }

    @Override
    public void reset() {
        arrow.setRotation(0);
        arrow.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        text.setText("下拉刷新");
    }
}
