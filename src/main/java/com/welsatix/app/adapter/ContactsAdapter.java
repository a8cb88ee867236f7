/*
 * Binds a contact list in which each row is either a group, when groupid is non-null, or a person.
 * Each row shows an avatar loaded through Glide and a name, and registers the whole row as a child
 * click.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.fragment.model.UserContact;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<UserContact.DataBean, BaseViewHolder> {


    private Context context;

    public ContactsAdapter(int layoutResId, @Nullable List<UserContact.DataBean> data, Context c) {
        super(layoutResId, data);
        context=c;

    }

    @Override
    protected void convert(BaseViewHolder helper, UserContact.DataBean item) {
        RoundImageView headImg=(RoundImageView)helper.getView(R.id.iv_head);
        if (item.groupid!=null) {
            //群
            if (!item.groupimageurl.isEmpty())
            {
                Glide.with(context).load(item.groupimageurl).crossFade().error(R.drawable.defult_group).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
            }else {
                helper.setImageResource(R.id.iv_head, R.drawable.defult_group);
            }
            helper.setText(R.id.tv_name, item.groupname);
        }else
        {
            //个人
            if(!item.userimageurl.isEmpty())
            {
                Glide.with(context).load(item.userimageurl).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
            }else
            {
                String imgUrl="";
                // With no user image, the default avatar URL is picked by sex: exactly 女 selects
                // one image and any other value selects the other.
                if (item.sex.equals("女"))
                    imgUrl="http://images.example/avatars/girl.jpg";
                else
                    imgUrl="http://images.example/avatars/boy.jpg";
                Glide.with(context).load(imgUrl).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
            }
            helper.setText(R.id.tv_name, item.displayname);
        }
//点击事件
        helper.addOnClickListener(R.id.ll_item);

    }
}
