/*
 * Binds each TaskBean group into one list row. It sums the counter, finish and os strings of the
 * group's DataBeans, derives a rounded completion percentage, and draws a colored progress bar
 * from it. The row also holds a nested RecyclerView driven by ReviewTaskItemAdapter over the same
 * DataBean list, and the bean's expanded flag decides whether that list is shown. Tapping a nested
 * row opens FollowTaskDetailActivity with that row's fields plus the date range given to the
 * constructor. The adapter never changes the expanded flag itself, so whatever toggles it must
 * rebind the row for the arrow and nested list to update.
 */
package com.welsatix.app.activitynew.followtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.followtask.FollowTaskDetailActivity;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskSummaryBean;
import com.welsatix.app.activitynew.followtask.bean.TaskBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ReviewTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    private Context context;
    /**
     * These dates only travel on as intent extras; they play no part in what the rows display.
     */
    private String startDate = "";
    private String endDate = "";

    public ReviewTaskAdapter(int layoutResId, @Nullable List<TaskBean> data, Context context,
                             String startDate, String endDate) {
        super(layoutResId, data);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        Log.d("日期", "startDate = " + startDate + "endDate = " + endDate);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TaskBean item) {
        // Each DataBean field is an integer string; Integer.parseInt throws NumberFormatException
        // on null or non-integer text, and large totals wrap silently in int.
        int counter = 0;
        int finish = 0;
        int os = 0;
        for (int i = 0; i < item.getDataBeans().size(); i++) {
            counter = counter + Integer.parseInt(item.getDataBeans().get(i).getCounter());
            finish = finish + Integer.parseInt(item.getDataBeans().get(i).getFinish());
            os = os + Integer.parseInt(item.getDataBeans().get(i).getOs());
        }
        BigDecimal decimalCounter = new BigDecimal(String.valueOf(counter));
        BigDecimal decimalFinish = new BigDecimal(String.valueOf(finish));
        double percentage = 0.00;
        // Both zero checks keep the division safe and leave the percentage at 0. For example,
        // finish 7 and counter 9 give 7/9 = 0.7778 at four decimals, times 100 is 77.78, and
        // rounding half up gives 78.
        if (!decimalCounter.toString().equals("0")) {
            if (!decimalFinish.toString().equals("0")) {
                percentage = decimalFinish.divide(decimalCounter, 4, RoundingMode.HALF_UP).
                        multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        // The value is already a whole number, so the cast loses nothing.
        final int progress = (int) percentage;
        helper.setText(R.id.tv_description, item.getType())
                .setText(R.id.tv_counter, counter + "")
                .setText(R.id.tv_finish, finish + "")
                .setText(R.id.tv_un_finish, os + "");
        ProgressBar progressBar = helper.getView(R.id.pb_percentage);
        //1.设置一个背景样式
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(4);
        bgDrawable.setColor(Color.parseColor("#EEEEEE"));
        //2.设置一个进度条样式,并纳入ClipDrawable，不然进度条显示不正常
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(4);
        // result caps the shown figure at 100, so finish 12 of counter 10 gives 120 and displays
        // 100% in green.
        int result = progress;
        if (progress >= 100) {
            progressDrawable.setColor(Color.parseColor("#2BD91E"));
            result = 100;
        } else {
            // The bands are 100 and above green, 60 to 99 blue, and below 60 orange.
            if (progress >= 60 && progress < 100) {
                progressDrawable.setColor(Color.parseColor("#2888FF"));
            } else {
                if (progress < 60) {
                    progressDrawable.setColor(Color.parseColor("#FF6F28"));
                }
            }
        }
        helper.setText(R.id.tv_percentage, result + "%");
        // The progress shape is clipped from the left edge horizontally, so the filled part grows
        // left to right as the bar's level rises.
        ClipDrawable bar = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        //3.把自定义的背景和进度条纳入LayerDrawable
        Drawable[] layer = {bgDrawable, bar};
        LayerDrawable layerDrawable = new LayerDrawable(layer);
        // These ids tell ProgressBar which layer is the track and which is the clipped fill it
        // scales with progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        //4.为进度条设置Drawable
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setProgress(result);

        RecyclerView recyclerView = helper.getView(R.id.rv_task);
        ImageView imageView = helper.getView(R.id.iv_real_down);
        // The total row loses its arrow, but its nested list still follows the expanded flag.
        if (item.getType().equals("合计")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        if (item.isExpanded()) {
            imageView.setImageResource(R.mipmap.ic_gray_up);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.mipmap.ic_gray_down);
            recyclerView.setVisibility(View.GONE);
        }
        // A fresh layout manager and adapter are built on every bind, so a recycled row always
        // shows the current group's DataBeans.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ReviewTaskItemAdapter adapter = new ReviewTaskItemAdapter(R.layout.item_second_review_task, item.getDataBeans());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that backs the nested adapter, so it matches the
                // tapped row.
                FollowTaskSummaryBean.DataBean dataBean = item.getDataBeans().get(position);
                Intent intent = new Intent(context, FollowTaskDetailActivity.class);
                intent.putExtra("type", dataBean.getDescription());
                intent.putExtra("employeeId", dataBean.getEmployeeid());
                intent.putExtra("employeeName", dataBean.getDisplayname());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                context.startActivity(intent);
            }
        });
    }
}
