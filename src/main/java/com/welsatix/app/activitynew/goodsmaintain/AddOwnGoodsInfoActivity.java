/*
 * Lets the user enter a customer's goods item by picking lookup codes from popup grids and filling
 * in stone, weight, barcode, price and remark fields, then posts the whole form to the server.
 * onCreate reads the login credentials and customer id, then starts a chain that loads kinds,
 * finenesses and styles, then colours, then clarities. Each step uses local database rows when any
 * exist and otherwise calls the API. Picks made in showPopWindow store codes in fields and text in
 * views, and picking a kind also rebuilds the fineness list for that kind's major class. Saving
 * checks the required picks, packs every field into one JSON string and submits it; on success it
 * returns result code 111 and closes the screen.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.OldMaterialDescBean;
import com.welsatix.app.activitynew.goodsmaintain.adapter.OwnChooseAdapter;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ItemContent;
import com.welsatix.app.dao.ItemContentDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose bound views are filled by ButterKnife in onCreate; every view field below is null
 * until that bind call runs.
 */
public class AddOwnGoodsInfoActivity extends BaseActivity {

    // 基础资料
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.tv_colour)
    TextView tvColour;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.et_main_stone)
    EditText etMainStone;
    @BindView(R.id.ll_main_stone)
    LinearLayout llMainStone;
    @BindView(R.id.et_deputy_stone)
    EditText etDeputyStone;
    @BindView(R.id.ll_deputy_stone)
    LinearLayout llDeputyStone;
    @BindView(R.id.et_main_stone_num)
    EditText etMainStoneNum;
    @BindView(R.id.et_main_stone_weight)
    EditText etMainStoneWeight;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.et_clarity)
    EditText etClarity;
    @BindView(R.id.ll_clarity)
    LinearLayout llClarity;
    @BindView(R.id.et_deputy_stone_num)
    EditText etDeputyStoneNum;
    @BindView(R.id.et_deputy_stone_weight)
    EditText etDeputyStoneWeight;
    @BindView(R.id.et_gold_weight)
    EditText etGoldWeight;
    @BindView(R.id.et_item_weight)
    EditText etItemWeight;
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.et_gov_barcode)
    EditText etGovBarcode;

    // 价格信息
    @BindView(R.id.et_old_inv_price)
    EditText etOldInvPrice;
    @BindView(R.id.et_recycle)
    EditText etRecycle;

    // 备注信息
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Copied from the logged-in user in onCreate and sent with every request this screen makes.
     */
    private String access_token;
    private String sxUnionID;
    /**
     * Built once in onCreate and used for the lookup loads and the description request; the save
     * step creates its own HomeApiService instead.
     */
    private NewApiService apiService;

    /**
     * Replaced on each showPopWindow call; the item and backdrop listeners dismiss whatever window
     * this field holds when they run.
     */
    private PopupWindow popWindow;

    /**
     * Every category row of every type, kept so finenesses can be filtered again by major class
     * whenever a kind is picked; rows are appended, never replaced.
     */
    private List<OldMaterialBean.DataBean> allData = new ArrayList<>();// 基础资料分类的实体类
    /**
     * These lists stay null until the loading chain reaches them: kinds, finenesses and styles
     * come from getProductTypeInfo, colours from getColor and clarities from getClarity.
     */
    private List<OldMaterial> olderTypes;
    private List<OldMaterial> colours;
    private List<OldMaterial> colors;
    private List<OldMaterial> claritys;
    private List<OldMaterial> styles;
    /**
     * Starts empty and is filled only when a kind is picked, so the fineness popup lists nothing
     * until then; that popup reads this list rather than colours.
     */
    private List<OldMaterial> colourData = new ArrayList<>();

    /**
     * Overwritten in onCreate by the intent extra, which Android returns as null when the caller
     * did not supply it.
     */
    private String customer_id = "";
    // 基础资料
    private String olderTypeCode = "";
    private String styleCode = "";
    private String colourCode = "";
    /**
     * Refreshed from the main stone field each time a description is requested.
     */
    private String dMaterial = "";
    private String productDesc = "";// 货品描述

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_goods_info);
        // Must run before any view field is touched, including the title set on the next line.
        ButterKnife.bind(this);
        tvTitle.setText("新增自携货品资料");
        access_token = MyApplication.getLoginUser().access_token;
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        // The API client is created before the loading chain starts, because getProductTypeInfo
        // may need it at once.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        customer_id = getIntent().getStringExtra("customer_id");
        // Starts the chain getProductTypeInfo → getColor → getClarity; each later step runs only
        // if the one before it reaches its hand-off call.
        getProductTypeInfo();
    }

    /**
     * One handler serves every clickable view; the popup title passed here also acts as the key
     * that the item-click switch in showPopWindow matches on, so the two strings must stay
     * identical.
     */
    @OnClick({R.id.ll_back, R.id.ll_sort, R.id.ll_style, R.id.ll_colour, R.id.ll_clarity, R.id.ll_color, R.id.tv_description, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sort:// 选择货品种类
                showPopWindow("选择货品种类", olderTypes, 3);
                break;
            case R.id.ll_style:// 选择款式
                showPopWindow("选择款式", styles, 3);
                break;
            case R.id.ll_colour:// 选择成色
                // Uses the kind-filtered list, so finenesses offered always belong to the
                // currently picked kind's major class.
                showPopWindow("选择成色", colourData, 3);
                break;
            case R.id.ll_clarity:// 选择净度
                showPopWindow("选择净度", claritys, 3);
                break;
            case R.id.ll_color:// 选择颜色
                showPopWindow("选择颜色", colors, 3);
                break;
            case R.id.tv_description:
                initProductDesc();
                break;
            case R.id.btn_save:
                // Nothing is built or sent unless the required picks and description are present.
                if (checkInfo()) {
                    // LinkedHashMap keeps insertion order, so the JSON keys appear in the order
                    // put here; for example, kind code K1 and an empty remark give
                    // {"货品种类编码":"K1",…,"备注":""}.
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("货品种类编码", olderTypeCode);
                    param.put("成色编码", colourCode);
                    param.put("款式编码", styleCode);
                    // Sent untrimmed, even though checkInfo tests the trimmed text.
                    param.put("货品描述", etDescription.getText().toString());
                    param.put("主石石料", etMainStone.getText().toString());
                    param.put("副石石料", etDeputyStone.getText().toString());
                    param.put("主石粒数", etMainStoneNum.getText().toString());
                    param.put("主石石重", etMainStoneWeight.getText().toString());
                    // Colour and clarity are sent as the EditText text, whether it came from a
                    // popup pick or was typed, because the popups store no code for them.
                    param.put("颜色", etColor.getText().toString());
                    param.put("净度", etClarity.getText().toString());
                    param.put("副石粒数", etDeputyStoneNum.getText().toString());
                    param.put("副石重量", etDeputyStoneWeight.getText().toString());
                    param.put("金重", etGoldWeight.getText().toString());
                    param.put("件重", etItemWeight.getText().toString());
                    param.put("条码号", etBarcode.getText().toString());
                    param.put("证书编号", etGovBarcode.getText().toString());
                    param.put("原标签价格", etOldInvPrice.getText().toString());
                    param.put("回收金额", etRecycle.getText().toString());
                    param.put("备注", etRemark.getText().toString());
                    // Gson turns the map into a flat JSON object of string values, which goes to
                    // the server as a single "data" parameter.
                    String result = new Gson().toJson(param);
                    Log.d("data", result);
                    saveRepairProductInfo(result);
                }
                break;
        }
    }

    /**
     * Checks in a fixed order (kind, fineness, style, description) and stops at the first gap with
     * a toast, so only one problem is reported per tap; clarity, colour and the numeric fields are
     * optional.
     */
    private boolean checkInfo() {
        if (olderTypeCode.equals("")) {
            ToastUtils.displayToast(this, "请先选择货品种类");
            return false;
        }
        if (colourCode.equals("")) {
            ToastUtils.displayToast(this, "请先选择成色");
            return false;
        }
        if (styleCode.equals("")) {
            ToastUtils.displayToast(this, "请先选择款式");
            return false;
        }
        // Trimming makes a description of only spaces count as empty.
        if (etDescription.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请先填写货品描述");
            return false;
        }
        return true;
    }

    // 保存货品维修信息
    private void saveRepairProductInfo(String data) {
        // Dismissed in the success consumer; the failure consumer replaces it with an error
        // status.
        LoadingDialog.showWithStatus(this, "保存中...");
        Map<String, String> param = new HashMap<>();
        param.put("sxUnionID", sxUnionID);
        param.put("access_token", access_token);
        param.put("customer_id", customer_id);
        // Empty because this screen only creates items and never edits an existing one.
        param.put("product_id", "");
        param.put("data", data);
        NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class)
                .saveRepairProductInfo(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only errcode "1" counts as success; the caller receives result code 111
                        // with a "data" extra before the screen closes.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("data", "保存成功");
                            setResult(111, intent);
                            finish();
                        } else {
                            // The screen stays open with all input intact, so the user can correct
                            // it and save again.
                            ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AddOwnGoodsInfoActivity.this, "保存异常：" + throwable.toString());
                    }
                });
    }

    // 货品描述
    private void initProductDesc() {
        // Takes the trimmed main stone text as the material part of the description request.
        dMaterial = etMainStone.getText().toString().trim();
        // Sends whatever codes are set at this moment; codes not yet picked go as "", and the
        // server decides what to return.
        apiService.getTradePartNoDesc(sxUnionID, access_token, olderTypeCode, styleCode, colourCode, dMaterial)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialDescBean>() {
                    @Override
                    public void accept(OldMaterialDescBean stockOutDescBean) {
                        if (stockOutDescBean.getErrcode().equals("1")) {
                            // Uses the first entry of the returned data as the description.
                            productDesc = stockOutDescBean.getData().get(0).getPartnodesc();
                            // Replaces anything the user had typed in the description field.
                            etDescription.setText(productDesc);
                        } else if (stockOutDescBean.getErrmsg().contains("access token错误")) {
                            // 重新登录要求用户登录
                            AccessToken.reLogin(AddOwnGoodsInfoActivity.this);
                        } else {
                            ToastUtils.displayToast(AddOwnGoodsInfoActivity.this, stockOutDescBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(AddOwnGoodsInfoActivity.this, "生成货品描述异常" + throwable.toString());
                    }
                });
    }

    private void showPopWindow(final String type, final List<OldMaterial> lists, int spanCount) {
        // The first child of the content frame is the activity's root layout, which serves as the
        // anchor for showAtLocation.
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = view.findViewById(R.id.rv_colour);
        Button btnOK = view.findViewById(R.id.btn_ok);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        tvDialogTitle.setText(type);
        // The OK button is hidden because a single tap on an item both applies the pick and closes
        // the window.
        btnOK.setVisibility(View.GONE);

        // Fills the whole screen so the translucent background covers the form behind it.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);// 设置动画
        // Focusable lets the window receive key events such as Back while it is shown.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvColour.setLayoutManager(new GridLayoutManager(this, spanCount));// 表格布局
        // The adapter is built over the passed list itself, and the click handler reads from that
        // same list by position, so the two stay in step.
        OwnChooseAdapter costAdapter = new OwnChooseAdapter(R.layout.item_child_colour, lists);
        rvColour.setAdapter(costAdapter);
        costAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                final OldMaterial bean = lists.get(position);
                adapter.notifyDataSetChanged();
                // 给TextView设置值
                switch (type) {
                    // The title string chooses which field the pick updates; a title with no
                    // matching case only closes the window.
                    case "选择货品种类":
                        // 按所选货品种类的大类筛选成色
                        colourData.clear();
                        for (int i = 0; i < allData.size(); i++) {
                            OldMaterialBean.DataBean dataBea = allData.get(i);
                            // Keeps only fineness rows whose major class equals the picked kind's;
                            // for example, picking a kind of class M leaves only fineness rows of
                            // class M.
                            if (dataBea.getType().equals("成色") && dataBea.getMajorclass().equals(bean.getMajorclass())) {
                                OldMaterial oldMaterial = new OldMaterial(
                                        dataBea.getType(),
                                        dataBea.getMajorclass(),
                                        dataBea.getCode(),
                                        dataBea.getDescription(),
                                        dataBea.getItemcalmethod());
                                colourData.add(oldMaterial);
                            }
                        }
                        tvSort.setText(bean.getDescription());
                        olderTypeCode = bean.getCode();
                        // Clears the earlier fineness pick, since it may belong to another major
                        // class and would then fail to match the new kind.
                        colourCode = "";
                        tvColour.setText("");
                        break;
                    case "选择款式":
                        tvStyle.setText(bean.getDescription());
                        styleCode = bean.getCode();
                        break;
                    case "选择成色":
                        tvColour.setText(bean.getDescription());
                        colourCode = bean.getCode();
                        break;
                    case "选择净度":
                        // Clarity and colour write description text straight into their EditTexts
                        // and keep no code.
                        etClarity.setText(bean.getDescription());
                        break;
                    case "选择颜色":
                        etColor.setText(bean.getDescription());
                        break;
                    default:
                        break;
                }
                // Runs after every branch, so any tap on an item closes the window.
                popWindow.dismiss();
            }
        });


        // The empty area of the popup layout works as a backdrop: tapping it closes the window
        // without changing any pick.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Translucent black in ARGB form, shown behind the grid.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // Anchored at the bottom and centred horizontally, matching the bottom-sheet animation
        // style set above.
        popWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    // 读取资料分类数据，本地无资料时调接口
    public void getProductTypeInfo() {

        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // Any local row at all counts as having data; the table is queried a second time on the
        // next line to get the rows.
        if (sortDao.queryBuilder().list().size() > 0) {// 有资料
            Log.d("localData", "查本地 -- 货品种类（货品维修）");
            List<Sort> sortList = sortDao.queryBuilder().list();
            List<OldMaterialBean.DataBean> data = new ArrayList<>();
            olderTypes = new ArrayList<>();
            colours = new ArrayList<>();
            styles = new ArrayList<>();
            for (int i = 0; i < sortList.size(); i++) {
                Sort sort = sortList.get(i);
                OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                // Each row is copied into a fresh bean marked unselected, so allData never shares
                // objects with the database rows.
                dataBean.setSelect(false);
                dataBean.setType(sort.getType());
                dataBean.setMajorclass(sort.getMajorclass());
                dataBean.setCode(sort.getCode());
                dataBean.setDescription(sort.getDescription());
                dataBean.setItemcalmethod(sort.getItemcalmethod());
                data.add(dataBean);
                // Rows are sorted by their type text into kinds, finenesses and styles; a row of
                // any other type lands only in allData.
                if (sort.getType().equals("货品种类")) {
                    OldMaterial oldMaterial = new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod());
                    olderTypes.add(oldMaterial);
                }
                if (sort.getType().equals("成色")) {
                    OldMaterial oldMaterial = new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod());
                    colours.add(oldMaterial);
                }
                if (sort.getType().equals("款式")) {
                    OldMaterial oldMaterial = new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod());
                    styles.add(oldMaterial);
                }
            }
            allData.addAll(data);
            // Continues the chain on the local path right away, with no network wait.
            getColor();// 获取颜色资料分类

        } else {
            Log.d("localData", "调接口 -- 货品种类（货品维修）");
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            // Errcode "0" shows a toast and returns before getColor, so colours
                            // and clarities are never loaded either.
                            if (oldMaterialBean.getErrcode().equals("0")) {
                                ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + oldMaterialBean.getErrmsg());
                                return;
                            } else if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                List<OldMaterialBean.DataBean> data = new ArrayList<>();
                                olderTypes = new ArrayList<>();
                                colours = new ArrayList<>();
                                styles = new ArrayList<>();
                                for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                    OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(i);
                                    OldMaterialBean.DataBean item = new OldMaterialBean.DataBean();
                                    item.setSelect(false);
                                    item.setType(dataBean.getType());
                                    item.setMajorclass(dataBean.getMajorclass());
                                    item.setCode(dataBean.getCode());
                                    item.setDescription(dataBean.getDescription());
                                    item.setItemcalmethod(dataBean.getItemcalmethod());
                                    data.add(item);
                                    if (dataBean.getType().equals("货品种类")) {
                                        OldMaterial oldMaterial = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                                        olderTypes.add(oldMaterial);
                                    }
                                    if (dataBean.getType().equals("成色")) {
                                        OldMaterial oldMaterial = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                                        colours.add(oldMaterial);
                                    }
                                    if (dataBean.getType().equals("款式")) {
                                        OldMaterial oldMaterial = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                                        styles.add(oldMaterial);
                                    }
                                }
                                allData.addAll(data);
                            }
                            // Reached on every non-"0" reply, whether or not any rows came back.
                            getColor();// 获取颜色资料分类
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network failure ends the chain here, so colour and clarity lists
                            // stay null.
                            ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    // 颜色
    public void getColor() {
        // 查询表
        List<ItemContent> contentList = EntityManager.getInstance().getItemContentDao().queryBuilder()
                .where(ItemContentDao.Properties.Itemname.eq("颜色")).list();
        // Only the first matching row is used; its item content list holds the colour strings.
        if (contentList.size() > 0) {// 有资料
            Log.d("localData", "查本地 -- 颜色（货品维修）");
            colors = new ArrayList<>();
            for (int i = 0; i < contentList.get(0).getItemcontent().size(); i++) {
                // Each plain string is wrapped as an OldMaterial, which is the type the popup
                // adapter shows.
                colors.add(new OldMaterial(contentList.get(0).getItemcontent().get(i)));
            }
            getClarity();// 获取净度资料分类
        } else {
            Log.d("localData", "调接口 -- 颜色（货品维修）");
            // Asks the server for the item content named "Color"; the local path looks it up by
            // its own item name instead.
            apiService.getItemContent(sxUnionID, access_token, "Color")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            if (itemContentBean.errcode.trim().equals("1")) {
                                colors = new ArrayList<>();
                                for (int i = 0; i < itemContentBean.data.size(); i++) {
                                    colors.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }
                                // Clarity loads only after colours succeed; any other errcode
                                // leaves claritys null.
                                getClarity();// 获取净度资料分类

                            } else {
                                ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    // 净度
    public void getClarity() {
        // 查询表
        List<ItemContent> contentList = EntityManager.getInstance().getItemContentDao().queryBuilder()
                .where(ItemContentDao.Properties.Itemname.eq("净度")).list();
        // Same pattern as getColor: the first local row's string list is used, or else the
        // "Clarity" item content is fetched.
        if (contentList.size() > 0) {// 有资料
            Log.d("localData", "查本地 -- 净度（货品维修）");
            claritys = new ArrayList<>();
            for (int i = 0; i < contentList.get(0).getItemcontent().size(); i++) {
                claritys.add(new OldMaterial(contentList.get(0).getItemcontent().get(i)));
            }
        } else {
            Log.d("localData", "调接口 -- 净度（货品维修）");
            apiService.getItemContent(sxUnionID, access_token, "Clarity")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean itemContentBean) {
                            if (itemContentBean.errcode.trim().equals("1")) {
                                claritys = new ArrayList<>();
                                for (int i = 0; i < itemContentBean.data.size(); i++) {
                                    claritys.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                                }

                            } else {
                                ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + itemContentBean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast2(AddOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
        // Runs on both paths as soon as this method returns; on the network path that is when the
        // request is sent, before any reply arrives.
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Bound by ButterKnife like the fields at the top, and hidden only at the end of getClarity.
     */
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
}
