/*
 * Binds one DataBean into a nested row under a ReviewTaskAdapter group. It shows the name and
 * counts exactly as given. It turns the bean's percentage string, a fraction, into a whole-number
 * percent for the same green, blue and orange clipped progress bar. Unlike the parent, it reads
 * the percentage from the bean rather than recomputing it from finish and counter.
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

public class ReviewTaskItemAdapter extends BaseQuickAdapter<FollowTaskSummaryBean.DataBean, BaseViewHolder> {

    public ReviewTaskItemAdapter(int layoutResId, @Nullable List<FollowTaskSummaryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowTaskSummaryBean.DataBean item) {
        // The percentage string must parse as a decimal, or new BigDecimal throws
        // NumberFormatException. For example, "0.6667" becomes 66.67 here and rounds half up to 67
        // below.
        BigDecimal decimal = new BigDecimal(item.getPercentage()).multiply(new BigDecimal("100"));
        ProgressBar progressBar = helper.getView(R.id.pb_percentage);
        int progress = (int) decimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The counts are shown unparsed, so the text appears exactly as stored in the bean.
        helper.setText(R.id.tv_display_name, item.getDisplayname())
                .setText(R.id.tv_counter, item.getCounter())
                .setText(R.id.tv_finish,  item.getFinish())
                .setText(R.id.tv_un_finish, item.getOs());
        //1.设置一个背景样式
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(4);
        bgDrawable.setColor(Color.parseColor("#e0e2ed"));
        //2.设置一个进度条样式,并纳入ClipDrawable，不然进度条显示不正常
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(4);
        // The same cap as the parent row applies: "1.25" gives 125 and displays 100% in green.
        int result = progress;
        if (progress >= 100) {
            progressDrawable.setColor(Color.parseColor("#2BD91E"));
            result = 100;
        } else {
            if (progress >= 60 && progress < 100) {
                progressDrawable.setColor(Color.parseColor("#2888FF"));
            } else {
                if (progress < 60) {
                    progressDrawable.setColor(Color.parseColor("#FF6F28"));
                }
            }
        }
        helper.setText(R.id.tv_percentage, result + "%");
        // Clipping from the left makes the fill grow left to right as ProgressBar raises its
        // level.
        ClipDrawable bar = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        //3.把自定义的背景和进度条纳入LayerDrawable
        Drawable[] layer = {bgDrawable, bar};
        LayerDrawable layerDrawable = new LayerDrawable(layer);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        //4.为进度条设置Drawable
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setProgress(result);
    }
}
