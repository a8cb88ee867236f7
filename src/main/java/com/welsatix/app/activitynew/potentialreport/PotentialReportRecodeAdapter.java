/*
 * Fills one row of a follow-up record list from a FollowDetailBean.DataBean. The row shows the
 * name and its first character, a sex icon, the customer type, phone, revisit status, the first
 * token of the next-visit text, and the contact way. contactData decides the rest. Text beginning
 * with "{" is parsed by Gson as ImageJsonToData, and its image URLs appear in a three-column grid
 * whose taps open ImageActivity. Any other non-empty text is added under the contact content.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class PotentialReportRecodeAdapter extends BaseQuickAdapter<FollowDetailBean.DataBean, BaseViewHolder> {

  /**
   * Used to build the grid's layout manager and picture adapter, and to start ImageActivity on a
   * tap.
   */
  private Context context;

  public PotentialReportRecodeAdapter(int layoutResId, @Nullable List<FollowDetailBean.DataBean> data, Context context) {
    super(layoutResId, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, FollowDetailBean.DataBean item) {

    String name = item.getCustomerName().trim();
    String sex = item.getSex();

    ImageView ivSex = helper.getView(R.id.iv_item_sex);
    // Only the exact value "男" selects ic_man; every other value, including an empty one, selects
    // ic_women.
    if (sex.equals("男")){
      ivSex.setImageResource(R.mipmap.ic_man);
    }else {
      ivSex.setImageResource(R.mipmap.ic_women);
    }

    // Stays empty for a blank name; otherwise it is the first character of the trimmed name, so "
    // Li" gives "L".
    String first = "";
    if (!name.equals("")){
      first = name.substring(0,1);
    }
    // The text is split on single spaces and only the first token is shown: "x y" shows "x", and
    // text with no space is shown whole.
    String[] nextDateStr = item.getNextDateStr().split(" ");

    helper.setText(R.id.tv_item_name, item.getCustomerName())
            .setText(R.id.tv_first, first)
            .setText(R.id.tv_item_member, item.getPotentialCustType())
            .setText(R.id.tv_phone, item.getPotentialPhone())
            .setText(R.id.tv_status, item.getRevisitStatus())
            .setText(R.id.tv_next_time, nextDateStr[0])
            .setText(R.id.tv_way, item.getContactWay());

    //图片
    RecyclerView rvPicture = helper.getView(R.id.rv_picture);
    // A fresh three-column layout manager is set on every bind, because the row's RecyclerView may
    // be reused from another item.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
    rvPicture.setLayoutManager(gridLayoutManager);

    String contactData = item.getContactData();
    // Only a leading "{" selects the image path; there, the JSON text itself is not shown, only
    // the contact content.
    if (contactData.startsWith("{")){
      helper.setText(R.id.tv_contact_method, item.getContactContent());
      Gson gson = new Gson();
      ImageJsonToData imageBean = gson.fromJson(contactData, ImageJsonToData.class);
      // An empty image list hides the grid instead of showing an empty one.
      if (!imageBean.data.isEmpty()){
        List<String> imageData = new ArrayList<>();
        for (int i = 0; i < imageBean.data.size(); i++) {
          imageData.add(imageBean.data.get(i).imageUrl);
        }
        rvPicture.setVisibility(View.VISIBLE);
        PictureAdapter pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, imageData, context,true);
        rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // imageData was filled in the same order as the list handed to the picture adapter, so
            // position picks the URL of the tapped cell.
            String imgUrl = imageData.get(position);
            Intent it = new Intent(context, ImageActivity.class);
            it.putExtra("imgUrl", imgUrl);
            context.startActivity(it);
          }
        });
      }else {
        rvPicture.setVisibility(View.GONE);
      }

    }else {
      // Hidden explicitly so that a reused row does not keep the grid from a previous item.
      rvPicture.setVisibility(View.GONE);
      // Empty contactData shows the contact content alone; otherwise the raw contactData appears
      // on a new line below it.
      if (contactData.equals("")){
        helper.setText(R.id.tv_contact_method, item.getContactContent());
      }else {
        helper.setText(R.id.tv_contact_method, item.getContactContent()+"\n"+contactData);
      }
    }

  }
}
