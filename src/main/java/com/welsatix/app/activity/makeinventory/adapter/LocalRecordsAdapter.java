/*
 * Lists local inventory records as a timeline: each GetDataV2Bean.JsonDataBean shows a name, a
 * time, totals and a round photo. The adapter keeps its own reference to the list it was built
 * with and treats the first entry's time as the current one. Rows with that time get the
 * highlighted line marker.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetDataV2Bean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.List;

public class LocalRecordsAdapter extends BaseQuickAdapter<GetDataV2Bean.JsonDataBean, BaseViewHolder> {
    private Context context;
    private String time;
    private List<GetDataV2Bean.JsonDataBean> data;

    public LocalRecordsAdapter(int layoutResId, @Nullable List<GetDataV2Bean.JsonDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDataV2Bean.JsonDataBean item) {
        time = data.get(0).time;

        // A null item count shows "--"; otherwise the count is followed by 件, so 3 becomes "3件".
        String s = item.allItem == null ? "--" : item.allItem + "件";
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_all_gold_weight, item.allGoldWeight)
                .setText(R.id.tv_all_num, String.valueOf(item.allQty))
                .setText(R.id.tv_all_price, item.allPrice)
                .setText(R.id.tv_all_item, s);



        RoundImageView roundImageView = (RoundImageView) helper.getView(R.id.iv_photo);

        if(item.image != null && !item.image.equals("")) {
            // Each bind gets a new time-based signature and skips the disk cache, so Glide fetches
            // the image again each time instead of reusing a cached copy.
            Glide.with(context)
                    .load(item.image)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(roundImageView);
        } else {
            Glide.clear(roundImageView);
            roundImageView.setImageDrawable(null);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.iv_line);

        // item.time must not be null. The "now" marker follows equality with the first entry's
        // time, so if the first and third records share a time, both rows show it.
        if(item.time.equals(time)){
            imageView.setImageResource(R.mipmap.ic_line_now);
        }else {
            imageView.setImageResource(R.mipmap.ic_line);
        }
    }
}
