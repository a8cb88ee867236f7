package com.welsatix.app.lvb.liveroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.fragment.model.UserContact;

import java.util.List;

/**
 * Colleagues on the room-manager screen: avatar, name and user id, and one button (btn_add, the
 * child click). In the list of managers (isManager) the button removes the manager; in the search
 * list it binds a colleague who is not a manager yet (isAdd false) or unbinds one who is.
 */
public class ContactListAdapter extends BaseQuickAdapter<UserContact.DataBean, BaseViewHolder> {
    private Context context;
    private boolean isManager;

    public ContactListAdapter(int layoutResId, @Nullable List<UserContact.DataBean> data, Context context, boolean isManager) {
        super(layoutResId, data);
        this.context = context;
        this.isManager = isManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserContact.DataBean item) {
        helper.setText(R.id.tv_name, item.displayname)
                .setText(R.id.tv_user_id, item.user_id);
        ImageView ivHead = helper.getView(R.id.iv_head);
        if (item.userimageurl != null && !item.userimageurl.isEmpty()) {
            Glide.with(context).load(item.userimageurl).into(ivHead);
        } else {
            ivHead.setImageDrawable(null);
        }
        if (isManager || item.isAdd()) {
            helper.setText(R.id.btn_add, "移除房管");
        } else {
            helper.setText(R.id.btn_add, "设为房管");
        }
        helper.addOnClickListener(R.id.btn_add);
    }
}
