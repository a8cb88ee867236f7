/*
 * Runs the network calls for the daily gold cost screen and turns their replies into view
 * callbacks. Each public method gets an Observable from the manager, runs the request on a new
 * thread, and handles the reply on the Android main thread. An errcode of "1" counts as success.
 * Any other errcode, or a thrown error, is shown through showErrorDailog. The two shop-list
 * methods build a name list aligned by index with the raw shop records before calling showShops.
 */
package com.welsatix.app.activity.dailygoldmanage;

import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.dailygoldmanage.bean.SaveGoldCostBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DailyGoldManagePresent extends BasePresenter<DailyGoldManageActivity> {
    /**
     * The view that every callback reports to; in this class it is assigned only in the
     * constructor.
     */
    private DailyGoldManageContract.IDailyGoldManageView dailyGoldManageView;
    private final DailyGoldManageManager manager = new DailyGoldManageManager();
    DailyGoldManagePresent(DailyGoldManageContract.IDailyGoldManageView iDailyGoldManageView) {
        this.dailyGoldManageView = iDailyGoldManageView;
    }

    public void getGoldCost(Map<String, String> params) {
        // subscribeOn gives each call its own new thread for the request, and observeOn moves the
        // result back to the main thread so the view callbacks can touch widgets.
        manager.getGoldCost(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoldCostBean>() {
                    @Override
                    public void accept(GoldCostBean goldCostBean) throws Exception {
                        // The loading dialog is closed before the reply is checked, so it goes
                        // away on both the success branch and the error branch.
                        dailyGoldManageView.dismissDialog();
                        if (goldCostBean.getErrcode().equals("1")) {
                            // Copies the records into a new list before handing them to the view,
                            // so the view receives its own list rather than the reply's.
                            List<GoldCostBean.DataBean> resultData = new ArrayList<>();
                            resultData.addAll(goldCostBean.getData());
                            dailyGoldManageView.processData(resultData);
                        } else {
                            dailyGoldManageView.showErrorDailog(goldCostBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error also closes the dialog and shows the throwable's message.
                        dailyGoldManageView.dismissDialog();
                        dailyGoldManageView.showErrorDailog(throwable.getMessage());
                    }
                });
    }

    public void saveGoldCost(Map<String, String> params) {
        manager.saveGoldCost(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveGoldCostBean>() {
                    @Override
                    public void accept(SaveGoldCostBean saveGoldCostBean) throws Exception {
                        dailyGoldManageView.dismissDialog();
                        if (saveGoldCostBean.getErrcode().equals("1")) {
                            // Success shows a fixed confirmation text and passes no reply data to
                            // the view.
                            dailyGoldManageView.showSuccessDailog("保存成功");
                        } else {
                            dailyGoldManageView.showErrorDailog(saveGoldCostBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dailyGoldManageView.showErrorDailog(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取主管大后台可操盘的店铺。
     */
    public void getAdminLocation(String hostName, String ip, String userId) {
        manager.getAdminLocation(hostName, ip, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                               @Override
                               public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                                   // Only errcode "1" is treated as success; for any other code
                                   // the reply's errmsg is shown.
                                   if (workingAreaBean.getErrcode().equals("1")) {
                                       List<WorkingAreaBean.DataBean> data = new ArrayList<>();
                                       data.addAll(workingAreaBean.getData());

                                       // Collects each shop's locationdesc in order, so position i
                                       // of shops names record i of data. For example, two records
                                       // with locationdesc "East" and "West" give shops ["East",
                                       // "West"], and choosing index 1 refers to data.get(1).
                                       List<String> shops = new ArrayList<>();
                                       for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                           shops.add(workingAreaBean.getData().get(i).getLocationdesc());
                                       }

                                       dailyGoldManageView.showShops(shops, data);
                                   } else {
                                       dailyGoldManageView.showErrorDailog(workingAreaBean.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A thrown error reaches the view only as its message; showShops
                                // is not called.
                                dailyGoldManageView.showErrorDailog(throwable.getMessage());
                            }
                        });
    }

    /**
     * 获取操盘的店铺列表。
     */
    public void getWorkingArea(String hostName, String ip, String userId) {
        // Follows the same flow as getAdminLocation but asks the manager for the working-area shop
        // list instead.
        manager.getWorkingArea(hostName, ip, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        if (workingAreaBean.getErrcode().equals("1")) {
                            List<WorkingAreaBean.DataBean> data = new ArrayList<>();
                            data.addAll(workingAreaBean.getData());

                            List<String> shops = new ArrayList<>();
                            for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                shops.add(workingAreaBean.getData().get(i).getLocationdesc());
                            }

                            // Passes names and records with matching indices, built the same way
                            // as in getAdminLocation.
                            dailyGoldManageView.showShops(shops, data);
                        } else {
                            dailyGoldManageView.showErrorDailog(workingAreaBean.getErrmsg());
                        }
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dailyGoldManageView.showErrorDailog(throwable.getMessage());
                            }
                        });
    }
}
