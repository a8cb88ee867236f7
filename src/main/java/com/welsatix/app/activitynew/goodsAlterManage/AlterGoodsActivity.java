/*
 * Lets a user edit the descriptive fields of one stock item and submit only the fields that
 * changed. onCreate reads the item and the login data and applies two permission checks. It then
 * starts a chain of loads that run one after another: data dictionary, product types (colours and
 * styles), colour, clarity, 车工 and second styles. Each step reads the local database when it has
 * rows and calls the network otherwise, and the chain ends in initView, which fills the form.
 * Pickers in a bottom popup or an options wheel write into the form fields. saveInfo diffs the
 * form against dataBean, posts the changes as JSON and, on success, hands the updated bean back to
 * the caller.
 */
package com.welsatix.app.activitynew.goodsAlterManage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.OldMaterialAdapter;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ItemContent;
import com.welsatix.app.dao.ItemContentDao;
import com.welsatix.app.dao.SecondStyleDesc;
import com.welsatix.app.dao.SecondStyleDescDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改货品资料
 */
public class AlterGoodsActivity extends BaseActivity {



    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Stays visible while the load chain runs. Only initView hides it, and the save handler reads
     * its visibility to decide whether the form has been filled yet.
     */
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Filled from itemcalmethod and changed only through the setPriceType wheel, never by typing.
     */
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    /**
     * This button and tvSave are switched to VISIBLE only when the change permission reads "True".
     * Without that permission they keep whatever visibility the layout gives them.
     */
    @BindView(R.id.tv_price_cost)
    TextView tvPriceCost;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Shows the style description. The value sent on save is styleCode, which is kept in step with
     * this text by the style picker.
     */
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_second_style)
    TextView tvSecondStyle;
    /**
     * Shows the colour description. As with the style, the value posted is colourCode, not this
     * text.
     */
    @BindView(R.id.tv_colour)
    TextView tvColour;
    @BindView(R.id.et_factory_no)
    EditText etFactoryNo;
    @BindView(R.id.et_old_factory)
    EditText etOldFactory;
    @BindView(R.id.et_old_mold)
    EditText etOldMold;
    @BindView(R.id.et_factory_name)
    EditText etFactoryName;
    @BindView(R.id.et_mold)
    EditText etMold;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_bar_code)
    EditText etBarCode;
    @BindView(R.id.et_gold_weight)
    EditText etGoldWeight;
    @BindView(R.id.et_item_weight)
    EditText etItemWeight;
    @BindView(R.id.et_shou_cun)
    EditText etShouCun;
    @BindView(R.id.et_gov_type)
    EditText etGovType;
    @BindView(R.id.et_gov_barcode)
    EditText etGovBarcode;
    @BindView(R.id.et_gov_type2)
    EditText etGovType2;
    @BindView(R.id.et_gov_barcode2)
    EditText etGovBarcode2;
    @BindView(R.id.et_gia)
    EditText etGia;
    @BindView(R.id.et_supervision_code)
    EditText etSupervisionCode;
    /**
     * This field, and the colour, clarity, 车工 and series-name fields, are EditTexts that a picker
     * can also fill. The user can still type free text over a picked value, and whatever text is
     * there at save time is what gets compared and sent.
     */
    @BindView(R.id.et_shape)
    EditText etShape;
    @BindView(R.id.et_dispose)
    EditText etDispose;
    @BindView(R.id.et_deposit_location)
    EditText etDepositLocation;
    @BindView(R.id.et_deposit_place)
    EditText etDepositPlace;
    @BindView(R.id.et_sale_type)
    EditText etSaleType;
    @BindView(R.id.et_sale_style)
    EditText etSaleStyle;
    @BindView(R.id.et_main_stone)
    EditText etMainStone;
    @BindView(R.id.et_main_stone_no)
    EditText etMainStoneNo;
    @BindView(R.id.et_main_stone_num)
    EditText etMainStoneNum;
    @BindView(R.id.et_main_stone_weight)
    EditText etMainStoneWeight;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.et_clarity)
    EditText etClarity;
    @BindView(R.id.et_che_gong)
    EditText etCheGong;
    @BindView(R.id.et_pao_guang)
    EditText etPaoGuang;
    @BindView(R.id.et_dui_chen)
    EditText etDuiChen;
    @BindView(R.id.et_ying_guang_power)
    EditText etYingGuangPower;
    @BindView(R.id.et_ying_guang_color)
    EditText etYingGuangColor;
    @BindView(R.id.et_deputy_stone)
    EditText etDeputyStone;
    @BindView(R.id.et_deputy_stone_no)
    EditText etDeputyStoneNo;
    @BindView(R.id.et_deputy_stone_num)
    EditText etDeputyStoneNum;
    @BindView(R.id.et_deputy_stone_weight)
    EditText etDeputyStoneWeight;
    @BindView(R.id.et_deputy_stone2)
    EditText etDeputyStone2;
    @BindView(R.id.et_deputy_stone_no2)
    EditText etDeputyStoneNo2;
    @BindView(R.id.et_deputy_stone_num2)
    EditText etDeputyStoneNum2;
    @BindView(R.id.et_deputy_stone_weight2)
    EditText etDeputyStoneWeight2;
    @BindView(R.id.et_deputy_stone3)
    EditText etDeputyStone3;
    @BindView(R.id.et_deputy_stone_no3)
    EditText etDeputyStoneNo3;
    @BindView(R.id.et_deputy_stone_num3)
    EditText etDeputyStoneNum3;
    @BindView(R.id.et_deputy_stone_weight3)
    EditText etDeputyStoneWeight3;
    @BindView(R.id.et_deputy_stone4)
    EditText etDeputyStone4;
    @BindView(R.id.et_deputy_stone_no4)
    EditText etDeputyStoneNo4;
    @BindView(R.id.et_deputy_stone_num4)
    EditText etDeputyStoneNum4;
    @BindView(R.id.et_deputy_stone_weight4)
    EditText etDeputyStoneWeight4;
    @BindView(R.id.et_series_name)
    EditText etSeriesName;
    @BindView(R.id.et_series_style)
    EditText etSeriesStyle;
    @BindView(R.id.et_diameter)
    EditText etDiameter;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_craft)
    EditText etCraft;
    @BindView(R.id.et_specification)
    EditText etSpecification;
    /**
     * These rows are only click targets. onClick routes them to the pickers and does not read the
     * views in any other way.
     */
    @BindView(R.id.ll_second_style)
    LinearLayout llSecondStyle;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.ll_clarity)
    LinearLayout llClarity;
    @BindView(R.id.ll_che_gong)
    LinearLayout llCheGong;
    @BindView(R.id.ll_shape)
    LinearLayout llShape;
    @BindView(R.id.ll_series_name)
    LinearLayout llSeriesName;
    @BindView(R.id.ll_price_type)
    LinearLayout llPriceType;
    /**
     * Must be non-empty before saving starts. It travels as the separate remark parameter and is
     * not part of the diff, so changing only the remark still counts as nothing changed.
     */
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Both credentials come from the logged-in user in onCreate and are passed with every request
     * in the load chain and in the save.
     */
    private String access_token;
    private String sxUnionID;
    /**
     * Built once in onCreate and shared by every network call. It must exist before
     * getDataDictionary runs.
     */
    private NewApiService apiService;

    /**
     * Holds the popup that is currently open, so its item and background handlers can dismiss it.
     * Each showPopWindow call replaces it.
     */
    private PopupWindow popWindow;
    /**
     * Each list stays null until its step of the load chain fills it, and the click handlers treat
     * null the same as empty. pairNames feeds the 车工 picker.
     */
    private List<OldMaterial> shapes, pairNames, colours, colors, claritys, styles, seriesNames;
    /**
     * The second styles for the current styleCode. It starts empty rather than null and is rebuilt
     * whenever another style is picked.
     */
    private List<OldMaterial> secondStyles = new ArrayList<>();
    /**
     * Every second-style row from the load. Only showPopWindow filters it again, when the style
     * changes.
     */
    private List<SecondStyleBean.DataBean> allSecondStyles = new ArrayList<>();
    /**
     * These values come from the item in onCreate. styleCode and colourCode then follow the
     * pickers, and sortCode picks the major class used to filter colours.
     */
    private String sortCode = "", colourCode = "", styleCode = "", productId = "";

    /**
     * The item as the caller passed it. saveInfo writes accepted edits into it and puts it back
     * from a backup when the save fails, so it always matches the last state the server confirmed.
     */
    private SearchStockBean.DataBean dataBean;
    /**
     * Set by stringInDifferent when any field differs and cleared at the start of each save. It
     * alone decides whether a request is sent.
     */
    private boolean isAlterInfo = false;
    private AlertDialog alertDialog;
    /**
     * The caller's list index, returned unchanged in the result. It is -1 when the caller passed
     * no index.
     */
    private int position;
    /**
     * Both stay "false" when the matching permission entry is missing. The checks compare them
     * ignoring case.
     */
    private String canChange = "false", canAccessInfo = "false";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, or the bound fields would not be
        // found.
        setContentView(R.layout.activity_alter_goods);
        ButterKnife.bind(this);

        // 获取参数
        access_token = MyApplication.getLoginUser().access_token;
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        // The caller has to supply the dataBean extra, because the next lines read its fields
        // directly.
        position = getIntent().getIntExtra("position", -1);
        dataBean = (SearchStockBean.DataBean) getIntent().getSerializableExtra("dataBean");
        productId = dataBean.productId;
        sortCode = dataBean.sortCode;
        colourCode = dataBean.colourCode;
        // Trimmed because it is later compared with trimmed style codes in getSecondStyleDesc and
        // showPopWindow. Untrimmed padding would match no second styles.
        styleCode = dataBean.styleCode.trim();

        //权限判断
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_货品资料管理");//修改权限
        // Only the change flag of this permission is read. Its trimmed value must equal "True",
        // ignoring case, to reveal the price and save buttons.
        if (permission != null) {
            canChange = permission.getChange().trim();
        }
        // Only the access flag of this permission is read. It decides whether an item whose stock
        // count is "0" may still be edited.
        PermissionBean.DataBean permission1 = MyApplication.getPermission("APP_可修改不在库存货品的货品资料");//修改权限
        if (permission1 != null) {
            canAccessInfo = permission1.getAccess().trim();
        }
        // For example, a change flag of "true " trims to "true" and passes, while "1" or "yes"
        // leave both buttons with their layout visibility.
        if (canChange.equalsIgnoreCase("True")) {
            tvPriceCost.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
        }

        //网络请求
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Starts the load chain. Every later step is triggered by the success of the one before
        // it.
        getDataDictionary();
    }

    /**
     * 获取外观形状、系列名称列表
     */
    private void getDataDictionary() {
        // Asks for two dictionary keys in one call, passed as a quoted, comma-separated list. The
        // reply is split by the trimmed key of each entry.
        apiService.getDataDictionary(sxUnionID, access_token, "'外观形状','系列名称'")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataDictionaryBean>() {
                    @Override
                    public void accept(DataDictionaryBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            // When the reply has no entries, shapes and seriesNames stay null and
                            // their pickers show the "nothing to choose" toast. The chain
                            // continues either way.
                            if (bean.getData().size() > 0) {
                                shapes = new ArrayList<>();
                                seriesNames = new ArrayList<>();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    DataDictionaryBean.DataBean dataBean = bean.getData().get(i);
                                    String key = dataBean.getKey().trim();
                                    if (key.equals("外观形状")) {
                                        shapes.add(new OldMaterial(dataBean.getName().trim()));
                                    } else if (key.equals("系列名称")) {
                                        seriesNames.add(new OldMaterial(dataBean.getName().trim()));
                                    }
                                }
                            }
                            // Moving on only after a success keeps the loads strictly in order. A
                            // failure stops the chain with a toast, so initView never runs and the
                            // progress bar stays visible.
                            getProductTypeInfo();
                        } else {
                            ToastUtils.displayToast2(AlterGoodsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + throwable.toString());
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Hiding the progress bar here is what lets saving go ahead. Every view below is filled
        // from the same bean field that saveInfo compares it with, so an untouched form produces
        // an empty diff; a null field leaves its view empty, which stringInDifferent treats as
        // equal.
        pbLoading.setVisibility(View.GONE);
        tvStyle.setText(dataBean.kuanshimiaoshu);
        tvSecondStyle.setText(dataBean.secondStyle);
        etDescription.setText(dataBean.shoushimiaoshu);
        tvColour.setText(dataBean.colour);
        etFactoryNo.setText(dataBean.factoryNo);
        etOldFactory.setText(dataBean.oldgongchangmingchen);
        etOldMold.setText(dataBean.oldModel);
        etFactoryName.setText(dataBean.gongchangmingchen);
        etMold.setText(dataBean.mohao);
        etGoldWeight.setText(dataBean.jinzhong);
        etItemWeight.setText(dataBean.jianzhong);
        etBarCode.setText(dataBean.tiaomahao);
        etShouCun.setText(dataBean.shoucun);
        etGovType.setText(dataBean.govType);
        etGovBarcode.setText(dataBean.zhengshubianhao);
        etGovType2.setText(dataBean.govType2);
        etGovBarcode2.setText(dataBean.govBarcode2);
        etGia.setText(dataBean.gia);
        etSupervisionCode.setText(dataBean.supervisionCode);
        etShape.setText(dataBean.waiguanxingzhuang);
        etDispose.setText(dataBean.biaomianchuli);
        etDepositLocation.setText(dataBean.cunfangdidian);
        etDepositPlace.setText(dataBean.cunfangweizhi);
        etSaleType.setText(dataBean.xiaoshouleixing);
        etSaleStyle.setText(dataBean.xiaoshoukuanshi);
        etMainStone.setText(dataBean.zhushi);
        etMainStoneNo.setText(dataBean.mainStoneNo);
        etMainStoneNum.setText(dataBean.zhushilishu);
        etMainStoneWeight.setText(dataBean.zhushishizhong);
        etColor.setText(dataBean.yanse);
        etClarity.setText(dataBean.jingdu);
        etCheGong.setText(dataBean.cheGong);
        etPaoGuang.setText(dataBean.paoGuang);
        etDuiChen.setText(dataBean.duiChen);
        etYingGuangPower.setText(dataBean.yingGuangQiangDu);
        etYingGuangColor.setText(dataBean.yingGuangColor);
        etDeputyStone.setText(dataBean.fushi);
        etDeputyStoneNo.setText(dataBean.deputyStoneNo);
        etDeputyStoneNum.setText(dataBean.fushilishu);
        etDeputyStoneWeight.setText(dataBean.fushishizhong);
        etDeputyStone2.setText(dataBean.deputyStone2);
        etDeputyStoneNo2.setText(dataBean.deputyStoneNo2);
        etDeputyStoneNum2.setText(dataBean.deputyStoneNum2);
        etDeputyStoneWeight2.setText(dataBean.deputyStoneWeight2);
        etDeputyStone3.setText(dataBean.deputyStone3);
        etDeputyStoneNo3.setText(dataBean.deputyStoneNo3);
        etDeputyStoneNum3.setText(dataBean.deputyStoneNum3);
        etDeputyStoneWeight3.setText(dataBean.deputyStoneWeight3);
        etDeputyStone4.setText(dataBean.deputyStone4);
        etDeputyStoneNo4.setText(dataBean.deputyStoneNo4);
        etDeputyStoneNum4.setText(dataBean.deputyStoneNum4);
        etDeputyStoneWeight4.setText(dataBean.deputyStoneWeight4);
        etSeriesName.setText(dataBean.xiLieMingChen);
        etSeriesStyle.setText(dataBean.xiLieKuanShi);
        etDiameter.setText(dataBean.diameter);
        etUnit.setText(dataBean.unit);
        etCraft.setText(dataBean.craft);
        etSpecification.setText(dataBean.specification);
        // Filled last from itemcalmethod. After this only the price-type wheel changes it.
        tvPriceType.setText(dataBean.itemcalmethod);
    }

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_style, R.id.ll_second_style, R.id.ll_colour, R.id.ll_price_type,
            R.id.ll_color, R.id.ll_clarity, R.id.ll_che_gong, R.id.ll_shape, R.id.ll_series_name, R.id.tv_price_cost})
    public void onClick(View v) {
        // The back button only finishes the activity; it sets no result, so the caller receives no
        // update.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_price_type:
                setPriceType();
                break;
            case R.id.tv_price_cost:
                // Editing is blocked only when the stock count, trimmed, is exactly "0" and the
                // access flag is "false" in any case. For example, " 0 " with no permission entry
                // is blocked, "2" is allowed, and a null count is allowed.
                if (dataBean.kucunjianshu != null && dataBean.kucunjianshu.trim().equals("0") && canAccessInfo.equalsIgnoreCase("false")) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "不可修改不在库货品的货品资料");
                    return;
                }

                // Prices are edited in another screen that is given only the product id. It is not
                // started for a result, so nothing it changes comes back to this form.
                Intent intent = new Intent(AlterGoodsActivity.this, AlterPriceActivity.class);
                intent.putExtra("productId", dataBean.productId);
                startActivity(intent);
                break;
            case R.id.tv_save:
                // The same stock gate as for the price button, checked again before any diff is
                // built.
                if (dataBean.kucunjianshu != null && dataBean.kucunjianshu.trim().equals("0") && canAccessInfo.equalsIgnoreCase("false")) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "不可修改不在库货品的货品资料");
                    return;
                }
                // Saving compares against the fields, so it waits until initView has filled them.
                if (pbLoading.getVisibility() == View.VISIBLE) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "数据加载中，请稍候");
                    return;
                }
                // The remark has to be filled before anything is compared. The keyboard is hidden
                // before saveInfo shows its loading dialog.
                if (!etRemark.getText().toString().equals("")){
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    saveInfo();
                }else {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "请下拉到底部，修改备注不能为空");
                }

                break;
            case R.id.ll_style://款式
                // This null-or-empty guard, repeated for every picker below, shows a toast instead
                // of an empty popup when the matching load step returned nothing.
                if (styles == null || styles.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无款式可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择款式", styles);
                }
                break;
            case R.id.ll_second_style://二级款式
                // secondStyles is never null, only empty. It holds just the second styles whose
                // code matches the current styleCode.
                if (secondStyles == null || secondStyles.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无二级款式可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择二级款式", secondStyles);
                }
                break;
            case R.id.ll_colour://成色
                // colours holds only the 成色 rows of the item's major class, as worked out in
                // getProductTypeInfo.
                if (colours == null || colours.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无成色可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择成色", colours);
                }
                break;
            case R.id.ll_shape:
                if (shapes == null || shapes.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无外观形状可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择外观形状", shapes);
                }
                break;
            case R.id.ll_series_name:
                if (seriesNames == null || seriesNames.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无系列名称可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择系列名称", seriesNames);
                }
                break;
            case R.id.ll_color:
                if (colors == null || colors.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无颜色可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择颜色", colors);
                }
                break;
            case R.id.ll_clarity:
                if (claritys == null || claritys.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无净度可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择净度", claritys);
                }
                break;
            case R.id.ll_che_gong:
                // pairNames is the list loaded by getPairName. It fills the 车工 field.
                if (pairNames == null || pairNames.size() == 0) {
                    ToastUtils.displayToast2(AlterGoodsActivity.this, "暂无车工可选择");
                } else {
                    KeyboardUtil.hideKeyboard(AlterGoodsActivity.this);
                    showPopWindow("选择车工", pairNames);
                }
                break;
        }
    }

    /**
     * 输入的值与原来的值是否有所差别
     *
     * @param a 原来的值
     * @param b 输入的值
     * @return 有差别时为true
     */
    private boolean stringInDifferent(String a, String b) {
        // A null original counts as empty, and the original is trimmed before comparing, so " 18K
        // " against "18K" is no change. The caller must pass b already trimmed. isAlterInfo is
        // set here and cleared at the start of each save.
        if (a == null) a = "";
        // More examples: a null original against "" is no change, "18K" against "" is a change, so
        // clearing a field is reported and sent as an empty value.
        if (!a.trim().equals(b)) {
            isAlterInfo = true;
            return true;
        }
        return false;
    }

    /**
     * 保存修改的信息
     */
    private void saveInfo() {
        // The loading dialog appears before the diff, and every path below replaces it with a
        // success, error or info status.
        LoadingDialog.showWithStatus(this, "保存中...");
        // Cleared first so that a change found in an earlier save attempt does not cause a request
        // now.
        isAlterInfo = false;
        // A Gson round trip makes a separate copy, because the blocks below write new values into
        // dataBean as they go. If the server rejects the save or the call fails, the copy is
        // restored. For example, changing 金重 from 5.2 to 5.3 and being rejected brings the bean
        // back to 5.2, so the next attempt still sends 5.3.
        final SearchStockBean.DataBean backup = new Gson().fromJson(new Gson().toJson(dataBean), SearchStockBean.DataBean.class);
        // Keys are the server's field labels and values are the trimmed texts. Being a HashMap,
        // the key order in the JSON is not fixed.
        Map<String, String> map = new HashMap<>();
        // The description text is compared, but styleCode is what gets sent. Picking a style whose
        // description equals the old one sends nothing, even if its code differs.
        if (stringInDifferent(dataBean.kuanshimiaoshu, tvStyle.getText().toString().trim())) {
            map.put("款式", styleCode);
            dataBean.kuanshimiaoshu = tvStyle.getText().toString().trim();
            dataBean.styleCode = styleCode;
        }
        if (stringInDifferent(dataBean.secondStyle, tvSecondStyle.getText().toString().trim())) {
            map.put("二级款式", tvSecondStyle.getText().toString().trim());
            dataBean.secondStyle = tvSecondStyle.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.shoushimiaoshu, etDescription.getText().toString().trim())) {
            map.put("货品描述", etDescription.getText().toString().trim());
            dataBean.shoushimiaoshu = etDescription.getText().toString().trim();
        }
        // The same rule as for the style: the colour text is compared and colourCode is posted,
        // and both bean fields are updated together.
        if (stringInDifferent(dataBean.colour, tvColour.getText().toString().trim())) {
            map.put("成色", colourCode);
            dataBean.colour = tvColour.getText().toString().trim();
            dataBean.colourCode = colourCode;
        }
        // Every remaining block follows one pattern: compare the trimmed text, put it under its
        // label and copy it into the bean. Each view must stay paired with the right bean field
        // and label, or a value would be posted under the wrong key.
        if (stringInDifferent(dataBean.factoryNo, etFactoryNo.getText().toString().trim())) {
            map.put("工厂出货单号", etFactoryNo.getText().toString().trim());
            dataBean.factoryNo = etFactoryNo.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.oldgongchangmingchen, etOldFactory.getText().toString().trim())) {
            map.put("原工厂", etOldFactory.getText().toString().trim());
            dataBean.oldgongchangmingchen = etOldFactory.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.oldModel, etOldMold.getText().toString().trim())) {
            map.put("原模号", etOldMold.getText().toString().trim());
            dataBean.oldModel = etOldMold.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.gongchangmingchen, etFactoryName.getText().toString().trim())) {
            map.put("工厂名称", etFactoryName.getText().toString().trim());
            dataBean.gongchangmingchen = etFactoryName.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.mohao, etMold.getText().toString().trim())) {
            map.put("模号", etMold.getText().toString().trim());
            dataBean.mohao = etMold.getText().toString().trim();
        }
        // The weights are sent as text exactly as typed. No number check is made here.
        if (stringInDifferent(dataBean.jinzhong, etGoldWeight.getText().toString().trim())) {
            map.put("金重", etGoldWeight.getText().toString().trim());
            dataBean.jinzhong = etGoldWeight.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.jianzhong, etItemWeight.getText().toString().trim())) {
            map.put("件重", etItemWeight.getText().toString().trim());
            dataBean.jianzhong = etItemWeight.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.tiaomahao, etBarCode.getText().toString().trim())) {
            map.put("条码号", etBarCode.getText().toString().trim());
            dataBean.tiaomahao = etBarCode.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.shoucun, etShouCun.getText().toString().trim())) {
            map.put("手寸", etShouCun.getText().toString().trim());
            dataBean.shoucun = etShouCun.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.govType, etGovType.getText().toString().trim())) {
            map.put("证书类型", etGovType.getText().toString().trim());
            dataBean.govType = etGovType.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.zhengshubianhao, etGovBarcode.getText().toString().trim())) {
            map.put("证书编号", etGovBarcode.getText().toString().trim());
            dataBean.zhengshubianhao = etGovBarcode.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.govType2, etGovType2.getText().toString().trim())) {
            map.put("证书类型2", etGovType2.getText().toString().trim());
            dataBean.govType2 = etGovType2.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.govBarcode2, etGovBarcode2.getText().toString().trim())) {
            map.put("证书编号2", etGovBarcode2.getText().toString().trim());
            dataBean.govBarcode2 = etGovBarcode2.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.gia, etGia.getText().toString().trim())) {
            map.put("GIA证书号", etGia.getText().toString().trim());
            dataBean.gia = etGia.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.supervisionCode, etSupervisionCode.getText().toString().trim())) {
            map.put("监管码", etSupervisionCode.getText().toString().trim());
            dataBean.supervisionCode = etSupervisionCode.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.waiguanxingzhuang, etShape.getText().toString().trim())) {
            map.put("外观形状", etShape.getText().toString().trim());
            dataBean.waiguanxingzhuang = etShape.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.biaomianchuli, etDispose.getText().toString().trim())) {
            map.put("表面处理", etDispose.getText().toString().trim());
            dataBean.biaomianchuli = etDispose.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.xiaoshouleixing, etSaleType.getText().toString().trim())) {
            map.put("销售类型", etSaleType.getText().toString().trim());
            dataBean.xiaoshouleixing = etSaleType.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.xiaoshoukuanshi, etSaleStyle.getText().toString().trim())) {
            map.put("销售款式", etSaleStyle.getText().toString().trim());
            dataBean.xiaoshoukuanshi = etSaleStyle.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.zhushi, etMainStone.getText().toString().trim())) {
            map.put("主石石料", etMainStone.getText().toString().trim());
            dataBean.zhushi = etMainStone.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.mainStoneNo, etMainStoneNo.getText().toString().trim())) {
            map.put("主石石号", etMainStoneNo.getText().toString().trim());
            dataBean.mainStoneNo = etMainStoneNo.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.zhushilishu, etMainStoneNum.getText().toString().trim())) {
            map.put("主石粒数", etMainStoneNum.getText().toString().trim());
            dataBean.zhushilishu = etMainStoneNum.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.zhushishizhong, etMainStoneWeight.getText().toString().trim())) {
            map.put("主石重量", etMainStoneWeight.getText().toString().trim());
            dataBean.zhushishizhong = etMainStoneWeight.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.yanse, etColor.getText().toString().trim())) {
            map.put("颜色", etColor.getText().toString().trim());
            dataBean.yanse = etColor.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.jingdu, etClarity.getText().toString().trim())) {
            map.put("净度", etClarity.getText().toString().trim());
            dataBean.jingdu = etClarity.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.cheGong, etCheGong.getText().toString().trim())) {
            map.put("车工", etCheGong.getText().toString().trim());
            dataBean.cheGong = etCheGong.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.paoGuang, etPaoGuang.getText().toString().trim())) {
            map.put("抛光", etPaoGuang.getText().toString().trim());
            dataBean.paoGuang = etPaoGuang.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.duiChen, etDuiChen.getText().toString().trim())) {
            map.put("对称性", etDuiChen.getText().toString().trim());
            dataBean.duiChen = etDuiChen.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.yingGuangQiangDu, etYingGuangPower.getText().toString().trim())) {
            map.put("荧光强度", etYingGuangPower.getText().toString().trim());
            dataBean.yingGuangQiangDu = etYingGuangPower.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.yingGuangColor, etYingGuangColor.getText().toString().trim())) {
            map.put("荧光颜色", etYingGuangColor.getText().toString().trim());
            dataBean.yingGuangColor = etYingGuangColor.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.fushi, etDeputyStone.getText().toString().trim())) {
            map.put("副石石料", etDeputyStone.getText().toString().trim());
            dataBean.fushi = etDeputyStone.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNo, etDeputyStoneNo.getText().toString().trim())) {
            map.put("副石石号", etDeputyStoneNo.getText().toString().trim());
            dataBean.deputyStoneNo = etDeputyStoneNo.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.fushilishu, etDeputyStoneNum.getText().toString().trim())) {
            map.put("副石粒数", etDeputyStoneNum.getText().toString().trim());
            dataBean.fushilishu = etDeputyStoneNum.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.fushishizhong, etDeputyStoneWeight.getText().toString().trim())) {
            map.put("副石重量", etDeputyStoneWeight.getText().toString().trim());
            dataBean.fushishizhong = etDeputyStoneWeight.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStone2, etDeputyStone2.getText().toString().trim())) {
            map.put("副石2石料", etDeputyStone2.getText().toString().trim());
            dataBean.deputyStone2 = etDeputyStone2.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNo2, etDeputyStoneNo2.getText().toString().trim())) {
            map.put("副石2石号", etDeputyStoneNo2.getText().toString().trim());
            dataBean.deputyStoneNo2 = etDeputyStoneNo2.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNum2, etDeputyStoneNum2.getText().toString().trim())) {
            map.put("副石2粒数", etDeputyStoneNum2.getText().toString().trim());
            dataBean.deputyStoneNum2 = etDeputyStoneNum2.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneWeight2, etDeputyStoneWeight2.getText().toString().trim())) {
            map.put("副石2重量", etDeputyStoneWeight2.getText().toString().trim());
            dataBean.deputyStoneWeight2 = etDeputyStoneWeight2.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStone3, etDeputyStone3.getText().toString().trim())) {
            map.put("副石3石料", etDeputyStone3.getText().toString().trim());
            dataBean.deputyStone3 = etDeputyStone3.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNo3, etDeputyStoneNo3.getText().toString().trim())) {
            map.put("副石3石号", etDeputyStoneNo3.getText().toString().trim());
            dataBean.deputyStoneNo3 = etDeputyStoneNo3.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNum3, etDeputyStoneNum3.getText().toString().trim())) {
            map.put("副石3粒数", etDeputyStoneNum3.getText().toString().trim());
            dataBean.deputyStoneNum3 = etDeputyStoneNum3.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneWeight3, etDeputyStoneWeight3.getText().toString().trim())) {
            map.put("副石3重量", etDeputyStoneWeight3.getText().toString().trim());
            dataBean.deputyStoneWeight3 = etDeputyStoneWeight3.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStone4, etDeputyStone4.getText().toString().trim())) {
            map.put("副石4石料", etDeputyStone4.getText().toString().trim());
            dataBean.deputyStone4 = etDeputyStone4.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNo4, etDeputyStoneNo4.getText().toString().trim())) {
            map.put("副石4石号", etDeputyStoneNo4.getText().toString().trim());
            dataBean.deputyStoneNo4 = etDeputyStoneNo4.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneNum4, etDeputyStoneNum4.getText().toString().trim())) {
            map.put("副石4粒数", etDeputyStoneNum4.getText().toString().trim());
            dataBean.deputyStoneNum4 = etDeputyStoneNum4.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.deputyStoneWeight4, etDeputyStoneWeight4.getText().toString().trim())) {
            map.put("副石4重量", etDeputyStoneWeight4.getText().toString().trim());
            dataBean.deputyStoneWeight4 = etDeputyStoneWeight4.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.xiLieMingChen, etSeriesName.getText().toString().trim())) {
            map.put("系列名称", etSeriesName.getText().toString().trim());
            dataBean.xiLieMingChen = etSeriesName.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.xiLieKuanShi, etSeriesStyle.getText().toString().trim())) {
            map.put("系列款式", etSeriesStyle.getText().toString().trim());
            dataBean.xiLieKuanShi = etSeriesStyle.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.diameter, etDiameter.getText().toString().trim())) {
            map.put("直径", etDiameter.getText().toString().trim());
            dataBean.diameter = etDiameter.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.unit, etUnit.getText().toString().trim())) {
            map.put("单位", etUnit.getText().toString().trim());
            dataBean.unit = etUnit.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.craft, etCraft.getText().toString().trim())) {
            map.put("工艺", etCraft.getText().toString().trim());
            dataBean.craft = etCraft.getText().toString().trim();
        }
        if (stringInDifferent(dataBean.specification, etSpecification.getText().toString().trim())) {
            map.put("货品规格", etSpecification.getText().toString().trim());
            dataBean.specification = etSpecification.getText().toString().trim();
        }
        // Choosing the blank wheel entry gives "". Against a non-empty original, that counts as a
        // change and sends an empty 计价方式.
        if (stringInDifferent(dataBean.itemcalmethod, tvPriceType.getText().toString().trim())) {
            map.put("计价方式", tvPriceType.getText().toString().trim());
            dataBean.itemcalmethod = tvPriceType.getText().toString().trim();
        }

        // 提交网络请求
        if (isAlterInfo) {//有修改才开始提交网络请求
            // The changes go as one JSON string nested inside the request map, beside the
            // credentials, product id and remark.
            String data = new Gson().toJson(map);
            Log.d("货品资料管理", "product_id = " + productId + "\n" + "data = " + data);
            Map<String, String> mMap = new HashMap<>();
            mMap.put("sxUnionID", sxUnionID);
            mMap.put("access_token", access_token);
            mMap.put("product_id", productId);
            mMap.put("remark",etRemark.getText().toString().trim());//修改备注
            mMap.put("data", data);
            apiService.editProductinfo(mMap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean>() {
                        @Override
                        public void accept(ResponseBean bean) throws Exception {
                            // Only errcode "1" is a success. Any other code restores the backup
                            // and shows the server's message.
                            if (bean.errcode.equals("1")) {
                                LoadingDialog.showSuccessWithStatus(AlterGoodsActivity.this, "保存成功");
                                // The 1200 ms delay keeps the success status on screen before the
                                // activity closes. The handler is created here on the main thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        // The caller gets result code 111 with its own list
                                        // position and the bean that now carries the saved values,
                                        // so it can update its row without reloading.
                                        intent.putExtra("position", position);
                                        intent.putExtra("dataBean", dataBean);
                                        setResult(111, intent);
                                        finish();
                                    }
                                }, 1200);
                            } else {
                                // Putting the backup back keeps dataBean equal to the server
                                // state. A retry then diffs against the right originals.
                                dataBean = backup;
                                LoadingDialog.showErrorWithStatus(AlterGoodsActivity.this, bean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed network call restores the backup in the same way.
                            dataBean = backup;
                            LoadingDialog.showErrorWithStatus(AlterGoodsActivity.this, "保存货品资料异常：" + throwable.toString());
                        }
                    });
        } else {
            // No request is sent. This also covers the case where only the remark was edited.
            LoadingDialog.showInfoWithStatus(this, "无法保存，没有修改任何资料");
        }
    }

    /**
     * 获取产品的种类，包括对应的成色，款式
     */
    public void getProductTypeInfo() {
        //查询本地数据库
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // The local path is taken as soon as the table has any rows, whatever their type. The
        // table is queried once for this check and again for the data.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（货品修改）");
            // The major class is taken from the first 货品种类 row whose code equals sortCode. If no
            // row matches, it stays "", so colours then gets only rows whose major class is also
            // "".
            String majoeClass = "";
            List<Sort> list = sortDao.queryBuilder().list();
            colours = new ArrayList<>();
            styles = new ArrayList<>();
            //根据本地数据库的sortCode将品名（即majoeClass）匹配到
            for (int i = 0; i < list.size(); i++) {
                Sort sort = list.get(i);
                if (sort.getType().equals("货品种类") && sort.getCode().equals(sortCode)) {
                    majoeClass = sort.getMajorclass();
                    break;
                }
            }
            //获取主分类下面对应的所有成色，以及所有款式
            for (int i = 0; i < list.size(); i++) {
                Sort sort = list.get(i);
                if (sort.getType().equals("成色") && sort.getMajorclass().equals(majoeClass)) {
                    colours.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
                if (sort.getType().equals("款式")) {
                    styles.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
            }
            // The next step of the chain runs directly, since the local read returns at once.
            getColor();
        } else {
            Log.d("localData", "调接口 -- 货品种类（货品修改）");
            // Called only when the local table is empty. The reply goes through the same two
            // passes as the local rows.
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean bean) throws Exception {
                            // Unlike the other steps, only errcode "0" counts as failure here, and
                            // any other code goes ahead.
                            if (bean.getErrcode().equals("0")) {
                                ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + bean.getErrmsg());
                            } else {
                                // With no data, colours and styles keep their earlier values, null
                                // on first load, yet the chain still moves on to getColor.
                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    String majoeClass = "";
                                    colours = new ArrayList<>();
                                    styles = new ArrayList<>();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = bean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类") && dataBean.getCode().equals(sortCode)) {
                                            majoeClass = dataBean.getMajorclass();
                                            break;
                                        }
                                    }
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = bean.getData().get(i);
                                        if (dataBean.getType().equals("成色") && dataBean.getMajorclass().equals(majoeClass)) {
                                            colours.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                        if (dataBean.getType().equals("款式")) {
                                            styles.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                    }
                                }
                                getColor();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    public void getColor() {
        //查询本地数据库
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        // Only rows whose item name is 颜色 are read, and only the item-content list of the first
        // such row is used.
        List<ItemContent> list = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("颜色")).list();
        if (list.size() > 0) {
            Log.d("localData", "查本地 -- 颜色");
            colors = new ArrayList<>();
            for (int i = 0; i < list.get(0).getItemcontent().size(); i++) {
                colors.add(new OldMaterial(list.get(0).getItemcontent().get(i)));
            }
            getClarity();
        } else {
            Log.d("localData", "调接口 -- 颜色");
            // The network fallback asks for "Color". Each entry in the reply contributes its
            // single item-content string.
            apiService.getItemContent(sxUnionID, access_token, "Color")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean bean) {
                            // Success needs errcode "1" after trimming. On failure the chain stops
                            // with a toast.
                            if (bean.errcode.trim().equals("1")) {
                                colors = new ArrayList<>();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    colors.add(new OldMaterial(bean.data.get(i).itemcontent));
                                }
                                getClarity();
                            } else {
                                ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + bean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    public void getClarity() {
        //查询本地数据库
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        // The same pattern as getColor, for the 净度 rows. It fills claritys and then continues to
        // getPairName.
        List<ItemContent> list = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("净度")).list();
        if (list.size() > 0) {
            Log.d("localData", "查本地 -- 净度");
            claritys = new ArrayList<>();
            for (int i = 0; i < list.get(0).getItemcontent().size(); i++) {
                claritys.add(new OldMaterial(list.get(0).getItemcontent().get(i)));
            }
            getPairName();
        } else {
            Log.d("localData", "调接口 -- 净度");
            // The fallback key is "Clarity". A failure here also stops the chain before initView.
            apiService.getItemContent(sxUnionID, access_token, "Clarity")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean bean) {
                            if (bean.errcode.trim().equals("1")) {
                                claritys = new ArrayList<>();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    claritys.add(new OldMaterial(bean.data.get(i).itemcontent));
                                }
                                getPairName();
                            } else {
                                ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + bean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    public void getPairName() {
        //查询本地数据库
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        // The same pattern for the 车工 rows. The result goes into pairNames, which the 车工 picker
        // shows.
        List<ItemContent> list = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("车工")).list();
        if (list.size() > 0) {
            Log.d("localData", "查本地 -- 车工");
            pairNames = new ArrayList<>();
            for (int i = 0; i < list.get(0).getItemcontent().size(); i++) {
                pairNames.add(new OldMaterial(list.get(0).getItemcontent().get(i)));
            }
            getSecondStyleDesc();
        } else {
            Log.d("localData", "调接口 -- 车工");
            // The fallback key is "PairName". On success the chain moves on to the second styles.
            apiService.getItemContent(sxUnionID, access_token, "PairName")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ItemContentBean>() {
                        @Override
                        public void accept(ItemContentBean bean) {
                            if (bean.errcode.trim().equals("1")) {
                                pairNames = new ArrayList<>();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    pairNames.add(new OldMaterial(bean.data.get(i).itemcontent));
                                }
                                getSecondStyleDesc();
                            } else {
                                ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + bean.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    public void getSecondStyleDesc() {
        //查询本地数据库
        SecondStyleDescDao secondStyleDescDao = EntityManager.getInstance().getSecondStyleDescDao();
        // Every row goes into allSecondStyles, and those whose trimmed style code equals styleCode
        // also go into secondStyles. Both lists are appended to, not cleared, so this step must
        // run once per screen.
        if (secondStyleDescDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 二级款式");
            List<SecondStyleDesc> list = secondStyleDescDao.queryBuilder().list();
            for (int i = 0; i < list.size(); i++) {
                SecondStyleDesc secondStyleDesc = list.get(i);
                SecondStyleBean.DataBean dataBean = new SecondStyleBean.DataBean(secondStyleDesc.getStylecode(), secondStyleDesc.getSecondstyledesc(), secondStyleDesc.getStyle_desc(), secondStyleDesc.getFull_desc());
                allSecondStyles.add(dataBean);
                if (secondStyleDesc.getStylecode().trim().equals(styleCode)) {
                    secondStyles.add(new OldMaterial(secondStyleDesc.getSecondstyledesc()));
                }
            }
            // The last step: with every list ready, the form is filled and the progress bar is
            // hidden.
            initView();
        } else {
            Log.d("localData", "调接口 -- 二级款式");
            // Passes an empty string as the third argument. The reply is split the same way as the
            // local rows.
            apiService.getSecondStyleDesc(sxUnionID, access_token, "")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SecondStyleBean>() {
                        @Override
                        public void accept(SecondStyleBean bean) throws Exception {
                            if (bean.getErrcode().equals("1")) {
                                allSecondStyles.addAll(bean.getData());
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    SecondStyleBean.DataBean dataBean = bean.getData().get(i);
                                    if (dataBean.getStylecode().trim().equals(styleCode)) {
                                        secondStyles.add(new OldMaterial(dataBean.getSecondstyledesc()));
                                    }
                                }
                                initView();
                            } else {
                                ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + bean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.displayToast2(AlterGoodsActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    /**
     * 编辑信息弹窗
     *
     * @param type    弹窗标题
     * @param entries 可选项
     */
    private void showPopWindow(String type, List<OldMaterial> entries) {
        // The first child of the content frame serves as the anchor the popup is shown against.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // One layout serves every picker, and only the title and entries change between calls.
        View contentView = View.inflate(this, R.layout.item_colour, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = contentView.findViewById(R.id.rv_colour);
        LinearLayout llNothing = contentView.findViewById(R.id.ll_nothing);

        tvTitle.setText(type);

        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);

        // 设置可以获取焦点
        popWindow.setFocusable(true);
        // 设置点击弹窗外部时不关闭弹窗
        popWindow.setOutsideTouchable(false);

        // Entries are laid out three per row.
        rvColour.setLayoutManager(new GridLayoutManager(this, 3));
        OldMaterialAdapter adapter = new OldMaterialAdapter(entries);
        rvColour.setAdapter(adapter);
        // The title string doubles as the dispatch key, so it must match one of the case labels
        // exactly. A title with no matching case still shows the list, but tapping an entry does
        // nothing.
        adapter.setOnItemClickListener(new OldMaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entries list and the title are captured from the call, so each popup writes
                // back into the field it was opened for.
                String description = entries.get(position).getDescription();
                switch (type) {
                    case "选择款式":
                        tvStyle.setText(description);
                        // The code changes at once, but dataBean keeps the old one until a save
                        // succeeds.
                        styleCode = entries.get(position).getCode();

                        // The second-style choices are rebuilt for the new style. The second-style
                        // text already shown is left as is until the user picks again.
                        secondStyles.clear();
                        for (int i = 0; i < allSecondStyles.size(); i++) {
                            if (allSecondStyles.get(i).getStylecode().trim().equals(styleCode)) {
                                secondStyles.add(new OldMaterial(allSecondStyles.get(i).getSecondstyledesc()));
                            }
                        }

                        popWindow.dismiss();
                        break;
                    case "选择二级款式":
                        tvSecondStyle.setText(description);
                        popWindow.dismiss();
                        break;
                    case "选择成色":
                        tvColour.setText(description);
                        // Stored so that saveInfo can post the code of the chosen colour rather
                        // than its description.
                        colourCode = entries.get(position).getCode();
                        popWindow.dismiss();
                        break;
                    case "选择外观形状":
                        // The picker only sets text, and the user may still edit this field by
                        // hand afterwards.
                        etShape.setText(description);
                        popWindow.dismiss();
                        break;
                    case "选择系列名称":
                        etSeriesName.setText(description);
                        popWindow.dismiss();
                        break;
                    case "选择颜色":
                        etColor.setText(description);
                        popWindow.dismiss();
                        break;
                    case "选择净度":
                        etClarity.setText(description);
                        popWindow.dismiss();
                        break;
                    case "选择车工":
                        etCheGong.setText(description);
                        popWindow.dismiss();
                        break;
                }
            }
        });

        // Tapping this area closes the popup without changing any field.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_nothing:
                        popWindow.dismiss();
                        break;
                }
            }
        });

        // 设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        // Shown at the bottom centre of the anchor with no offset, and filling the window as set
        // when it was created.
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 设置计价方式：件数、重量、金工石
     */
    private void setPriceType() {
        // The leading empty entry lets the user clear the price type. Saving it then sends "" if
        // the original was not empty.
        List<String> list = Arrays.asList("", "件数", "重量", "金工石");

        OptionsPickerView customOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel is used, so options1 indexes straight into this list. For
                // example, index 2 sets 重量.
                String name = list.get(options1);
                tvPriceType.setText(name);
            }
        })
                .setTitleText("请选择计价方式")
                .setContentTextSize(20)
                .build();

        // Only the first level of options is given, so the wheel has a single column.
        customOptions.setPicker(list, null, null);
        customOptions.show();
    }
}
