// Replacement of the TwinklingRefreshLayout library, written for this app from its callers.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Pull-down header with a round spinner that grows in as the list is pulled and turns while
 * refreshing.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {

    private final ProgressBar progress;

    public ProgressLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context);
        int size = (int) (36 * density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float fraction) {
        float scale = Math.min(1f, fraction);
        progress.setScaleX(scale);
        progress.setScaleY(scale);
        progress.setAlpha(scale);
    }

    @Override
    public void startAnim() {
        progress.setScaleX(1f);
        progress.setScaleY(1f);
        progress.setAlpha(1f);
    }

    @Override
    public void reset() {
        progress.setScaleX(0f);
        progress.setScaleY(0f);
        progress.setAlpha(0f);
    }
}
