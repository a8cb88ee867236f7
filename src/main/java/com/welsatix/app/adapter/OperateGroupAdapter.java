package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.List;

/**
 * Group members (or contacts to add to a group): head portrait and name. A tap on ll_item goes to
 * the child-click listener, as in ContactsAdapter.
 */
public class OperateGroupAdapter extends BaseQuickAdapter<UserContactlist, BaseViewHolder> {

    private Context context;

    public OperateGroupAdapter(int layoutResId, @Nullable List<UserContactlist> data, Context c) {
        super(layoutResId, data);
        context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserContactlist item) {
        RoundImageView headImg = (RoundImageView) helper.getView(R.id.iv_head);
        if (item.getUserimageurl() != null && !item.getUserimageurl().isEmpty()) {
            Glide.with(context).load(item.getUserimageurl()).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
        } else {
            // Without a picture the default portrait follows the sex, as in ContactsAdapter.
            String imgUrl;
            if ("女".equals(item.getSex())) {
                imgUrl = "http://images.example/avatars/girl.jpg";
            } else {
                imgUrl = "http://images.example/avatars/boy.jpg";
            }
            Glide.with(context).load(imgUrl).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
        }
        helper.setText(R.id.tv_name, item.getDisplayname());
        helper.addOnClickListener(R.id.ll_item);
    }
}
