/*
 * Shows a group's members with avatar and name through BaseQuickAdapter, treating an item whose
 * sxunionid is "sx_add_member" as an add-member entry. For real members it looks up the matching
 * UserContactlist row through the dao passed in and loads that contact's avatar with Glide.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.GroupMember;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember.DataBean, BaseViewHolder> {
    private Context context;
    private UserContactlistDao dao;
    public GroupMemberAdapter(int layoutResId, @Nullable List<GroupMember.DataBean> data, UserContactlistDao dao, Context context) {
        super(layoutResId, data);
        this.context=context;
        this.dao=dao;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember.DataBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // Sentinel item: label and icon are fixed, and sxunionid must be non-null for this equals
        // call.
        if (item.sxunionid.equals("sx_add_member")){
            helper.setText(R.id.tv_name,"添加成员");
            Glide.with(context).load(R.drawable.add_new_member).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivHead);
        }else {

            // Runs a database query on every bind and takes the first match, so a stored contact
            // with this sxunionid must exist for every member; get(0) throws on an empty result.
            UserContactlist user = dao.queryBuilder().where(UserContactlistDao.Properties.Sxunionid.eq(item.sxunionid)).list().get(0);
            // A null or empty avatar URL falls back to default_head, and a URL that fails to load
            // also ends on default_head through error().
            if (user.getUserimageurl()!=null&& !user.getUserimageurl().isEmpty()){
                String userimageurl = user.getUserimageurl();
                Glide.with(context).load(userimageurl).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivHead);
            }else {
                Glide.with(context).load(R.drawable.default_head).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivHead);
            }
            // The name comes from the member item, not from the looked-up contact.
            helper.setText(R.id.tv_name,item.displayname);
        }

    }
}
