package com.welsatix.app.activity.shopOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsatix.app.R;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;

/** Binds the views of ShopOrderActivityV2 (written in the form butterknife 8.8.1 generates). */
public class ShopOrderActivityV2_ViewBinding implements Unbinder {
  private ShopOrderActivityV2 target;

  private View viewLlBack;

  private View viewLlStatus;

  private View viewLlSearch;

  private View viewLlQbdd;

  private View viewLlDqr;

  private View viewLlDfh;

  private View viewLlDsh;

  private View viewLlYwc;

  private View viewLlCar;

  @UiThread
  public ShopOrderActivityV2_ViewBinding(ShopOrderActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderActivityV2_ViewBinding(final ShopOrderActivityV2 target, View source) {
    this.target = target;

    View view;
    target.recyclerviewShop = Utils.findRequiredViewAsType(source, R.id.recyclerview_shop, "field 'recyclerviewShop'", RecyclerView.class);
    target.collectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collectionList'", ListView.class);
    target.tvChangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_change_status, "field 'tvChangeStatus'", TextView.class);
    target.llSeries = Utils.findRequiredViewAsType(source, R.id.ll_series, "field 'llSeries'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.rvThird = Utils.findRequiredViewAsType(source, R.id.rv_third, "field 'rvThird'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'click'");
    viewLlStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'click'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qbdd, "method 'click'");
    viewLlQbdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dqr, "method 'click'");
    viewLlDqr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dfh, "method 'click'");
    viewLlDfh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "method 'click'");
    viewLlDsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ywc, "method 'click'");
    viewLlYwc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'click'");
    viewLlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewShop = null;
    target.collectionList = null;
    target.tvChangeStatus = null;
    target.llSeries = null;
    target.ivStatus = null;
    target.rvFirst = null;
    target.rvSecond = null;
    target.rvThird = null;
    target.banner = null;
    target.refreshLayout = null;
    target.llBack = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlStatus.setOnClickListener(null);
    viewLlStatus = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlQbdd.setOnClickListener(null);
    viewLlQbdd = null;
    viewLlDqr.setOnClickListener(null);
    viewLlDqr = null;
    viewLlDfh.setOnClickListener(null);
    viewLlDfh = null;
    viewLlDsh.setOnClickListener(null);
    viewLlDsh = null;
    viewLlYwc.setOnClickListener(null);
    viewLlYwc = null;
    viewLlCar.setOnClickListener(null);
    viewLlCar = null;
  }
}
