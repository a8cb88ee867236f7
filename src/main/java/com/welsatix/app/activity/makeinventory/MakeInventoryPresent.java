/*
 * Fetches the user's working areas and stock-take records on a new thread and reports the results
 * to the view on the main thread. getWorkingArea groups the flat area list into a three-level tree
 * with parseLoc. With more than one record the tree goes to the location chooser; otherwise the
 * one location's code is stored in code and sent to the V2 chooser. getStockTakeNumberV3 either
 * splits the returned records by audit state for display or opens the scanning screen with the
 * first record and the stored code, and its flags also choose how a failure is shown.
 */
package com.welsatix.app.activity.makeinventory;

import android.util.Log;

import com.welsatix.app.MyApplication;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.WorkAreaNode;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MakeInventoryPresent extends BasePresenter<MakeInventoryActivity> {

    private final MakeInventoryManger manger;
    private MakeInventoryContract.IMakeInventoryView makeInventoryView;

    MakeInventoryPresent(MakeInventoryContract.IMakeInventoryView makeInventoryView) {
        super();
        this.manger = new MakeInventoryManger();
        this.makeInventoryView = makeInventoryView;
    }

    /**
     * Written only in the single-area branch of getWorkingArea; getStockTakeNumberV3 passes
     * whatever value it holds to the scanning screen.
     */
    private String code = "";

    public void getWorkingArea(String sxUnionId, String accessToken, String location) {
        // Work runs on a new thread and results are observed on the main thread, so every view
        // callback here runs on the UI thread.
        this.manger.getWorkingArea(sxUnionId, accessToken, location).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WorkingAreaBean>() {
            @Override
            public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                // An errcode of "1" means success; any other value shows the server's errmsg as a
                // toast.
                if (workingAreaBean.getErrcode().equals("1")) {
                    WorkAreaNode locationTree = parseLoc(workingAreaBean);
                    // The test counts raw records, not distinct locations: two records that share
                    // one location still open the chooser.
                    if (workingAreaBean.getData().size() > 1) {
                        // These loops only log the tree level by level and do not change it.
                        for (int i = 0; i < locationTree.getChildren().size(); i++) {
                            WorkAreaNode beanTmp = locationTree.getChildren().get(i);
                            Log.e("省级：", beanTmp.getItem().getArea());
                            for (int j = 0; j < beanTmp.getChildren().size(); j++) {
                                WorkAreaNode citytmp = beanTmp.getChildren().get(j);
                                Log.e("   市级：", citytmp.getItem().getAread());
                                for (int m = 0; m < citytmp.getChildren().size(); m++) {
                                    WorkAreaNode conutytmp = citytmp.getChildren().get(m);
                                    Log.e("         地区：", conutytmp.getItem().getLocationdesc());
                                }
                            }
                        }
                        makeInventoryView.jumpChooseLocationActivity(ChooseLocationActivity.class, locationTree);
                    } else {
                        // With exactly one record, parseLoc builds one area node holding one city
                        // node holding one leaf, so the three get(0) calls reach that record. With
                        // no records the root has no children, so get(0) throws and RxJava hands
                        // the exception to the error consumer, which shows it in the error dialog.
                        WorkAreaNode bean = locationTree.getChildren().get(0).getChildren().get(0).getChildren().get(0);
                        code = bean.getItem().getCode();

                        makeInventoryView.jumpChooseLocationV2Activity(code);
                    }

                } else {
                    makeInventoryView.showToast(workingAreaBean.getErrmsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                makeInventoryView.showErrorDialog(throwable.getMessage());

            }
        });
    }

    /**
     * Builds the request for the first day of the current month in yyyy/MM/dd form, with Flag
     * "New" and ForceCreateNew "N". It then calls getStockTakeNumberV3 as a non-edit first load,
     * so a success opens the scanning screen.
     */
    private void parseMap(String code) {
        String sxUnionId = MyApplication.getLoginUser().sxunionid;
        String accessToken = MyApplication.getLoginUser().access_token;
        String stockTakeMonth = new SimpleDateFormat("yyyy/MM", Locale.CHINA).format(new Date());
        Log.e("stockTakeMonth", stockTakeMonth);
        Map<String, String> map = new HashMap<>(); //创建map对象
        map.put("sxUnionID", sxUnionId);
        map.put("access_token", accessToken);
        map.put("Flag", "New");
        map.put("Location", code);
        map.put("StockTakeMonth", stockTakeMonth + "/01");
        map.put("ForceCreateNew", "N");
        // The logged copy drops the access token so the token never reaches the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        Log.e("map", "MakeInventoryPresent -- map" + logMap.toString());
        getStockTakeNumberV3(map,false,false,true);
    }

    /**
     * isEdit picks the success path: true lists every returned record, false opens scanning for
     * the first record. isMandatoryNew matters only on a non-edit failure, and isFirst is passed
     * through to showOldInventory.
     */
    public void getStockTakeNumberV3(final Map<String, String> map, final boolean isMandatoryNew, final boolean isEdit, final boolean isFirst) {
        this.manger.getStockTakeNumberV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeBean>() {
                    @Override
                    public void accept(StockTakeBean baseBean) throws Exception {
                        if (baseBean.getErrcode().equals("1")) {
                            // The progress dialog is closed on every successful response, before
                            // either branch runs.
                            makeInventoryView.dismissDialog();
                            if (isEdit) {
                                List<StockTakeBean.DataBean> dataAll = new ArrayList<>();
                                List<StockTakeBean.DataBean> dataAuditing = new ArrayList<>();
                                List<StockTakeBean.DataBean> dataUnaudited = new ArrayList<>();
                                for (int i = 0; i < baseBean.getData().size(); i++) {
                                    StockTakeBean.DataBean bean = baseBean.getData().get(i);
                                    dataAll.add(bean);
                                    // Each record goes into dataAll; a state of "已审核" also puts it
                                    // in dataAuditing, and any other state puts it in
                                    // dataUnaudited.
                                    if (bean.getState().equals("已审核")) {
                                        dataAuditing.add(bean);
                                    } else {
                                        dataUnaudited.add(bean);
                                    }
                                }
                                makeInventoryView.showOldInventory(isFirst, dataAll, dataAuditing, dataUnaudited);
                            } else {
                                // Uses only the first record and the code field set by
                                // getWorkingArea, which is still empty if the single-area branch
                                // never ran.
                                makeInventoryView.jumpScansActivity(InventoryScansActivity.class, baseBean.getData().get(0), code);
                            }
                        } else {
                            if (isEdit) {
                                makeInventoryView.showErrorDialog(baseBean.getErrmsg());
                            } else {
                                // When a new record is not being forced, the message and the
                                // original request map go to the choice window; when it is forced,
                                // the dialog is closed and the message is shown as an error.
                                if (!isMandatoryNew) {
                                    makeInventoryView.showChooseWindow(baseBean.getErrmsg(), map);
                                } else {
                                    makeInventoryView.dismissDialog();
                                    makeInventoryView.showErrorDialog(baseBean.getErrmsg());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        makeInventoryView.dismissDialog();
                        makeInventoryView.showErrorDialog(throwable.getMessage());
                    }
                });
    }

    /**
     * Groups flat records by area, then by aread, through nested scans over the whole list. Each
     * new area gets a node holding its first record, and each new aread in that area gets a node
     * holding its first record. Every record with that aread becomes a leaf under it. For example,
     * (A,X,l1),(A,X,l2),(A,Y,l3),(B,Z,l4) gives root → A[X[l1,l2], Y[l3]], B[Z[l4]]. The root node
     * carries no item.
     */
    private WorkAreaNode parseLoc(WorkingAreaBean beans) {
        ArrayList<WorkAreaNode> nameList1 = new ArrayList<WorkAreaNode>();
        ArrayList<String> provinceNameList = new ArrayList<>();
        ArrayList<String> cityNameList = new ArrayList<>();
        for (int i = 0; i < beans.getData().size(); i++) {
            WorkingAreaBean.DataBean databean = beans.getData().get(i);
            if (provinceNameList.contains(databean.getArea())) {
                continue;
            } else {
                provinceNameList.add(databean.getArea());

                WorkAreaNode bean = new WorkAreaNode();
                bean.setItem(databean);
                //可展开的子类
                ArrayList<WorkAreaNode> nameList1_1 = new ArrayList<WorkAreaNode>();
                for (int j = 0; j < beans.getData().size(); j++) {
                    WorkingAreaBean.DataBean databean_city = beans.getData().get(j);
                    if (databean.getArea().equals(databean_city.getArea())) {
                        // cityNameList is shared across all areas, so a city name seen under one
                        // area is skipped under any later area.
                        if (cityNameList.contains(databean_city.getAread())) { //去除重复的市名称
                            continue;
                        } else {
                            cityNameList.add(databean_city.getAread());
                            WorkAreaNode bean_city = new WorkAreaNode();
                            bean_city.setItem(databean_city);
                            //可展开的子类
                            ArrayList<WorkAreaNode> nameList1_2 = new ArrayList<WorkAreaNode>();
                            for (int m = 0; m < beans.getData().size(); m++) {
                                WorkingAreaBean.DataBean databean_location = beans.getData().get(m);
                                // Leaves are matched on aread alone, so records from any area that
                                // share this city name become its leaves.
                                if (databean_city.getAread().equals(databean_location.getAread())) {
                                    WorkAreaNode bean_location = new WorkAreaNode();
                                    bean_location.setItem(databean_location);
                                    nameList1_2.add(bean_location);
                                }
                            }
                            bean_city.setChildren(nameList1_2);
                            nameList1_1.add(bean_city);
                        }
                    }
                }
                bean.setChildren(nameList1_1);
                nameList1.add(bean);
            }
        }
        WorkAreaNode rootNode = new WorkAreaNode();
        rootNode.setChildren(nameList1);
        return rootNode;
    }
}
