/*
 * Binds each customer record of the contact list into one row: the name, its first character as an
 * avatar letter, the phone, the member type and the registration place, plus a gender icon and a
 * task button. The button's text and selected state follow whether contact is finished. Clicks on
 * the button are registered as child clicks, so they reach the owning screen's child-click
 * listener.
 */
package com.welsatix.app.activitynew.customercontacttask.adapter;

import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.customercontacttask.bean.ContactCustomerListBean;

import java.util.List;

public class ContactCustomerListAdapter extends BaseQuickAdapter<ContactCustomerListBean.DataBean.ListsBean, BaseViewHolder> {

    public ContactCustomerListAdapter(int layoutResId, @Nullable List<ContactCustomerListBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactCustomerListBean.DataBean.ListsBean item) {
        // The first character becomes the avatar letter, so "张三" gives "张". A null or empty name
        // leaves it as "", so substring(0, 1) is never called on an empty string.
        String name = item.getCustomer_name();
        String first = "";
        if (name != null && !name.equals("")) {
            first = name.substring(0, 1);
        }
        helper.setText(R.id.tv_item_name, name)
                .setText(R.id.tv_first, first)
                .setText(R.id.tv_phone, item.getCustomer_mobile())
                .setText(R.id.tv_item_member, item.getMember_type())
                .setText(R.id.tv_location_desc, "注册地点：" + item.getLocation_desc())
                .addOnClickListener(R.id.btn_task);

        ImageView iv_sex = helper.getView(R.id.iv_sex);
        // Only these two exact gender labels set an icon. Any other value leaves the image the row
        // already had.
        if (item.getGender().equals("先生")) {
            iv_sex.setImageResource(R.mipmap.ic_man);
        } else if (item.getGender().equals("女士")) {
            iv_sex.setImageResource(R.mipmap.ic_women);
        }
        Button btn_task = helper.getView(R.id.btn_task);
        // A finish_contact of 0 gives an unselected "前往联系" button and 1 gives a selected "查看联系记录"
        // button. Other values leave the button as it was.
        if (item.getFinish_contact() == 0) {
            btn_task.setSelected(false);
            btn_task.setText("前往联系");
        } else if (item.getFinish_contact() == 1) {
            btn_task.setSelected(true);
            btn_task.setText("查看联系记录");
        }
    }
}
