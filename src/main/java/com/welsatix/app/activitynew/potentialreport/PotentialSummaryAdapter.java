/*
 * Binds one PotentialBean per row, putting the employee name and five counts into their matching
 * text views in a fixed order, with no formatting or other logic.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;

import java.util.List;

public class PotentialSummaryAdapter extends BaseQuickAdapter<FollowSummaryBean.DataBean.PotentialBean, BaseViewHolder> {

  public PotentialSummaryAdapter(int layoutResId, @Nullable List<FollowSummaryBean.DataBean.PotentialBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FollowSummaryBean.DataBean.PotentialBean item) {
    helper.setText(R.id.tv_name, item.getEmployeeName());
    helper.setText(R.id.tv_add_num, item.getAddNum());
    helper.setText(R.id.tv_need_num, item.getNeedNum());
    helper.setText(R.id.tv_revisit_num, item.getRevisitNum());
    helper.setText(R.id.tv_buy_num, item.getBuyNum());
    helper.setText(R.id.tv_finish_num, item.getFinishNum());
  }
}
