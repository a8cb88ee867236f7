/*
 * Shows one potential customer's revisit screen. It fills header fields from the list item passed
 * in the intent, then fetches the full record to fill in the phone, remarks and preference lines.
 * From this screen the user can set the record's approval status through the menu, reach the
 * customer by SMS or the dialer, and save a contact log. The action field links contacting to
 * saving: a PHONE action makes saving first read the newest call-log duration for the number after
 * a delay and then upload, while any other action uploads at once. Permission results come back
 * through the EasyPermissions callbacks, which retry the call or the SMS.
 */
package com.welsatix.app.activity.tryOn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.SinglePotentialBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.network.StalkingApiService;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks so that request codes 101 and 102 can resume the call or the
 * SMS once the permissions are granted.
 */
public class PotentialRevisitActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar)
    Toolbar llToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_buyingReason)
    TextView tvBuyingReason;
    @BindView(R.id.tv_followSituation)
    TextView tvFollowSituation;
    @BindView(R.id.tv_cus_default)
    TextView tvCusDefault;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_next_date)
    TextView tvNextDate;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.edt_next_time)
    EditText edtNextTime;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.ll_next_time)
    LinearLayout llNextTime;

    /**
     * Item taken from the intent; its potentialNum is the key sent with every request this screen
     * makes.
     */
    private PotentialCustomerListBean.DataBean potentialCustomer;
    private ACache loginCache;
    /**
     * Full record; it stays null until getSinglePotential gets a success response with at least
     * one row, and it is what the edit screen receives.
     */
    private SinglePotentialBean.DataBean singlePotential;
    private StalkingApiService stalkingApiService;
    /**
     * Created anew on each phone save; its query result drives the upload.
     */
    private MyAsyncQueryHandler myAsyncQueryHandler;
    TimePickerView pvTime;
    /**
     * SMS text set by inputEms and read by sendSms and uploadInfo, and uploadInfo may shorten it
     * in place.
     */
    private  String msg = "";
    /**
     * hasPermissions is checked against all four at once, so both calling and texting need every
     * one of them granted.
     */
    String[] perms = {Manifest.permission.SEND_SMS,Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_PHONE_STATE};
    /**
     * Stays "" until a contact is made; "PHONE" or "SMS" decides how saveContractLog and
     * uploadInfo record the contact.
     */
    private String action = "";
    /**
     * Call duration in seconds read from the call log, or 0 when no row matches.
     */
    private int callTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potential_revisit);
        ButterKnife.bind(this);
        setSupportActionBar(llToolbar);
        loginCache = ACache.get(this, "LoginCache");
        // The fields are read right after this cast, so the screen needs the "potentialCustomer"
        // extra to be present.
        potentialCustomer = (PotentialCustomerListBean.DataBean) getIntent().getSerializableExtra("potentialCustomer");
        tvTitle.setText("潜在回访");
        tvName.setText(potentialCustomer.cusName);
        tvStatus.setText("【"+potentialCustomer.revisitStatus+"】");
        tvDate.setText("提交日期："+potentialCustomer.dateStr);
        tvNextDate.setText("下次回访日期："+potentialCustomer.nextDateStr);
        // This service handles both fetching and approving; saving uses a separate client in
        // insertPotentialContact.
        stalkingApiService = RetrofitClient.BASE_SERVER.getRetrofit().create(StalkingApiService.class);
        // Asynchronous, so the phone and detail fields stay empty until the response arrives.
        getSinglePotential();

        // The next-visit row is visible only while the switch is on; checkInfo and uploadInfo read
        // the same switch state.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llNextTime.setVisibility(View.VISIBLE);
                } else {
                    llNextTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests the record with the login user's id, its token and potentialNum, runs on a new
     * thread and delivers the result on the main thread; the error consumer is empty.
     */
    private void getSinglePotential() {
        stalkingApiService
                .getSinglePotential(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token, potentialCustomer.potentialNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SinglePotentialBean>() {
                    @Override
                    public void accept(SinglePotentialBean bean) throws Exception {
                        // Treats errcode "1" as success, the same check used by the approve and
                        // insert responses.
                        if (bean.errcode.equals("1")) {
                            // With an empty data list the detail fields stay blank and
                            // singlePotential stays null.
                            if (bean.data.isEmpty()) {
                                return;}
                            singlePotential = bean.data.get(0);
                            tvPhone.setText(singlePotential.mobilePhone);
                            tvRemark.setText("备注："+singlePotential.remarks);
                            tvBuyingReason.setText("未购原因："+singlePotential.unBuyReasons);
                            // Joins each non-null field of the six preference fields with a
                            // trailing space; for example, price "A" and brand "B" alone give
                            // "顾客偏好：A B ".
                            StringBuilder sb = new StringBuilder();
                            sb.append("顾客偏好：");
                            if (singlePotential.price!=null){
                                sb.append(singlePotential.price);sb.append(" ");
                            }
                            if (singlePotential.style!=null){
                                sb.append(singlePotential.style);sb.append(" ");
                            }
                            if (singlePotential.brand!=null){
                                sb.append(singlePotential.brand);sb.append(" ");
                            }
                            if (singlePotential.service!=null){
                                sb.append(singlePotential.service);sb.append(" ");
                            }
                            if (singlePotential.gifts!=null){
                                sb.append(singlePotential.gifts);sb.append(" ");
                            }
                            if (singlePotential.other!=null){
                                sb.append(singlePotential.other);sb.append(" ");
                            }
                            tvCusDefault.setText(sb.toString());
                            tvFollowSituation.setText("沟通情况："+singlePotential.tracking);
                            // The shown count is returnVisitNum minus one, so "3" displays 2;
                            // Integer.valueOf throws on text that is not numeric.
                            Integer count = Integer.valueOf(singlePotential.returnVisitNum)-1;
                            tvCount.setText("回访次数："+count);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Chooses between two menu resources based on the cached approval flag being exactly
        // "true".
        if (loginCache.getAsString("潜在顾客Approve").equals("true")) {
            getMenuInflater().inflate(R.menu.potential_menu, menu);
        }else{
            getMenuInflater().inflate(R.menu.potential_menu2, menu);
        }
        return true;
    }

    /**
     * Each branch handles one menu id, and the method still returns the superclass result for the
     * item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_status :
                // Opens the status picker; the status is only sent once an option is picked.
                approveStatus();
                break;
            case R.id.action_contact :
                // Opens the contact list for this record by passing its potentialNum as
                // "PotentialID".
                Intent intent = new Intent(this,ContactListActivity.class);
                intent.putExtra("PotentialID",potentialCustomer.potentialNum);
                startActivity(intent);
                break;
            case R.id.action_edit :
                // Editing needs the cached change flag to equal "true" in any case; otherwise only
                // a toast is shown.
                if (loginCache.getAsString("潜在顾客Change").equalsIgnoreCase("true")){
                    Intent intent2 = new Intent(this,EditCustomeActivity.class);
                    intent2.putExtra("singlePotential",singlePotential);
                    startActivity(intent2);
                }else ToastUtils.displayToast(this,"您还没有修改权限");
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Offers three status strings in a one-column picker; p1 is the chosen row index and p2 and p3
     * are unused because no second or third column is set.
     */
    private void approveStatus() {
        final String[] strs = new String[]{"已成交", "已完成", "未成交"};
        final List<String> sas = Arrays.asList(strs);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (OptionsPickerView.OnOptionsSelectListener) (p1,p2,p3,v)-> {
            String s = sas.get(p1);
            approvePotential(s);
        }).setTitleText("请审核该单").setContentTextSize(20).build();
        pvOptions.setPicker(sas,null, null);
        pvOptions.show();
    }

    /**
     * Builds the approval request: the approve flag "是", the approving employee, today's date from
     * TryonUtils and the chosen status string.
     */
    private void approvePotential(String s) {
        Map<String,String> stringStringMap = new HashMap<>();
        stringStringMap.put("sxUnionID", getsxUnionID(this));
        stringStringMap.put("access_token",getaccess_token(this));
        stringStringMap.put("PotentialID",potentialCustomer.potentialNum);
        stringStringMap.put("ApproveStatus", "是");
        stringStringMap.put("ApproveEmloyeeID", getEmployeeID(this));
        stringStringMap.put("ApproveDate", TryonUtils.getCurrentDate());
        stringStringMap.put("Status",s);
        approvePotential(stringStringMap,s);
    }

    /**
     * On success replaces the bracketed status label with stat, on an error code shows the
     * server's errmsg, and on a network error shows a HUD error.
     */
    private void approvePotential(Map<String, String> stringStringMap, String stat) {
        stalkingApiService
                .approvePotential(stringStringMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        if (responseBean.errcode.equals("1")) {
                            tvStatus.setText("【"+stat+"】");
                            ToastUtils.displayToast(PotentialRevisitActivity.this, "状态修改成功");
                        } else {
                            ToastUtils.displayToast(PotentialRevisitActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(PotentialRevisitActivity.this,
                                "审核提交失败");
                    }
                });
    }

    /**
     * Routes the clicks bound by ButterKnife for back, phone, next-date field and save.
     */
    @OnClick({R.id.ll_back,R.id.tv_phone,R.id.edt_next_time,R.id.btn_save})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone:
                // The contact choice is offered only when the phone text is not blank, which needs
                // the record to have loaded.
                if (!tvPhone.getText().toString().trim().isEmpty())
                showChoose();
                break;
            case R.id.edt_next_time:
                dateSelector();
                break;
            case R.id.btn_save:
                // Saving runs only after checkInfo accepts the next-visit date.
                if (checkInfo()) saveContractLog();
                break;
        }
    }

    /**
     * Writes the picked date as yyyy/MM/dd into edtNextTime, the same pattern checkInfo parses;
     * tapping outside does not dismiss the picker.
     */
    private void dateSelector() {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            String d = sdf.format(date);
            edtNextTime.setText(d);
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Validates the next-visit date only while the switch is on; with the switch off it always
     * passes.
     */
    private boolean checkInfo() {
        SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        if (switchBtn.isChecked()) {
            if (edtNextTime.getText().toString().isEmpty()) {
                ToastUtils.displayToast(PotentialRevisitActivity.this,"请选择下次回访时间");
                return false;
            }

            // Text equal to TryonUtils.getCurrentDate() is accepted before parsing, because a
            // parsed date is midnight and today would fail the after-now test below.
            if (edtNextTime.getText().toString().equals(TryonUtils.getCurrentDate())){
                return true;
            }

            Date date;
            try {
                date = format.parse(edtNextTime.getText().toString());
                // Compares against the current moment, so yesterday is rejected while tomorrow,
                // parsed as midnight, is accepted.
                if (!date.after(new Date())) {
                    ToastUtils.displayToast(PotentialRevisitActivity.this, "回访日期不能小于今天日期");
                    return false;
                }
            } catch (ParseException e) {
                // Text that fails to parse is only logged, and control falls through to return
                // true.
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Item index 0 starts the SMS flow and index 1 starts the call flow.
     */
    private void showChoose() {
        final String[] items = {"发短信", "打电话"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择联系方式");
        alertDialog.setItems(items, (dialog, which) -> {
            if (which == 0) {
                inputEms();
            } else {
                callPhone();
            }
        });
        alertDialog.show();
    }

    private void callPhone() {
        // Needs all four permissions; otherwise it requests them with code 101, which
        // onPermissionsGranted maps back to this method.
        if (EasyPermissions.hasPermissions(this, perms)){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);// 设置intent的action为拨号
            intent.setData(Uri.parse("tel:"+tvPhone.getText().toString().trim()));// 设置intent的data为Uri
            // Returns without dialing if CALL_PHONE is not granted.
            if (ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED)
                return;
            // Set before the dialer starts so that a later save measures the call from the call
            // log.
            action = "PHONE";
            startActivity(intent);// 启动intent
        }else
            EasyPermissions.requestPermissions(this,"需打电话权限",101, perms);
    }

    private void inputEms() {
        // Inflates the shared visit_dialog layout and reuses its title for the SMS prompt.
        View v = View.inflate(PotentialRevisitActivity.this, R.layout.visit_dialog, null);
        EditText editText = v.findViewById(R.id.editText);
        TextView tv_dialog_title=v.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("请输入短信内容");
        new AlertDialog.Builder(PotentialRevisitActivity.this)
                .setView(v)
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stores the trimmed text in msg; blank input shows a toast and sends
                        // nothing.
                        msg = editText.getText().toString().trim();
                        if (!msg.isEmpty()) {
                            sendSms();
                        } else ToastUtils.displayToast(PotentialRevisitActivity.this, "请输入有效的内容");
                    }
                })
                .setNegativeButton("取消", null) .show();
    }

    /**
     * Refuses on devices without telephony, and without all four permissions requests them with
     * code 102.
     */
    private void sendSms() {
        if (!isTablet()) {
            if (EasyPermissions.hasPermissions(this, perms)) {
                action = "SMS";
                SmsManager smsManager = SmsManager.getDefault();
                // Text over 70 characters, the length of one UCS-2 SMS segment, is split with
                // divideMessage and sent as a multipart message.
                if (msg.length() > 70) {
                    ArrayList<String> msgs = smsManager.divideMessage(msg);
                    smsManager.sendMultipartTextMessage(tvPhone.getText().toString().trim(), null, msgs, null, null);
                } else {
                    smsManager.sendTextMessage(tvPhone.getText().toString().trim(), null, msg, null, null);
                }
                // No sent or delivery intents are passed, so this toast appears once the message
                // is handed to SmsManager, not when it is delivered.
                ToastUtils.displayToast(this, "发送成功");
            } else
                EasyPermissions.requestPermissions(this, "需打电话/短信权限", 102, perms);
        } else ToastUtils.displayToast(this, "请用手机发送短信");
    }

    /**
     * Returns true only when the phone type is PHONE_TYPE_NONE; a null TelephonyManager counts as
     * a phone.
     */
    public boolean isTablet() {
        TelephonyManager manager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
                return true;
            else
                return false;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This can fire when only some permissions are granted, so all four are checked again
        // before retrying.
        if (!EasyPermissions.hasPermissions(this, this.perms)) {
            return;
        }
        // Code 101 retries the call, and any other code retries the SMS.
        if (requestCode == 101) {
            callPhone();
        }else sendSms();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {}

    /**
     * For a PHONE action it needs READ_CALL_LOG, shows a progress HUD and starts the query after
     * 5000 ms, and the flow continues in onQueryComplete; any other action uploads at once.
     */
    private void saveContractLog() {
        if (action.equals("PHONE")){
            myAsyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) !=
                    PackageManager.PERMISSION_GRANTED){
                ToastUtils.displayToast(this,"没有读取通话记录权限，请手动开启");
                return;
            }
            SVProgressHUD.showWithStatus(this,"正在计算通话时间...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Selects call-log rows whose number equals the shown phone, newest first, so
                    // the first row is the latest call.
                    myAsyncQueryHandler.startQuery(0, null,
                            CallLog.Calls.CONTENT_URI, null,
                            "number=?", new String[]{tvPhone.getText().toString().trim()}, "date DESC");
                }
            }, 5000);
        }else uploadInfo();
    }

    /**
     * Builds the contact-log request, describing the contact as a phone call with its duration,
     * the SMS text, or a direct save.
     */
    private void uploadInfo() {
        Map<String,String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("sxUnionID", getsxUnionID(this));
        stringStringHashMap.put("access_token",getaccess_token(this));
        stringStringHashMap.put("PotentialID",potentialCustomer.potentialNum);
        if (action.equals("PHONE")){
            stringStringHashMap.put("ContactMethod", "电话联系");
            stringStringHashMap.put("ContactData", "电话回访"+":通话时间约"+callTime+"秒");
        }else if (action.equals("SMS")){
            stringStringHashMap.put("ContactMethod", "短信联系");
            // SMS text over 300 characters is cut to 300 plus "...", so 350 characters become 303,
            // and this also overwrites msg.
            if (msg.length()>300)msg=msg.substring(0,300)+"...";
            stringStringHashMap.put("ContactData",msg);
        }else {
            stringStringHashMap.put("ContactMethod", "直接保存");
            stringStringHashMap.put("ContactData","请查看聊天记录");
        }
        stringStringHashMap.put("ContactDate",TryonUtils.getCurrentDate());
        stringStringHashMap.put("ContactContent",edtRemark.getText().toString().trim());
        // NextTimesAlert is the chosen date while the switch is on, otherwise today's date.
        if (switchBtn.isChecked())
            stringStringHashMap.put("NextTimesAlert",edtNextTime.getText().toString());
        else
            stringStringHashMap.put("NextTimesAlert",TryonUtils.getCurrentDate());

        insertPotentialContact(stringStringHashMap);
    }

    /**
     * Uses NewRetrofitClient rather than the client in onCreate; it dismisses any HUD on a
     * response and closes the screen on success.
     */
    private void  insertPotentialContact(Map<String, String> stringStringMap) {
        final PotentialApiService potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        potentialApiService.insertPotentialContact(stringStringMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialCustomerListBean>() {
                    @Override
                    public void accept(PotentialCustomerListBean bean) throws Exception {
                        close();
                        if (bean.errcode.equals("1")) {
                            ToastUtils.displayToast(PotentialRevisitActivity.this, "提交成功");
                            finish();
                        } else {
                            ToastUtils.displayToast(PotentialRevisitActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(PotentialRevisitActivity.this,
                                "新增记录失败");
                    }
                });
    }

    /**
     * Inner class so the query callback can set callTime and build dialogs on the activity.
     */
    @SuppressLint("HandlerLeak")
    class MyAsyncQueryHandler extends AsyncQueryHandler {
        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * Reads the "duration" column of the first row, which is the newest call because of the
         * sort order in the query.
         */
        protected void onQueryComplete(int token, Object cookie, Cursor c) {
            // When no row matches, callTime is taken as 0 and the same confirmation is shown, so
            // the record can still be saved.
            if (c != null && c.getCount() > 0) {
                c.moveToPosition(0);
                int duration = c.getColumnIndex("duration"); // 时长
                callTime = c.getInt(duration);
            } else callTime = 0;
                close();
                //根据通话时间决定是否上传
                if (callTime == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PotentialRevisitActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("电话回访的时间为0，确定要提交吗?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadInfo();
                        }
                    });
                    builder.show();
                } else uploadInfo();
            // Dismisses the progress HUD again after the dialog or the upload has been started.
            close();
            super.onQueryComplete(token, cookie, c);
        }
    }

    /**
     * Dismisses the progress HUD only if it is showing, so extra calls have no effect.
     */
    public void close(){
        if (SVProgressHUD.isShowing(this))
        SVProgressHUD.dismiss(this);
    }
}
