/*
 * Shows each link entry with its description, its URL and a QR code image made from the URL. Taps
 * on the copy view are registered as child clicks on this adapter rather than being handled here.
 */
package com.welsatix.app.activitynew.qwusercode.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.EmployeeBaseInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class QRCodeURLAdapter extends BaseQuickAdapter<EmployeeBaseInfoBean.LinkListBean, BaseViewHolder> {

    private Context context;

    public QRCodeURLAdapter(int layoutResId, @Nullable List<EmployeeBaseInfoBean.LinkListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeBaseInfoBean.LinkListBean item) {


        // addOnClickListener routes tv_copy taps to whatever child click listener the owner of the
        // adapter sets, with the row position.
        helper.setText(R.id.tv_desc, item.desc)
                .setText(R.id.tv_url, item.link)
                .addOnClickListener(R.id.tv_copy);

        RoundCornerImageView qrCodeImg = helper.getView(R.id.iv_qr_code);
        // A non-empty link is drawn as an 800 by 800 black-on-white QR bitmap. An empty link gets
        // a placeholder background instead, and no bitmap is set.
        if(!item.link.equals("")) {
            Bitmap bitmap = MyUtil.createQRCodeBitmap(item.link, 800, 800, "UTF-8",
                    "H", "1", Color.BLACK, Color.WHITE);

            Log.d("bitmap", bitmap.toString());
            qrCodeImg.setImageBitmap(bitmap);
        }else{
            qrCodeImg.setBackgroundResource(R.drawable.inventory_product_info);
        }

    }
}
