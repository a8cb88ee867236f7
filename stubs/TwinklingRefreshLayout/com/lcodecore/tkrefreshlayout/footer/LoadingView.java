// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/** Pull-up footer with a line of text (pull / let go / loading) and a spinner while loading. */
public class LoadingView extends LinearLayout implements IBottomView {

    private final ProgressBar progress;
    private final TextView text;

    public LoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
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
        progress.setVisibility(GONE);
        text.setText(fraction >= 1 ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void startAnim() {
        progress.setVisibility(VISIBLE);
        text.setText("正在加载...");
    }

    @Override
    public void reset() {
        progress.setVisibility(GONE);
        text.setText("上拉加载更多");
    }
}
