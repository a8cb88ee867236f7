/*
 * Fills each contract row with its name, number, signing date, withdrawal status and group photo.
 * convert takes one AccountListBean.DataBean per row, drops the time from the date and colours the
 * status by its text. It then shows a placeholder and loads the photo with Glide.
 */
package com.welsatix.app.lovebank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lovebank.bean.AccountListBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class AccountListAdapter extends BaseQuickAdapter<AccountListBean.DataBean, BaseViewHolder> {

    private Context context;

    public AccountListAdapter(int layoutResId, @Nullable List<AccountListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.DataBean item) {
        String oldData = item.getAccount_date();
        // Only the text before the first space is kept. A value "d t" splits into two parts and
        // shows "d", while a value with no space has one part and is shown whole.
        String[] oldDatas = oldData.split(" ");
        String newData = "";
        if(oldDatas.length>1){
            newData = oldDatas[0];
        }else {
            newData = oldData;
        }
        helper.setText(R.id.tv_account_name, item.getAccount_name())
                .setText(R.id.tv_account_no, "合约编码：" + item.getAccount_no())
                .setText(R.id.tv_account_date, "签约日期：" + newData)
                .setText(R.id.tv_withdraw_status,item.getWithdraw_status());

        TextView tvWithdrawStatus = helper.getView(R.id.tv_withdraw_status);
        // Only a status that reads exactly "可取款" after trimming gets #5EBFBA; every other status
        // is drawn in #999999.
        if(item.getWithdraw_status().trim().equals("可取款")){
            tvWithdrawStatus.setTextColor(Color.parseColor("#5EBFBA"));
        }else {
            tvWithdrawStatus.setTextColor(Color.parseColor("#999999"));
        }


        RoundCornerImageView ivProductPhoto = helper.getView(R.id.iv_group_photo_url);
        if(item.getGroup_photo_url().trim().equals("")){
            ivProductPhoto.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_no_picture));
        }else {
            // Both branches set the placeholder first, so a recycled row never keeps a previous
            // row's photo while a load is pending.
            ivProductPhoto.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_no_picture));
            // The signature is the current time, so it differs on every bind. Together with no
            // disk cache, this forces a fresh download each time the row is shown.
            Glide.with(context).load(item.getGroup_photo_url())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProductPhoto);
        }
    }
}
