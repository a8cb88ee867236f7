/*
 * Renders customer search hits as rows showing the name's initial, the name, mobile phone, member
 * type and a sex icon. SearchMaintainActivity hands this adapter its list already reversed, and it
 * handles row taps itself.
 */
package com.welsatix.app.activitynew.goodsmaintain.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;

import java.util.List;

public class SearchCustomerAdapter extends BaseQuickAdapter<CustomerInfoBean.DataBean, BaseViewHolder> {

    public SearchCustomerAdapter(int layoutResId, @Nullable List<CustomerInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoBean.DataBean item) {
        String toString = item.customerName;
        // A null or empty name leaves the initial blank; otherwise the first character is shown,
        // for example "Ab" shows "A". The full name, even if null, still goes to tv_item_name.
        if (toString == null || toString.equals("")) {
            helper.setText(R.id.tv_first, "");
        } else {
            helper.setText(R.id.tv_first, toString.substring(0, 1));
        }
        helper.setText(R.id.tv_item_name, toString).setText(R.id.tv_phone, item.mobilePhone).setText(R.id.tv_item_member, item.memberType);
        ImageView view = helper.getView(R.id.iv_sex);
        // Only two sex values select the man icon; every other value, including an empty one,
        // shows the women icon. This default is the reverse of GoodsMaintainAdapter's, which falls
        // back to the man icon.
        if (item.sex.equals("男") || item.sex.equals("先生")) {
            view.setImageResource(R.mipmap.ic_man);
        } else {
            view.setImageResource(R.mipmap.ic_women);
        }
    }
}
