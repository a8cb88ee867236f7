/*
 * Runs a product lookup and turns the reply into view calls: one match fills the screen, several
 * matches show a duplicate list, and none shows a notice. The presenter holds the view passed to
 * its constructor and a manager it creates itself. searchProductInfoV3 subscribes to the manager's
 * Observable on a new thread and receives results on the Android main thread, so every view
 * callback runs on the UI thread. A failed request shows an error dialog that carries the
 * exception message.
 */
package com.welsatix.app.activitynew.goodstransfer;

import com.welsatix.app.base.BasePresenter;
import com.welsatix.app.bean.SearchStockBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BeginTransferPresent extends BasePresenter<BeginTransferActivity> {

    private BeginTransferContract.IBeginTransferView beginTransferView;
    private BeginTransferManger beginTransferManger;

    public BeginTransferPresent(BeginTransferContract.IBeginTransferView beginTransferView) {
        this.beginTransferManger = new BeginTransferManger();
        this.beginTransferView = beginTransferView;
    }

    public void searchProductInfoV3(Map<String, String> params) {
        this.beginTransferManger.searchProductInfoV3(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) throws Exception {
                        // Dismissed before errcode is checked, so the dialog closes on every
                        // reply, success or not.
                        beginTransferView.dismissDialog();
                        // errcode "1" marks success, and any other value shows errmsg as a toast;
                        // a null errcode throws here, and RxJava passes that exception to the
                        // error consumer below.
                        if (bean.errcode.equals("1")) {
                            beginTransferView.dismissDialog();
                            if (bean.data.isEmpty()) {
                                beginTransferView.showToast("暂无此货品");
                                return;
                            }
                            // A reply holding two or more rows falls to the duplicate-barcode
                            // branch.
                            if (bean.data.size() == 1) {
                                // trim() tolerates padding around the type; only 普货 counts as
                                // ordinary goods and gets the success toast, while every other
                                // type is passed as special with no toast.
                                if (bean.data.get(0).productType.trim().equals("普货")) {
                                    beginTransferView.initViewAfterScan(bean.data.get(0), false);
                                    beginTransferView.showToast("扫描“"+bean.data.get(0).tiaomahao+"”成功");
                                } else {
                                    beginTransferView.initViewAfterScan(bean.data.get(0), true);
                                }
                            } else if (bean.data.size() > 1) {
                                //重复条码
                                beginTransferView.showRepeatBarcode(bean.data);
                            }
                        } else {
                            beginTransferView.showToast(bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Covers network failures and exceptions thrown in the success consumer.
                        beginTransferView.showErrorDialog("获取货品信息失败：" + e.getMessage());
                    }
                });
    }
}
