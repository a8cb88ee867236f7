/*
 * Binds each History record into one row of a BaseQuickAdapter list, showing a product image
 * loaded through Glide, the product name and code, a remark line, and a price. The remark starts
 * in its compact form and expands to full text when the more view is tapped. The price is split at
 * the dot so that the integer and fraction parts are drawn at different text sizes.
 * BaseQuickAdapter calls convert for each row it shows, and taps on the remark view go to the
 * adapter's child-click callback.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.History;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.MyUtil;
import com.zrq.spanbuilder.Spans;

import java.util.List;

public class ChargebackDetailsAdapter extends BaseQuickAdapter<History, BaseViewHolder> {

    /**
     * Context handed to Glide.with for every image load in convert; it is held for as long as the
     * adapter lives.
     */
    private Context context;

    public ChargebackDetailsAdapter(int layoutResId, @Nullable List<History> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, History item) {
        RoundCornerImageView itemProduct = helper.getView(R.id.iv_item_product);
        String photoUrl = item.getPhotoUrl();
        // photoUrl must not be null. When it is empty, any earlier request is cancelled and the
        // image view is cleared.
        if(!photoUrl.equals("")){
            Glide.with(context).load(photoUrl).into(itemProduct);
        }else {
            Glide.with(context).load((String) null).into(itemProduct);
        }
        helper.setText(R.id.tv_item_product,item.getProductName())
                .setText(R.id.tv_code,item.getCode())
                .setText(R.id.tv_detail_remark,"备注："+item.getDetail_remark())
                .addOnClickListener(R.id.tv_detail_remark)
                .addOnClickListener(R.id.tv_more);
        TextView tvMore = helper.getView(R.id.tv_more);
        // Expand the remark to its full text when "more" is tapped
        tvMore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap hides the more view itself, then lifts the single-line limit so
                        // the remark can wrap over up to 100 lines, and sets the same prefixed
                        // remark text again.
                        tvMore.setVisibility(View.GONE);
                        TextView view = helper.getView(R.id.tv_detail_remark);
                        view.setSingleLine(false);
                        view.setMaxLines(100);
                        view.setText("备注："+item.getDetail_remark());
                    }
                }
        );
        TextView price = helper.getView(R.id.tv_item_price);
        // processingPoint formats the price first; when it returns an empty string, the whole
        // price update is skipped.
        String s = MyUtil.processingPoint(item.getPrice());
        if(!s.equals("")){
            // The split uses an escaped dot because split takes a regex; for example 1234.50 shows
            // 1234 at size 17, a dot, then 50 at size 13, while a value with no dot is shown as
            // is.
            String[] temp = s.split("\\.");
            if(temp.length>1){
                Spannable text = Spans.builder()
                        .text(temp[0]).size(17)
                        .text(".")
                        .text(temp[1]).size(13)
                        .build();
                price.setText(text);
            }else {
                price.setText(s);
            }
        }
    }
}
