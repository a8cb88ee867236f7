/*
 * Lets a user edit the stored details of a goods item a customer brought in, pre-filling the form
 * from the server and sending the edited values back. onCreate starts a chain of loads:
 * getProductTypeInfo, then getColor, then getClarity, then searchCustomerBuyProduct, then
 * initView. Each step comes from the local database when it has rows and from the network
 * otherwise, and each starts the next only on success. The option lists it fills feed the
 * pick-list popups, and the three selected codes are shared state that checkInfo requires and the
 * save sends. Saving turns the form into an ordered JSON map, posts it with the product and
 * customer ids, and returns result code 111 on success.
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
import com.welsatix.app.activitynew.goodsmaintain.bean.RepairDetailBean;
import com.welsatix.app.activitynew.goodsmaintain.bean.SearchCustomerBuyProductBean;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//修改自携货品资料
public class AlterOwnGoodsInfoActivity extends BaseActivity {

    /**
     * Login credentials read in onCreate and passed with every request made here.
     */
    private String access_token, sxUnionID;
    /**
     * Service created once in onCreate and used for type, item-content and description requests;
     * the customer-product and save calls build a separate HomeApiService each time.
     */
    private NewApiService apiService;
    /**
     * Record passed in by the caller; only its product id is read, to pick the matching purchase
     * and to name the product being saved.
     */
    private RepairDetailBean.DataBean dataBean;
    /**
     * Every type row loaded by getProductTypeInfo, of any type; choosing a goods sort filters its
     * 成色 rows to rebuild colourData.
     */
    private List<OldMaterialBean.DataBean> allData = new ArrayList<>();
    /**
     * Only colourData has an initial list; the other five are assigned by the loading chain.
     * colourData holds just the colour-grade rows whose majorclass matches the current sort.
     */
    private List<OldMaterial> olderTypes, colours, styles, colors, claritys, colourData = new ArrayList<>();
    /**
     * Held so the item and backdrop click handlers inside showPopWindow can dismiss the popup that
     * is open.
     */
    private PopupWindow popWindow;
    /**
     * The three codes start empty and checkInfo refuses to save while any is still empty;
     * dMaterial and productDesc hold the last values used for and returned by the description
     * request.
     */
    private String customer_id = "", olderTypeCode = "", styleCode = "", colourCode = "", dMaterial = "", productDesc = "";


    /**
     * Form views bound by ButterKnife.bind in onCreate; they are not usable before that call.
     */
    @BindView(R.id.et_barcode)
    EditText etBarcode;
    @BindView(R.id.et_clarity)
    EditText etClarity;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.et_deputy_stone)
    EditText etDeputyStone;
    @BindView(R.id.et_deputy_stone_num)
    EditText etDeputyStoneNum;
    @BindView(R.id.et_deputy_stone_weight)
    EditText etDeputyStoneWeight;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_gold_weight)
    EditText etGoldWeight;
    @BindView(R.id.et_gov_barcode)
    EditText etGovBarcode;
    @BindView(R.id.et_item_weight)
    EditText etItemWeight;
    @BindView(R.id.et_main_stone)
    EditText etMainStone;
    @BindView(R.id.et_main_stone_num)
    EditText etMainStoneNum;
    @BindView(R.id.et_main_stone_weight)
    EditText etMainStoneWeight;
    @BindView(R.id.et_old_inv_price)
    EditText etOldInvPrice;
    @BindView(R.id.et_recycle)
    EditText etRecycle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.ll_deputy_stone)
    LinearLayout llDeputyStone;
    @BindView(R.id.ll_main_stone)
    LinearLayout llMainStone;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_clarity)
    LinearLayout llClarity;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;


    /**
     * Shows the description of the selected colour grade, or the raw code when initView finds no
     * matching description.
     */
    @BindView(R.id.tv_colour)
    TextView tvColour;

    @BindView(R.id.ll_colour)
    LinearLayout llColour;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_style)
    TextView tvStyle;

    /**
     * Sets up the form and credentials, then starts the loading chain; nothing is filled until
     * searchCustomerBuyProduct finds the matching product.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_goods_info);
        ButterKnife.bind(this);
        tvTitle.setText("修改自携货品资料");
        access_token = MyApplication.getLoginUser().access_token;
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        // The record must be Serializable to travel as an extra; its product id is read later, so
        // it must be present.
        dataBean = (RepairDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        customer_id = getIntent().getStringExtra("customer_id");
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Later steps read the option lists, so the chain must start with the type data.
        getProductTypeInfo();
    }

    /**
     * Copies one purchased-product record into the form and restores the selection state the
     * popups and save depend on. It rebuilds colourData to match the product's sort.
     */
    private void initView(SearchCustomerBuyProductBean.DataBean dataBean) {

        // Codes are trimmed because the lists are compared with trimmed codes; styleCode is stored
        // as given.
        olderTypeCode = dataBean.getSortCode().trim();
        styleCode = dataBean.getStyle();
        colourCode = dataBean.getColourCode().trim();
        // Rebuilt below so the colour-grade popup offers only grades of this product's major
        // class.
        colourData.clear();
        // Shows the raw code first; the loop below replaces it with a description when a listed
        // grade has this code.
        tvColour.setText(dataBean.getColourCode());
        String majorclass = "";
        // Finds the major class of the product's sort by its trimmed code. With no match
        // majorclass stays "", so only grades whose majorclass is "" are kept.
        for (int i = 0; i < olderTypes.size(); i++) {
            OldMaterial oldMaterial = olderTypes.get(i);
            if (oldMaterial.getCode().trim().equals(olderTypeCode)) {
                majorclass = oldMaterial.getMajorclass();
                break;
            }
        }
        // Example: sort code "A" in major class "G" keeps every grade of class "G". If one of them
        // has code "18K", its description replaces the text.
        for (int i = 0; i < colours.size(); i++) {
            OldMaterial oldMaterial = colours.get(i);
            if (oldMaterial.getMajorclass().equals(majorclass)) {
                if (oldMaterial.getCode().trim().equals(colourCode)) {
                    tvColour.setText(oldMaterial.getDescription());
                }
                colourData.add(oldMaterial);
            }
        }

        // Sort and style show the record's raw values; only colour grade is turned into a
        // description.
        tvSort.setText(dataBean.getSort());
        tvStyle.setText(dataBean.getStyle());
        etMainStone.setText(dataBean.getMainStone());
        etDeputyStone.setText(dataBean.getpStone());
        etDescription.setText(dataBean.getProductDesc());

        etMainStoneNum.setText(dataBean.getMainNo());
        etMainStoneWeight.setText(dataBean.getMainWeight());

        etDeputyStoneNum.setText(dataBean.getpNo());
        etDeputyStoneWeight.setText(dataBean.getpWeight());

        etGoldWeight.setText(dataBean.getGoldWeight());
        etItemWeight.setText(dataBean.getItemWeight());

        etColor.setText(dataBean.getColor());
        etClarity.setText(dataBean.getClarity());

        etGovBarcode.setText(dataBean.getGovBarcode());
        etBarcode.setText(dataBean.getBarcode());

        etOldInvPrice.setText(dataBean.getInvPrice());
        etRecycle.setText(dataBean.getRecyclePrice());

        etRemark.setText(dataBean.getRemark());

    }


    /**
     * 搜索顾客买过的货品
     */
    private void searchCustomerBuyProduct() {
        HomeApiService api = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
        Observable<SearchCustomerBuyProductBean> observable = api.searchCustomerBuyProduct(sxUnionID, access_token, customer_id);
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchCustomerBuyProductBean>() {
                    @Override
                    public void accept(SearchCustomerBuyProductBean searchCustomerBuyProductBean) throws Exception {
                        // "1" means success here; any other code shows the server message.
                        if (searchCustomerBuyProductBean.getErrcode().equals("1")) {
                            // Ids are trimmed on both sides. The first match fills the form and
                            // stops. With no match nothing is filled, the codes stay empty and
                            // checkInfo blocks saving.
                            for (int i = 0; i < searchCustomerBuyProductBean.getData().size(); i++) {
                                SearchCustomerBuyProductBean.DataBean dataBean = searchCustomerBuyProductBean.getData().get(i);
                                if (dataBean.getProductId().trim().equals(AlterOwnGoodsInfoActivity.this.dataBean.getProductId().trim())) {
                                    initView(dataBean);
                                    return;
                                }
                            }
                        } else {
                            ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, searchCustomerBuyProductBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the error in the loading dialog rather than a toast.
                        LoadingDialog.showErrorWithStatus(AlterOwnGoodsInfoActivity.this, "获取异常：" + throwable.toString());
                    }
                });
    }

    /**
     * One handler for the back link, each pick-list trigger, the description generator and save.
     * Every pick list uses three grid columns.
     */
    @OnClick({R.id.ll_back, R.id.ll_colour, R.id.tv_description, R.id.ll_sort, R.id.ll_style, R.id.ll_color, R.id.ll_clarity, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_colour:
                // Offers only the grades filtered for the current sort, which initView or a sort
                // choice has set.
                showPopWindow("选择成色", colourData, 3);
                break;
            case R.id.tv_description:
                initProductDesc();
                break;
            case R.id.ll_sort:
                showPopWindow("选择货品种类", olderTypes, 3);
                break;
            case R.id.ll_style:
                showPopWindow("选择款式", styles, 3);
                break;
            case R.id.ll_color:
                showPopWindow("选择颜色", colors, 3);
                break;
            case R.id.ll_clarity:
                showPopWindow("选择净度", claritys, 3);
                break;
            // Nothing is sent unless checkInfo passes.
            case R.id.btn_save:
                if (checkInfo()) {
                    // LinkedHashMap keeps insertion order, so the JSON keys come out in the order
                    // written here.
                    Map<String, Object> params = new LinkedHashMap<>();
                    // Sort, colour grade and style are sent as codes; every other entry is the
                    // text of its field, including colour and clarity, which the popups write as
                    // descriptions.
                    params.put("货品种类编码", olderTypeCode);
                    params.put("成色编码", colourCode);
                    params.put("款式编码", styleCode);
                    params.put("货品描述", etDescription.getText().toString());
                    params.put("主石石料", etMainStone.getText().toString());
                    params.put("副石石料", etDeputyStone.getText().toString());
                    params.put("主石粒数", etMainStoneNum.getText().toString());
                    params.put("主石石重", etMainStoneWeight.getText().toString());
                    params.put("颜色", etColor.getText().toString());
                    params.put("净度", etClarity.getText().toString());
                    params.put("副石粒数", etDeputyStoneNum.getText().toString());
                    params.put("副石重量", etDeputyStoneWeight.getText().toString());
                    params.put("金重", etGoldWeight.getText().toString());
                    params.put("件重", etItemWeight.getText().toString());
                    params.put("条码号", etBarcode.getText().toString());
                    params.put("证书编号", etGovBarcode.getText().toString());
                    params.put("原标签价格", etOldInvPrice.getText().toString());
                    params.put("回收金额", etRecycle.getText().toString());
                    params.put("备注", etRemark.getText().toString());

                    // Every value is a String, so the JSON is a flat object of string fields.
                    String new_data = new Gson().toJson(params);
                    Log.d("data", new_data);

                    // The JSON travels as a single "data" form value beside the ids.
                    saveRepairProductInfo(new_data);
                }

                break;
        }
    }

    /**
     * Runs the checks in order and shows a toast for the first that fails. Codes fail only when
     * exactly empty; the description fails when blank after trimming.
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
        if (etDescription.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请先填写货品描述");
            return false;
        }
        return true;
    }

    /**
     * 保存修改
     *
     * @param newData 修改后的货品资料（JSON）
     */
    private void saveRepairProductInfo(String newData) {
        // Shows a blocking status dialog; the success branch dismisses it, and the error branch
        // shows the error in it.
        LoadingDialog.showWithStatus(this, "保存修改中...");
        // Sent as a form map; the edited fields are nested in the "data" string built in onClick.
        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        params.put("customer_id", customer_id);
        params.put("product_id", dataBean.getProductId());
        params.put("data", newData);

        HomeApiService api = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
        Observable<ResponseBean> observable = api.saveRepairProductInfo(params);
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // Dismissed before the result code is checked, so it closes on server-side
                        // failure too.
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("data", "修改成功");
                            // The caller gets result code 111 with "data" set to the success text;
                            // nothing is returned on failure.
                            setResult(111, intent);
                            finish();
                        } else {
                            ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterOwnGoodsInfoActivity.this, "修改异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 生成货品描述
     */
    private void initProductDesc() {
        // Trimmed main stone text is sent as the material; it may be empty.
        dMaterial = etMainStone.getText().toString().trim();
        // Uses whatever codes are current; no check that a sort, style or grade has been picked.
        Observable<OldMaterialDescBean> descBeanObservable = apiService.getTradePartNoDesc(sxUnionID, access_token, olderTypeCode, styleCode, colourCode, dMaterial);
        descBeanObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<OldMaterialDescBean>() {
                    @Override
                    public void accept(OldMaterialDescBean oldMaterialDescBean) {
                        if (oldMaterialDescBean.getErrcode().equals("1")) {
                            // Only the first element's description is used.
                            productDesc = oldMaterialDescBean.getData().get(0).getPartnodesc();
                            etDescription.setText(productDesc);
                        } else {
                            // A message containing the access-token error sends the user to log in
                            // again; other errors are shown as toasts.
                            if (oldMaterialDescBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(AlterOwnGoodsInfoActivity.this);
                            } else {
                                ToastUtils.displayToast(AlterOwnGoodsInfoActivity.this, oldMaterialDescBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(AlterOwnGoodsInfoActivity.this, "生成货品描述异常" + throwable.toString());
                    }
                });
    }

    /**
     * @param title 标题
     * @param list  数据
     * @param num   span 个数
     */
    private void showPopWindow(String title, List<OldMaterial> list, int num) {
        // Anchors the popup to the first child of the window content.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 一个自定义的布局，作为显示的内容
        View contView = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvDialogTitle = (TextView) contView.findViewById(R.id.tv_dialog_title);
        RecyclerView recyclerView = (RecyclerView) contView.findViewById(R.id.rv_colour);
        Button btn_ok = (Button) contView.findViewById(R.id.btn_ok);
        LinearLayout ll_nothing = (LinearLayout) contView.findViewById(R.id.ll_nothing);
        tvDialogTitle.setText(title);
        // No OK button is needed, since tapping an option applies it at once.
        btn_ok.setVisibility(View.GONE);

        // Full width and height, so the translucent backdrop covers the screen behind the grid.
        popWindow = new PopupWindow(contView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable, so the popup takes input and dismisses on back press.
        popWindow.setFocusable(true);
        // 不允许在外点击消失
        popWindow.setOutsideTouchable(false);

        // num is the column count of the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, num));
        OwnChooseAdapter adapter = new OwnChooseAdapter(R.layout.item_child_colour, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list passed in is captured, so positions index the options shown.
                OldMaterial oldMaterial = list.get(position);
                adapter.notifyDataSetChanged();
                // Dispatches on the title text, so each case label must match a title passed from
                // onClick exactly; an unmatched title only closes the popup.
                switch (title) {
                    case "选择货品种类":
                        // A new sort rebuilds the grade options from allData: only 成色 rows in the
                        // chosen sort's major class. Example: picking a sort in class "G" keeps
                        // only class-"G" grades.
                        colourData.clear();
                        for (int i = 0; i < allData.size(); i++) {
                            OldMaterialBean.DataBean dataBean = allData.get(i);
                            if (dataBean.getType().equals("成色")) {
                                if (dataBean.getMajorclass().equals(oldMaterial.getMajorclass())) {
                                    OldMaterial oldMaterialNew = new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod());
                                    colourData.add(oldMaterialNew);
                                }
                            }
                        }
                        tvSort.setText(oldMaterial.getDescription());
                        // Stored untrimmed, unlike the trimmed code initView sets.
                        olderTypeCode = oldMaterial.getCode();
                        break;
                    case "选择成色":
                        tvColour.setText(oldMaterial.getDescription());
                        colourCode = oldMaterial.getCode();
                        break;
                    case "选择款式":
                        tvStyle.setText(oldMaterial.getDescription());
                        styleCode = oldMaterial.getCode();
                        break;
                    // Colour and clarity keep no code; only the field text changes, and the save
                    // sends that text.
                    case "选择颜色":
                        etColor.setText(oldMaterial.getDescription());
                        break;
                    case "选择净度":
                        etClarity.setText(oldMaterial.getDescription());
                        break;
                }

                // Closes after any tap.
                popWindow.dismiss();

            }
        });

        // Tapping the empty area closes the popup without changing anything.
        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_nothing) {
                    popWindow.dismiss();
                }
            }
        });

        // Translucent black backdrop; a background drawable is set on the popup before showing it.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // Shown at the bottom, centred horizontally, with no offset.
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 货品种类、成色、款式
     */
    public void getProductTypeInfo() {
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // The local table is queried twice: once to test for rows, once to read them.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（货品维修）");
            List<Sort> sortList = sortDao.queryBuilder().list();

            List<OldMaterialBean.DataBean> dataBeanList = new ArrayList<>();

            // Fresh lists, so the popups and initView see only this load's rows.
            olderTypes = new ArrayList<>();
            colours = new ArrayList<>();
            styles = new ArrayList<>();

            for (int i = 0; i < sortList.size(); i++) {
                Sort sort = sortList.get(i);

                OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                // Copies start unselected; only the listed fields are copied.
                dataBean.setSelect(false);
                dataBean.setType(sort.getType());
                dataBean.setMajorclass(sort.getMajorclass());
                dataBean.setCode(sort.getCode());
                dataBean.setDescription(sort.getDescription());
                dataBean.setItemcalmethod(sort.getItemcalmethod());
                dataBeanList.add(dataBean);

                // Each row is filed by its type text; a row that matches none of the three labels
                // goes only into allData.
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
            // Appended, not replaced, so a second call would add the rows again.
            allData.addAll(dataBeanList);
            // Continues the chain only after the lists are filled.
            getColor();
        } else {
            Log.d("localData", "调接口 -- 货品种类（货品维修）");

            // Fallback when the local table is empty.
            Observable<OldMaterialBean> observable = apiService.getProductTypeInfo(sxUnionID, access_token);
            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            // Unlike the other calls here, only "0" counts as failure; any other
                            // code is treated as success.
                            if (oldMaterialBean.getErrcode().equals("0")) {
                                ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + oldMaterialBean.getErrmsg());
                            } else {
                                // With null or empty data the lists are not assigned, but the
                                // chain still moves on to getColor.
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    List<OldMaterialBean.DataBean> dataBeanList = new ArrayList<>();
                                    olderTypes = new ArrayList<>();
                                    colours = new ArrayList<>();
                                    styles = new ArrayList<>();
                                    for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                        OldMaterialBean.DataBean originData = oldMaterialBean.getData().get(i);
                                        OldMaterialBean.DataBean dataBean = new OldMaterialBean.DataBean();
                                        dataBean.setSelect(false);
                                        dataBean.setType(originData.getType());
                                        dataBean.setMajorclass(originData.getMajorclass());
                                        dataBean.setCode(originData.getCode());
                                        dataBean.setDescription(originData.getDescription());
                                        dataBean.setItemcalmethod(originData.getItemcalmethod());
                                        dataBeanList.add(dataBean);

                                        if (originData.getType().equals("货品种类")) {
                                            olderTypes.add(new OldMaterial(originData.getType(), originData.getMajorclass(), originData.getCode(), originData.getDescription(), originData.getItemcalmethod()));
                                        }
                                        if (originData.getType().equals("成色")) {
                                            colours.add(new OldMaterial(originData.getType(), originData.getMajorclass(), originData.getCode(), originData.getDescription(), originData.getItemcalmethod()));
                                        }
                                        if (originData.getType().equals("款式")) {
                                            styles.add(new OldMaterial(originData.getType(), originData.getMajorclass(), originData.getCode(), originData.getDescription(), originData.getItemcalmethod()));
                                        }

                                    }
                                    allData.addAll(dataBeanList);
                                }
                                getColor();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure or error stops the chain, so the form is never filled.
                            ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + throwable.toString());
                        }
                    });
        }
    }

    /**
     * 颜色
     */
    public void getColor() {
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        // Several rows may match; only the first row's content list is used.
        List<ItemContent> list = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("颜色")).list();
        if (list.size() > 0) {
            Log.d("localData", "查本地 -- 颜色（货品维修）");
            colors = new ArrayList<>();
            // Each content entry becomes one option through OldMaterial's single-argument
            // constructor.
            for (int i = 0; i < list.get(0).getItemcontent().size(); i++) {
                colors.add(new OldMaterial(list.get(0).getItemcontent().get(i)));
            }
            getClarity();
        } else {
            Log.d("localData", "调接口 -- 颜色（货品维修）");
            // The network request asks for the "Color" item content.
            apiService.getItemContent(sxUnionID, access_token, "Color").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemContentBean>() {
                @Override
                public void accept(ItemContentBean itemContentBean) {
                    // The code is trimmed before comparing with "1".
                    if (itemContentBean.errcode.trim().equals("1")) {
                        colors = new ArrayList<>();
                        for (int i = 0; i < itemContentBean.data.size(); i++) {
                            colors.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                        }
                        getClarity();
                    } else {
                        // On failure getClarity is not called, so the chain stops and the form
                        // stays empty.
                        ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + itemContentBean.errmsg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + throwable.toString());
                }
            });
        }
    }

    /**
     * 净度
     */
    public void getClarity() {
        ItemContentDao itemContentDao = EntityManager.getInstance().getItemContentDao();
        // Only the first matching row's content list is read below.
        List<ItemContent> list = itemContentDao.queryBuilder().where(ItemContentDao.Properties.Itemname.eq("净度")).list();
        if (list.size() > 0) {
            Log.d("localData", "查本地 -- 净度（货品维修）");
            claritys = new ArrayList<>();
            for (int i = 0; i < list.get(0).getItemcontent().size(); i++) {
                claritys.add(new OldMaterial(list.get(0).getItemcontent().get(i)));
            }
            // Last option list loaded; the form can now be filled from the customer's purchases.
            searchCustomerBuyProduct();
        } else {
            Log.d("localData", "调接口 -- 净度（货品维修）");
            apiService.getItemContent(sxUnionID, access_token, "Clarity").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemContentBean>() {
                @Override
                public void accept(ItemContentBean itemContentBean) {
                    if (itemContentBean.errcode.trim().equals("1")) {
                        claritys = new ArrayList<>();
                        for (int i = 0; i < itemContentBean.data.size(); i++) {
                            claritys.add(new OldMaterial(itemContentBean.data.get(i).itemcontent));
                        }
                        searchCustomerBuyProduct();
                    } else {
                        // On failure the chain stops before the product lookup.
                        ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + itemContentBean.errmsg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ToastUtils.displayToast2(AlterOwnGoodsInfoActivity.this, "加载失败，请退出重试：" + throwable.toString());
                }
            });
        }
        // Hides the loading bar when this method runs. On the network branch that is as soon as
        // the request is subscribed, before the clarity list arrives.
        pbLoading.setVisibility(View.GONE);
    }
}
