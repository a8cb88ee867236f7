/*
 * Shows one contact record of a potential customer so it can be edited and, when the login cache
 * allows it, approved. onCreate fills the fields from the record passed in the intent and reads
 * permission flags from the LoginCache store; click sends each tap to its handler. Saving first
 * checks the next-visit date with checkInfo and then posts the edited fields. Approving goes
 * through a picker, then a comment dialog, then the approval request, and the picked status is
 * carried between these steps in statusStr. Both requests run on a new thread and report back on
 * the main thread through toasts or an error HUD.
 */
package com.welsatix.app.activity.tryOn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.bean.SinglePotentialBean;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ApproveContactActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.edt_contact_way)
    EditText edtContactWay;
    @BindView(R.id.edt_contact_date)
    EditText edtContactDate;
    @BindView(R.id.edt_status)
    EditText edtStatus;
    @BindView(R.id.edt_contact_content)
    EditText edtContactContent;
    @BindView(R.id.edt_next_time)
    EditText edtNextTime;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Record passed in by the list screen under "potentialContact"; its contactId identifies the
     * record in both the edit request and the approval request.
     */
    private PotentialContactListBean.DataBean potentialContact;
    /**
     * ID of the potential customer that owns the record; only the edit request sends it.
     */
    private String potentialID;
    private StalkingApiService apiService;
    /**
     * Cache named LoginCache, read for the flags that decide whether approval and saving are
     * offered.
     */
    private ACache loginAcache;
    /**
     * Status picked in approveStatus, held here until the comment dialog's confirm button passes
     * it to approvePotentialContact.
     */
    private String statusStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_contact);
        ButterKnife.bind(this);
        tvTitle.setText("修改联系内容");

        potentialContact = (PotentialContactListBean.DataBean) getIntent().getSerializableExtra("potentialContact");
        potentialID = getIntent().getStringExtra("PotentialID");

        // Without a record the fields stay blank.
        if (potentialContact != null) {
            edtContactWay.setText(potentialContact.contactWay);
            edtContactDate.setText(potentialContact.contactDate);
            edtStatus.setText(potentialContact.revisitStatus);
            edtContactContent.setText(potentialContact.contactContent);
            edtNextTime.setText(potentialContact.nextDateStr);
        }

        loginAcache = ACache.get(this, "LoginCache");
        // Approval is offered only when the stored flag equals "true" exactly; any other value
        // hides the button, so the tv_ok branch in click cannot run.
        if (loginAcache.getAsString("潜在顾客Approve").equals("true")) {
            tvOk.setText("审核");
        } else {
            tvOk.setVisibility(View.GONE);
        }

        // Service is built once here and shared by both requests.
        apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(StalkingApiService.class);
    }

    @OnClick({R.id.ll_back, R.id.btn_save, R.id.edt_next_time, R.id.tv_ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                // Saving needs the change flag, which is compared ignoring case, unlike the
                // approve flag; without it a tap on save does nothing and shows no message.
                if (loginAcache.getAsString("潜在顾客Change").equalsIgnoreCase("true")){
                    if (checkInfo()) {
                        editPotentialContact();
                    }
                }
                break;
            // The next-visit field opens a date picker when tapped.
            case R.id.edt_next_time:
                dateSelector();
                break;
            case R.id.tv_ok:
                approveStatus();
                break;
        }
    }

    private void approveStatus() {
        // Picker choices; the index the picker returns selects from this list, so the order here
        // decides which status is sent.
        final List<String> strs = Arrays.asList("已成交", "未成交", "已完成");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is a position in strs, so 1 picks the second entry; the other two
                // wheels are unused because only one list is set.
                statusStr = strs.get(options1);
                showDialog();
            }
        }).setTitleText("审核联系记录").setContentTextSize(20).build();

        pvOptions.setPicker(strs, null, null);
        pvOptions.show();
    }


    private void showDialog() {
        // The dialog layout supplies the comment box; the dialog has only a confirm button, so
        // closing it any other way sends nothing.
        View dialog = View.inflate(this, R.layout.dialog_approve_potential, null);
        final EditText edtComment = dialog.findViewById(R.id.edt_comment);
        new AlertDialog.Builder(this).setView(dialog)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The comment is trimmed, and an empty comment is still sent.
                        String comment = edtComment.getText().toString().trim();
                        approvePotentialContact(statusStr, comment);
                    }
                }).show();
    }

    /**
     * Builds the approval request from the session values, the record's contactId and the picked
     * status; ApproveStatus is always the same fixed value and ApproveDate comes from
     * TryonUtils.getCurrentDate().
     */
    private void approvePotentialContact(final String actionStatus, String comment) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("ContactID", potentialContact.contactId);
        map.put("ApproveStatus", "是");
        map.put("ApproveEmloyeeID", getEmployeeID(this));
        map.put("ApproveDate", TryonUtils.getCurrentDate());
        map.put("Comment", comment);
        map.put("Status", actionStatus);

        apiService.approvePotentialContact(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // errcode "1" marks success, and only then is the shown status replaced
                        // with the one sent, so the screen matches what the server accepted.
                        if (responseBean.errcode.equals("1")) {
                            edtStatus.setText(actionStatus);
                            ToastUtils.displayToast(ApproveContactActivity.this, "状态修改成功");
                        }
                        else {
                            // For any other code the server's errmsg is shown as it is.
                            ToastUtils.displayToast(ApproveContactActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failures end up here and leave the status field
                        // unchanged.
                        SVProgressHUD.showErrorWithStatus(ApproveContactActivity.this, "审核联系记录失败");
                    }
                });
    }

    private void parse(String result) {
        if (result.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "状态修改成功");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            SinglePotentialBean bean;
            bean = gson.fromJson(result, SinglePotentialBean.class);
            if (bean.Rows.get(0).status != null && bean.Rows.get(0).status.equals("success")) {
                ToastUtils.displayToast(this, "状态修改成功");
            } else {
                ToastUtils.displayToast(this, "审核提交失败");
            }
        }
    }

    /**
     * Sends the four editable fields as their current text, together with the record ID and
     * customer ID; status is not part of this request and changes only through approval.
     */
    private void editPotentialContact() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", getsxUnionID(this));
        params.put("access_token", getaccess_token(this));
        params.put("ContactID", potentialContact.contactId);
        params.put("PotentialID", potentialID);
        params.put("ContactMethod", edtContactWay.getText().toString());
        params.put("ContactDate", edtContactDate.getText().toString());
        params.put("ContactContent", edtContactContent.getText().toString());
        params.put("NextTimesAlert", edtNextTime.getText().toString());

        apiService.editPotentialContact(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        // errcode "1" is success; otherwise the server's errmsg is shown.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(ApproveContactActivity.this, "提交修改成功");
                        }
                        else {
                            ToastUtils.displayToast(ApproveContactActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ApproveContactActivity.this, "修改联系记录失败");
                    }
                });
    }

    private void parseResult(String result) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        SimpleMsg simpleMsg;
        simpleMsg = gson.fromJson(result, SimpleMsg.class);
        if (simpleMsg.Rows.get(0).status != null && simpleMsg.Rows.get(0).status.equals("success")) {
            ToastUtils.displayToast(this, "提交成功");
        } else if (simpleMsg.Rows.get(0).status != null && !simpleMsg.Rows.get(0).errmsg.isEmpty()) {
            ToastUtils.displayToast2(this, simpleMsg.Rows.get(0).errmsg);
        } else {
            ToastUtils.displayToast(this, "提交失败");
        }
    }

    /**
     * Returns true when the next-visit date may be saved. Text equal to
     * TryonUtils.getCurrentDate() passes at once. This check is needed because a parsed yyyy/MM/dd
     * day starts at midnight, so today's date is never after the current moment and would
     * otherwise be refused. A later day passes and an earlier day is refused with a toast. Text
     * that does not parse, including an empty field, is logged and accepted.
     */
    private boolean checkInfo() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        if (edtNextTime.getText().toString().equals(TryonUtils.getCurrentDate())) {
            return true;
        }
        Date date = new Date();
        try {
            Date nextDate = simpleDateFormat.parse(edtNextTime.getText().toString());
            // Tomorrow parses to tomorrow's midnight, which is after now, so it passes;
            // yesterday's midnight is not after now, so it is refused.
            if (!nextDate.after(date)) {
                ToastUtils.displayToast(this, "回访日期不能小于今天日期");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Kept as a field; each call to dateSelector replaces it with a new picker.
     */
    TimePickerView pvTime;

    private void dateSelector() {

        // This is the same pattern checkInfo parses, so any picked date gets through its parsing
        // step.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String timeStr = simpleDateFormat.format(date);
                edtNextTime.setText(timeStr);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false) //是否显示标签
                .build();
        pvTime.show();
    }
}
