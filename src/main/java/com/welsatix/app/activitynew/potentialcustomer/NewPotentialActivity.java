/*
 * Records a potential customer's visit: the form collects contact details, a revisit date, buying
 * reasons, an importance level, a channel, a purpose and up to five product barcodes, then posts
 * them to the potential-customer service. onCreate binds the views, loads the channel and purpose
 * choices from the settings service, and prefills the form from the caller's extras. Save runs
 * checkInfo, then either reuses the chosen customerId or calls getCustomerInfo, which creates a
 * member through addNewMember or lets the user pick an existing match. That continues into
 * getGoodCode, which resolves each barcode to a product code on a background thread and then calls
 * submit and addPotentialCustomer. The isSearch flag, customerId/customerPhone and
 * codesList/goodCodes are shared state that tie these asynchronous steps together.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activity.visitorcounts.bean.ReceiveSetBean;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that the camera permission outcome, forwarded
 * from onRequestPermissionsResult, reaches onPermissionsGranted and can open the scanner once
 * access is granted.
 */
public class NewPotentialActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.tv_revisit_date)
    TextView tvRevisitDate;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_style)
    EditText etStyle;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_service)
    EditText etService;
    @BindView(R.id.et_gift)
    EditText etGift;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.ll_barcode)
    LinearLayout llBarcode;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.ll_purpose)
    LinearLayout llPurpose;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    /**
     * Its label, set by showType, decides whether the search box queries by phone number ("电话号码")
     * or by WeChat ID; any other text is treated as WeChat.
     */
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_import_level)
    LinearLayout llImportLevel;
    @BindView(R.id.tv_import_level)
    TextView tvImportLevel;
    @BindView(R.id.ll_revisit_date)
    LinearLayout llRevisitDate;
    @BindView(R.id.iv_down)
    ImageView ivDown;

    /**
     * All three services are created from the same NewRetrofitClient Retrofit instance in
     * onCreate, so they share its base URL and HTTP client.
     */
    private PotentialApiService potentialApiService;
    private NewApiService newApiService;
    private ApiService apiService;
    /**
     * Uses the pattern "yyyy/MM/dd" for the revisit date label, for the IssueDate sent in submit
     * and for the past-date check in checkInfo. The label text must therefore always be produced
     * by this formatter, or checkInfo cannot compare or parse it.
     */
    private SimpleDateFormat formatter;
    /**
     * Routes the shared getCustomerInfo callback: true means a search-box lookup that fills the
     * form, false means the duplicate check that is part of Save. The flag is read when the
     * response arrives, so it must not change between a request and its response.
     */
    private boolean isSearch = false;
    /**
     * Holds the most recent channel/purpose popup so that its item and background click handlers
     * can dismiss it.
     */
    private PopupWindow popWindow;
    /**
     * Holds the most recent sex popup so that the shared click listener in showSexWindow can
     * dismiss it.
     */
    private PopupWindow sexWindow;
    /**
     * Stays null until a customer is chosen or created. Save uses null, or a phone other than
     * customerPhone, to decide whether the duplicate check and member creation must run first.
     */
    private String customerId;
    /**
     * The phone customerId was found for.
     */
    private String customerPhone;
    private Gson gson;
    /**
     * Product codes resolved from codesList, appended in order by parseSimplyProduct on the io
     * thread; getGoodCode clears it before each save so that earlier results are not counted
     * twice.
     */
    private ArrayList<String> goodCodes;
    /**
     * The "dataString" value sent by submit; it starts as an empty Rows array, used when no
     * barcodes are entered, and is replaced once every barcode has resolved.
     */
    private String jsonData = "{\"Rows\":[]}";
    /**
     * Sent as IsChineseCalendar when addNewMember creates a member; nothing in this screen changes
     * it.
     */
    private String isChineseCalendar = "否";
    /**
     * The importance levels shown by showChoose; the picker returns an index into this list, so
     * the order of the letters added in onCreate is the order the user sees.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Channel descriptions from the settings call; only its emptiness is checked, while wayBeans,
     * filled at the same time, feeds the popup adapter.
     */
    private List<String> wayList = new ArrayList<>();
    private List<KindOrStyleBean> wayBeans = new ArrayList<>();
    /**
     * Purchase-intent descriptions, kept in step with wantBeans the same way wayList is kept with
     * wayBeans.
     */
    private List<String> wantList = new ArrayList<>();
    private List<KindOrStyleBean> wantBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_potential);

        // Must run after setContentView; until then every @BindView field is null.
        ButterKnife.bind(this);
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);

        // Starts an asynchronous load, so the channel and purpose lists stay empty until it
        // returns, and a tap before that shows the "nothing to choose" toast.
        getSetting();

        // Callers are expected to pass a "tag" extra; the two values below select a prefill path,
        // and any other value leaves the form blank.
        String tag = getIntent().getStringExtra("tag");
        if (tag.equals("MemberDetailsActivity")) {
            // Coming from member details, the customer is already known, so customerId is set here
            // and Save can skip the duplicate lookup while the phone stays unchanged.
            CustomerInfoBean.DataBean dataBean = (CustomerInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
            customerId = dataBean.customerCode;
            etName.setText(dataBean.customerName.trim());
            // Normalises the stored salutation: "女", "女士" and "小姐" become "女", and any other
            // value, including a blank one, becomes "男".
            if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                tvSex.setText("女");
            } else {
                tvSex.setText("男");
            }
            etPhone.setText(dataBean.mobilePhone);
            // Read back from the field and trimmed, the same way the Save handler reads the phone,
            // so the equality check in onClick compares like with like.
            customerPhone = etPhone.getText().toString().trim();
            etWx.setText(dataBean.weiXin);
        } else if (tag.equals("VisitorCountsActivity")) {
            // Visitor-count callers hand over the channel and purpose as plain text; these need
            // not be among the options later loaded by getSetting.
            tvChannel.setText(getIntent().getStringExtra("channel"));
            tvPurpose.setText(getIntent().getStringExtra("purpose"));
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a lookup; returning true consumes it,
                // and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.displayToast(NewPotentialActivity.this, "请输入需要搜寻的会员信息");
                    } else if (etSearch.getText().toString().trim().length() < 4) {
                        if (tvType.getText().toString().equals("电话号码")) {
                            ToastUtils.displayToast(NewPotentialActivity.this, "搜寻内容不可少于4个字符");
                        } else {
                            // Marks the coming response as a search, so getCustomerInfo fills the
                            // form instead of treating the result as a duplicate check.
                            isSearch = true;
                            getCustomerInfo("", etSearch.getText().toString().trim());
                        }
                    } else {
                        isSearch = true;
                        if (tvType.getText().toString().equals("电话号码")) {

                            // getCustomerInfo takes the phone first and the WeChat ID second; the
                            // unused one is passed as an empty string.
                            getCustomerInfo(etSearch.getText().toString().trim(), "");
                        } else {

                            getCustomerInfo("", etSearch.getText().toString().trim());
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        // Fixed levels A to E; showChoose maps the chosen index straight back into this list.
        dataList.add("A");
        dataList.add("B");
        dataList.add("C");
        dataList.add("D");
        dataList.add("E");
    }

    @OnClick({R.id.ll_back, R.id.tv_revisit_date, R.id.ll_barcode, R.id.ll_channel,
            R.id.ll_purpose, R.id.ll_sex, R.id.tv_save, R.id.ll_type, R.id.ll_import_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_channel:
                // wayList and wayBeans are filled together in getSetting, so checking the string
                // list is the same as checking the beans the popup shows.
                if (!wayList.isEmpty()) {
                    showPopWindow("顾客渠道", wayBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无渠道可选择");
                }
                break;
            case R.id.ll_purpose:
                if (!wantList.isEmpty()) {
                    showPopWindow("购买意向", wantBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无意向可选择");
                }
                break;
            case R.id.ll_sex:
                // Hides the soft keyboard first so that the full-screen popup is not covered by
                // it.
                KeyboardUtil.hideKeyboard(this);
                showSexWindow();
                break;
            case R.id.ll_barcode:
                showDialog();
                break;
            case R.id.tv_revisit_date:
                KeyboardUtil.hideKeyboard(this);
                dateSelector();
                break;
            case R.id.tv_save:
                // Save first validates the form; checkInfo shows its own toast and stops the save
                // when something is missing.
                if (checkInfo()) {
                    LoadingDialog.showWithStatus(this, "检查中...");
                    // A customer already chosen or created with the same phone goes straight to
                    // barcode resolution. If the phone was edited, for example loaded as one
                    // number and changed to another, the duplicate check runs again for the new
                    // number.
                    if (customerId != null && etPhone.getText().toString().trim().equals(customerPhone)) {
                        getGoodCode();
                    } else {
                        // Clearing isSearch makes the lookup act as a duplicate check: no match
                        // creates a member, and a match asks the user to pick the existing record.
                        isSearch = false;
                        getCustomerInfo(etPhone.getText().toString().trim(), etWx.getText().toString().trim());
                    }
                }
                break;
            case R.id.ll_type:
                showType();
                break;
            case R.id.ll_import_level:
                KeyboardUtil.hideKeyboard(this);
                showChoose();
                break;
        }
    }

    private void showType() {
        View view = View.inflate(this, R.layout.item_set_type_v2, null);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_wx = view.findViewById(R.id.tv_wx);

        // The dropdown is one third of the screen wide and 150 dp tall, converted to pixels by
        // dp2px.
        final PopupWindow popWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / 3, dp2px(150));

        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_phone:
                        tvType.setText("电话号码");
                        break;
                    case R.id.tv_wx:
                        tvType.setText("微信号");
                        break;
                }
                // Either choice, or a tap elsewhere in the view, closes the dropdown after the
                // type label is updated.
                popWindow.dismiss();
            }
        };

        tv_phone.setOnClickListener(clickListener);
        tv_wx.setOnClickListener(clickListener);

        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Anchored just below the type selector, offset 4 pixels down.
        popWindow.showAsDropDown(llType, 0, 4);
    }

    /**
     * Multiplies by the display density and truncates; for example, 150 dp at density 3.0 gives
     * 450 px, and at density 1.5 gives 225 px.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    private void getSetting() {
        // The request runs on a new thread and is observed on the main thread, so the option lists
        // are only ever changed on the UI thread.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getSetting(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveSetBean>() {
                    @Override
                    public void accept(ReceiveSetBean receiveSetBean) throws Exception {
                        // An errcode of "1" means success; any other value shows the server's
                        // errmsg.
                        if (receiveSetBean.errcode.equals("1")) {
                            if (!receiveSetBean.data.isEmpty()) {
                                // Each setting row is sorted by its trimmed type: "渠道" rows go to
                                // the channel lists, "购买意向" rows to the purpose lists, and other
                                // types are ignored.
                                for (int i = 0; i < receiveSetBean.data.size(); i++) {
                                    String type = receiveSetBean.data.get(i).type.trim();
                                    String description = receiveSetBean.data.get(i).description.trim();
                                    switch (type) {
                                        case "渠道":
                                            // Blank descriptions are skipped so the popup never
                                            // shows empty entries.
                                            if (!description.equals("")) {
                                                wayList.add(description);
                                                wayBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "购买意向":
                                            if (!description.equals("")) {
                                                wantList.add(description);
                                                wantBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                    }
                                }
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(NewPotentialActivity.this, receiveSetBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show the exception message; the option lists
                        // stay as they were.
                        LoadingDialog.showErrorWithStatus(NewPotentialActivity.this, "获取设置异常：" + throwable.getMessage());
                    }
                });
    }

    private void showPopWindow(final String titleText, final List<KindOrStyleBean> beans, int spanCount) {
        // The popup is shown against the first child of the activity's content view, so it covers
        // the whole screen and slides up from the bottom.
        final ViewGroup parent = findViewById(android.R.id.content);
        View childAt = parent.getChildAt(0);
        View view = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = view.findViewById(R.id.rv_colour);
        Button okBtn = view.findViewById(R.id.btn_ok);
        LinearLayout ll_nothing = view.findViewById(R.id.ll_nothing);
        // The OK button is hidden because a choice takes effect as soon as an item is tapped.
        okBtn.setVisibility(View.GONE);

        tvTitle.setText(titleText);

        popWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        // 动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置常用的属性
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        rvColour.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The adapter shows the same bean objects on every opening, so any selection state they
        // carry persists between openings.
        KindOrStyleAdapter kindOrStyleAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, beans);
        rvColour.setAdapter(kindOrStyleAdapter);
        kindOrStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String description = beans.get(position).getDescription();
                // The title string picks the target field, so a title passed by onClick must
                // exactly match one of these cases or the tap only closes the popup.
                switch (titleText) {
                    case "顾客渠道":
                        tvChannel.setText(description);
                        break;
                    case "购买意向":
                        tvPurpose.setText(description);
                        break;
                }
                popWindow.dismiss();
            }
        });

        // ll_nothing is the empty area around the list; tapping it closes the popup without
        // changing any value.
        ll_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_nothing) {
                    popWindow.dismiss();
                }
            }
        });

        //任意位置点击都关掉popWindow
        final int alpha = 80;  //透明度 0~255
        // Shifting 80 into the alpha byte gives 0x50000000: black at about 31 percent opacity
        // (80/255), which dims the screen behind the list.
        ColorDrawable dw = new ColorDrawable(alpha << 24);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(childAt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Barcodes typed in the dialog or returned by the scanner. It holds at most five, matching the
     * dialog's five fields, and getGoodCode resolves it during Save.
     */
    private ArrayList<String> codesList;

    private void showDialog() {
        View view = View.inflate(this, R.layout.dialog_codes, null);
        final EditText edtCode1 = view.findViewById(R.id.edt_code1);
        final EditText edtCode2 = view.findViewById(R.id.edt_code2);
        final EditText edtCode3 = view.findViewById(R.id.edt_code3);
        final EditText edtCode4 = view.findViewById(R.id.edt_code4);
        final EditText edtCode5 = view.findViewById(R.id.edt_code5);

        // Refills the fields in order, each code going into the first empty field. For example,
        // codes [a, b] put a in the first field and b in the second; a sixth code would have no
        // field.
        if (codesList != null && !codesList.isEmpty()) {
            for (int i = 0; i < codesList.size(); i++) {
                if (edtCode1.getText().toString().isEmpty()) {
                    edtCode1.setText(codesList.get(i));
                } else if (edtCode2.getText().toString().isEmpty()) {
                    edtCode2.setText(codesList.get(i));
                } else if (edtCode3.getText().toString().isEmpty()) {
                    edtCode3.setText(codesList.get(i));
                } else if (edtCode4.getText().toString().isEmpty()) {
                    edtCode4.setText(codesList.get(i));
                } else if (edtCode5.getText().toString().isEmpty()) {
                    edtCode5.setText(codesList.get(i));
                }
            }
        }

        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm rebuilds the list from the five fields, so clearing a field
                        // removes its code and editing a field replaces it.
                        if (codesList == null) {
                            codesList = new ArrayList<>();
                        } else {
                            codesList.clear();
                        }
                        // setCodeText skips blank fields, so the list keeps the fields'
                        // top-to-bottom order without gaps.
                        setCodeText(edtCode1);
                        setCodeText(edtCode2);
                        setCodeText(edtCode3);
                        setCodeText(edtCode4);
                        setCodeText(edtCode5);

                        // Joins the codes with commas and no trailing separator; for example, [a,
                        // b, c] is shown as "a,b,c".
                        if (!codesList.isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < codesList.size(); i++) {
                                if (i == codesList.size() - 1) {
                                    builder.append(codesList.get(i));
                                } else {
                                    builder.append(codesList.get(i));
                                    builder.append(",");
                                }
                            }

                            tvBarcode.setText(builder.toString());
                        }
                    }
                })
                .setNegativeButton("扫描条码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scan();
                    }
                })
                .show();
    }

    /**
     * Scanning needs both camera and storage access; scan checks them together and requests them
     * as a single set.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void scan() {
        // With permission, the scanner opens under request code 100, which onActivityResult
        // handles. Without it, the request goes out under code 101, and onPermissionsGranted
        // launches the same scanner once access is granted.
        if (EasyPermissions.hasPermissions(NewPotentialActivity.this, perms)) {
            Intent intent = new Intent(NewPotentialActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent, 100);
        } else {
            EasyPermissions.requestPermissions(NewPotentialActivity.this, "拍照需要摄像头权限",
                    101, perms);
        }
    }

    /**
     * Callers must create codesList first; the confirm handler in showDialog does so before
     * calling this for each field.
     */
    private void setCodeText(EditText editText) {
        if (!editText.getText().toString().trim().isEmpty()) {
            codesList.add(editText.getText().toString().trim());
        }
    }

    private void getCustomerInfo(String phone, String wx) {
        // The two empty strings are fixed arguments of the query; only the phone and WeChat values
        // vary. The call runs on a new thread and is observed on the main thread.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class)
                .getCustomerInfo(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token,
                        "", "", phone, wx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(final CustomerInfoBean customerInfoBean) throws Exception {
                        // The branch depends on the value of isSearch when the response arrives,
                        // so a search typed while a save is pending would change how that save's
                        // response is handled.
                        if (isSearch) {
                            LoadingDialog.dismiss();
                            if (customerInfoBean.errcode.equals("1")) {
                                // An empty result can also mean the token was rejected; that
                                // message sends the user to log in again, and anything else is
                                // reported as "customer not found".
                                if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                    if (customerInfoBean.errmsg.contains("access token错误")) {
                                        AccessToken.reLogin(NewPotentialActivity.this);
                                    } else {
                                        ToastUtils.displayToast(NewPotentialActivity.this, "未查询到该顾客");
                                    }
                                } else if (customerInfoBean.data.size() == 1) {
                                    CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(0);
                                    etName.setText(dataBean.customerName);
                                    etPhone.setText(dataBean.mobilePhone);
                                    etWx.setText(dataBean.weiXin);
                                    if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                                        tvSex.setText("女");
                                    }
                                    // Remembering the code and phone lets a later Save skip the
                                    // duplicate lookup for this customer.
                                    customerId = dataBean.customerCode;
                                    customerPhone = etPhone.getText().toString().trim();
                                } else {
                                    // Several matches are listed as name, phone and WeChat lines,
                                    // and the user's pick fills the form in the same way as a
                                    // single match.
                                    String[] ss = new String[customerInfoBean.data.size()];
                                    for (int i = 0; i < customerInfoBean.data.size(); i++) {
                                        ss[i] = "\n姓名：" + customerInfoBean.data.get(i).customerName +
                                                "\n电话：" + customerInfoBean.data.get(i).mobilePhone +
                                                "\n微信：" + customerInfoBean.data.get(i).weiXin + "\n";
                                    }

                                    AlertDialog.Builder builder = new AlertDialog.Builder(NewPotentialActivity.this);
                                    builder.setTitle("请选择");
                                    builder.setItems(ss, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            CustomerInfoBean.DataBean dataBean = customerInfoBean.data.get(which);
                                            etName.setText(dataBean.customerName);
                                            etPhone.setText(dataBean.mobilePhone);
                                            etWx.setText(dataBean.weiXin);
                                            if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                                                tvSex.setText("女");
                                            }
                                            customerId = dataBean.customerCode;
                                            customerPhone = etPhone.getText().toString().trim();
                                        }
                                    });

                                    builder.show();
                                }
                            } else {
                                ToastUtils.displayToast(NewPotentialActivity.this, customerInfoBean.errmsg);
                            }
                        } else {
                            // On the save path, errcode "1" with no rows means the customer is
                            // new. The loading dialog stays open because addNewMember continues
                            // the save.
                            if (customerInfoBean.errcode.equals("1")) {
                                // 系统中无该顾客则新增会员
                                if (customerInfoBean.data == null || customerInfoBean.data.isEmpty()) {
                                    addNewMember();
                                } else {
                                    // Existing matches stop the automatic save; it only continues
                                    // if the user picks a record in showCusDialog.
                                    LoadingDialog.dismiss();
                                    showCusDialog(customerInfoBean.data);
                                }
                            } else {
                                LoadingDialog.dismiss();
                                ToastUtils.displayToast(NewPotentialActivity.this, customerInfoBean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request, on either the search or the save path, ends with this
                        // error message and nothing further is sent.
                        LoadingDialog.showErrorWithStatus(NewPotentialActivity.this, "获取信息异常");
                    }
                });
    }

    /**
     * Shown during Save when the phone or WeChat ID already belongs to customers. Picking one
     * fills the form, adopts its customerId and continues the save through getGoodCode; closing
     * the dialog without a pick ends the save with nothing posted.
     */
    private void showCusDialog(final List<CustomerInfoBean.DataBean> cusInfo) {
        String[] ss = new String[cusInfo.size()];
        for (int i = 0; i < cusInfo.size(); i++) {
            ss[i] = "\n姓名：" + cusInfo.get(i).customerName +
                    "\n电话：" + cusInfo.get(i).mobilePhone +
                    "\n微信：" + cusInfo.get(i).weiXin + "\n";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(NewPotentialActivity.this);
        builder.setTitle("系统已存在该顾客资料！");
        builder.setItems(ss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerInfoBean.DataBean dataBean = cusInfo.get(which);
                etName.setText(dataBean.customerName);
                etPhone.setText(dataBean.mobilePhone);
                etWx.setText(dataBean.weiXin);
                if (dataBean.sex.trim().equals("女") || dataBean.sex.trim().equals("女士") || dataBean.sex.trim().equals("小姐")) {
                    tvSex.setText("女");
                }
                customerId = dataBean.customerCode;
                customerPhone = etPhone.getText().toString().trim();
                getGoodCode();
            }
        });

        builder.show();
    }

    /**
     * Creates a member from the form's name, sex, phone and WeChat ID, sending every other member
     * field blank or at a fixed default, and then continues the save with the new customer's ID.
     */
    private void addNewMember() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        params.put("access_token", MyApplication.getLoginUser().access_token);
        params.put("CustomerID", "");
        // The new member is assigned to the logged-in user's location.
        params.put("LocationCode", MyApplication.getLoginUser().userlocation);
        params.put("CustomerName", etName.getText().toString());
        params.put("Gender", tvSex.getText().toString());
        params.put("CustTag", "");
        params.put("CustType", "普通顾客");
        params.put("Birthday", "");
        params.put("LunarBirthday", "");
        params.put("AreaCode", "");
        params.put("Phone", "");
        params.put("Mobile", etPhone.getText().toString().trim());
        params.put("Mobile1", "");
        params.put("Email", "");
        params.put("QQ", "");
        params.put("IDCard", "");
        params.put("Address", "");
        params.put("MemberID", "");
        params.put("WeChatID", etWx.getText().toString().trim());
        params.put("nVIPNo", "");
        params.put("Province", "");
        params.put("City", "");
        params.put("Remark", "");
        params.put("MaritalStatus", "");
        params.put("Education", "");
        params.put("Job", "");
        params.put("MarryDate", "");
        params.put("EngagementDay", "");
        params.put("SpouseBirth", "");
        params.put("Nature", "");
        params.put("Hate", "");
        params.put("BuyingPower", "");
        params.put("SupervisorRemark", "");
        params.put("RefPersonID", "");
        params.put("OpenEmployee", "");
        params.put("FollowEmployee", "");
        params.put("IsChineseCalendar", isChineseCalendar);

        Log.d("isChineseCalendar", "潜在新增会员 == " + isChineseCalendar);

        LoadingDialog.showWithStatus(this, "保存中...");

        newApiService.saveCustInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveCustInfoBean>() {
                    @Override
                    public void accept(SaveCustInfoBean saveCustInfoBean) throws Exception {
                        LoadingDialog.dismiss();
                        // On success, the first returned row holds the new customer's ID. Storing
                        // it together with the phone means that a retry after a later failure
                        // skips member creation and goes straight to barcode resolution.
                        if (saveCustInfoBean.getErrcode().equals("1")) {
                            //新增会员成功
                            String customerId1 = saveCustInfoBean.getData().get(0).getCustomerid();
                            customerId = customerId1;
                            customerPhone = etPhone.getText().toString().trim();
                            getGoodCode();
                        } else if (saveCustInfoBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(NewPotentialActivity.this);
                        } else {
                            ToastUtils.displayToast(NewPotentialActivity.this, saveCustInfoBean.getErrmsg() + "，新增会员失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(NewPotentialActivity.this, "网络请求失败：" + throwable.toString());
                    }
                });
    }
    /***************************************************
     * 以下为保存方法
     ****************************************************/
    private void getGoodCode() {
        // Resolves every entered barcode to a product code before submitting. The loading dialog
        // stays up through submit and is dismissed only by addPotentialCustomer's result or by an
        // error.
        LoadingDialog.showWithStatus(this, "保存中...");
        // Clearing earlier results ensures that a retried save compares counts only against this
        // run's lookups.
        if (goodCodes != null) {
            goodCodes.clear();
        }
        // Without barcodes, the save submits at once with the current jsonData.
        if (codesList == null || codesList.isEmpty()) {
            //键入的条码为空 直接调用submit
            submit();
        } else {
            //循环遍历查询
            Observable.fromIterable(codesList)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            try {
                                ResponseBody body = apiService.getSimplyProductInfo(
                                        MyApplication.getLoginUser().sxunionid,
                                        MyApplication.getLoginUser().access_token,
                                        s).execute().body();
                                // A missing body adds no product code, so the count check in
                                // onComplete fails and nothing is submitted; the error tip is what
                                // the user sees.
                                if (body == null) {
                                    showTip("获取条码号异常", true);
                                    return;
                                }
                                // The body is a SOAP/XML response; parseSimplyProduct converts it
                                // and appends the product code for this barcode.
                                String string = body.string();
                                parseSimplyProduct(string, s);
                            } catch (IOException e) {
                                showTip("获取条码号异常", true);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showTip("获取条码号失败", true);
                        }

                        @Override
                        public void onComplete() {
                            //全部条码都查到后，将GoodCode组装成提交数据
                            if (goodCodes != null && codesList.size() == goodCodes.size()) {
                                Gson gson = new Gson();
                                List<Map<String, String>> list = new ArrayList<>();
                                for (int i = 0; i < goodCodes.size(); i++) {
                                    Map<String, String> maps = new HashMap<>();
                                    maps.put("itemCode", goodCodes.get(i));
                                    list.add(maps);
                                }
                                // For example, product codes P1 and P2 give
                                // {"Rows":[{"itemCode":"P1"},{"itemCode":"P2"}]}.
                                jsonData = "{\"Rows\":" + gson.toJson(list) + "}";
                                Log.d("jsonData", jsonData);
                                // This call is made on the io thread; addPotentialCustomer
                                // observes its own result on the main thread.
                                submit();
                            }
                        }
                    });
        }
    }

    /**
     * Posts to the UI thread because its callers in getGoodCode and parseSimplyProduct run on the
     * io scheduler. When isError is false it shows nothing.
     */
    private void showTip(final String metaData, final boolean isError) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isError) {
                    LoadingDialog.showErrorWithStatus(NewPotentialActivity.this, metaData);
                }
            }
        });
    }

    /**
     * Collects the visit details into the form map for addPotentialCustomer, tying them to
     * customerId, the logged-in employee and location, and today's date.
     */
    private void submit() {

        Date date = new Date();
        // The issue date is today in the same yyyy/MM/dd pattern as the revisit date.
        String time = formatter.format(date);

        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        params.put("access_token", MyApplication.getLoginUser().access_token);
        params.put("Location", MyApplication.getLoginUser().userlocation);
        // customerId has been set by then, either from the caller's extras, from a pick, or from
        // addNewMember.
        params.put("CustomerID", customerId);
        params.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        params.put("IssueDate", time);
        params.put("BuyingReason", etReason.getText().toString().trim());
        params.put("Price", etPrice.getText().toString().trim());
        params.put("Style", etStyle.getText().toString().trim());
        params.put("Brand", etBrand.getText().toString().trim());
        params.put("Services", etService.getText().toString().trim());
        params.put("Gift", etGift.getText().toString().trim());
        params.put("Others", etOtherReason.getText().toString().trim());
        params.put("Remark", etRemark.getText().toString().trim());
        params.put("FollowSituation", etChat.getText().toString().trim());
        params.put("NextTimesAlert", tvRevisitDate.getText().toString());
        // The barcode product codes built in getGoodCode, or the empty Rows array when no barcodes
        // were entered.
        params.put("dataString", jsonData);
        // The level, channel and purpose are sent as the labels show them, so an untouched
        // selector sends whatever text the layout gives it.
        params.put("ImportLevel", tvImportLevel.getText().toString());
        params.put("Channel", tvChannel.getText().toString());
        params.put("Purpose", tvPurpose.getText().toString());

        addPotentialCustomer(params);
    }

    private void addPotentialCustomer(Map<String, String> params) {
        // Runs on a new thread with the result on the main thread. Success closes the screen; a
        // failure keeps the form and customerId, so pressing Save again resubmits without
        // repeating the member lookup.
        potentialApiService.addPotentialCustomerV4(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(NewPotentialActivity.this, "保存成功");
                            finish();
                        } else {
                            ToastUtils.displayToast(NewPotentialActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(NewPotentialActivity.this, "新增保存失败");
                    }
                });

    }

    /**
     * Converts one barcode's SOAP response to JSON and appends its product code to goodCodes. It
     * runs on the io thread during getGoodCode, so errors are reported through showTip.
     */
    private void parseSimplyProduct(String soap, String code) {
        String json = "";
        try {
            json = OutXMLJson.OutXmlJson(soap);
        } catch (Exception e) {
            e.printStackTrace();
            showTip("获取条码号异常", true);
            return;
        }

        // An empty result is recognised by an exact string match, so only this precise spacing and
        // field order counts as "not found"; the unmatched code is named in the tip.
        if (json.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            showTip("未查询到条码号：" + code, true);
            return;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        GetSimplyProductInfoBean getSimplyProductInfoBean = gson.fromJson(json, GetSimplyProductInfoBean.class);
        // An errcode of "0" reports the server's message and adds no code, which makes the count
        // check in getGoodCode skip the submit.
        if (getSimplyProductInfoBean.getErrcode().equals("0")) {
            showTip(getSimplyProductInfoBean.getErrmsg(), true);
        } else {
            if (goodCodes == null) {
                goodCodes = new ArrayList<>();
            }
            // Only the first returned product is used for each barcode; the list is created lazily
            // on the first success.
            goodCodes.add(getSimplyProductInfoBean.getData().get(0).getProductCode());
        }
    }

    /**
     * Shows a full-screen male/female chooser sliding up from the bottom, built the same way as
     * showPopWindow.
     */
    private void showSexWindow() {
        //首先找到content这个顶级View
        final ViewGroup parent = findViewById(android.R.id.content);
        View childAt = parent.getChildAt(0);
        View view = View.inflate(this, R.layout.item_sex, null);
        TextView tvMan = view.findViewById(R.id.tv_man);
        TextView tvWomen = view.findViewById(R.id.tv_women);
        LinearLayout ll_nothing = view.findViewById(R.id.ll_nothing);
        sexWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        // 动画效果
        sexWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置常用的属性
        sexWindow.setFocusable(true);
        sexWindow.setOutsideTouchable(false);

        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_man:
                        tvSex.setText("男");
                        break;
                    case R.id.tv_women:
                        tvSex.setText("女");
                        break;
                }
                sexWindow.dismiss();
            }
        };

        tvMan.setOnClickListener(onclick);
        tvWomen.setOnClickListener(onclick);
        // The empty background shares the listener; its id matches neither case, so a tap there
        // only closes the window without changing the sex.
        ll_nothing.setOnClickListener(onclick);

        //任意位置点击都关掉popWindow
        final int alpha = 80;  //透明度 0~255
        // Same dim as the list popup: alpha 80 in the top byte, about 31 percent black.
        ColorDrawable dw = new ColorDrawable(alpha << 24);
        sexWindow.setBackgroundDrawable(dw);
        sexWindow.showAtLocation(childAt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    MyTimePickerView pvTime;

    /**
     * The year range starts at the current year, so earlier dates in the current year can still be
     * picked; checkInfo rejects any date before today when saving.
     */
    private void dateSelector() {
        Calendar startDate = Calendar.getInstance();
        pvTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted with the shared formatter, which keeps the label
                // parseable by checkInfo.
                String time = formatter.format(date);
                tvRevisitDate.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRange(startDate.get(Calendar.YEAR), 2100)
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    /**
     * Requires a name, at least one of phone and WeChat, and a revisit date that is not before
     * today; each failure shows its own toast and returns false.
     */
    private boolean checkInfo() {
        if (etName.getText().toString().trim().isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客姓名");
            return false;
        }
        String phone = etPhone.getText().toString().trim();
        String wx = etWx.getText().toString().trim();
        if (phone.isEmpty() && wx.isEmpty()) {
            ToastUtils.displayToast(this, "请输入顾客电话或者微信");
            return false;
        }
        String s = tvRevisitDate.getText().toString();
        if (s.isEmpty()) {
            ToastUtils.displayToast(this, "请选择回访日期");
            return false;
        }
        Date date = new Date();
        // Today must be accepted here: parsing today's string gives midnight, which is never after
        // the current moment, so the check below would reject it.
        if (s.equals(formatter.format(date))) {
            return true;
        }
        try {
            // For any other date, midnight of that day must come after now. For example, tomorrow
            // passes and yesterday fails.
            if (!formatter.parse(s).after(new Date())) {
                ToastUtils.displayToast(this, "回访日期不能小于今天日期");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void showChoose() {
        // A single-column picker over dataList; the first index selects the letter. For example,
        // options1 = 2 sets "C".
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = dataList.get(options1);
                tvImportLevel.setText(s);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .build();
        optionsPickerView.setPicker(dataList, null, null);
        optionsPickerView.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only code 101, the scanner request from scan, is handled; granting it opens the scanner
        // just as scan would have.
        if (requestCode == 101) {
            Intent intent = new Intent(NewPotentialActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "TryWearActivity");
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner's request code 100 is handled, and the code is read from the "QrResult"
        // extra.
        if (requestCode == 100 && data != null) {
            if (data.getExtras() == null) {
                return;
            }

            if (data.getExtras().getString("QrResult") != null) {
                String barcode = data.getExtras().getString("QrResult");
                if (codesList == null) {
                    codesList = new ArrayList<>();
                }

                // Scanned codes are capped at five so they still fit the five fields of the
                // barcode dialog.
                if (codesList.size() >= 5) {
                    ToastUtils.displayToast(this, "无法添加更多条码");
                } else {
                    codesList.add(barcode);

                    if (!codesList.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (String code : codesList) {
                            // The label separates codes with ", " and keeps the trailing
                            // separator; for example, [a, b] is shown as "a, b, ".
                            builder.append(code + ", ");
                        }

                        tvBarcode.setText(builder.toString());
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
