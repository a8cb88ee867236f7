/*
 * Drives the visitor-count screen by subscribing to VisitorCountsManager Observables on a new
 * thread, observing on the Android main thread, and reporting to the view interface given to the
 * constructor. A response counts as success only when its errcode equals "1"; otherwise its errmsg
 * goes to showErrorDailog. The save and log-loading paths call dismissDialog first on every
 * outcome, while getWorkingArea never calls it.
 */
package com.welsatix.app.activity.visitorcounts;

import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV4Bean;
import com.welsatix.app.activity.visitorcounts.bean.SaveReceiveLogBean;
import com.welsatix.app.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisitorCountsPresent extends BasePresenter<VisitorCountsActivity> {

    private final VisitorCountsManager manager;

    /**
     * Every result is delivered through this reference, which is set once in the constructor.
     */
    private VisitorCountsContract.IVisitorCountsContractView visitorCountsContractView;

    VisitorCountsPresent(VisitorCountsContract.IVisitorCountsContractView visitorCountsContractView){
        manager = new VisitorCountsManager();
        this.visitorCountsContractView= visitorCountsContractView;
    }

    public void getWorkingArea(String locationInfoId, String organizationCode, String organizationCode2) {
        // The request runs on Schedulers.newThread, and observeOn moves both consumers to the main
        // thread, so they can update views directly.
        manager.getWorkingArea(locationInfoId,organizationCode,organizationCode2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean)  throws Exception {
                        // On success the data list is copied into shopList, and a parallel
                        // shopsName list is built from getLocationdesc. Index i of both lists
                        // therefore refers to the same shop: data [A, B] gives shopsName [A's
                        // desc, B's desc].
                        if (workingAreaBean.getErrcode().equals("1")){
                            List<WorkingAreaBean.DataBean> shopList = new ArrayList<>();
                            shopList.addAll(workingAreaBean.getData());
                            List<String> shopsName=new ArrayList<>();
                            for (int i=0;i< workingAreaBean.getData().size();i++){
                                shopsName.add(workingAreaBean.getData().get(i).getLocationdesc());
                            }
                            visitorCountsContractView.showShops(shopsName,shopList);
                        }else {
                            visitorCountsContractView.showErrorDailog(workingAreaBean.getErrmsg());
                        }
                    }
                },  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows the throwable's own message, and unlike the other
                        // two methods no dialog is dismissed here.
                        visitorCountsContractView.showErrorDailog(throwable.getMessage());
                    }
                });
    }

    public void saveReceiveLog(Map<String, String> map) {
        manager.saveReceiveLogV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReceiveLogBean>() {
                    @Override
                    public void accept(SaveReceiveLogBean saveReceiveLogBean) throws Exception {
                        // The dialog is dismissed before branching, so it closes on both a
                        // successful save and a server-reported failure.
                        visitorCountsContractView.dismissDialog();
                        if (saveReceiveLogBean.getErrcode().equals("1")){
                            // The success text is a fixed message meaning "saved successfully"; a
                            // failure shows the server's errmsg instead.
                            visitorCountsContractView.showSuccessDailog("保存成功");
                        }else{
                            visitorCountsContractView.showErrorDailog(saveReceiveLogBean.getErrmsg());
                        }
                    }
                },  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        visitorCountsContractView.dismissDialog();
                        // On a thrown error, a fixed message meaning "failed to save reception
                        // record" is shown in place of the throwable's details.
                        visitorCountsContractView.showErrorDailog("保存接待记录失败");
                    }
                });

    }

    public void getReceiveLog(String locationInfoId, String startDate, String endDate, String showCode, String userId) {
        manager.getReceiveLog(locationInfoId,startDate,endDate,showCode,userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetReceiveLogV4Bean>() {
                    @Override
                    public void accept(GetReceiveLogV4Bean getReceiveLogV4Bean) throws Exception {
                        visitorCountsContractView.dismissDialog();
                        if (getReceiveLogV4Bean.getErrcode().equals("1")){
                            List<GetReceiveLogV4Bean.DataBean> beanList = new ArrayList<>();
                            for (int i=0;i<getReceiveLogV4Bean.getData().size();i++){
                                GetReceiveLogV4Bean.DataBean dataBean =getReceiveLogV4Bean.getData().get(i);
                                // Each row's sortNum is set to its 1-based position as a string,
                                // so the first row gets "1" and the third gets "3". The response's
                                // own DataBean objects are changed in place and then collected.
                                dataBean.setSortNum((i+1)+"");
                                beanList.add(dataBean);
                            }
                            visitorCountsContractView.showReceiveLog(beanList);
                        }else {
                            visitorCountsContractView.showErrorDailog(getReceiveLogV4Bean.getErrmsg());
                        }
                    }
                },  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        visitorCountsContractView.dismissDialog();
                        // On a thrown error, a fixed message meaning "failed to get reception
                        // records" is shown in place of the throwable's details.
                        visitorCountsContractView.showErrorDailog("获取接待记录失败");
                    }
                });
    }
}
