/*
 * Fetches goods-search data through GoodsManageManger and reports results to the
 * GoodsManageContract.IGoodManageView given in the constructor. Every network call subscribes on a
 * new thread and observes on the Android main thread, so view callbacks from responses run on the
 * UI thread. A success code shows data, any other code toasts the server's errmsg, and a signalled
 * error opens an error dialog. The style/colour, 颜色, 净度 and 车工 lookups read local DAO tables first
 * and call the network only when no matching local rows exist. The latest lookup results are kept
 * in fields, each replaced by a new list on every call that builds one.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.util.Log;

import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.base.BasePresenter;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ItemContent;
import com.welsatix.app.dao.ItemContentDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsManagePresent extends BasePresenter<GoodsManageActivity> {


    /**
     * Created in the constructor; every request method starts from it.
     */
    private GoodsManageManger goodManageManger;
    /**
     * Every callback reports here without a null check, so it must be non-null before any response
     * arrives.
     */
    private GoodsManageContract.IGoodManageView goodManageView;
    /**
     * olderTypes, colours and styles are rebuilt together by getProductTypeInfo from rows whose
     * Type is exactly "货品种类", "成色" or "款式" respectively.
     */
    private List<OldMaterial> olderTypes;
    private List<OldMaterial> colours;
    private List<OldMaterial> styles;
    /**
     * colors, claritys and pairNames hold the latest results of getColor, getClarity and
     * getPairName; each call assigns a new list rather than clearing the old one, so a list
     * already handed to the view is left unchanged.
     */
    private List<OldMaterial> colors;
    private List<OldMaterial> claritys;
    private List<OldMaterial> pairNames;
    /**
     * Holds every row from the last getProductTypeInfo, including rows whose Type matches none of
     * the three filtered lists.
     */
    private List<OldMaterialBean.DataBean> allData;//包含：款式、成色数据
    /**
     * Used only as the loop variable of the network path in getProductTypeInfo; after that loop it
     * refers to the last row of the response.
     */
    private OldMaterialBean.DataBean dataBean;

    public GoodsManagePresent(GoodsManageContract.IGoodManageView goodManageView) {
        this.goodManageManger = new GoodsManageManger();
        this.goodManageView = goodManageView;
    }

    /**
     * 获取可搜寻地点
     */
    public void getSearchLocation(String parentCode,String token, String tenant){
        // On errcode "1" the data is copied into a new list for showSearchLocation, and the dialog
        // is not dismissed; any other code dismisses it and toasts errmsg. equals is called on
        // errcode, so the response must carry one.
        goodManageManger.getSearchLocation(parentCode,token, tenant)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLocationBean>() {
                    @Override
                    public void accept(SearchLocationBean searchLocationBean)  {
                        if(searchLocationBean.errcode.equals("1")){
                            List<SearchLocationBean.DataBean> all = new ArrayList<>();
                            all.addAll(searchLocationBean.data);
                            goodManageView.showSearchLocation(all);
                        }else{
                            goodManageView.dismissDialog();
                            goodManageView.showToast(searchLocationBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error the Observable signals ends up here; the throwable's message
                        // is appended to the prefix, e.g. a null message shows the prefix followed
                        // by "null".
                        goodManageView.showErrorDialog("获取可搜寻地点失败："+throwable.getMessage());
                    }
                });
    }

    /**
     * Reports WorkingAreaBean rows from GoodsManageManger.getWorkingArea, which uses the service's
     * admin-location request, to showWorkingArea.
     */
    public void getWorkingArea(String sale_user,String parentid, String token){
        goodManageManger.getWorkingArea(sale_user, parentid, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // A success code with null or empty data only dismisses the dialog.
                        if(workingAreaBean.getErrcode().equals("1")){
                            if(workingAreaBean.getData() != null && !workingAreaBean.getData().isEmpty()){
                                List<WorkingAreaBean.DataBean> all = new ArrayList<>();
                                all.addAll(workingAreaBean.getData());
                                goodManageView.showWorkingArea(all);
                            }
                            goodManageView.dismissDialog();
                        }else{
                            // A failure whose errmsg contains "没有管理范围" calls showOwnPlace instead
                            // of toasting and does not dismiss the dialog here; every other
                            // failure dismisses it and toasts errmsg.
                            if(workingAreaBean.getErrmsg().contains("没有管理范围")){
                                goodManageView.showOwnPlace();//提示用户，不能查询其他地方
                            }else{
                                goodManageView.dismissDialog();
                                goodManageView.showToast(workingAreaBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        goodManageView.showErrorDialog("获取工作地点失败："+throwable.getMessage());
                    }
                });
    }

    // 获取所有货品信息  isConditionSearch:是不是条件查询
    public void searchProductInfo(Map<String, String> params, boolean isConditionSearch){
        // isConditionSearch is captured by the callback and passed unchanged to
        // showAllProductInfo; the presenter itself never branches on it.
        goodManageManger.searchProductInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean searchStockBean) {
                        // Dismissed before any branch, so success, empty and failure responses all
                        // close the dialog.
                        goodManageView.dismissDialog();
                        if(searchStockBean.errcode.equals("1")){
                            // A success with null or empty data toasts a fixed not-found message
                            // instead of calling the view with an empty list.
                            if (searchStockBean.data != null && !searchStockBean.data.isEmpty()){
                                List<SearchStockBean.DataBean> all = new ArrayList<>();
                                all.addAll(searchStockBean.data);
                                goodManageView.showAllProductInfo(all,isConditionSearch);
                                // Passes summary_data together with the number of returned rows,
                                // e.g. 25 entries in data give data_size 25.
                                goodManageView.showProductAllInfo(searchStockBean.summary_data,searchStockBean.data.size());
                            }else {
                                goodManageView.showToast("查询暂无此货品");
                            }
                        }else{
                            goodManageView.showToast(searchStockBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any message containing the substring "500", such as an HTTP 500 error
                        // text, gets the generic network text; all other errors, including a null
                        // message, show the prefix plus the message.
                        if(throwable.getMessage() != null && throwable.getMessage().contains("500")){
                            goodManageView.showErrorDialog("网络异常");
                        }else{
                            goodManageView.showErrorDialog("获取所有货品信息失败："+throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取库存盘点盘点信息
     */
    public void searchInvProductInfo( Map<String, String> params){
        // Follows the same flow as searchProductInfo, but calls the inventory-check request and
        // reports to showInvProductInfo and showInvProductAllInfo, with no isConditionSearch flag.
        goodManageManger.searchInvProductInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean searchStockBean) {
                        goodManageView.dismissDialog();
                        if(searchStockBean.errcode.equals("1")){
                            if (searchStockBean.data != null && !searchStockBean.data.isEmpty()){
                                List<SearchStockBean.DataBean> all = new ArrayList<>();
                                all.addAll(searchStockBean.data);
                                goodManageView.showInvProductInfo(all);
                                goodManageView.showInvProductAllInfo(searchStockBean.summary_data,searchStockBean.data.size());
                            }else {
                                goodManageView.showToast("查询暂无此货品");
                            }
                        }else{
                            goodManageView.showToast(searchStockBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if(throwable.getMessage() != null && throwable.getMessage().contains("500")){
                            goodManageView.showErrorDialog("网络异常");
                        }else{
                            // Uses the same prefix as searchProductInfo, so the dialog text does
                            // not tell the two requests apart.
                            goodManageView.showErrorDialog("获取所有货品信息失败："+throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取款式/成色
     */
    public void getProductTypeInfo(String keyCode, String tenant){
        // Reads every Sort row with no filter; keyCode and tenant are used only when the table is
        // empty.
        SortDao mSortDao = EntityManager.getInstance().getSortDao();
        List<Sort> items_l = mSortDao.queryBuilder()
                .list();
        // Any local row at all skips the request, so the server is queried only while the Sort
        // table is empty.
        if(items_l.size()>0){
            Log.d("localData","查本地 -- 货品种类（货品搜寻）");
            List<Sort> list = items_l;
            List<OldMaterialBean.DataBean> dataBeans = new ArrayList<>();
            olderTypes = new ArrayList<>();
            colours = new ArrayList<>();
            styles = new ArrayList<>();
            for(int i = 0; i<list.size();i++){
                Sort item = list.get(i);
                // Each Sort becomes a DataBean with select set to false, so a locally built
                // allData starts with nothing selected; the network path uses the server's
                // DataBean objects as they arrive.
                OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                dataBean.setSelect(false);
                dataBean.setType(item.getType());
                dataBean.setMajorclass(item.getMajorclass());
                dataBean.setCode(item.getCode());
                dataBean.setDescription(item.getDescription());
                dataBean.setItemcalmethod(item.getItemcalmethod());
                dataBeans.add(dataBean);
                // The three checks are independent ifs on exact Type strings; a row matching none
                // still stays in allData, and getType() must be non-null because equals is called
                // on it.
                if(item.getType().equals("货品种类")){
                    olderTypes.add(new OldMaterial(item.getType(),item.getMajorclass(),item.getCode(),item.getDescription(),item.getItemcalmethod()));
                }
                if(item.getType().equals("成色")){
                    colours.add(new OldMaterial(item.getType(),item.getMajorclass(),item.getCode(),item.getDescription(),item.getItemcalmethod()));
                }
                if (item.getType().equals("款式")){
                    styles.add(new OldMaterial(item.getType(),item.getMajorclass(),item.getCode(),item.getDescription(),item.getItemcalmethod()));
                }
            }
            allData = dataBeans;
            // Called synchronously on the caller's thread, whereas the network path reaches
            // showStyleColour on the main thread.
            goodManageView.showStyleColour(allData,olderTypes,styles,colours);
        }else {
            Log.d("localData","调接口 -- 货品种类（货品搜寻）");
            goodManageManger.getProductTypeInfo(keyCode, tenant)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean)  {
                            // This request treats only errcode "0" as failure; any other code, not
                            // just "1", is read as success.
                            if(oldMaterialBean.getErrcode().equals("0")){
                                goodManageView.dismissDialog();
                                goodManageView.showToast(oldMaterialBean.getErrmsg());
                            }else{
                                // A success with null or empty data calls no view method, so the
                                // dialog is left as it was.
                                if(oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()){
                                    // allData keeps the server's list itself, while the three
                                    // filtered lists get new OldMaterial objects built from each
                                    // row's fields.
                                    allData = oldMaterialBean.getData();
                                    olderTypes = new ArrayList<>();
                                    colours = new ArrayList<>();
                                    styles = new ArrayList<>();
                                    for (int i = 0; i <oldMaterialBean.getData().size() ; i++) {
                                        dataBean = oldMaterialBean.getData().get(i);
                                        if(dataBean.getType().equals("货品种类")){
                                            olderTypes.add(new OldMaterial(dataBean.getType(),dataBean.getMajorclass(),dataBean.getCode(),dataBean.getDescription(),dataBean.getItemcalmethod()));
                                        }
                                        if(dataBean.getType().equals("成色")){
                                            colours.add(new OldMaterial(dataBean.getType(),dataBean.getMajorclass(),dataBean.getCode(),dataBean.getDescription(),dataBean.getItemcalmethod()));
                                        }
                                        if (dataBean.getType().equals("款式")){
                                            styles.add(new OldMaterial(dataBean.getType(),dataBean.getMajorclass(),dataBean.getCode(),dataBean.getDescription(),dataBean.getItemcalmethod()));
                                        }
                                    }
                                    goodManageView.showStyleColour(allData,olderTypes,styles,colours);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            goodManageView.showErrorDialog("获取款式&成色失败："+throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Looks for a local ItemContent row with Itemname "颜色" first; otherwise sisactive, sitemtype
     * and tenant are passed in that order as getItemContent's three arguments.
     */
    public void getColor(String sisactive, String sitemtype, String tenant){
        ItemContentDao mItemContentDao;
        mItemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> itemColor = mItemContentDao.queryBuilder()
                .where(ItemContentDao.Properties.Itemname.eq("颜色"))
                .list();
        if(itemColor.size()>0){
            Log.d("localData","查本地 -- 颜色");
            colors = new ArrayList<>();
            // Only the first matching row is read; each of its itemcontent entries becomes one
            // OldMaterial, e.g. a row holding 5 entries yields 5 colours.
            for(int i = 0; i<itemColor.get(0).getItemcontent().size();i++){
                colors.add(new OldMaterial(itemColor.get(0).getItemcontent().get(i)));
            }
            goodManageView.showColor(colors);
        }else {
            Log.d("localData","调接口 -- 颜色");
            goodManageManger.getItemContent(sisactive, sitemtype,tenant)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            // errcode is trimmed before the compare, so " 1" also counts as
                            // success here, unlike in the location and product requests above.
                            if(itemContentBean.errcode.trim().equals("1")){
                                colors = new ArrayList<>();
                                for (int i=0;i<itemContentBean.data.size();i++){
                                    // One OldMaterial per entry in data, built from that entry's
                                    // itemcontent; a success does not dismiss the dialog, only a
                                    // failure code does.
                                    colors.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showColor(colors);
                            }else{
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            goodManageView.showErrorDialog("获取颜色异常："+throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Uses the same local-first flow as getColor, keyed on Itemname "净度" and reporting to
     * showClarity; only the first matching local row is read.
     */
    public void getClarity(String sisactive, String sitemtype, String tenant){
        ItemContentDao mItemContentDao;
        mItemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> itemClarity = mItemContentDao.queryBuilder()
                .where(ItemContentDao.Properties.Itemname.eq("净度"))
                .list();
        if(itemClarity.size()>0){
            Log.d("localData","查本地 -- 净度");
            claritys = new ArrayList<>();
            for(int i = 0; i<itemClarity.get(0).getItemcontent().size();i++){
                claritys.add(new OldMaterial(itemClarity.get(0).getItemcontent().get(i)));
            }
            goodManageView.showClarity(claritys);
        }else {
            Log.d("localData","调接口 -- 净度");
            goodManageManger.getItemContent(sisactive, sitemtype,tenant)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean)  {
                            if(itemContentBean.errcode.trim().equals("1")){
                                claritys = new ArrayList<>();
                                for (int i=0;i<itemContentBean.data.size();i++){
                                    claritys.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showClarity(claritys);
                            }else{
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable)  {
                            goodManageView.showErrorDialog("获取净度异常："+throwable.getMessage());
                        }
                    });

        }
    }

    /**
     * Uses the same local-first flow as getColor, keyed on Itemname "车工" and reporting to
     * showPairName.
     */
    public void getPairName(String sisactive, String sitemtype, String tenant){
        ItemContentDao mItemContentDao;
        mItemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> iteTearName = mItemContentDao.queryBuilder()
                .where(ItemContentDao.Properties.Itemname.eq("车工"))
                .list();
        if(iteTearName.size()>0){
            Log.d("localData","查本地 -- 车工");
            pairNames = new ArrayList<>();
            for(int i = 0; i<iteTearName.get(0).getItemcontent().size();i++){
                pairNames.add(new OldMaterial(iteTearName.get(0).getItemcontent().get(i)));
            }
            goodManageView.showPairName(pairNames);
        }else {
            Log.d("localData","调接口 -- 车工");
            goodManageManger.getItemContent(sisactive, sitemtype,tenant)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            // A success with an empty data list still calls showPairName with an
                            // empty list, unlike the product searches, which toast instead.
                            if(itemContentBean.errcode.trim().equals("1")){
                                pairNames = new ArrayList<>();
                                for (int i=0;i<itemContentBean.data.size();i++){
                                    pairNames.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showPairName(pairNames);
                            }else{
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable)  {
                            goodManageView.showErrorDialog("获取车工异常："+throwable.getMessage());
                        }
                    });
        }
    }



}
