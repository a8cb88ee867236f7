/*
 * Binds seller rows into a three-column ranking list of index, staff name and one total. The
 * constructor's flag chooses whether that total comes from the Main or the Secondary figure.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.SellerAchievement;

import java.util.List;
import java.util.Locale;

public class SellerChartAdapter extends BaseQuickAdapter<SellerAchievement.RowsBean,BaseViewHolder>{

    /**
     * Boxed from the primitive constructor argument, so it is never null when unboxed in convert.
     */
    private Boolean isMain;

    public SellerChartAdapter(int layoutResId, @Nullable List<SellerAchievement.RowsBean> data,boolean isMain) {
        super(layoutResId, data);
        this.isMain=isMain;
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerAchievement.RowsBean item) {
        helper.setText(R.id.tv0,String.valueOf(item.indexNum));
        helper.setText(R.id.tv1,item.staffName);
        if (isMain) {
            // Same two-decimal formatting as the achievement table, e.g. 980 becomes 980.00.
            helper.setText(R.id.tv2,String.format(Locale.CHINA,"%.2f",Double.valueOf(item.allMain)));
        }else{
            helper.setText(R.id.tv2,String.format(Locale.CHINA,"%.2f",Double.valueOf(item.allSecondary)));
        }
    }
}
