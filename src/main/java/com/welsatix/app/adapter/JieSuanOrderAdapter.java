/*
 * Binds AllOrderInfo items through BaseQuickAdapter. Price, piece count and model are always
 * written, the description is written or cleared, and seven optional attributes each show or hide
 * their own container row.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.AllOrderInfo;

import java.util.List;

public class JieSuanOrderAdapter extends BaseQuickAdapter<AllOrderInfo, BaseViewHolder> {


    Context context;
    /**
     * The same reference as the list handed to the base class, not a copy.
     */
    List<AllOrderInfo> data;


    public JieSuanOrderAdapter(int resId, @Nullable List<AllOrderInfo> data, Context context) {
        super(resId, data);
        this.context = context;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderInfo item) {
        helper.setText(R.id.tv_jine, item.getAllPrice());
        helper.setText(R.id.tv_jianshu, item.getJianshu());
        helper.setText(R.id.tv_model, item.getModelNo());
        // When miaoShu is null, tv_miaoShu is cleared on this bind.
        if (item.getMiaoShu() != null) {
            helper.setText(R.id.tv_miaoShu, item.getMiaoShu());
        } else {
            helper.setText(R.id.tv_miaoShu, "");
        }

        //条件判断，布局显示与隐藏
        if (item.getChengse() == null || item.getChengse().isEmpty()) {
            helper.getView(R.id.ll_chengse).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_chengse, item.getChengse());
            helper.getView(R.id.ll_chengse).setVisibility(View.VISIBLE);
        }

        // When hidden, the old tv_ text stays but cannot be seen. It is overwritten the next time
        // this attribute is non-empty.
        if (item.getJingdu() == null || item.getJingdu().isEmpty()) {
            helper.getView(R.id.ll_jingdu).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_jingdu, item.getJingdu());
            helper.getView(R.id.ll_jingdu).setVisibility(View.VISIBLE);
        }

        if (item.getYanse() == null || item.getYanse().isEmpty()) {
            helper.getView(R.id.ll_yanse).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_yanse, item.getYanse());
            helper.getView(R.id.ll_yanse).setVisibility(View.VISIBLE);
        }

        if (item.getShoucun() == null || item.getShoucun().isEmpty()) {
            helper.getView(R.id.ll_shoucun).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_shoucun, item.getShoucun());
            helper.getView(R.id.ll_shoucun).setVisibility(View.VISIBLE);
        }

        if (item.getShizhong() == null || item.getShizhong().isEmpty()) {
            helper.getView(R.id.ll_shizhong).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_shizhong, item.getShizhong());
            helper.getView(R.id.ll_shizhong).setVisibility(View.VISIBLE);
        }

        if (item.getGuige() == null || item.getGuige().isEmpty()) {
            helper.getView(R.id.ll_guige).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_guige, item.getGuige());
            helper.getView(R.id.ll_guige).setVisibility(View.VISIBLE);
        }

        // The order of these blocks does not matter, since each touches only its own text view and
        // container.
        if (item.getJinZhong() == null || item.getJinZhong().isEmpty()) {
            helper.getView(R.id.ll_jin_zhong).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_jin_zhong, item.getJinZhong());
            helper.getView(R.id.ll_jin_zhong).setVisibility(View.VISIBLE);
        }

    }

}
