/*
 * Fills the home page's function entries, showing each FunctionBean's name as text and its icon as
 * an image.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.FunctionBean;

import java.util.List;

public class HomePageAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    public HomePageAdapter(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_function, item.functionName);
        ImageView iv = helper.getView(R.id.iv_function);
        // setImageResource means functionImage must hold a drawable resource id, not a URL or a
        // path.
        iv.setImageResource(item.functionImage);

    }

}
