/*
 * Adapter for the performance-task list, where each row stands for one task type holding child
 * records. The adapter sums the children's planned, finished and overdue counts, shows the planned
 * and finished totals, and draws the finished-to-planned percentage as a progress bar. The bar is
 * colored by threshold and built from new drawables on each bind. The row's expanded flag picks
 * the arrow icon and whether the child list, bound through PerformanceTaskItemAdapter, is visible.
 * The "合计" row shows no arrow.
 */
package com.welsatix.app.activitynew.followtask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.followtask.bean.TaskBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PerformanceTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    private Context context;

    public PerformanceTaskAdapter(int layoutResId, @Nullable List<TaskBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        int counter = 0;
        int finish = 0;
        int os = 0;

        // Counts arrive as strings and go through Integer.parseInt, so each must be a plain
        // integer or the bind throws NumberFormatException. An empty child list leaves all totals
        // at 0.
        for (int i = 0; i < item.getDataBeans().size(); i++) {
            //计算计划
            counter = counter + Integer.parseInt(item.getDataBeans().get(i).getCounter());
            //计算实际
            finish = finish + Integer.parseInt(item.getDataBeans().get(i).getFinish());
            //计算逾期
            os = os + Integer.parseInt(item.getDataBeans().get(i).getOs());
        }

        BigDecimal bigDecimalCounter = new BigDecimal(String.valueOf(counter));
        BigDecimal bigDecimalFinish = new BigDecimal(String.valueOf(finish));

        // b stays 0 unless both totals are non-zero, which also keeps a zero plan out of the
        // divisor. A BigDecimal built from an int string has scale 0, so zero prints exactly as
        // "0". Example: finish 7, counter 9 gives 0.7778 at four places, then 77.7800, which
        // rounds half-up to 78.
        double b = 0.0d;
        if (!bigDecimalCounter.toString().equals("0")) {
            if (!bigDecimalFinish.toString().equals("0")) {
                b = bigDecimalFinish.divide(bigDecimalCounter,4, RoundingMode.HALF_UP)
                        .multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }

        int i = 0;
        i = ((int) b);

        helper.setText(R.id.tv_description, item.getType())
                .setText(R.id.tv_counter, counter + "")
                .setText(R.id.tv_finish, finish + "");
        ProgressBar progressBar = helper.getView(R.id.pb_percentage);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4);
        background.setColor(Color.parseColor("#EEEEEE"));
        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(4);
        // A percentage of 100 or more (finish at or above plan) gets #2BD91E and is clamped to 100
        // before both the label and the bar use it. The range 60 to 99 gets #2888FF, and anything
        // below 60 gets #FF6F28.
        if(i>=100){
            progress.setColor(Color.parseColor("#2BD91E"));
            i = 100;
        } else if( i>= 60 && i<100){
            progress.setColor(Color.parseColor("#2888FF"));
        }else if(i<60){
            progress.setColor(Color.parseColor("#FF6F28"));
        }
        helper.setText(R.id.tv_percentage,i  + "%");

        // The ClipDrawable reveals a left-aligned share of the colored shape, sized by the bar's
        // level. The layer ids tell ProgressBar which layer is the background and which is the
        // progress, so setProgress(i) sets how much of the color shows.
        Drawable[] arr = {background, new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
        LayerDrawable layer = new LayerDrawable(arr);
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layer);
        progressBar.setProgress(i);

        RecyclerView rvTask = helper.getView(R.id.rv_task);
        ImageView ivRealDown = helper.getView(R.id.iv_real_down);
        if(item.getType().equals("合计")){
            ivRealDown.setVisibility(View.GONE);
        } else {
            ivRealDown.setVisibility(View.VISIBLE);
        }

        if (item.isExpanded()) {
            ivRealDown.setImageResource(R.mipmap.ic_gray_up);
            rvTask.setVisibility(View.VISIBLE);
        } else {
            ivRealDown.setImageResource(R.mipmap.ic_gray_down);
            rvTask.setVisibility(View.GONE);
        }

        // A new child adapter is attached on every bind, even when the list is collapsed. It shows
        // the same child records that were summed above.
        rvTask.setLayoutManager(new LinearLayoutManager(context));
        PerformanceTaskItemAdapter taskItemAdapter = new PerformanceTaskItemAdapter(R.layout.item_second_performance_task, item.getDataBeans());
        rvTask.setAdapter(taskItemAdapter);
    }
}
