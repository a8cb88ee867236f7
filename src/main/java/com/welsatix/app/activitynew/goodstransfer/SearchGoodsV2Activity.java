/*
 * Finds stock at the outgoing location (outCode) and lets the user add items to a local transfer
 * table. A search starts in one of two ways. Pressing search on the keyboard runs
 * getSimplyProductInfoV2 with the typed barcode, and the filter drawer's confirm button builds a
 * quoted list of chosen categories and runs screeningOfGoods or screeningOfGoodsV2, depending on
 * which type tab is selected. All three post a JSON query string to the same searchProductInfoV3
 * endpoint on a background thread and handle the reply on the main thread. screeningOfGoods fills
 * dataBeans, shown in rvSearch with multi-select and a batch submit. The other two fill
 * dataBeansV2, shown in rvOtherSearch, where one tap adds an item directly or through a
 * quantity/weight popup. Every add first looks up the part number, so each part is inserted into
 * the transfer table at most once.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.app.Service;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.activitynew.goodstransfer.adapter.SearchRepeatGoodsAdapter;
import com.welsatix.app.activitynew.goodstransfer.adapter.SearchRepeatGoodsV2Adapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.GoodsTransfer;
import com.welsatix.app.dao.GoodsTransferDao;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/***
 * 描述： 货品调配（搜索页面）
 ***/
public class SearchGoodsV2Activity extends BaseActivity {

    /**
     * The bound views are injected by ButterKnife.bind in onCreate and are null before that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dl_filter)
    DrawerLayout dlFilter;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rv_other_search)
    RecyclerView rvOtherSearch;
    @BindView(R.id.tv_pu_huo)
    TextView tvPuHuo;
    @BindView(R.id.tv_pei_jian)
    TextView tvPeiJian;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_old_kind)
    TextView tvOldKind;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_kind)
    RecyclerView rvKind;
    @BindView(R.id.rv_old_kind)
    RecyclerView rvOldKind;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_all_add)
    LinearLayout llAllAdd;

    /**
     * The Retrofit service built in onCreate; it serves the category request and all three stock
     * searches.
     */
    private NewApiService apiService;
    /**
     * The login user's id and token, cached in onCreate and sent with the category request and
     * both filter searches; the barcode search reads them from the login user again.
     */
    private String sxunionid;
    private String access_token;
    // 店内调货数据
    private List<SearchStockBean.DataBean> dataBeans;
    /**
     * Created on the first non-empty screeningOfGoods reply and kept after that; it holds the
     * dataBeans list object itself, so later replies only refill that list and notify.
     */
    private SearchRepeatGoodsV2Adapter adapter;
    /**
     * The transfer table that every add writes to; rows are matched by PartNo to skip parts
     * already stored.
     */
    private GoodsTransferDao goodsTransferDao;
    /**
     * Category choices behind rvKind (the tv_kind tab). It stays null until categories load, and
     * it is always assigned together with oldMaterialList.
     */
    private List<OldMaterial> olderTypes;
    /**
     * Category choices behind rvOldKind (the tv_old_kind tab). It is built from the same rows as
     * olderTypes but holds separate objects, so the two grids keep their own selections.
     */
    private List<OldMaterial> oldMaterialList;
    private ChooseStyleColourAdapter kindAdapter;
    private ChooseStyleColourAdapter oldKindAdapter;
    // 转入地点
    private String inCode = "";
    // 转出地点
    private String outCode = "";
    /**
     * True only after the tv_old_kind tab is chosen; it switches both filter queries to the
     * old-material form with optional ReturnDate bounds and makes btn_ok read oldMaterialList.
     */
    private boolean isOld = false;
    /**
     * When true, btn_ok sends the filter through screeningOfGoodsV2 into dataBeansV2; when false,
     * it goes through screeningOfGoods into dataBeans with the select-all bar shown.
     */
    private boolean isPeiJian = true;
    // 是否搜索全部（带枱）
    private boolean isAllSearch = true;
    // 总数据
    private List<SearchStockBean.DataBean> dataBeansV2;
    /**
     * Shared by screeningOfGoodsV2 and getSimplyProductInfoV2; whichever reply first has data
     * creates it and installs the tap handler, and after that both only notify it.
     */
    private SearchRepeatGoodsAdapter adapterV2;
    /**
     * Running count shown as "已选N件". Row taps change it by one, and chooseAll sets it to the list
     * size or to zero.
     */
    private int chooseNum = 0;
    /**
     * Select-all state kept apart from the checkbox's own checked flag; chooseAll flips it, and
     * row taps recompute it through isCheckAll.
     */
    private boolean allSel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_v2);
        ButterKnife.bind(this);

        // Locking the drawer closed stops it opening by swipe. It still opens from code through
        // openDrawer in the ll_filter case and closes through closeDrawers after a filter is
        // confirmed.
        dlFilter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 获取转入转出地点
        inCode = getIntent().getStringExtra("inCode");
        outCode = getIntent().getStringExtra("outCode");
        Log.d("货品调配地点", "\n转出地点 == " + outCode
                + "\n转入地点 == " + inCode);
        goodsTransferDao = EntityManager.getInstance().getGoodsTransferDao();
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvOtherSearch.setLayoutManager(new LinearLayoutManager(this));
        // Category choices are laid out three to a row.
        rvKind.setLayoutManager(new GridLayoutManager(this, 3));
        rvOldKind.setLayoutManager(new GridLayoutManager(this, 3));
        dataBeans = new ArrayList<>();
        dataBeansV2 = new ArrayList<>();
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        MyApplication.getInstance().addActivity(this);
        // Category loading starts here, so the drawer grids are usually ready when opened; until
        // they load, the tab cases and resetView skip their work because the lists are null.
        getProductTypeInfo();
        // 输入条码
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it, and other
                // actions return false so the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The blank check trims the text, but the untrimmed text is what gets searched
                    // below.
                    if (!etCode.getText().toString().trim().equals("")) {
                        pbLoading.setVisibility(View.VISIBLE);
                        // Setting isAllSearch true makes the reply keep "普货" rows, which the
                        // filter path drops. The select-all bar is hidden because barcode results
                        // go to rvOtherSearch, which has no multi-select.
                        isAllSearch = true;
                        llAllAdd.setVisibility(View.GONE);
                        getSimplyProductInfoV2(etCode.getText().toString());
                    } else {
                        ToastUtils.displayToast(SearchGoodsV2Activity.this, "搜寻条件不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * ButterKnife routes clicks on every listed id to this method; each case either changes filter
     * or selection state or starts a request.
     */
    @OnClick({R.id.ll_back, R.id.tv_pu_huo, R.id.tv_pei_jian, R.id.tv_kind, R.id.tv_old_kind, R.id.tv_start_date,
            R.id.tv_end_date, R.id.btn_reset, R.id.btn_ok, R.id.ll_filter, R.id.cb_all, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_filter:
                dlFilter.openDrawer(Gravity.END);
                break;
            case R.id.tv_pu_huo:
                // Choosing this tab (isPeiJian false) later sends btn_ok through screeningOfGoods;
                // the selected flags on the two tabs are also btn_ok's precondition.
                isPeiJian = false;
                tvPuHuo.setSelected(true);
                tvPeiJian.setSelected(false);
                break;
            case R.id.tv_pei_jian:
                isPeiJian = true;
                tvPuHuo.setSelected(false);
                tvPeiJian.setSelected(true);
                break;
            case R.id.tv_kind:
                // A null list means categories have not loaded yet, so the tap is ignored.
                if (oldMaterialList != null) {
                    // The date row is hidden because only the old-material queries use ReturnDate
                    // bounds.
                    llDate.setVisibility(View.GONE);
                    isOld = false;
                    tvKind.setSelected(true);
                    tvOldKind.setSelected(false);
                    rvKind.setVisibility(View.VISIBLE);
                    rvOldKind.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    // 清空旧料数据
                    for (int i = 0; i < oldMaterialList.size(); i++) {
                        oldMaterialList.get(i).setSelect(false);
                    }
                    oldKindAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_old_kind:
                // Same load guard as the tv_kind case. Here the date row is shown, because
                // old-material queries can bound ReturnDate.
                if (olderTypes != null) {
                    llDate.setVisibility(View.VISIBLE);
                    isOld = true;
                    tvKind.setSelected(false);
                    tvOldKind.setSelected(true);
                    rvKind.setVisibility(View.GONE);
                    rvOldKind.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    // 清空新料数据
                    for (int i = 0; i < olderTypes.size(); i++) {
                        olderTypes.get(i).setSelect(false);
                    }
                    kindAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_start_date:
                dateSelector(tvStartDate);
                break;
            case R.id.tv_end_date:
                dateSelector(tvEndDate);
                break;
            case R.id.btn_reset:
                resetView();
                break;
            case R.id.btn_ok:
                // A type tab must be selected. After resetView neither tab is, so this toast
                // appears until the user picks one again.
                if (tvPuHuo.isSelected() || tvPeiJian.isSelected()) {
                    StringBuilder builder = new StringBuilder();
                    // oldMaterialList is read here without a null check. isOld becomes true only
                    // in the tv_old_kind case, which needs olderTypes to be non-null, and both
                    // lists are always assigned together.
                    if (isOld) {
                        for (int i = 0; i < oldMaterialList.size(); i++) {
                            if (oldMaterialList.get(i).isSelect()) {
                                // Each chosen description is trimmed, has its single quotes
                                // doubled and is wrapped in quotes with a trailing comma. For
                                // example, choosing A and B'C yields 'A','B''C', which the
                                // trailing-comma cut below turns into 'A','B''C'.
                                builder.append("'");
                                builder.append(escapeSqlLiteral(oldMaterialList.get(i).getDescription().trim()));
                                builder.append("'");
                                builder.append(",");
                            }
                        }
                    } else if (olderTypes != null) {
                        for (int i = 0; i < olderTypes.size(); i++) {
                            if (olderTypes.get(i).isSelect()) {
                                builder.append("'");
                                builder.append(escapeSqlLiteral(olderTypes.get(i).getDescription().trim()));
                                builder.append("'");
                                builder.append(",");
                            }
                        }
                    }
                    // The flag is cleared before either request so the V2 reply drops "普货" rows.
                    // screeningOfGoods does not read it.
                    isAllSearch = false;
                    if (builder.toString().length() != 0) {
                        // Removes the final comma left by the loop, giving a list ready for an SQL
                        // In (...) clause.
                        String descList = builder.toString().substring(0, builder.length() - 1);
                        dlFilter.closeDrawers();
                        pbLoading.setVisibility(View.VISIBLE);
                        if (!isPeiJian) {
                            llAllAdd.setVisibility(View.VISIBLE);
                            screeningOfGoods("", descList);
                        } else {
                            llAllAdd.setVisibility(View.GONE);
                            screeningOfGoodsV2("", descList);
                        }
                    } else {
                        // With no category chosen the drawer closes and no request is sent, so
                        // whichever list was showing keeps its earlier results.
                        dlFilter.closeDrawers();
                        if (!isPeiJian) {
                            llAllAdd.setVisibility(View.VISIBLE);
                        } else {
                            llAllAdd.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.displayToast(this, "请选择需调配的货品类型");
                }
                break;
            case R.id.cb_all:
                chooseAll();
                break;
            case R.id.tv_submit:
                // Splits dataBeans in two: selected rows are saved with quantity "1" and empty
                // weight, and unselected rows are kept in list to become the new contents.
                List<SearchStockBean.DataBean> list = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).isSelect) {
                        // saveLocalDatabase silently skips parts already stored, but the row still
                        // leaves the list because it was selected.
                        saveLocalDatabase(dataBeans.get(i), "1", "");
                    } else {
                        list.add(dataBeans.get(i));
                    }
                }
                // Equal sizes mean nothing was selected, and this includes an empty list, where
                // adapter may still be null and is not touched. When dataBeans has rows, adapter
                // exists, because only the screeningOfGoods reply fills dataBeans and that reply
                // creates adapter.
                if (list.size() != dataBeans.size()) {
                    vibrate();
                    dataBeans.clear();
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter holds this same list object.
                    dataBeans.addAll(list);
                    adapter.notifyDataSetChanged();
                    ToastUtils.displayToast(this, "货品添加成功");
                } else {
                    ToastUtils.displayToast(this, "请选择需调货货品");
                }
                // Once every row has been submitted, the select-all state and label go back to
                // their start values.
                if (dataBeans.size() == 0) {
                    allSel = false;
                    cbAll.setChecked(false);
                    cbAll.setText("全选");
                }
                break;
        }
    }

    /**
     * 重置样式
     */
    private void resetView() {
        // isPeiJian returns to its start value while both tabs are deselected, so btn_ok stays
        // blocked until a tab is picked.
        isPeiJian = true;
        isOld = false;
        tvPuHuo.setSelected(false);
        tvPeiJian.setSelected(false);
        tvKind.setSelected(false);
        tvOldKind.setSelected(false);
        rvKind.setVisibility(View.GONE);
        rvOldKind.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);

        // Until categories load, the lists and both adapters are null, so only the view state
        // above is reset.
        if (olderTypes == null) {
            return;
        }
        for (int i = 0; i < olderTypes.size(); i++) {
            olderTypes.get(i).setSelect(false);
        }
        // oldMaterialList needs no null check here, because it is assigned in the same step as
        // olderTypes.
        for (int i = 0; i < oldMaterialList.size(); i++) {
            oldMaterialList.get(i).setSelect(false);
        }
        kindAdapter.notifyDataSetChanged();
        oldKindAdapter.notifyDataSetChanged();
    }

    /**
     * 取新料旧料数据
     */
    private void getProductTypeInfo() {
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // 查本地
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（货品调配）");
            List<Sort> list = sortDao.queryBuilder().list();
            olderTypes = new ArrayList<>();
            oldMaterialList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Sort sort = list.get(i);
                // Only rows whose type is "货品种类" become choices. A null type on any row would
                // throw here.
                if (sort.getType().equals("货品种类")) {
                    // Each row becomes two separate OldMaterial objects, one per grid, so a
                    // selection in one grid never shows in the other.
                    oldMaterialList.add(new OldMaterial(sort.getType(), sort.getMajorclass(),
                            sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                    olderTypes.add(new OldMaterial(sort.getType(), sort.getMajorclass(),
                            sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                }
            }
            // 新料种类
            kindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypes, false);
            // The adapter is built over olderTypes itself, so toggling an item's select flag and
            // notifying is enough to redraw it.
            rvKind.setAdapter(kindAdapter);
            kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap toggles the item's selection, and btn_ok later reads these flags.
                    olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
            // 旧料种类
            oldKindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, oldMaterialList, false);
            rvOldKind.setAdapter(oldKindAdapter);
            oldKindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    oldMaterialList.get(position).setSelect(!oldMaterialList.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // With no local rows, categories are fetched on a new thread and handled on the main
            // thread so the callback can set adapters on views.
            Log.d("localData", "调接口 -- 货品种类（货品调配）");
            // 走接口
            apiService.getProductTypeInfo(sxunionid, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean bean) throws Exception {
                            // errcode "1" means success. An empty or null data list leaves both
                            // lists null, so the tab cases and resetView keep skipping their work.
                            if (bean.getErrcode().equals("1")) {
                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    olderTypes = new ArrayList<>();
                                    oldMaterialList = new ArrayList<>();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = bean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            oldMaterialList.add(new OldMaterial(dataBean.getType(),
                                                    dataBean.getMajorclass(), dataBean.getCode(),
                                                    dataBean.getDescription(), dataBean.getItemcalmethod()));
                                            olderTypes.add(new OldMaterial(dataBean.getType(),
                                                    dataBean.getMajorclass(), dataBean.getCode(),
                                                    dataBean.getDescription(), dataBean.getItemcalmethod()));
                                        }
                                    }
                                    // 新料种类
                                    kindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypes, false);
                                    rvKind.setAdapter(kindAdapter);
                                    kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                    // 旧料种类
                                    oldKindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, oldMaterialList, false);
                                    rvOldKind.setAdapter(oldKindAdapter);
                                    oldKindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            oldMaterialList.get(position).setSelect(!oldMaterialList.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                // An error code shows the server's errmsg in the loading dialog,
                                // and the lists stay unset.
                                LoadingDialog.showErrorWithStatus(SearchGoodsV2Activity.this, bean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a network or parsing failure the exception message is shown,
                            // prefixed by a fixed label.
                            LoadingDialog.showErrorWithStatus(SearchGoodsV2Activity.this, "获取种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 筛选货品（店内调货）
     */
    private void screeningOfGoods(String name, String desc) {
        // btn_ok always passes an empty name, so the barcode condition becomes like '%%'. Quotes
        // are doubled anyway in case a real name is passed.
        name = escapeSqlLiteral(name);
        String json_data = "";
        // The new-material query matches c1.GBDesc against the chosen list and also requires
        // TrankStart = 'D', a condition screeningOfGoodsV2 leaves out. Results are ordered by the
        // 金重 column ascending.
        if (!isOld) {
            json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc In (" + desc + ")" +
                    " and TrankStart = 'D' and BarCode like '%" + name + "%'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
        } else {
            // The old-material date bound has three cases. With both dates empty there is no
            // bound. With only the end empty, ReturnDate must be at least the start. With an end
            // set, ReturnDate is bounded on both sides, using the start text even when it is
            // empty. Dates arrive as yyyy-MM-dd from dateSelector.
            if (tvStartDate.getText().toString().equals("")
                    && tvEndDate.getText().toString().equals("")) {
                json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc = '旧料' and c4.GBDesc In (" + desc + ")" +
                        " and TrankStart = 'D' and BarCode like '%" + name + "%'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
            } else if (tvEndDate.getText().toString().equals("")) {
                json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc = '旧料' and c4.GBDesc In (" + desc + ")" +
                        " and TrankStart = 'D' and BarCode like '%" + name + "%' and r.ReturnDate >= '"
                        + tvStartDate.getText().toString() + "'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
            } else {
                json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc = '旧料' and c4.GBDesc In (" + desc + ")" +
                        " and TrankStart = 'D' and BarCode like '%" + name + "%' and r.ReturnDate >= '"
                        + tvStartDate.getText().toString() + "' and r.ReturnDate <= '"
                        + tvEndDate.getText().toString() + "'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
            }
        }
        Log.d("json_data", json_data);
        // The request carries the user id, the token, the quoted outgoing location, "N" for
        // canViewNetPrice, "Y" for StockOnly and the JSON query.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxunionid);
        map.put("access_token", access_token);
        map.put("LocationCode_list", "'" + escapeSqlLiteral(outCode) + "'");
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "Y");
        map.put("json_data", json_data);
        apiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) throws Exception {
                        // Any reply hides the spinner and shows rvSearch in place of
                        // rvOtherSearch, even an error reply.
                        pbLoading.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.VISIBLE);
                        rvOtherSearch.setVisibility(View.GONE);
                        if (bean.errcode.equals("1")) {
                            if (bean.data != null && !bean.data.isEmpty()) {
                                // The reply replaces the contents of dataBeans in place, so an
                                // adapter that already exists picks them up on notify.
                                dataBeans.clear();
                                dataBeans.addAll(bean.data);
                                // The adapter and its listeners are created only once; later
                                // replies reuse them.
                                if (adapter == null) {
                                    adapter = new SearchRepeatGoodsV2Adapter(R.layout.item_repeat_goods_v2, dataBeans, SearchGoodsV2Activity.this);
                                    rvSearch.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // A row tap toggles that row, then resyncs the
                                            // select-all checkbox from the whole list. chooseNum
                                            // moves by one, so with three rows, selecting two
                                            // shows "已选2件", and deselecting one of them shows
                                            // "已选1件".
                                            dataBeans.get(position).isSelect = !dataBeans.get(position).isSelect;
                                            adapter.notifyDataSetChanged();
                                            if (isCheckAll()) {
                                                allSel = true;
                                                cbAll.setChecked(true);
                                            } else {
                                                allSel = false;
                                                cbAll.setChecked(false);
                                            }
                                            if (dataBeans.get(position).isSelect) {
                                                chooseNum += 1;
                                            } else {
                                                chooseNum -= 1;
                                            }
                                            tvChooseNum.setText("已选" + chooseNum + "件");
                                        }
                                    });
                                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // A tap on a child view of a row does exactly what a
                                            // tap on the row does.
                                            dataBeans.get(position).isSelect = !dataBeans.get(position).isSelect;
                                            adapter.notifyDataSetChanged();
                                            if (isCheckAll()) {
                                                allSel = true;
                                                cbAll.setChecked(true);
                                            } else {
                                                allSel = false;
                                                cbAll.setChecked(false);
                                            }
                                            if (dataBeans.get(position).isSelect) {
                                                chooseNum += 1;
                                            } else {
                                                chooseNum -= 1;
                                            }
                                            tvChooseNum.setText("已选" + chooseNum + "件");
                                        }
                                    });
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty result clears the list on screen and shows "暂无此货品". The
                                // adapter may still be null if no earlier reply had rows.
                                dataBeans.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                ToastUtils.displayToast(SearchGoodsV2Activity.this, "暂无此货品");
                            }
                        } else {
                            // A non-success code shows the server's errmsg, and the current list
                            // stays as it was.
                            ToastUtils.displayToast(SearchGoodsV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the spinner is hidden, and the throwable's text is
                        // shown.
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast(SearchGoodsV2Activity.this, throwable.toString());
                    }
                });
    }

    /**
     * 全选
     */
    private void chooseAll() {
        // Flips allSel rather than reading the checkbox. With five rows, turning it on sets
        // chooseNum to 5 and the label to "取消"; turning it off sets chooseNum to 0.
        allSel = !allSel;
        if (allSel) {
            chooseNum = dataBeans.size();
            cbAll.setText("取消");
            tvChooseNum.setText("已选" + dataBeans.size() + "件");
        } else {
            chooseNum = 0;
            cbAll.setText("全选");
            tvChooseNum.setText("已选0件");
        }
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).isSelect = allSel;
        }
        // adapter is null until the first screeningOfGoods reply with rows, but dataBeans is empty
        // then, so nothing on screen needs a refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否全选
     *
     * @return true 全选 false 部分选
     */
    private boolean isCheckAll() {
        // Returns true as soon as no row is unselected, so an empty list counts as fully selected.
        for (SearchStockBean.DataBean checkItem : dataBeans) {
            if (!checkItem.isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存本地
     */
    private void saveLocalDatabase(SearchStockBean.DataBean dataBean, String qty, String weight) {
        // Looks up shoushibianma as the part number; any existing row means the part is already in
        // the transfer table.
        List<GoodsTransfer> list = goodsTransferDao.queryBuilder()
                .where(GoodsTransferDao.Properties.PartNo.eq(dataBean.shoushibianma))
                .list();
        // A new row is inserted only when the part is absent, and duplicates are skipped without
        // feedback. The batch submit passes qty "1" and an empty weight.
        if (list.isEmpty()) {
            GoodsTransfer goodsLocal = new GoodsTransfer();
            goodsLocal.setLocationCode(dataBean.locationCode);
            goodsLocal.setPartNo(dataBean.shoushibianma);
            goodsLocal.setProductDesc(dataBean.shoushimiaoshu);
            goodsLocal.setProductImage(dataBean.tupianlujing);
            goodsLocal.setShopSort(dataBean.productType);
            goodsLocal.setBarcode(dataBean.tiaomahao);
            goodsLocal.setQty(qty);
            goodsLocal.setWeight(weight);
            goodsLocal.setGoldWeight(dataBean.jinzhong);
            goodsLocal.setPrice(dataBean.lingshoujiage);
            goodsTransferDao.insert(goodsLocal);
        }
    }

    /**
     * 筛选货品（货品调配）
     */
    private void screeningOfGoodsV2(String name, String desc) {
        // As in screeningOfGoods, the name is always empty from btn_ok, and quotes are doubled
        // before it is placed in the like pattern.
        name = escapeSqlLiteral(name);
        String json_data = "";
        // Same query shapes and date cases as screeningOfGoods, but without the TrankStart = 'D'
        // condition.
        if (!isOld) {
            json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc In (" + desc + ")" +
                    " and BarCode like '%" + name + "%'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
        } else {
            if (tvStartDate.getText().toString().equals("")
                    && tvEndDate.getText().toString().equals("")) {
                json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc = '旧料' and c4.GBDesc In (" + desc + ")" +
                        " and BarCode like '%" + name + "%'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
            } else if (tvEndDate.getText().toString().equals("")) {
                json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc = '旧料' and c4.GBDesc In (" + desc + ")" +
                        " and BarCode like '%" + name + "%' and r.ReturnDate >= '"
                        + tvStartDate.getText().toString() + "'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
            } else {
                json_data = "{\"data\":[{\"sql_where\":\"c1.GBDesc = '旧料' and c4.GBDesc In (" + desc + ")" +
                        " and BarCode like '%" + name + "%' and r.ReturnDate >= '"
                        + tvStartDate.getText().toString() + "' and r.ReturnDate <= '"
                        + tvEndDate.getText().toString() + "'\"},{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
            }
        }
        Log.d("json_data", json_data);
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxunionid);
        map.put("access_token", access_token);
        map.put("LocationCode_list", "'" + escapeSqlLiteral(outCode) + "'");
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "Y");
        map.put("json_data", json_data);
        apiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) throws Exception {
                        // The reply replaces the multi-select list with rvOtherSearch, where each
                        // tap adds a single item.
                        pbLoading.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.GONE);
                        rvOtherSearch.setVisibility(View.VISIBLE);
                        if (bean.errcode.equals("1")) {
                            if (bean.data != null && !bean.data.isEmpty()) {
                                dataBeansV2.clear();
                                // btn_ok sets isAllSearch false, so rows whose trimmed productType
                                // is "普货" are dropped here; the barcode search keeps them.
                                if (!isAllSearch) {
                                    for (int i = 0; i < bean.data.size(); i++) {
                                        if (!bean.data.get(i).productType.trim().equals("普货")) {
                                            dataBeansV2.add(bean.data.get(i));
                                        }
                                    }
                                } else {
                                    dataBeansV2.addAll(bean.data);
                                }
                                // adapterV2 and dataBeansV2 are shared with
                                // getSimplyProductInfoV2, so the tap handler installed by either
                                // reply serves both.
                                if (adapterV2 == null) {
                                    adapterV2 = new SearchRepeatGoodsAdapter(R.layout.item_repeat_goods_v3, dataBeansV2, SearchGoodsV2Activity.this);
                                    rvOtherSearch.setAdapter(adapterV2);
                                    adapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            SearchStockBean.DataBean dataBean = dataBeansV2.get(position);
                                            // This comparison does not trim productType, unlike
                                            // the filter above. Matching rows are added at once
                                            // with quantity "1"; every other row opens the
                                            // quantity/weight popup.
                                            if (dataBean.productType.equals("普货")) {
                                                saveLocalDatabaseV2(dataBean, "1", "", position);
                                            } else {
                                                showPopWindow(dataBean, position);
                                            }
                                        }
                                    });
                                } else {
                                    adapterV2.notifyDataSetChanged();
                                }
                            } else {
                                dataBeansV2.clear();
                                if (adapterV2 != null) {
                                    adapterV2.notifyDataSetChanged();
                                }
                                ToastUtils.displayToast(SearchGoodsV2Activity.this, "暂无此货品");
                            }
                        } else {
                            ToastUtils.displayToast(SearchGoodsV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast(SearchGoodsV2Activity.this, throwable.toString());
                    }
                });
    }

    /**
     * 搜索全部货品
     *
     * @param barCode
     */
    private void getSimplyProductInfoV2(String barCode) {
        // 单引号转义，避免输入内容改变查询条件
        String json_data = "{\"data\":[{\"sql_where\":\"BarCode like '%" + barCode.replace("'", "''") + "%'\"}," +
                "{\"sql_order\":\"金重\", \"sort_order\":\"Asc\"}]}";
        Log.d("json_data", json_data);
        HashMap<String, String> map = new HashMap<>();
        // Reads the credentials from the login user again instead of the cached fields, and
        // queries the same outgoing location as the filter searches.
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("LocationCode_list", "'" + escapeSqlLiteral(outCode) + "'");
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "Y");
        map.put("json_data", json_data);
        apiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) throws Exception {
                        // The reply goes to rvOtherSearch, and the keyboard opened for typing the
                        // barcode is closed.
                        pbLoading.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.GONE);
                        rvOtherSearch.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideKeyboard(SearchGoodsV2Activity.this);
                        if (bean.errcode.equals("1")) {
                            if (bean.data != null && !bean.data.isEmpty()) {
                                dataBeansV2.clear();
                                // The editor action sets isAllSearch true before calling, so
                                // normally every row is kept, "普货" included.
                                if (!isAllSearch) {
                                    for (int i = 0; i < bean.data.size(); i++) {
                                        if (!bean.data.get(i).productType.trim().equals("普货")) {
                                            dataBeansV2.add(bean.data.get(i));
                                        }
                                    }
                                } else {
                                    dataBeansV2.addAll(bean.data);
                                }
                                // The first reply with rows from either V2 search creates the
                                // shared adapter and its tap handler.
                                if (adapterV2 == null) {
                                    adapterV2 = new SearchRepeatGoodsAdapter(R.layout.item_repeat_goods_v3, dataBeansV2, SearchGoodsV2Activity.this);
                                    rvOtherSearch.setAdapter(adapterV2);
                                    adapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            SearchStockBean.DataBean dataBean = dataBeansV2.get(position);
                                            if (dataBean.productType.equals("普货")) {
                                                saveLocalDatabaseV2(dataBean, "1", "", position);
                                            } else {
                                                showPopWindow(dataBean, position);
                                            }
                                        }
                                    });
                                } else {
                                    adapterV2.notifyDataSetChanged();
                                }
                            } else {
                                dataBeansV2.clear();
                                if (adapterV2 != null) {
                                    adapterV2.notifyDataSetChanged();
                                }
                                ToastUtils.displayToast(SearchGoodsV2Activity.this, "暂无此货品");
                            }
                        } else {
                            ToastUtils.displayToast(SearchGoodsV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast(SearchGoodsV2Activity.this, throwable.toString());
                    }
                });
    }

    /**
     * 展示弹窗
     */
    private void showPopWindow(SearchStockBean.DataBean dataBean, int position) {
        // The first child of the content view serves as the anchor for showing the popup.
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.item_parts_information, null);
        ImageView ivProduct = popView.findViewById(R.id.iv_product);
        TextView tvProductName = popView.findViewById(R.id.tv_product_name);
        TextView tvCertificateNo = popView.findViewById(R.id.tv_certificate_no);
        TextView tvRetailPrice = popView.findViewById(R.id.tv_retail_price);
        TextView tvGoldWeight = popView.findViewById(R.id.tv_gold_weight);
        TextView tvMainStone = popView.findViewById(R.id.tv_main_stone);
        TextView tvDeputyStone = popView.findViewById(R.id.tv_deputy_stone);
        TextView tvQty = popView.findViewById(R.id.tv_qty);
        TextView tvWeight = popView.findViewById(R.id.tv_weight);
        EditText etQty = popView.findViewById(R.id.et_qty_no);
        EditText etWeight = popView.findViewById(R.id.et_weight_no);
        Button btnOk = popView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = popView.findViewById(R.id.ll_nothing);

        // The placeholder is set first, so it stays when no image path exists; Glide replaces it
        // when a path is present.
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (dataBean.tupianlujing != null && !dataBean.tupianlujing.equals("")) {
            Glide.with(this)
                    .load(dataBean.tupianlujing)
                    .into(ivProduct);
        }
        // Fills the popup with the item's description, certificate, gold weight, retail price,
        // stone weights and stock quantity and weight.
        tvProductName.setText(dataBean.shoushimiaoshu);
        tvCertificateNo.setText(dataBean.zhengshubianhao);
        tvGoldWeight.setText(dataBean.jinzhong);
        // 不显示成本
        tvRetailPrice.setText(dataBean.lingshoujiage);
        tvMainStone.setText(dataBean.zhushishizhong);
        tvDeputyStone.setText(dataBean.fushishizhong);
        tvQty.setText(dataBean.kucunjianshu);
        tvWeight.setText(dataBean.kucunzhongliang);

        // The popup fills the screen, is focusable so its EditTexts can take input, and does not
        // close on outside touches.
        PopupWindow popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可以点击
        popWindow.setFocusable(true);
        //设置点击外部不消失
        popWindow.setOutsideTouchable(false);
        // One listener serves both llNothing and btnOk, but it acts only on the btn_ok id, so taps
        // on llNothing do nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_ok) {
                    KeyboardUtil.hideKeyboard(SearchGoodsV2Activity.this);
                    // At least one of quantity or weight must be entered; either may stay empty.
                    if (etQty.getText().toString().equals("") && etWeight.getText().toString().equals("")) {
                        ToastUtils.displayToast(SearchGoodsV2Activity.this, "请输入配件的重量或者数量");
                    } else {
                        // Both values are stored as raw strings without parsing, so any text the
                        // fields accept goes into the table.
                        String qty = etQty.getText().toString();
                        String weight = etWeight.getText().toString();
                        // The item is saved before the popup closes. The position captured when
                        // the popup opened decides which row leaves dataBeansV2.
                        saveLocalDatabaseV2(dataBean, qty, weight, position);
                        popWindow.dismiss();
                    }
                }
            }
        };
        llNothing.setOnClickListener(clickListener);
        btnOk.setOnClickListener(clickListener);
        //设置半透明背景
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Shown at the bottom centre of the anchor with the dimmed background set above.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 保存货品信息到本地数据库（货品调配）
     */
    private void saveLocalDatabaseV2(SearchStockBean.DataBean dataBean, String qty, String weight, int position) {
        // Dedupes on shoushibianma as saveLocalDatabase does, but reports the result to the user.
        List<GoodsTransfer> list = goodsTransferDao.queryBuilder()
                .where(GoodsTransferDao.Properties.PartNo.eq(dataBean.shoushibianma))
                .list();
        if (list.isEmpty()) {
            // The vibration and the success toast happen only when a new row is inserted; a known
            // part gets the "已添加" toast instead.
            vibrate();
            GoodsTransfer goodsLocal = new GoodsTransfer();
            goodsLocal.setLocationCode(dataBean.locationCode);
            goodsLocal.setPartNo(dataBean.shoushibianma);
            goodsLocal.setProductDesc(dataBean.shoushimiaoshu);
            goodsLocal.setProductImage(dataBean.tupianlujing);
            goodsLocal.setShopSort(dataBean.productType);
            goodsLocal.setBarcode(dataBean.tiaomahao);
            goodsLocal.setQty(qty);
            goodsLocal.setWeight(weight);
            goodsLocal.setGoldWeight(dataBean.jinzhong);
            goodsLocal.setPrice(dataBean.lingshoujiage);
            goodsTransferDao.insert(goodsLocal);
            ToastUtils.displayToast(this, "货品“" + dataBean.tiaomahao + "”添加成功");
        } else {
            ToastUtils.displayToast(this, "货品“" + dataBean.tiaomahao + "”已添加");
        }
        // The row leaves the list whether it was inserted or already stored. position must still
        // index the same item in dataBeansV2.
        dataBeansV2.remove(position);
        adapterV2.notifyDataSetChanged();
    }

    /**
     * 单引号转义，避免内容改变查询条件
     */
    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value stays one SQL string literal, so a'b becomes
        // a''b. Null comes back as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 ms and does nothing when the service is unavailable.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * 点击选择日期
     */
    private void dateSelector(TextView tvDate) {
        // The format yyyy-MM-dd is what the old-material queries compare ReturnDate against.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();//获取当前时间
        try {
            // Opens the picker at the date already shown. If the text does not parse, the
            // exception is logged and the calendar stays at the current time.
            calendar.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 时间选择器
        MyTimePickerView pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            // The chosen date is written back to the TextView passed in, which the old-material
            // queries read as their start or end bound.
            @Override
            public void onTimeSelect(Date date, View v) {
                String dates = sdf.format(date);
                tvDate.setText(dates);
            }
        })
                .setDate(calendar)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        // The picker uses year, month and day wheels, with month and day cyclic and year not, and
        // it cannot be closed by tapping outside.
        pvTime.show();
    }
}
