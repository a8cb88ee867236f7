/*
 * Runs a query screen in one of two modes, chosen by the "inOut" intent extra: sales summary, or
 * income and expenditure. It gathers a set of locations, a set of product categories (sales mode
 * only), a date range and, optionally, an employee. It then either starts a result activity or
 * fetches opening and closing balances into a popup. Location and category lists come from the
 * "LoginCache" store, or from the server when the cached string is empty; they are kept as raw XML
 * that the parse methods turn into name-to-code maps and quoted, comma-joined code strings. Picks
 * returned by LocationActivity and SortActivity2 replace those code strings, and an empty string
 * means all listed entries are used.
 */
package com.welsatix.app.activity.shopSale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.LocationActivity;
import com.welsatix.app.activity.other.SortActivity2;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CustomerType;
import com.welsatix.app.bean.LocationListBean;
import com.welsatix.app.bean.OpenNCloseBean;
import com.welsatix.app.bean.SortListBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.entity.Group;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Query inputs live in views and fields rather than in a model object: dates in tvStartDate and
 * tvEndDate, codes in locBuilderStr and sortBuildStr, and name-to-code maps in locMap and
 * sortsMap.
 */
public class ShopSaleActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_open_close)
    Button btnOpenClose;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.rl_choose_sort)
    RelativeLayout rlChooseSort;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_get_sales)
    Button btnGetSales;
    @BindView(R.id.tv_yuangong)
    TextView tvYuangong;
    @BindView(R.id.tv_choose_fast)
    TextView tvChooseFase;

    private List<Group> groupList = new ArrayList<>();

    /**
     * Raw category list XML, taken from the cache or from getSortList; doClick opens SortActivity2
     * only when this is non-null.
     */
    private String groupListStr;
    /**
     * Raw location list XML, filled the same way from the cache or getLocationList, and used to
     * gate LocationActivity.
     */
    private String locationListStr;
    /**
     * Location codes in the form 'A','B'; "" means nothing has been picked yet, so the next query
     * fills it with all codes via parseLocation.
     */
    private String locBuilderStr = "";
    /**
     * Category codes in the same quoted, comma-joined form; requestSales trims before its "" test,
     * so whitespace-only also counts as unset.
     */
    private String sortBuildStr = "";
    private APIService apiService;
    private String sxUnionID;
    private String access_token;
    /**
     * Shared by both date pickers and the quick ranges, so every date field holds the same
     * yyyy/MM/dd text that is sent to the server and to result screens.
     */
    private SimpleDateFormat formatter;

    TimePickerView pvTime;

    /**
     * Category name to category code; rebuilt on each sales query by parseData or parseData2 and
     * passed to the result activities.
     */
    private HashMap<String, String> sortsMap;
    /**
     * Location description to location code; rebuilt on each query by parseLocation or
     * parseLocation2.
     */
    private HashMap<String, String> locMap;

    //不必全员
    private boolean isEmployee;
    private ACache loginCache;

    //收入与支出入口
    private boolean inOut;
    /**
     * Sent as canViewNetPrice with the balance request; starts as "False" and keeps the last
     * permission value that stringMap read.
     */
    private String canViewNetPrice="False";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_statistics);

        ButterKnife.bind(this);

        loginCache = ACache.get(this, "LoginCache");

        // Both flags default to false. inOut also sets the title and the category row in init and
        // picks the branch taken in doClick.
        isEmployee = getIntent().getBooleanExtra("isEmployee", false);
        inOut = getIntent().getBooleanExtra("inOut", false);

        if(inOut){
            btnOpenClose.setVisibility(View.VISIBLE);
        }else {
            btnOpenClose.setVisibility(View.GONE);
        }

        // Seeds MyEmployeeID before any query: an employee user starts filtered to their own ID,
        // other roles start with "" for no employee, and employeeSelector may overwrite it later.
        if (isEmployee) {
            //如果是员工，不用选择员工
            String ID = getEmployeeID(this);
            loginCache.put("MyEmployeeID", ID);
        } else {
            //其他权限不存在员工ID
            loginCache.put("MyEmployeeID", "");
        }

        // init must run before the list requests below, because they send the sxUnionID and
        // access_token it loads.
        init();


        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // Only a missing cached list triggers a request; a cached list is reused as it is.
        locationListStr = getLoctListCache(ShopSaleActivity.this);
        if(locationListStr.isEmpty()){
            requestAddressData();
        }

        groupListStr = getSortListCache(ShopSaleActivity.this);
        if(groupListStr.isEmpty()){
            requestSortData();
        }
        // Both date fields start at today, so a query made without touching the dates covers the
        // current day only.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String format = formatter.format(new Date());
        tvStartDate.setText(format);
        tvEndDate.setText(format);
    }

    private void init() {
        // In income and expenditure mode the category row is hidden, because that flow sends only
        // locations and dates.
        if(inOut){
            tvTitle.setText("收入与支出");
            rlChooseSort.setVisibility(View.GONE);
        }else{
            tvTitle.setText("销售业绩查询");
        }
        ACache aCache = ACache.get(this, "LoginCache");
        sxUnionID = aCache.getAsString("sxUnionID");
        access_token = aCache.getAsString("access_token");
    }

    @OnClick({R.id.ll_back, R.id.rl_choose_address, R.id.rl_choose_sort, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_get_sales,R.id.tv_yuangong,R.id.tv_choose_fast,R.id.btn_open_close})
    public void doClick(View view) {
        // All nine bound IDs are handled here.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_choose_address:
                // Blocks the location picker until a location list string exists; the result comes
                // back in onActivityResult.
                if (locationListStr == null) {
                    return;
                }
                startActivityForResult(new Intent(this, LocationActivity.class), 20);
                break;
            case R.id.rl_choose_sort:
                if (groupListStr == null) {
                    return;
                }
                startActivityForResult(new Intent(this, SortActivity2.class), 10);
                break;
            // 开业平衡和收市平衡
            case R.id.btn_open_close:
                // The button is visible only in inOut mode, and this check repeats that guard.
                if(inOut){
                    // With no picked locations every code is joined; after a pick only locMap is
                    // rebuilt, and the picked codes are kept.
                    if(locBuilderStr.equals("")){
                        locBuilderStr = parseLocation(locationListStr);//获取地点编码列表
                    }else{
                        parseLocation2(locationListStr);
                    }
                    Log.e("选中的地点编码",locBuilderStr);
                    showOpenNCloseBalance(locBuilderStr);
                }

                break;
            case R.id.tv_start_date:
                dateSelector();
                break;
            case R.id.tv_end_date:
                dateSelector2();
                break;
            case R.id.btn_get_sales:
                if(inOut){
                    //inOUt
                    if(locBuilderStr.equals("")){
                        locBuilderStr = parseLocation(locationListStr);//获取地点编码列表
                    }else{
                        parseLocation2(locationListStr);//获取地点列表的地点编码
                    }
                    // InOutDetailActivity does the income and expenditure query itself; this
                    // screen hands over only the date texts and the location codes.
                    Intent intent = new Intent(ShopSaleActivity.this,InOutDetailActivity.class);
                    intent.putExtra("startDate",tvStartDate.getText().toString());
                    intent.putExtra("endDate",tvEndDate.getText().toString());
                    intent.putExtra("location",locBuilderStr);
                    Log.e("选中的地点编码",locBuilderStr);
                    startActivity(intent);
                }else{
                    //sale
                    requestSales();
                }

                break;
            case R.id.tv_yuangong:
                // The employee list is fetched again on every tap, and the XML body is converted
                // to JSON before parseEmployee; a failed call or a parse error leaves the picker
                // unopened.
                apiService.getALLEmployeeList(getsxUnionID(this), getaccess_token(this))
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    parseEmployee(OutXMLJson.OutXmlJson(response.body().string()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                break;
            case R.id.tv_choose_fast:
                chooseDate();
                break;
        }
    }

    //--------------------------------------------------------------网络请求-------------------------------------------------
    private void showOpenNCloseBalance(String locationListStr) {
        // Builds the request parameters from the login values, the location codes, the end date
        // and the net-price permission.
        Map<String, String> map = stringMap(locationListStr);

        NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The request runs on a new thread and the result is handled on the main thread, so
        // showPopwindow can touch views.
        newApiService.getOpenNcloseBalance(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OpenNCloseBean>() {
                    @Override
                    public void accept(OpenNCloseBean openNCloseBean) throws Exception {
                        // Only errcode "1" shows the popup, and only the balances of the first
                        // data entry are used; other codes give no visible result.
                        if(openNCloseBean.getErrcode().equals("1")){
                            String openbalance =  openNCloseBean.getData().get(0).getOpenbalance();
                            String closebalance = openNCloseBean.getData().get(0).getClosebalance();
                            showPopwindow(openbalance,closebalance);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showPopwindow(String openbalance, String closebalance) {
        // The first child of the content frame, which is the layout set in onCreate, serves as the
        // anchor for showAtLocation.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View v = View.inflate(this, R.layout.item_open_close,null);
        TextView tv_open = (TextView) v.findViewById(R.id.tv_open);
        TextView tv_close = (TextView) v.findViewById(R.id.tv_close);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_open.setText(openbalance);
        tv_close.setText(closebalance);
        final PopupWindow popupWindow;

        // A full-screen window with a translucent dark background; outside touches do not close
        // it, so tv_cancel is the on-screen way out.
        popupWindow=new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_cancel:
                        popupWindow.dismiss();
                        break;
                    default:break;
                }

            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));

        // Anchored at the bottom centre with zero offsets, and the AnimBottom style controls how
        // it enters and leaves.
        popupWindow.showAtLocation(rootview,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private Map<String,String> stringMap(String locationListStr){
        // The permission is looked up on each call; when no entry exists, the field keeps its
        // previous value, which is "False" the first time.
        PermissionBean.DataBean dataBean=MyApplication.getPermission("APP_收入与支出");
        if(dataBean!=null){
            canViewNetPrice=dataBean.getViewnetprice().trim();
        }
        Map<String,String> map = new HashMap<>();
        map.put("sxUnionID",getsxUnionID(this));
        map.put("access_token",getaccess_token(this));
        map.put("locationList",locationListStr);
        // Only the end date is sent; the balance request carries no start date.
        map.put("EndDate",tvEndDate.getText().toString().trim());
        map.put("canViewNetPrice",canViewNetPrice);
        return map;
    }


    /**
     * Employee name to employee code, plus the names shown in the picker with "请选择" at index 0;
     * both are cleared on each non-empty response.
     */
    HashMap<String, String> EmployeeMap = new HashMap<>();
    ArrayList<String> EmployeeList = new ArrayList<>();

    private void parseEmployee(String json) {
        // An empty result is detected by exact string match, so any other JSON form of an empty
        // list goes on to parsing and opens a picker holding only "请选择".
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "未查询到数据");
        } else {
            EmployeeMap.clear();
            EmployeeList.clear();
            CustomerType customerType = new GsonBuilder().serializeNulls().create().fromJson(json, CustomerType.class);
            int size = customerType.Rows.size();
            EmployeeList.add("请选择");
            for (int i = 0; i < size; i++) {
                // Names are map keys, so two employees with the same name both appear in the list,
                // but the map keeps the later code and picking either one stores that code.
                EmployeeMap.put(customerType.Rows.get(i).yuangongxingming, customerType.Rows.get(i).yuangongbianma);
                EmployeeList.add(customerType.Rows.get(i).yuangongxingming);
            }
            employeeSelector(EmployeeList);
        }
    }

    private void dateSelector() {
        // Sets only the start text; nothing here compares it against the end date.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = formatter.format(date);
                tvStartDate.setText(str);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有
                .build();
        pvTime.show();
    }

    private void employeeSelector(final List<String> employees) {

        final ACache cache = ACache.get(this, "LoginCache");

        // The picker index maps straight into employees. Index 0 ("请选择") clears the field and
        // resets MyEmployeeID to the user's own ID from getEmployeeID; any other index stores the
        // code mapped from the name.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String itemsS = employees.get(options1);
                if (itemsS.equals("请选择")) {
                    tvYuangong.setText("");
                    tvYuangong.setHint("点击选择员工");
                    String ID = getEmployeeID(ShopSaleActivity.this);
                    cache.put("MyEmployeeID", ID);
                } else {
                    tvYuangong.setText(itemsS);
                    String ID = EmployeeMap.get(itemsS);
                    cache.put("MyEmployeeID", ID);
                }
            }
        })

                .setTitleText("请选择员工")//标题
                .setContentTextSize(20)//滚轮文字大小
                .build();

        // A single-level picker: the second and third levels are null, so only options1 is used.
        pvOptions.setPicker(employees, null, null);

        pvOptions.show();
    }

    private void dateSelector2() {
        // Same picker setup as dateSelector, but it writes the end date field.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = formatter.format(date);
                tvEndDate.setText(str);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有
                .build();
        pvTime.show();
    }

    private void requestSales() {
        // Categories and locations are resolved before the dates are read. With no picks,
        // parseData and parseLocation return all codes, so rows A1 and B2 give "'A1','B2'". After
        // a pick, the parse*2 methods only rebuild the name maps so the result screens can still
        // turn codes into names.
        if (sortBuildStr.trim().equals("")) {
            sortBuildStr = parseData(groupListStr);   //获取存储编码字符串
        } else {
            //若已经选择要查询的种类，再次选择不会重复请求列表数据
            parseData2(groupListStr);
        }
        if (locBuilderStr.equals("")) {
            locBuilderStr = parseLocation(locationListStr);//获取地点编码列表
        } else {
            parseLocation2(locationListStr);//获取地点列表的地点编码
        }

        String startString = tvStartDate.getText().toString();
        String endString = tvEndDate.getText().toString();
        // Employee users skip the network call here: StaffSellActivity receives the maps, the code
        // strings and the dates and runs its own query.
        if (isEmployee) {
            Intent intent = new Intent(ShopSaleActivity.this, StaffSellActivity.class);
            intent.putExtra("sortMap", sortsMap);
            intent.putExtra("locMap", locMap);
            intent.putExtra("sortStr", sortBuildStr);
            intent.putExtra("locStr", locBuilderStr);
            intent.putExtra("startDate", startString);
            intent.putExtra("endDate", endString);
            startActivity(intent);
        } else {
            // Other roles request the first summary step; the raw response text goes to
            // ShopSale1ResultActivity as "obj", together with both maps and the isEmployee flag.
            apiService.getSalesSummaryStep1(sxUnionID, access_token, locBuilderStr
                    , sortBuildStr, startString, endString, getMyEployeeID(this))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The index order of allData is a contract with
                            // ShopSale1ResultActivity, and the dates are read again when the
                            // response arrives rather than taken from startString and endString.
                            ArrayList<String> allData = new ArrayList<>();
                            allData.add(sxUnionID);  //0 sxUnionID
                            allData.add(access_token);   //1 access_token
                            allData.add(sortBuildStr);   //2 sortList
                            allData.add(tvStartDate.getText().toString());    //3 startDate
                            allData.add(tvEndDate.getText().toString());     //4 endDate
                            allData.add(locBuilderStr);                //5  location

                            // If reading the body throws, string stays null and the result
                            // activity is still started, with a null "obj".
                            String string = null;
                            try {
                                string = response.body().string();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.d("旧版门店销售", "locationList = " + locBuilderStr + "\n"
                                    + "sortList = " + sortBuildStr + "\n"
                                    + "employeeID = " + getMyEployeeID(ShopSaleActivity.this) + "\n"
                                    + "startDate = " + tvStartDate.getText().toString() + "\n"
                                    + "EndDate = " + tvEndDate.getText().toString());
                            Intent intent = new Intent(ShopSaleActivity.this, ShopSale1ResultActivity.class);
                            intent.putExtra("allData", allData);
                            intent.putExtra("obj", string);
                            intent.putExtra("map", locMap);
                            intent.putExtra("sortmap", sortsMap);
                            intent.putExtra("isEmployee", isEmployee);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // toast() also closes the loading HUD if it is still showing.
                            toast();

                        }
                    });
        }

    }


    /**
     * Shared failure path for the Retrofit calls: shows a network-failure message and dismisses
     * any open HUD.
     */
    private void toast() {
        ToastUtils.displayToast(ShopSaleActivity.this, "网络请求失败");
        if (SVProgressHUD.isShowing(ShopSaleActivity.this)) {
            SVProgressHUD.dismiss(ShopSaleActivity.this);
        }
    }


    private void chooseDate() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // onClick matches these by position 0 to 4, so the order of this array must stay in step
        // with the branches.
        String items[] = {"今天", "昨天", "一周", "本月", "上月"};

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) { //今天
                    String format = formatter.format(new Date());
                    tvStartDate.setText(format);
                    tvEndDate.setText(format);
                    tvChooseFase.setText("今天");
                } else if(i==1){ //昨天
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, -1);   //得到前一天
                    Date dt = calendar.getTime();
                    String format = formatter.format(dt);
                    tvStartDate.setText(format);
                    tvEndDate.setText(format);
                    tvChooseFase.setText("昨天");
                } else if (i==2){ //一周
                    // Six days back plus today gives a seven-day range; on the 10th the range runs
                    // from the 4th to the 10th.
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, -6);    //得到六天前
                    Date dt = calendar.getTime();
                    String format = formatter.format(dt);
                    tvStartDate.setText(format);
                    String formatEnd = formatter.format(new Date());
                    tvEndDate.setText(formatEnd);
                    tvChooseFase.setText("一周");
                } else if (i == 3) {  //本月
                    Calendar monthStart = Calendar.getInstance();//得到当前日历
                    monthStart.set(Calendar.DATE, 1);//当前日期月份的第几天
                    String start = formatter.format(monthStart.getTime());
                    tvStartDate.setText(start);

                    Calendar monthEnd = Calendar.getInstance();//得到当前日历
                    // getActualMaximum gives the month's real length, such as 29 in a leap-year
                    // February, so the end date can fall after today.
                    monthEnd.set(Calendar.DATE, monthEnd.getActualMaximum(Calendar.DATE));//当前月份的末尾
                    String end = formatter.format(monthEnd.getTime());
                    tvEndDate.setText(end);
                    tvChooseFase.setText("本月");
                } else if (i == 4) {  //上月
                    Calendar lastMonthStart = Calendar.getInstance();//得到当前日历
                    // On the 31st, going back one month clamps to the last day of the previous
                    // month; setting DATE to 1 then moves it to that month's first day.
                    lastMonthStart.add(Calendar.MONTH, -1);//当前日期月份减1月  得到上个月
                    lastMonthStart.set(Calendar.DATE, 1);
                    String start = formatter.format(lastMonthStart.getTime());
                    tvStartDate.setText(start);

                    Calendar lastMonthEnd = Calendar.getInstance();//得到当前日历
                    // Day 0 of the current month rolls back to the last day of the previous month,
                    // so any day in March gives the last day of February.
                    lastMonthEnd.set(Calendar.DATE, 0);
                    String end = formatter.format(lastMonthEnd.getTime());
                    tvEndDate.setText(end);
                    tvChooseFase.setText("上月");
                }
            }
        });
        builder.show();
    }

    private void requestSortData() {
        // Stores the response both in groupListStr and under "sortList" in LoginCache; a body read
        // failure leaves groupListStr as it was.
        apiService.getSortList(sxUnionID,access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    groupListStr = response.body().string();
                    ACache.get(ShopSaleActivity.this,"LoginCache").put("sortList",groupListStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This request shows no HUD of its own; it closes the one from requestAddressData
                // if that one is still up.
                if (SVProgressHUD.isShowing(ShopSaleActivity.this)) {
                    SVProgressHUD.dismiss(ShopSaleActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast();
            }
        });
    }

    private void requestAddressData() {
        // A response to either list request or a failure toast closes this HUD.
        SVProgressHUD.showWithStatus(ShopSaleActivity.this,"加载中...");
        apiService.getLocationList(sxUnionID,access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Stores the response both in locationListStr and under "locList" in
                    // LoginCache; a body read failure leaves locationListStr as it was.
                    locationListStr = response.body().string();
                    ACache.get(ShopSaleActivity.this,"LoginCache").put("locList",locationListStr);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SVProgressHUD.isShowing(ShopSaleActivity.this)) {
                    SVProgressHUD.dismiss(ShopSaleActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast();
            }
        });
    }
    //--------------------------------------------------------------------------------------------
    //返回处理的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 10 and 20 match the requests started for SortActivity2 and LocationActivity in
        // doClick.
        if (resultCode == RESULT_OK && requestCode == 10) { //商品类型
            if (data != null) {
                // A blank code string makes requestSales fall back to all categories, which
                // matches the "您未选择任何种类" label below.
                sortBuildStr = data.getExtras().getString("builder"); //存储编码
                String sortNames = data.getExtras().getString("builder2"); //存储描述
                if (!sortNames.trim().equals("")) {
                    tvSortType.setText(sortNames);
                } else {
                    tvSortType.setText("您未选择任何种类");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 20) { //地点
            if (data != null) {
                // The codes are stored even when blank, so a blank pick sends the next query back
                // to all locations; the label changes only for non-blank names.
                locBuilderStr = data.getExtras().getString("loc");//地点编码
                String locNames = data.getExtras().getString("loc2"); //地点描述
                if (!locNames.trim().equals("")) {
                    tvLoc.setText(locNames);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取商品类别编码拼接的字符串
    private String parseData(String xml) {
        StringBuilder builder = new StringBuilder();
        // A fresh map on each call, so categories dropped from the list do not linger.
        sortsMap = new HashMap<>();
        if (groupList != null) {
            groupList.clear();
        }
        // OutXMLJson converts the XML to JSON with a Rows array, which Gson maps to SortListBean;
        // an exception is logged, and whatever was appended before it is returned, possibly "".
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            SortListBean sortListBean = new GsonBuilder().serializeNulls().create().fromJson(json, SortListBean.class);
            for (int i = 0; i < sortListBean.getRows().size(); i++) {
                String sortNum = sortListBean.getRows().get(i).sortNum;
                String sortType = sortListBean.getRows().get(i).sortType;

                // Codes are trimmed and quoted, and only the first has no leading comma; " A1"
                // followed by "B2" builds "'A1','B2'".
                if (i == 0) {
                    builder.append("'" + sortNum.trim() + "'");
                } else {
                    builder.append(",'" + sortNum.trim() + "'");
                }
                // Keys and values are stored untrimmed; a repeated name keeps the last code, while
                // the code string still includes both.
                sortsMap.put(sortType, sortNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    //只重建商品类别映射，不拼接编码字符串
    private void parseData2(String xml) {
        // Same parsing as parseData without building the code string, so the picked sortBuildStr
        // stays as it is while sortsMap matches the full list.
        sortsMap = new HashMap<>();
        if (groupList != null) {
            groupList.clear();
        }
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            SortListBean sortListBean = new GsonBuilder().serializeNulls().create().fromJson(json, SortListBean.class);
            for (int i = 0; i < sortListBean.getRows().size(); i++) {
                String sortNum = sortListBean.getRows().get(i).sortNum;
                String sortType = sortListBean.getRows().get(i).sortType;
                sortsMap.put(sortType, sortNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取地点编码拼接的字符串
    private String parseLocation(String xml) {
        StringBuilder builder = new StringBuilder();
        locMap = new HashMap<>();
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            LocationListBean locationListBean = new GsonBuilder().serializeNulls().create().fromJson(json, LocationListBean.class);
            for (int i = 0; i < locationListBean.getRows().size(); i++) {
                // Descriptions and codes are trimmed; rows sharing a description collapse to one
                // entry, so only that entry's last code reaches the query.
                locMap.put(locationListBean.getRows().get(i).describe.trim(), locationListBean.getRows().get(i).addressCode.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean tag = true;
        // Codes are joined in HashMap key order rather than server row order, in the same 'x','y'
        // form that parseData produces.
        for (String description : locMap.keySet()) {
            if (tag) {
                builder.append("'" + locMap.get(description).trim() + "'");
                tag = false;
            } else {
                builder.append(",'" + locMap.get(description).trim() + "'");//将地点编码拼接成字符串
            }
        }
        return builder.toString();
    }

    private void parseLocation2(String xml) {
        // Rebuilds locMap only, with descriptions and codes stored as received and not trimmed,
        // and leaves locBuilderStr as the user picked it.
        locMap = new HashMap<>();
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            LocationListBean locationListBean = new GsonBuilder().serializeNulls().create().fromJson(json, LocationListBean.class);
            for (int i = 0; i < locationListBean.getRows().size(); i++) {
                locMap.put(locationListBean.getRows().get(i).describe, locationListBean.getRows().get(i).addressCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
