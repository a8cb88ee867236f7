/*
 * Renders a menu of function tiles with the BaseQuickAdapter library: each item is a label string,
 * and convert sets the tile's name text to that same string and picks a background drawable for
 * it. The mapping from label to drawable is a chain of equality checks, so only the labels listed
 * there get an icon.
 */
package com.welsatix.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The data is a raw List; convert expects every element to be a non-null String, since it
     * calls equals on each one.
     */
    public FunctionAdapter(int layoutResId,  List data) {
        super(layoutResId,data);
    }

    @Override
    public int getItemViewType(int position) {

        // Delegates unchanged, so view types come from BaseQuickAdapter's own logic.
        return super.getItemViewType(position);
    }


    @Override
    protected void convert(BaseViewHolder holder, String s) {

        // The labels are all distinct, so at most one branch runs per item; a label matching none
        // sets nothing and leaves the recycled tile's previous text and icon in place.
        if (s.equals("会员资料管理")){
            holder.setText(R.id.tv_work_name,"会员资料管理");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.huiyuan);
        }
        if (s.equals("潜在顾客")){
            holder.setText(R.id.tv_work_name,"潜在顾客");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.qzge);
        }
        if (s.equals("顾客回访")){
            holder.setText(R.id.tv_work_name,"顾客回访");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.huifang);
        }
        if (s.equals("货品查询")){
            holder.setText(R.id.tv_work_name,"货品查询");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.kucunchaxun);
        }
        if (s.equals("货品盘点")){
            holder.setText(R.id.tv_work_name,"货品盘点");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.pandian);
        }
        // This label and "销售开单" below share the kaidan drawable, so their tiles differ only in
        // text.
        if (s.equals("货品销售")){
            holder.setText(R.id.tv_work_name,"货品销售");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.kaidan);
        }
        if (s.equals("旧料回收")){
            holder.setText(R.id.tv_work_name,"旧料回收");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.hpxs);
        }
        if (s.equals("销售开单")){
            holder.setText(R.id.tv_work_name,"销售开单");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.kaidan);
        }
        if (s.equals("库存查询")){
            holder.setText(R.id.tv_work_name,"库存查询");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.kucunsouxun);
        }
        if (s.equals("门店销售统计")){
            holder.setText(R.id.tv_work_name,"门店销售统计");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.mendiantongji);
        }
        if (s.equals("员工销售统计")){
            holder.setText(R.id.tv_work_name,"员工销售统计");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.yuangongtongji);
        }
        if (s.equals("门店下单系统")){
            holder.setText(R.id.tv_work_name,"门店下单系统");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.xiadan);
        }

        if (s.equals("门店选货系统")){
            holder.setText(R.id.tv_work_name,"门店选货系统");
            holder.setBackgroundRes(R.id.iv_work_iamge, R.drawable.xuanhuo);
        }





    }
}
