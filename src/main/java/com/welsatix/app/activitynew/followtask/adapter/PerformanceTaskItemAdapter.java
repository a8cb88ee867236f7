/*
 * Adapter for the child rows under a performance task. Each row shows a display name, the planned
 * and finished counts as given, and a percentage bar. Unlike the parent row, the percentage is not
 * computed from the counts. It is read from the record's percentage string as a fraction, scaled
 * by 100, rounded, then colored and clamped with the parent's thresholds.
 */
package com.welsatix.app.activitynew.followtask.adapter;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskSummaryBean;

import java.math.BigDecimal;
import java.util.List;

public class PerformanceTaskItemAdapter extends BaseQuickAdapter<FollowTaskSummaryBean.DataBean, BaseViewHolder> {

    public PerformanceTaskItemAdapter(int layoutResId, @Nullable List<FollowTaskSummaryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowTaskSummaryBean.DataBean item) {
        // getPercentage must be a decimal string that BigDecimal accepts, or the bind throws
        // NumberFormatException. Example: "0.856" times 100 is 85.600, which rounds half-up to 86.
        BigDecimal bigDecimalPercentage = new BigDecimal(item.getPercentage());
        BigDecimal bigDecimal = bigDecimalPercentage.multiply(new BigDecimal("100"));
        ProgressBar progressBar = helper.getView(R.id.pb_percentage);

        int percentage = ((int) bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue());

        helper.setText(R.id.tv_display_name, item.getDisplayname())
                .setText(R.id.tv_counter, item.getCounter())
                .setText(R.id.tv_finish, item.getFinish());

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4);
        background.setColor(Color.parseColor("#e0e2ed"));

        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(4);
        // Same thresholds and clamp to 100 as PerformanceTaskAdapter: 100 or more, 60 to 99, and
        // below 60 each get their own color. Only the track color differs from the parent row.
        if (percentage >= 100) {
            progress.setColor(Color.parseColor("#2BD91E"));
            percentage = 100;
        } else if (percentage >= 60 && percentage < 100) {
            progress.setColor(Color.parseColor("#2888FF"));
        } else if (percentage < 60) {
            progress.setColor(Color.parseColor("#FF6F28"));
        }
        helper.setText(R.id.tv_percentage, percentage + "%");

        // The layer ids let ProgressBar find the background and the clipped progress layer, so
        // setProgress(percentage) controls how much of the colored shape is revealed from the
        // left.
        Drawable[] arr = {background, new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
        LayerDrawable layer = new LayerDrawable(arr);
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layer);
        progressBar.setProgress(percentage);
    }
}
