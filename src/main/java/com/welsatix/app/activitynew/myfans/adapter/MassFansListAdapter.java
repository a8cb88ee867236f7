/*
 * Fills selectable fan rows with remark, nickname, real name, date, unmasked phone, avatar and a
 * check button. The button's background reflects item.isSelect, and taps on it are reported
 * through the adapter's child click mechanism. convert only reads isSelect and never changes it.
 */
package com.welsatix.app.activitynew.myfans.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.FansListBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.List;

public class MassFansListAdapter extends BaseQuickAdapter<FansListBean.ListBean, BaseViewHolder> {
    private Context context;

    public MassFansListAdapter(int layoutResId, @Nullable List<FansListBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean.ListBean item) {
        //备注
        if (!item.remark.trim().equals("")) {
            helper.setText(R.id.tv_remark, "（" + item.remark + "）");
        } else {
            helper.setText(R.id.tv_remark, "");
        }
        helper.setText(R.id.tv_nickname, item.nickname)
              .setText(R.id.tv_real_name, item.truename)
              .setText(R.id.tv_date, item.cTime)
              .setText(R.id.tv_phone, item.mobile);
        RoundImageView photo = helper.getView(R.id.iv_picture);
        //判断头像url是否有问题
        if (item.headimgurl != null && !item.headimgurl.isEmpty()) {
            if (item.headimgurl.startsWith("http")) {
                Glide.with(context)
                     .load(item.headimgurl)
                     .crossFade()
                     .diskCacheStrategy(DiskCacheStrategy.RESULT)
                     .fitCenter()
                     .into(photo);
            } else {
                String headUrl = "http:" + item.headimgurl;
                Glide.with(context)
                     .load(headUrl)
                     .crossFade()
                     .diskCacheStrategy(DiskCacheStrategy.RESULT)
                     .fitCenter()
                     .into(photo);
            }
        } else {
            Glide.clear(photo);
            photo.setImageDrawable(null);
        }
        Button btnCheck = helper.getView(R.id.btn_check);
        // The background is set on every bind so a recycled row always shows the current item's
        // selection.
        if (item.isSelect) {
            btnCheck.setBackgroundResource(R.drawable.checkbox_true);
        } else {
            btnCheck.setBackgroundResource(R.drawable.checkbox_false);
        }
        // Taps on btn_check go to the adapter's item child click listener together with the row
        // position.
        helper.addOnClickListener(R.id.btn_check);

    }

}
