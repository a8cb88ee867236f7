/*
 * Final step of a goods transfer: it lists the goods held in the local GoodsTransfer table, shows
 * their totals, lets the user delete rows or pick a destination, and submits the whole list to the
 * server as one stock transfer. onCreate reads the source and destination location codes from the
 * launching intent and loads every table row into list. It then requests the location list so that
 * both codes can be shown by name. Deleting a row updates the table, the list and the totals
 * together. A successful submit empties the table, posts an EventBus event and finishes the
 * tracked activities. outCode and inCode are shared by the intent, the location picker and the
 * save request.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;
import com.welsatix.app.activitynew.goodstransfer.adapter.SubmitGoodsAdapter;
import com.welsatix.app.activitynew.goodstransfer.bean.SaveStockTransferBean;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferLocationBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.GoodsTransfer;
import com.welsatix.app.dao.GoodsTransferDao;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存已选商品转移
 */
public class SubmitTransferActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;   //返回
    @BindView(R.id.ll_total)
    LinearLayout llTotal;  //总件数
    @BindView(R.id.tv_off_place)
    TextView tvOffPlace;  //转出地点
    @BindView(R.id.ll_off_place)
    LinearLayout llOffPlace;
    @BindView(R.id.tv_into_place)
    TextView tvIntoPlace;  //转入地点
    @BindView(R.id.ll_into_place)
    LinearLayout llIntoPlace;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_ok)
    Button btnOk;   //提交保存
    private TransferApiService apiService;
    /**
     * Read once from the logged-in user in onCreate and sent with both network requests.
     */
    private String sxUnionID, access_token;
    private GoodsTransferDao goodsTransferDao;
    /**
     * Rows of the GoodsTransfer table as loaded in onCreate; the adapter, the totals and the
     * submission all read it, and the delete dialog removes entries from it in step with the
     * table.
     */
    private List<GoodsTransfer> list;
    private SubmitGoodsAdapter adapter;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.srv_transfer_goods)
    SlideRecyclerView srvTransferGoods;
    @BindView(R.id.tv_total)
    TextView tvTotal;  //总件数等

    /**
     * Null until the location request succeeds; chooseSite allows for that and then offers an
     * empty picker.
     */
    private List<TransferLocationBean.DataBean> locList;  //所有地点（有标签）
    /**
     * Both are overwritten in onCreate by intent extras, which are null when the launcher did not
     * supply them; the btn_ok check looks for that null.
     */
    private String outCode = "", inCode = ""; //转出转入地点编码
    private String result = "";  //打包数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after setContentView and before initTotal, which writes to tvTotal.
        setContentView(R.layout.activity_submit_transfer);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        outCode = getIntent().getStringExtra("outCode");
        inCode = getIntent().getStringExtra("inCode");

        // One Retrofit service serves both the location lookup and the save.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        goodsTransferDao = EntityManager.getInstance().getGoodsTransferDao();
        // Loads every row with no filter or ordering, so the screen shows the table exactly as it
        // stands.
        list = goodsTransferDao.queryBuilder().list();
        initTotal();

        // The dialog opened here is dismissed by the location request's success handler or
        // replaced by its error status.
        LoadingDialog.showWithStatus(this, "加载中...");
        getTransferLocation();  //获取地点

        //recycleView展示
        srvTransferGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubmitGoodsAdapter(R.layout.item_submit_goods, list, this);
        srvTransferGoods.setAdapter(adapter);
        // A click on any child view of a row opens a delete confirmation for that row; the
        // position captured here is used again when the user confirms.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialog.Builder(SubmitTransferActivity.this)
                        .setTitle("提示")
                        .setMessage("是否要删除货品“"+list.get(position).getBarcode()+"”？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the open swipe menu before the row is removed and the
                                // rows below it shift.
                                srvTransferGoods.closeMenu();   //侧滑恢复
                                GoodsTransfer goodsTransfer = list.get(position);//选择的该条货品
                                //删除数据库数据
                                goodsTransferDao.delete(goodsTransfer);
                                list.remove(position);  //列表移除该货品
                                initTotal(); //重新合计
                                adapter.notifyDataSetChanged(); //刷新下
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            }
        });

    }

    /**
     * 合计数
     */
    private void initTotal() {
        // Sums quantity as an int, and weight, amount and gold weight as BigDecimal, over every
        // row in list; an empty string counts as zero, and gold weight is the one field also
        // treated as zero when null.
        int totalQty = 0;
        String qty;  //件数
        BigDecimal weight = new BigDecimal("0");
        String w; //重量
        BigDecimal bigDecimalW;
        BigDecimal price = new BigDecimal("0");
        String p; //金额
        BigDecimal bigDecimalP;
        BigDecimal goldWeight = new BigDecimal("0");
        String gw; //金重
        BigDecimal bigDecimalG;

        GoodsTransfer bean;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            qty = bean.getQty();   //件数
            if (qty.equals("")) {
                qty = "0";
            }
            totalQty += Integer.valueOf(qty);

            w = bean.getWeight();
            if (w.equals("")) {
                w = "0";
            }
            bigDecimalW = new BigDecimal(w);
            weight = weight.add(bigDecimalW);  //累加重量

            p = bean.getPrice(); //金额
            if (p.equals("")) {
                p = "0";
            }
            bigDecimalP = new BigDecimal(p);
            price = price.add(bigDecimalP); //累加 金额


            gw = bean.getGoldWeight(); //金重
            if (gw == null) {
                gw = "0";
            } else if (gw.equals("")) {
                gw = "0";
            }
            bigDecimalG = new BigDecimal(gw);
            goldWeight = goldWeight.add(bigDecimalG); //金重累加
        }
        // BigDecimal.toString keeps the scale: weights "1.5" and "0.25" print as 1.75, quantities
        // "2" and "" give a total count of 2, and with no rows every total prints as 0.
        String str = "总件数：" + totalQty + " 丨 总重量：" + weight
                + " 丨 总金重：" + goldWeight + " 丨 总金额：" + price;

        tvTotal.setText(str);
    }

    /**
     * 获取地点，并选择 （间接获取了转出转入地点）
     */
    private void getTransferLocation() {
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the labels and the dialog can be touched.
        apiService.getTransferLocation(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransferLocationBean>() {
                    @Override
                    public void accept(TransferLocationBean transferLocationBean) throws Exception {
                        LoadingDialog.dismiss();

                        // An errcode of "1" is treated as success; any other value shows the
                        // server's errmsg.
                        if (transferLocationBean.errcode.equals("1")) {
                            locList = transferLocationBean.data;
                            // An empty location list leaves both place labels as they were.
                            if (locList.isEmpty()) {
                                return;
                            }

                            TransferLocationBean.DataBean bean;
                            for (int i = 0; i < locList.size(); i++) {
                                bean = locList.get(i);
                                // Rows tagged FmLocation are source candidates and all other tags
                                // destination candidates; codes are trimmed before being compared
                                // with the intent code, so "A01 " matches outCode "A01", and the
                                // trimmed description fills the label.
                                if (bean.tag.equals("FmLocation")) {  //转出
                                    if (bean.locationcode.trim().equals(outCode)) {
                                        tvOffPlace.setText(bean.locationdesc.trim());
                                    }
                                } else {  //转入
                                    if (bean.locationcode.trim().equals(inCode)) {
                                        tvIntoPlace.setText(bean.locationdesc.trim());
                                    }
                                }
                            }

                        } else {
                            ToastUtils.displayToast(SubmitTransferActivity.this, transferLocationBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Replaces the loading dialog with an error status carrying the exception
                        // message.
                        LoadingDialog.showErrorWithStatus(SubmitTransferActivity.this,
                                "获取地点失败：" + throwable.getMessage());
                    }
                });
    }


    @OnClick({R.id.ll_back, R.id.ll_off_place, R.id.ll_into_place, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:  //返回
                finish();
                break;
            // Only the destination is changed through the picker here; the selection updates
            // inCode and tvIntoPlace.
            case R.id.ll_into_place:  //选择地点
                chooseSite("ToLocation", tvIntoPlace);
                break;
            case R.id.btn_ok:   //提交保存数据
                // A null code means the matching intent extra was missing and the destination has
                // not been picked since.
                if (inCode == null || outCode == null) {
                    ToastUtils.displayToast(this, "请先选择转入和转出地点");
                    return;
                }
                // Compares the displayed names rather than the codes, so two locations with the
                // same description are also rejected.
                if (tvOffPlace.getText().toString().trim().equals(tvIntoPlace.getText().toString().trim())) {
                    ToastUtils.displayToast(this, "转出转入地点相同");
                    return;
                }
                if (list == null || list.size() == 0) {
                    ToastUtils.displayToast(this, "没有货品可以上传");
                    return;
                }

                saveStockTransfer();
                break;

        }

    }

    /**
     * 提示选择 条码号/首饰编码 配对方式
     */
    private void showDatePicker() {
        final ArrayList<String> lists = new ArrayList<>();
        lists.add("条码号");
        lists.add("首饰编码");

        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //选择配对方式后保存
                String str = lists.get(options1);
                if (str.equals("条码号")) {
                } else if (str.equals("首饰编码")) {
                }
                saveStockTransfer();
            }
        }).setTitleText("配对方式").setContentTextSize(20).build();

        pvCustomOptions.setPicker(lists, null, null);//单选
        pvCustomOptions.show();
    }

    /**
     * 保存调货数据
     */
    private void saveStockTransfer() {
        // The status shown here is dismissed or replaced by one of the response handlers below.
        LoadingDialog.showWithStatus(this, "提交保存中...");

        Gson gson = new Gson();
        List<Map<String, String>> listMaps = new ArrayList<>();
        // Each row becomes a map of itemCode, Qty and Weight; Weight carries the row's weight only
        // when its shop sort equals "配件" and is an empty string otherwise.
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("itemCode", list.get(i).getPartNo());  //首饰编码
            map.put("Qty", list.get(i).getQty());   //件数
            if (list.get(i).getShopSort().equals("配件")) {
                map.put("Weight", list.get(i).getWeight());  //重量
            } else {
                map.put("Weight", "");  //重量
            }

            listMaps.add(map);
        }
        result = gson.toJson(listMaps);
        // Wraps the array under Rows; one row with part number P1, quantity 1 and another shop
        // sort gives {"Rows":[{"itemCode":"P1","Qty":"1","Weight":""}]}, with key order inside
        // each object following HashMap iteration.
        String dataString = "{\"Rows\":" + result + "}";

        HashMap<String, String> maps = new HashMap<>();
        maps.put("sxUnionID", sxUnionID);
        maps.put("access_token", access_token);
        maps.put("TranDate", getToday()); //日期
        maps.put("FmLocation", outCode); //转出地点
        maps.put("ToLocation", inCode); //转入地点
        maps.put("Remark", etRemark.getText().toString()); //备注
        // Matching is fixed to part number, which is why itemCode is filled from getPartNo.
        maps.put("MatchMethod", "PartNo"); //配对方式
        maps.put("dataString", dataString);//打包数据

        Log.d("保存调货单", "FmLocation = " + outCode + "\n"
                + "ToLocation = " + inCode + "\n"
                + "MatchMethod = " + "PartNo" + "\n"
                + "dataString = " + dataString);

        apiService.saveStockTransfer(maps)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveStockTransferBean>() {
                    @Override
                    public void accept(SaveStockTransferBean saveStockTransferBean) throws Exception {
                        LoadingDialog.dismiss();
                        // On success the whole GoodsTransfer table is emptied in one bulk delete
                        // rather than just the rows in list, and entities already loaded are not
                        // detached.
                        if (saveStockTransferBean.errcode.equals("1")) {
                            ToastUtils.displayToast(SubmitTransferActivity.this, "保存调货单成功");
                            //删除表里面所有数据
                            goodsTransferDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();

                            // A background thread waits 500 ms, then posts a plain Object on the
                            // default EventBus and asks the application to finish all its tracked
                            // activities; this activity finishes straight away without waiting for
                            // it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(500);
                                        EventBus.getDefault().post(new Object());
                                        MyApplication.getInstance().finishAll();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).start();

                            finish();
                        } else {
                            ToastUtils.displayToast(SubmitTransferActivity.this, saveStockTransferBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request leaves the table and list untouched, so the user can
                        // submit again.
                        LoadingDialog.showErrorWithStatus(SubmitTransferActivity.this,
                                "保存调货单失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 选择某个地点
     *
     * @param tag
     * @param textView
     */
    private void chooseSite(final String tag, final TextView textView) {
        // Keeps only the loaded locations whose tag equals the given tag. Picking one stores its
        // untrimmed code in outCode for FmLocation, or in inCode for any other tag, and shows its
        // untrimmed description in textView. If locations have not loaded or none match, the
        // picker opens empty and confirming it does nothing.
        final ArrayList<TransferLocationBean.DataBean> sites = new ArrayList<>();

        if (locList != null) {
            TransferLocationBean.DataBean bean;
            for (int i = 0; i < locList.size(); i++) {
                bean = locList.get(i);
                if (bean.tag.equals(tag)) {
                    sites.add(bean);
                }
            }
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //选择某个地点
                if (sites.isEmpty()) {
                    return;
                }
                TransferLocationBean.DataBean item = sites.get(options1);
                if (tag.equals("FmLocation")) {  //转出
                    outCode = item.locationcode;
                } else {  //转入
                    inCode = item.locationcode;
                }

                textView.setText(item.locationdesc);
            }
        }).setTitleText("请选择").setContentTextSize(20).build();

        pvCustomOptions.setPicker(sites, null, null);//单选
        pvCustomOptions.show();
    }

}
