/*
 * Lists salespeople ranked by sales volume. Each row shows rank, name, avatar, total, non-gold and
 * gold sales, and sales and trade gold weights. The adapter keeps the list it was built with so it
 * can tell which row is last and hide that row's divider.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.SalesVolBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.List;

public class SalesVolAdapter extends BaseQuickAdapter<SalesVolBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * This is the same list passed to the base adapter; its size is compared with each item's
     * rank.
     */
    private List<SalesVolBean.DataBean> data;

    public SalesVolAdapter(int layoutResId, @Nullable List<SalesVolBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.data=data;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesVolBean.DataBean item) {
        // Hide the divider on the last entry
        if(data.size()==1){
            LinearLayout ll_view = helper.getView(R.id.ll_view);
            ll_view.setVisibility(View.GONE);
        }else {
            // The rank is parsed as a decimal integer and must be 1-based. With 5 entries, only
            // the item whose number is "5" loses its divider.
            if(Integer.parseInt(item.getNo())==data.size()){
                LinearLayout ll_view = helper.getView(R.id.ll_view);
                ll_view.setVisibility(View.GONE);
            }
        }
        // A null image URL skips the avatar step entirely. An empty one falls back to a default
        // picture chosen from the sex field.
        if(item.getImageurl()!=null){
            RoundImageView riv_photo = helper.getView(R.id.riv_photo);
            riv_photo.setVisibility(View.VISIBLE);
            if(!item.getImageurl().equals("")){
                Glide.with(context).load(item.getImageurl()).into(riv_photo);
            }else{
                if(item.getSex()!=null) {
                    String sex = item.getSex().trim();
                    // A sex containing 男 or 先生 picks the male default. Any other non-null value,
                    // including a blank one, picks the female default, and a null sex loads
                    // nothing.
                    if (sex.contains("男") || sex.contains("先生")) {
                        Glide.with(context).load("http://oss.images.example/defaultImages/boy.jpg").into(riv_photo);
                    } else {
                        Glide.with(context).load("http://oss.images.example/defaultImages/girl.jpg").into(riv_photo);
                    }
                }
            }
        }
        helper.setText(R.id.tv_no,item.getNo())
                .setText(R.id.tv_name,item.getDisplayname())
                .setText(R.id.tv_total_sales,item.getTotalsales())
                .setText(R.id.tv_non_gold_sales,item.getNongoldsales())
                .setText(R.id.tv_gold_sales,item.getGoldsales())
                .setText(R.id.tv_sales_gold_weight,item.getSalesgoldweight())
                .setText(R.id.tv_trade_gold_weight,item.getTradegoldweight());
    }
}
