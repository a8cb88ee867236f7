/*
 * Presenter logic for a goods search screen. It loads searchable locations, stock search results
 * and the filter option lists (goods categories, fineness, styles, colors, clarity, cut, sale
 * types and second-level styles), and passes each result to the view interface given to the
 * constructor. Remote calls come from the manager's observables, run on a new thread and deliver
 * on the Android main thread, so every view callback on the network path runs on the UI thread.
 * The option loaders first read the matching local DAO table through EntityManager and call the
 * server only when that table has no rows. On that local path the view is called synchronously,
 * before the method returns. Loaded option lists are kept in fields that each call replaces, and
 * no method needs another to have been called first.
 */
package com.welsatix.app.activitynew.goodsmanage;

import android.util.Log;

import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.MySearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.base.BasePresenter;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ItemContent;
import com.welsatix.app.dao.ItemContentDao;
import com.welsatix.app.dao.SecondStyleDesc;
import com.welsatix.app.dao.SecondStyleDescDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsManageV2Present extends BasePresenter<GoodsManageV2Activity> {
    /**
     * Receives every result, toast and error dialog. It is set once in the constructor and then
     * used by both the synchronous local paths and the main-thread network callbacks.
     */
    private GoodsManageV2Contract.IGoodManageView goodManageView;
    /**
     * One manager per presenter. Each of its methods used here returns an observable, and the
     * methods below subscribe to it with their own threading.
     */
    private GoodsManageV2Manger goodManageManger = new GoodsManageV2Manger();
    /**
     * Written only inside the network loop of getProductTypeInfo, where it holds the current
     * element. The local branch of that method declares its own variable of the same name and
     * leaves this field untouched.
     */
    private OldMaterialBean.DataBean dataBean;
    /**
     * Every row of the last category/fineness/style load, including rows whose type matches none
     * of the three labels. On the network path this is the server's own list, not a copy.
     */
    private List<OldMaterialBean.DataBean> allData;
    /**
     * Subsets of the last getProductTypeInfo load, split by type label. Each load assigns fresh
     * lists, so lists already handed to the view are not cleared or appended to by a later load.
     */
    private List<OldMaterial> olderTypes;
    private List<OldMaterial> colours;
    private List<OldMaterial> styles;
    /**
     * Option lists for color, clarity, cut and sale type. Each is rebuilt as a new list by its own
     * loader before being passed to the view.
     */
    private List<OldMaterial> colors;
    private List<OldMaterial> claritys;
    private List<OldMaterial> pairNames;
    private List<OldMaterial> itemTypes;
    /**
     * Second-level styles from the last getSecondStyleDesc call, either mapped from local rows or
     * copied from the server reply.
     */
    private List<SecondStyleBean.DataBean> secondStyles;

    /**
     * All callbacks in this class report to this view reference.
     */
    public GoodsManageV2Present(GoodsManageV2Contract.IGoodManageView goodManageView) {
        this.goodManageView = goodManageView;
    }

    /**
     * 获取可搜寻地点
     */
    public void getSearchLocation(String myComCode, String customer, String token) {
        // Success means errcode "1". The data is copied into a new list, handed to
        // showSearchLocation, and then the progress bar is dismissed. Any other code dismisses the
        // progress bar and toasts the server's errmsg.
        goodManageManger.getSearchLocation(myComCode, customer, token).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchLocationBean>() {
            @Override
            public void accept(SearchLocationBean searchLocationBean) throws Exception {
                if (searchLocationBean.errcode.equals("1")) {
                    List<SearchLocationBean.DataBean> dataBeans = new ArrayList<>();
                    dataBeans.addAll(searchLocationBean.data);
                    goodManageView.showSearchLocation(dataBeans);
                    goodManageView.dismissProgressBar();
                } else {
                    goodManageView.dismissProgressBar();
                    goodManageView.showToast(searchLocationBean.errmsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport or parsing failures show the prefix followed by the exception message.
                // For example, a message "timeout" gives "获取可搜寻地点失败：timeout".
                goodManageView.showErrorDialog("获取可搜寻地点失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * 获取员工可搜寻的地点
     */
    public void getWorkingArea(String name, String token) {
        goodManageManger.getWorkingArea(name, token).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MySearchLocationBean>() {
            @Override
            public void accept(MySearchLocationBean myearchLocationBean) {
                // The progress bar is dismissed on success whether or not there was data to show,
                // so an empty reply just ends loading quietly.
                if (myearchLocationBean.getErrcode().equals("1")) {
                    // If errcode is "1" but data is null or empty, showWorkingArea is not called.
                    if (myearchLocationBean.getData() != null && !myearchLocationBean.getData().isEmpty()) {
                        List<MySearchLocationBean.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.addAll(myearchLocationBean.getData());
                        goodManageView.showWorkingArea(dataBeans);
                    }
                    goodManageView.dismissProgressBar();
                } else {
                    goodManageView.dismissProgressBar();
                    goodManageView.showToast(myearchLocationBean.getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                goodManageView.showErrorDialog("获取员工可搜寻的地点异常：" + throwable.getMessage());
            }
        });
    }

    /**
     * 获取所有货品信息
     */
    public void searchProductInfo(Map<String, String> postBody, final boolean isConditionSearch) {
        // isConditionSearch is not read here. It is forwarded unchanged to showAllProductInfo and
        // is final so the anonymous callback can capture it.
        goodManageManger.searchProductInfo(postBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean searchStockBean) {
                        // The loading dialog is closed on every server reply, before errcode is
                        // checked, so both the success and the toast branches start with it
                        // closed.
                        goodManageView.dismissDialog();
                        if (searchStockBean.errcode.equals("1")) {
                            // Null and empty data are handled alike. Both give the "查询暂无此货品"
                            // toast, and neither list method on the view is called.
                            if (searchStockBean.data != null && !searchStockBean.data.isEmpty()) {
                                List<SearchStockBean.DataBean> dataBeans = new ArrayList<>();
                                dataBeans.addAll(searchStockBean.data);
                                goodManageView.showAllProductInfo(dataBeans, isConditionSearch);
                                // The count is the number of rows returned, not a figure from the
                                // server. For example, 12 rows give 12, passed together with the
                                // server's summary_data.
                                goodManageView.showProductAllInfo(searchStockBean.summary_data, searchStockBean.data.size());
                            } else {
                                goodManageView.showToast("查询暂无此货品");
                            }
                        } else {
                            goodManageView.showToast(searchStockBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Any message containing "500", such as "HTTP 500 Internal Server Error",
                        // is reduced to the generic "网络异常" dialog. Other messages are appended to
                        // the prefix, and a null message ends the text with "null" through string
                        // concatenation.
                        if (error.getMessage() != null && error.getMessage().contains("500")) {
                            goodManageView.showErrorDialog("网络异常");
                        } else {
                            goodManageView.showErrorDialog("获取所有货品信息失败：" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取存货货品信息
     */
    public void searchInvProductInfo(Map<String, String> postBody) {

        // Reply handling matches searchProductInfo, but results go to showInvProductInfo and
        // showInvProductAllInfo and there is no search-mode flag.
        goodManageManger.searchInvProductInfo(postBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean searchStockBean) {
                        goodManageView.dismissDialog();
                        if (searchStockBean.errcode.equals("1")) {
                            if (searchStockBean.data != null && !searchStockBean.data.isEmpty()) {
                                List<SearchStockBean.DataBean> dataBeans = new ArrayList<>();
                                dataBeans.addAll(searchStockBean.data);
                                goodManageView.showInvProductInfo(dataBeans);
                                goodManageView.showInvProductAllInfo(searchStockBean.summary_data, searchStockBean.data.size());
                            } else {
                                goodManageView.showToast("查询暂无此货品");
                            }
                        } else {
                            goodManageView.showToast(searchStockBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (error.getMessage() != null && error.getMessage().contains("500")) {
                            goodManageView.showErrorDialog("网络异常");
                        } else {
                            goodManageView.showErrorDialog("获取所有货品信息失败：" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取款式成色
     */
    public void getProductTypeInfo(String classcode, String token) {
        // The local Sort table is read in full on the calling thread. Any row at all makes it the
        // only source, so a partly filled table is never supplemented from the server, and
        // classcode and token go unused in that case.
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        List<Sort> sorts = sortDao.queryBuilder().list();
        if (sorts.size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（货品搜寻）");
            List<OldMaterialBean.DataBean> material = new ArrayList<>();
            olderTypes = new ArrayList<>();
            colours = new ArrayList<>();
            styles = new ArrayList<>();
            // Each row becomes a DataBean with select reset to false and goes into allData. Rows
            // whose type equals one of the three labels also go into the matching list. For 5 rows
            // with 2 "货品种类", 1 "成色" and 2 of another type, allData has 5, olderTypes 2, colours 1
            // and styles 0.
            for (int i = 0; i < sorts.size(); i++) {
                Sort sort = sorts.get(i);
                OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                dataBean.setSelect(false);
                dataBean.setType(sort.getType());
                dataBean.setMajorclass(sort.getMajorclass());
                dataBean.setCode(sort.getCode());
                dataBean.setDescription(sort.getDescription());
                dataBean.setItemcalmethod(sort.getItemcalmethod());
                material.add(dataBean);
                // The three checks are independent ifs using exact string equality. A type such as
                // "成色 " with a trailing space matches none of them and stays only in allData.
                if (sort.getType().equals("货品种类")) {
                    olderTypes.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
                if (sort.getType().equals("成色")) {
                    colours.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
                if (sort.getType().equals("款式")) {
                    styles.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
            }
            allData = material;
            // Arguments are passed as all rows, categories, styles, then fineness. Styles come
            // before colours here, and the network branch uses the same order.
            goodManageView.showStyleColour(allData, olderTypes, styles, colours);
        } else {
            Log.d("localData", "调接口 -- 货品种类（货品搜寻）");
            // Reached only when the local table is empty. The result is not written to the Sort
            // table by this method.
            goodManageManger.getProductTypeInfo(classcode, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            // Only errcode "0" counts as failure here, so any other value, not
                            // just "1", is handled as success. This differs from the other loaders
                            // in this class.
                            if (oldMaterialBean.getErrcode().equals("0")) {
                                goodManageView.dismissDialog();
                                goodManageView.showToast(oldMaterialBean.getErrmsg());
                            } else {
                                // With null or empty data on the success branch, no view method is
                                // called at all.
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    allData = oldMaterialBean.getData();
                                    olderTypes = new ArrayList<>();
                                    colours = new ArrayList<>();
                                    styles = new ArrayList<>();
                                    for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                        // Overwrites the shared dataBean field on each pass, so
                                        // after the loop it holds the last element of the reply.
                                        dataBean = oldMaterialBean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                        if (dataBean.getType().equals("成色")) {
                                            colours.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                        if (dataBean.getType().equals("款式")) {
                                            styles.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                    }
                                    goodManageView.showStyleColour(allData, olderTypes, styles, colours);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            goodManageView.showErrorDialog("获取款式&成色失败：" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取颜色
     */
    public void getColor(String classcode, String itemname, String token) {
        // The local lookup always uses the fixed item name "颜色", whatever itemname is passed.
        // itemname, classcode and token reach only the server call.
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> itemContents = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("颜色")).list();

        if (itemContents.size() > 0) {
            Log.d("localData", "查本地 -- 颜色");
            colors = new ArrayList<>();
            // Only the first matching row is used. Each entry of its itemcontent list is wrapped
            // in an OldMaterial, so if the table held two "颜色" rows, the second would be ignored.
            for (int i = 0; i < itemContents.get(0).getItemcontent().size(); i++) {
                colors.add(new OldMaterial(itemContents.get(0).getItemcontent().get(i)));
            }
            goodManageView.showColor(colors);
        } else {
            Log.d("localData", "调接口 -- 颜色");
            goodManageManger.getItemContent(classcode, itemname, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            // errcode is trimmed before comparison, so " 1" also counts as
                            // success. Each data element contributes its itemcontent field as one
                            // option.
                            if (itemContentBean.errcode.trim().equals("1")) {
                                colors = new ArrayList<>();
                                for (int i = 0; i < itemContentBean.data.size(); i++) {
                                    colors.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showColor(colors);
                            } else {
                                // Only the failure branch closes the loading dialog here. The
                                // success branch just calls showColor.
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            goodManageView.showErrorDialog("获取颜色异常：" + error.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取净度
     */
    public void getClarity(String classcode, String itemname, String token) {
        // Follows the same local-then-remote pattern as getColor, with the fixed local name "净度".
        // The result is kept in claritys and passed to showClarity.
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> itemContents = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("净度")).list();
        if (itemContents.size() > 0) {
            Log.d("localData", "查本地 -- 净度");
            claritys = new ArrayList<>();
            // As in getColor, only the first "净度" row's itemcontent entries become options.
            for (int i = 0; i < itemContents.get(0).getItemcontent().size(); i++) {
                claritys.add(new OldMaterial(itemContents.get(0).getItemcontent().get(i)));
            }
            goodManageView.showClarity(claritys);
        } else {
            Log.d("localData", "调接口 -- 净度");
            goodManageManger.getItemContent(classcode, itemname, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            if (itemContentBean.errcode.trim().equals("1")) {
                                claritys = new ArrayList<>();
                                for (int i = 0; i < itemContentBean.data.size(); i++) {
                                    claritys.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showClarity(claritys);
                            } else {
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            goodManageView.showErrorDialog("获取净度异常：" + error.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取车工
     */
    public void getPairName(String classcode, String itemname, String token) {
        // Follows the same local-then-remote pattern as getColor, with the fixed local name "车工".
        // The result is kept in pairNames and passed to showPairName.
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> itemContents = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("车工")).list();
        if (itemContents.size() > 0) {
            Log.d("localData", "查本地 -- 车工");
            pairNames = new ArrayList<>();
            for (int i = 0; i < itemContents.get(0).getItemcontent().size(); i++) {
                pairNames.add(new OldMaterial(itemContents.get(0).getItemcontent().get(i)));
            }
            goodManageView.showPairName(pairNames);
        } else {
            Log.d("localData", "调接口 -- 车工");
            goodManageManger.getItemContent(classcode, itemname, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            // A trimmed errcode of "1" rebuilds pairNames from each element's
                            // itemcontent. Any other code closes the dialog and toasts errmsg.
                            if (itemContentBean.errcode.trim().equals("1")) {
                                pairNames = new ArrayList<>();
                                for (int i = 0; i < itemContentBean.data.size(); i++) {
                                    pairNames.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showPairName(pairNames);
                            } else {
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            goodManageView.showErrorDialog("获取车工异常：" + error.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取销售类型
     */
    public void getItemType(String classcode, String itemname, String token) {
        // Follows the same local-then-remote pattern as getColor, with the fixed local name
        // "销售类型". The result is kept in itemTypes and passed to showItemType.
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        List<ItemContent> itemContents = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("销售类型")).list();
        if (itemContents.size() > 0) {
            Log.d("localData", "查本地 -- 销售类型");
            itemTypes = new ArrayList<>();
            for (int i = 0; i < itemContents.get(0).getItemcontent().size(); i++) {
                itemTypes.add(new OldMaterial(itemContents.get(0).getItemcontent().get(i)));
            }
            goodManageView.showItemType(itemTypes);
        } else {
            Log.d("localData", "调接口 -- 销售类型");
            goodManageManger.getItemContent(classcode, itemname, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            // Success is a trimmed errcode of "1". An empty data list still
                            // produces an empty itemTypes list that is passed to the view.
                            if (itemContentBean.errcode.trim().equals("1")) {
                                itemTypes = new ArrayList<>();
                                for (int i = 0; i < itemContentBean.data.size(); i++) {
                                    itemTypes.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                goodManageView.showItemType(itemTypes);
                            } else {
                                goodManageView.dismissDialog();
                                goodManageView.showToast(itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            goodManageView.showErrorDialog("获取销售类型异常：" + error.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取二级款式
     */
    public void getSecondStyleDesc(String code, String companycode, String token) {
        // Reads every SecondStyleDesc row. A non-empty table is used as is, and code, companycode
        // and token are then unused.
        SecondStyleDescDao secondStyleDescDao = EntityManager.getInstance().getSecondStyleDescDao();
        List<SecondStyleDesc> secondStyleDescs = secondStyleDescDao.queryBuilder().list();

        if (secondStyleDescs.size() > 0) {
            Log.d("localData", "查本地 -- 二级款式");
            secondStyles = new ArrayList<>();
            for (int i = 0; i < secondStyleDescs.size(); i++) {
                SecondStyleDesc secondStyleDesc = secondStyleDescs.get(i);
                // The four local columns are passed positionally, so their order here must match
                // the DataBean constructor's parameter order.
                SecondStyleBean.DataBean model = new SecondStyleBean.DataBean(secondStyleDesc.getStylecode(),
                        secondStyleDesc.getSecondstyledesc(),
                        secondStyleDesc.getStyle_desc(),
                        secondStyleDesc.getFull_desc());
                secondStyles.add(model);
            }
            goodManageView.showSecondStyleDesc(secondStyles);
        } else {
            Log.d("localData", "调接口 -- 二级款式");
            goodManageManger.getSecondStyleDesc(code, companycode, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SecondStyleBean>() {
                        @Override
                        public void accept(SecondStyleBean secondStyleBean) throws Exception {
                            // Success copies the server list into a fresh secondStyles list. There
                            // is no empty-data check, so an empty reply still reaches
                            // showSecondStyleDesc as an empty list.
                            if (secondStyleBean.getErrcode().equals("1")) {
                                secondStyles = new ArrayList<>();
                                secondStyles.addAll(secondStyleBean.getData());
                                goodManageView.showSecondStyleDesc(secondStyles);
                            } else {
                                goodManageView.dismissDialog();
                                goodManageView.showToast(secondStyleBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            // Failures show the prefix followed by the exception message.
                            goodManageView.showErrorDialog("获取二级款式异常：" + error.getMessage());
                        }
                    });
        }

    }

}
