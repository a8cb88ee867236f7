/*
 * Fills rows of a fan list with remark, nickname, real name, date, phone and avatar. The
 * enablePrivatePhone string given to the constructor decides for every row whether the phone
 * number is masked. Avatar handling matches the other list adapters: a missing path clears the
 * image, and a path without the http prefix gets "http:" added.
 */
package com.welsatix.app.activitynew.myfans.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.FansListBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansListBean.ListBean, BaseViewHolder> {
    private Context context;
    //是否隐藏隐私信息手机号
    private String enablePrivatePhone;

    public FansListAdapter(int layoutResId, @Nullable List<FansListBean.ListBean> data, Context context, String enablePrivatePhone) {
        super(layoutResId, data);
        this.context = context;
        this.enablePrivatePhone = enablePrivatePhone;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean.ListBean item) {
        //备注
        if (!item.remark.trim().equals("")) {
            helper.setText(R.id.tv_remark, "（" + item.remark + "）");
        } else {
            helper.setText(R.id.tv_remark, "");
        }
        //手机号隐藏
            String mobile = item.mobile;
            // Masking happens only when the flag equals "是" and the number is non-empty; any other
            // flag value shows the full number.
            if (enablePrivatePhone.equals("是")&&!mobile.equals("")) {
                // This keeps the first three and last four characters, e.g. "12345678901" becomes
                // "123****8901", and it needs at least four characters.
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            }
        helper.setText(R.id.tv_nickname, item.nickname)
              .setText(R.id.tv_real_name, item.truename)
              .setText(R.id.tv_date, item.cTime)
              .setText(R.id.tv_phone, mobile);
        RoundImageView photo = helper.getView(R.id.iv_picture);
        //判断头像url是否有问题
        if (item.headimgurl!=null&&!item.headimgurl.isEmpty()) {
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
            // Clearing cancels a pending load on the recycled view so another fan's avatar does
            // not remain.
            Glide.clear(photo);
            photo.setImageDrawable(null);
        }

    }

}
