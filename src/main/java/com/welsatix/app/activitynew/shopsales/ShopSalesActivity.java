/*
 * Runs the shop sales query screen. On creation it loads the employee's locations from the API,
 * then loads product categories from the local database or the API. Both are kept as quoted,
 * comma-separated code lists in sortList and locationList. Those two strings gate the category and
 * location choosers, which can replace them through onActivityResult with request codes 10 and 20.
 * Start and end dates exist only as yyyy/MM/dd text in two TextViews, set by pickers or by the
 * quick-range dialog. The query button reads these fields and hands everything to
 * ShopSalesResultV1Activity, so no sales figures are computed here.
 */
package com.welsatix.app.activitynew.shopsales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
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

public class ShopSalesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_choose_sort)
    RelativeLayout rlChooseSort;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_choose_fast)
    TextView tvChooseFase;
    @BindView(R.id.btn_get_sales)
    Button btnGetSales;
    @BindView(R.id.tv_yuangong)
    TextView tvYuangong;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.btn_open_close)
    Button btnOpenClose;

    /**
     * Each date selector builds a new picker and overwrites this field, so it only ever refers to
     * the most recently opened picker.
     */
    TimePickerView pvTime;
    /**
     * Created in onCreate and used for every date written to the screen, so the result screen
     * always receives one text format.
     */
    private SimpleDateFormat formatter;

    /**
     * Stays empty until categories load, and an empty value keeps the category chooser closed.
     * After loading it holds codes such as 'A','B', and a chooser result replaces it wholesale.
     */
    private String sortList = "";
    private String access_token;
    private String employeeId;
    private String sxUnionID;
    /**
     * Built after init, which has already read the login credentials this service is called with.
     */
    private NewApiService apiService;
    /**
     * Follows the same rules as sortList: empty keeps the location chooser closed, and once loaded
     * it holds quoted codes such as 'X','Y'.
     */
    private String locationList = "";
    /**
     * Maps a category's description to its code. It is rebuilt on each category load and stays
     * null until then, so the extra passed by requestSales can be null.
     */
    private HashMap<String,String> sortMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_statistics);
        ButterKnife.bind(this);

        // This screen never shows the open/close button that the shared layout contains.
        btnOpenClose.setVisibility(View.GONE);

        // Must run before requestAddressData, because that request is called with the union id,
        // token and employee id read here.
        init();

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // Starts the loading chain: locations first, and categories only once locations have been
        // resolved.
        requestAddressData();

        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        // Both dates default to today, so a query sent without touching the pickers covers a
        // single day.
        String nowTimeStr = formatter.format(new Date());
        tvStartDate.setText(nowTimeStr);
        tvEndDate.setText(nowTimeStr);
    }

    private void init(){
        tvTitle.setText("销售业绩查询");

        // All three values come from the same login user object; the token is also forwarded to
        // the result screen.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
    }

    /**
     * The binding class forwards clicks from these seven views here, and view.getId() picks the
     * action.
     */
    @OnClick({R.id.rl_choose_sort,R.id.tv_start_date,R.id.tv_end_date,R.id.tv_choose_fast,R.id.btn_get_sales,R.id.rl_choose_address,R.id.ll_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_sort://选择种类
                // The chooser opens only after categories have loaded, because until then sortList
                // is still empty.
                if (!sortList.equals("")){
                    Intent intent = new Intent(this, ChooseSortActivity.class);
                    // Request code 10 is matched in onActivityResult to take the chosen
                    // categories.
                    startActivityForResult(intent,10);
                }
                break;
            case R.id.tv_start_date: //时间选择器
                dateSelector();
                break;
            case R.id.tv_end_date: //时间选择器
                dateSelector2();
                break;
            case R.id.btn_get_sales://查询数据
                requestSales();
                break;
            case R.id.tv_choose_fast://快捷
                chooseDate();
                break;
            case R.id.rl_choose_address://选择地点
                if (!locationList.equals("")){
                    Intent intent = new Intent(this, ChooseLocationActivity.class);
                    // Request code 20 is matched in onActivityResult to take the chosen locations.
                    startActivityForResult(intent,20);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh year-month-day picker on each tap and writes the chosen day to the start
     * date.
     */
    private void dateSelector() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String data = formatter.format(date);
                tvStartDate.setText(data);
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
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    /**
     * Same picker as dateSelector, but the chosen day goes to the end date.
     */
    private void dateSelector2() {
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String data = formatter.format(date);
                tvEndDate.setText(data);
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
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    /**
     * The dates are read as on-screen text, so their format is whatever formatter produced.
     */
    private void requestSales() {
        String startDate = tvStartDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        String startDate2 = tvStartDate.getText().toString();
        String endDate2 = tvEndDate.getText().toString();

        // This list has no keys, so its order (union id, token, categories, start, end, locations)
        // is its only structure.
        ArrayList<String> allData = new ArrayList<>();
        allData.add(sxUnionID);
        allData.add(access_token);
        allData.add(sortList);
        allData.add(startDate2);
        allData.add(endDate2);
        allData.add(locationList);

        // The dates, sortList and locationList are sent both as separate extras and inside
        // allData.
        Intent intent = new Intent(this, ShopSalesResultV1Activity.class);
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        intent.putExtra("sortList",sortList);
        intent.putExtra("locationList",locationList);
        intent.putExtra("allData",allData);
        intent.putExtra("sortmap",sortMap);
        startActivity(intent);
    }

    /**
     * The item index picks a range and sets both dates plus the shortcut label; index 0 sets both
     * dates to today.
     */
    private void chooseDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopSalesActivity.this);
        String[] items=new String[]{"今天","昨天","一周","本月","上月"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0){
                    String data = formatter.format(new Date());
                    tvStartDate.setText(data);
                    tvEndDate.setText(data);
                    tvChooseFase.setText("今天");
                }else if (which==1){
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Subtracting one day from today gives yesterday as both start and end.
                    calendar.add(Calendar.DATE, -1);
                    Date yesterdayDate = calendar.getTime();
                    String yestoday = formatter.format(yesterdayDate);
                    tvStartDate.setText(yestoday);
                    tvEndDate.setText(yestoday);
                    tvChooseFase.setText("昨天");
                }else if (which==2){
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Subtracting six days gives a seven-day range that includes today; for
                    // example, if today is the 10th, the range runs from the 4th to the 10th.
                    calendar.add(Calendar.DATE, -6);
                    Date yesterdayDate = calendar.getTime();
                    String yestoday = formatter.format(yesterdayDate);
                    tvStartDate.setText(yestoday);
                    String oneWeek = formatter.format(new Date());
                    tvEndDate.setText(oneWeek);
                    tvChooseFase.setText("一周");
                }else if (which == 3){
                    //获取当月第一天和最后一天
                    Calendar c = Calendar.getInstance();
                    // Setting the day to 1 keeps the current time of day, but the formatter drops
                    // it.
                    c.set(Calendar.DAY_OF_MONTH,1);
                    Date otherDate = c.getTime();
                    String janyuary = formatter.format(otherDate);
                    tvStartDate.setText(janyuary);
                    Calendar ca = Calendar.getInstance();//获取当前日期
                    // getActualMaximum yields the real length of the current month, from 28 to 31,
                    // including leap-year February.
                    ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Date endDay = ca.getTime();
                    String month = formatter.format(endDay);
                    tvEndDate.setText(month);
                    tvChooseFase.setText("本月");
                }else if (which==4){
                    Calendar cale=Calendar.getInstance();
                    // The day is set to 1 after shifting the month, so any clamping done by add
                    // (for example, the 31st moving into a 30-day month) has no effect.
                    cale.add(Calendar.MONTH,-1);
                    cale.set(Calendar.DAY_OF_MONTH,1);
                    Date otherDate = cale.getTime();
                    String lastMonth = formatter.format(otherDate);
                    tvStartDate.setText(lastMonth);
                    Calendar endCalendar = Calendar.getInstance();//获取当前日期
                    // Day 0 rolls a lenient Calendar back to the last day of the previous month,
                    // which is the end of last month.
                    endCalendar.set(Calendar.DAY_OF_MONTH, 0);
                    Date endDay = endCalendar.getTime();
                    String endText = formatter.format(endDay);
                    tvEndDate.setText(endText);
                    tvChooseFase.setText("上月");
                }
            }
        });
        builder.show();
    }

    //获取职员所有种类
    private void getProductTypeInfo() {

        // A new map on each call, filled by whichever path runs below.
        sortMap = new HashMap<>();

        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // If the local table holds any rows at all, the network is skipped entirely, even if none
        // of those rows carry the category type.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData","查本地 -- 旧版门店销售");
            //查询本地
            List<Sort> sortList = sortDao.queryBuilder().list();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <sortList.size() ; i++) {
                Sort sort = sortList.get(i);
                // Only rows of the category type go into the code list and the description-to-code
                // map.
                if (sort.getType().equals("货品种类")) {
                    // Each code gets a leading comma, which is stripped afterwards. For example,
                    // codes A and B give ",'A','B'", which becomes "'A','B'".
                    builder.append(",'" + sort.getCode() + "'");
                    sortMap.put(sort.getDescription(),sort.getCode());
                }
            }
            this.sortList = builder.toString().substring(1, builder.toString().length());

            // Closes the loading dialog opened by requestAddressData, because this is the end of
            // the chain.
            LoadingDialog.dismiss();
        } else {
            Log.d("localData","调接口 -- 旧版门店销售");
            //调接口
            apiService.getProductTypeInfo(sxUnionID,access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            LoadingDialog.dismiss();
                            // An errcode of "1" means success. With null or empty data, sortList
                            // stays empty and the category chooser remains closed.
                            if (oldMaterialBean.getErrcode().equals("1")){
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()){
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i <oldMaterialBean.getData().size() ; i++) {
                                        OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")){
                                            builder.append(",'"+dataBean.getCode()+"'");
                                            sortMap.put(dataBean.getDescription(),dataBean.getCode());
                                        }
                                    }
                                    // The same leading-comma strip as the local path, so both
                                    // sources give sortList one format.
                                    sortList = builder.toString().substring(1,builder.toString().length());
                                }

                            }else {
                                LoadingDialog.showErrorWithStatus(ShopSalesActivity.this,oldMaterialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(ShopSalesActivity.this,"获取种类异常："+throwable.getMessage());
                        }
                    });
        }
    }

    private void requestAddressData() {
        // The dialog opened here is closed by whichever branch ends the location or category
        // chain.
        LoadingDialog.showWithStatus(this,"加载中...");
        apiService.getAdminLocation(sxUnionID, access_token,employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                               @Override
                               public void accept(WorkingAreaBean myWorkingArea) {
                                   if (myWorkingArea.getErrcode().equals("1")) {
                                       // With no locations, the chain stops here, and categories
                                       // are never requested.
                                       if (myWorkingArea.getData().isEmpty()) {
                                           LoadingDialog.dismiss();
                                           return;
                                       } else {
                                           StringBuilder mAddressBuilder = new StringBuilder();
                                           for (int i = 0; i < myWorkingArea.getData().size(); i++) {
                                               // Codes are trimmed before being quoted, so a code
                                               // of "X " becomes 'X'.
                                               String newLocation = myWorkingArea.getData().get(i).getCode().trim();
                                               // Only the first code is added without a comma. For
                                               // example, X and Y give 'X','Y'.
                                               if (i == 0) {
                                                   mAddressBuilder.append("'" + newLocation + "'");
                                               } else {
                                                   mAddressBuilder.append(",'" + newLocation + "'");
                                               }
                                           }

                                           // Categories are fetched only after locationList has
                                           // been set.
                                           locationList = mAddressBuilder.toString();
                                           //获取地点成功后，获取种类
                                           getProductTypeInfo();

                                       }
                                   } else if (myWorkingArea.getErrmsg().contains("access token错误")) {
                                       // A response whose error message contains the access-token
                                       // text sends the user back to log in.
                                       AccessToken.reLogin(ShopSalesActivity.this);
                                   }else if (myWorkingArea.getErrmsg().equals("没有管理范围")){
                                       //使用登录用户所在地点
                                       locationList = "'"+MyApplication.getLoginUser().userlocation+"'";
                                       //获取种类
                                       getProductTypeInfo();
                                   }else {
                                       // Any other error message is shown as a toast after the
                                       // dialog closes.
                                       LoadingDialog.dismiss();
                                       ToastUtils.displayToast(ShopSalesActivity.this, myWorkingArea.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A network failure closes the dialog and shows the exception
                                // text.
                                LoadingDialog.dismiss();
                                ToastUtils.displayToast2(ShopSalesActivity.this, "获取地点异常："+throwable.toString());
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code separates the two choosers, and only RESULT_OK results are applied.
        if (RESULT_OK == resultCode && requestCode == 10) {
            if (data != null) {
                // 根据上面发送过去的请求码来区别
                Bundle bunde = data.getExtras();
                // sortList is replaced by the chooser's string, even when the names text below is
                // blank.
                sortList = bunde.getString("builder");

                String sortNames = data.getStringExtra("builder2");
                if (!sortNames.trim().equals("")) {
                    tvSortType.setText(sortNames);
                }else {
                    // Blank category names show a fallback label rather than leaving the old text.
                    tvSortType.setText("您未选择任何种类");
                }
            }
        } else if (RESULT_OK == resultCode && requestCode == 20) {
            if (data != null) {
                // 根据上面发送过去的请求码来区别
                //地址
                locationList = data.getStringExtra("loc");
                // locationList is replaced first. A blank locNames keeps the previous label text.
                String locNames = data.getStringExtra("loc2");
                if (!locNames.trim().equals("")) {
                    tvLoc.setText(locNames);
                }
            }
        }
        // Called after the result has been handled so that the base class still receives it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
