/*
 * Presenter typed to GoodsTransferActivity that stores the view interface it is given and creates
 * its own GoodsTransferManger; it adds no behaviour beyond that.
 */
package com.welsatix.app.activitynew.goodstransfer;

import com.welsatix.app.base.BasePresenter;

public class GoodsTransferPresent extends BasePresenter<GoodsTransferActivity> {

  private GoodsTransferContract.IGoodsTransferView goodsTransferView;
  private GoodsTransferManger goodsTransferManger;

  public GoodsTransferPresent(GoodsTransferContract.IGoodsTransferView goodsTransferView) {
    this.goodsTransferView = goodsTransferView;
    goodsTransferManger = new GoodsTransferManger();
  }

}
