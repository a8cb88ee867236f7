/*
 * Collects a two-partner contract form, checks it, stores any newly picked photos and then submits
 * it as a new or edited contract. onCreate picks the mode from the intent extra and either stamps
 * today's date or copies the existing contract into the views and into the id and address fields.
 * The partner searches, AddCustomerActivity and the product search feed data back through
 * setPartner and onActivityResult. Submitting runs checkInfo, then uploadPhotos, which calls
 * itself after each stored photo until no local path is left, then saveAccount. Both buttons stay
 * disabled from the tap until a read failure, an upload failure or the save answer enables them
 * again.
 */
package com.welsatix.app.lovebank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lovebank.bean.AccountInfoDetailBean;
import com.welsatix.app.lovebank.bean.AddAccountBean;
import com.welsatix.app.lovebank.bean.CommitmentPartyBean;
import com.welsatix.app.lovebank.bean.SaveInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.LoveBankApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * The love-bank contract form: the couple (each found among the members by phone, or added as a
 * new member on AddCustomerActivity), the sold product (SearchProductInfoActivity), the date, the
 * commitment party and the group and marriage photos. Without "dataBean" (LoveBankActivity →
 * 合约登记) btn_commit registers a new contract; with it (ContractDetailsActivity, a contract whose
 * data are wrong) the form starts filled and btn_ok saves the changes. Photos go to the image
 * storage first and travel by address.
 */
public class AlterContractActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_commitment)
    TextView tvCommitment;
    @BindView(R.id.ll_commitment)
    LinearLayout llCommitment;
    @BindView(R.id.tv_search_product)
    TextView tvSearchProduct;
    @BindView(R.id.riv_product_photo)
    RoundCornerImageView rivProductPhoto;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_main_stone)
    TextView tvMainStone;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_search_first)
    TextView tvSearchFirst;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.tv_first_sex)
    TextView tvFirstSex;
    @BindView(R.id.ll_first_sex)
    LinearLayout llFirstSex;
    @BindView(R.id.et_first_phone)
    EditText etFirstPhone;
    @BindView(R.id.et_first_card)
    EditText etFirstCard;
    @BindView(R.id.tv_search_second)
    TextView tvSearchSecond;
    @BindView(R.id.et_second_name)
    EditText etSecondName;
    @BindView(R.id.tv_second_sex)
    TextView tvSecondSex;
    @BindView(R.id.ll_second_sex)
    LinearLayout llSecondSex;
    @BindView(R.id.et_second_phone)
    EditText etSecondPhone;
    @BindView(R.id.et_second_card)
    EditText etSecondCard;
    @BindView(R.id.riv_group_photo)
    RoundCornerImageView rivGroupPhoto;
    @BindView(R.id.riv_marriage_photo)
    RoundCornerImageView rivMarriagePhoto;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Where a stored photo can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";
    /**
     * Request codes that tell onActivityResult which partner a search or new-member result belongs
     * to; setPartner treats any code other than REQUEST_FIRST as the second partner.
     */
    private static final int REQUEST_FIRST = 1001;
    private static final int REQUEST_SECOND = 1002;
    /**
     * Request code for the product search, whose answer arrives with result code 111.
     */
    private static final int REQUEST_PRODUCT = 1003;

    private LoveBankApiService apiService;
    /**
     * Login identity read once in onCreate and sent with every request this screen makes.
     */
    private String sxUnionID;
    private String accessToken;
    /**
     * The contract being changed; null when a new one is registered.
     */
    private AccountInfoDetailBean.DataBean dataBean;
    /**
     * Member ids of the two partners, sent as customer_id and share_customer_id; set by a search,
     * by a new-member result or from the contract being edited, and left empty otherwise.
     */
    private String firstCustomerId = "";
    private String secondCustomerId = "";
    /**
     * Identifiers of the sold product, set only by the product search or from the contract;
     * checkInfo requires barcode, invoiceNo is sent as it stands.
     */
    private String barcode = "";
    private String invoiceNo = "";
    /**
     * Addresses sent with the contract; the group and marriage ones are replaced by the stored
     * photo's address once its upload finishes.
     */
    private String productImageUrl = "";
    private String groupPhotoUrl = "";
    private String marriagePhotoUrl = "";
    /**
     * Local paths of photos picked on this screen and not stored yet.
     */
    private String groupPhotoPath = "";
    private String marriagePhotoPath = "";
    /**
     * Which photo the picker was opened for: R.id.riv_group_photo or R.id.riv_marriage_photo.
     */
    private int pickingPhoto;
    /**
     * Filled on the first successful party request and reused afterwards; null means the list has
     * not been fetched yet.
     */
    private List<String> commitmentParties;
    /**
     * Four-digit year, two-digit month and two-digit day joined by slashes; used both for display
     * and for the account_date sent to the server.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_contract);
        ButterKnife.bind(this);
        // Read once here; every later request reuses these two values rather than asking the login
        // user again.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(LoveBankApiService.class);

        dataBean = (AccountInfoDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // The extra decides the mode: without it only btn_commit shows and the date starts as
        // today; with it only btn_ok shows and initView fills the form.
        if (dataBean == null) {
            btnCommit.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);
            tvDate.setText(format.format(new Date()));
        } else {
            btnCommit.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
            initView();
        }
    }

    private void initView() {
        String date = dataBean.getAccount_date();
        // Only the part before the first space is shown, so a date with a time part is cut down to
        // the day.
        String[] split = date.split(" ");
        tvDate.setText(split[0]);
        tvCommitment.setText(dataBean.getCommitmentparty());
        // Keeps the contract's identifiers and addresses so an edit that touches neither the
        // product nor the photos sends them back unchanged.
        barcode = dataBean.getBarcode();
        invoiceNo = dataBean.getInvoiceno();
        productImageUrl = dataBean.getProduct_image_url();
        groupPhotoUrl = dataBean.getGroup_photo_url();
        marriagePhotoUrl = dataBean.getMarriage_photo_url();
        // An empty address skips the image load and leaves the view as the layout drew it.
        if (!productImageUrl.trim().equals("")) {
            Glide.with(this).load(productImageUrl).into(rivProductPhoto);
        }
        if (!groupPhotoUrl.trim().equals("")) {
            Glide.with(this).load(groupPhotoUrl).into(rivGroupPhoto);
        }
        if (!marriagePhotoUrl.trim().equals("")) {
            Glide.with(this).load(marriagePhotoUrl).into(rivMarriagePhoto);
        }
        tvProductDesc.setText(dataBean.getPartnodesc());
        tvMainStone.setText("主石：" + dataBean.getDiamond_weight());
        tvColor.setText("颜色：" + dataBean.getColor());
        tvClarity.setText("净度：" + dataBean.getClarity());
        // The price is trimmed before MyUtil.processingPoint formats it and the yuan sign is put
        // in front.
        tvPrice.setText("￥" + MyUtil.processingPoint(dataBean.getSalesprice().trim()));
        // Partner ids come from the contract and stay in place unless a search or a new-member
        // result replaces them.
        firstCustomerId = dataBean.getCustomer_id();
        secondCustomerId = dataBean.getShare_customer_id();
        etFirstName.setText(dataBean.getCustomer_name());
        tvFirstSex.setText(dataBean.getGender());
        etFirstPhone.setText(dataBean.getMobile());
        etFirstCard.setText(dataBean.getIdcard());
        etSecondName.setText(dataBean.getShare_customer_name());
        tvSecondSex.setText(dataBean.getShare_gender());
        etSecondPhone.setText(dataBean.getShare_mobile());
        etSecondCard.setText(dataBean.getShare_idcard());
    }

    @OnClick({R.id.ll_back, R.id.ll_date, R.id.ll_commitment, R.id.tv_search_product, R.id.tv_search_first, R.id.ll_first_sex,
            R.id.tv_search_second, R.id.ll_second_sex, R.id.riv_group_photo, R.id.riv_marriage_photo, R.id.btn_commit, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_date:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(this);
                // The chosen day replaces the text only when confirmed, written in the same format
                // saveAccount later sends.
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDate.setText(format.format(date));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(20)
                        .setTitleSize(22)
                        .setTitleText("合约日期")
                        .setTitleColor(Color.parseColor("#333333"))
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .build()
                        .show();
                break;
            case R.id.ll_commitment:
                KeyboardUtil.hideKeyboard(this);
                // The party list is fetched on the first tap only; later taps reuse
                // commitmentParties without a request.
                if (commitmentParties == null) {
                    getCommitmentParty();
                } else {
                    showCommitmentParty();
                }
                break;
            case R.id.tv_search_product:
                startActivityForResult(new Intent(this, SearchProductInfoActivity.class), REQUEST_PRODUCT);
                break;
            case R.id.tv_search_first:
                // The phone typed in each partner's field is the search key, and the request code
                // carries which partner to fill.
                searchCustomer(etFirstPhone.getText().toString().trim(), REQUEST_FIRST);
                break;
            case R.id.tv_search_second:
                searchCustomer(etSecondPhone.getText().toString().trim(), REQUEST_SECOND);
                break;
            case R.id.ll_first_sex:
                chooseSex(tvFirstSex);
                break;
            case R.id.ll_second_sex:
                chooseSex(tvSecondSex);
                break;
            case R.id.riv_group_photo:
            case R.id.riv_marriage_photo:
                // Remembered because the picker result in onActivityResult does not say which
                // image was tapped.
                pickingPhoto = view.getId();
                // Only one photo is taken; the result comes back under PhotoPicker.REQUEST_CODE
                // and is only previewed until submit.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.btn_commit:
            case R.id.btn_ok:
                KeyboardUtil.hideKeyboard(this);
                if (checkInfo()) {
                    // Both buttons are disabled before the asynchronous chain starts so another
                    // tap does not begin a second save while one runs.
                    btnCommit.setEnabled(false);
                    btnOk.setEnabled(false);
                    LoadingDialog.showWithStatus(this, "保存中...");
                    uploadPhotos();
                }
                break;
        }
    }

    private boolean checkInfo() {
        // Names and phones are required for both partners; ids, sex, ID cards, party and photos
        // are not checked and go out as they are.
        if (etFirstName.getText().toString().trim().equals("") || etFirstPhone.getText().toString().trim().equals("")) {
            ToastUtils.displayToast(this, "请填写第一位顾客的姓名和电话");
            return false;
        }
        if (etSecondName.getText().toString().trim().equals("") || etSecondPhone.getText().toString().trim().equals("")) {
            ToastUtils.displayToast(this, "请填写第二位顾客的姓名和电话");
            return false;
        }
        // barcode is set only by the product search or from the contract, so a new contract
        // without a chosen product stops here.
        if (barcode == null || barcode.trim().equals("")) {
            ToastUtils.displayToast(this, "请选择商品");
            return false;
        }
        return true;
    }

    private void chooseSex(final TextView target) {
        // which is the index of the tapped item, 0 for 男 and 1 for 女.
        final String[] sexes = {"男", "女"};
        new AlertDialog.Builder(this)
                .setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(sexes[which]);
                    }
                })
                .show();
    }

    /**
     * Looks the member up by phone. One found fills that partner; none offers to add the member on
     * AddCustomerActivity, which answers with result 111.
     */
    private void searchCustomer(final String mobile, final int requestCode) {
        // The caller has already trimmed the phone, so spaces alone count as empty.
        if (mobile.equals("")) {
            ToastUtils.displayToast(this, "请输入手机号码");
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        LoadingDialog.showWithStatus(this, "搜索中...");
        // A fresh service is created for this lookup; only the phone is used as a filter.
        NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class)
                .getCustomerInfo(sxUnionID, accessToken, "", "", mobile, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerInfoBean>() {
                    @Override
                    public void accept(CustomerInfoBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" is success; a token error sends the user to log in again and
                        // any other message is shown as a toast.
                        if (bean.errcode.equals("1")) {
                            if (bean.data == null || bean.data.isEmpty()) {
                                new AlertDialog.Builder(AlterContractActivity.this)
                                        .setTitle("提示")
                                        .setMessage("未查询到该顾客，是否新增会员？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(AlterContractActivity.this, AddCustomerActivity.class);
                                                intent.putExtra("mobile", mobile);
                                                // The partner's request code is reused so the new
                                                // member's result, code 111, fills the same partner.
                                                startActivityForResult(intent, requestCode);
                                            }
                                        })
                                        .show();
                            } else {
                                // Only the first match is used when several members share the
                                // phone.
                                CustomerInfoBean.DataBean customer = bean.data.get(0);
                                String sex = customer.sex.trim();
                                // Normalises the member's sex to the two values chooseSex offers:
                                // 女, 女士 or 小姐 become 女, and anything else, blank included, becomes
                                // 男.
                                sex = (sex.equals("女") || sex.equals("女士") || sex.equals("小姐")) ? "女" : "男";
                                setPartner(requestCode, customer.customerCode.trim(), customer.customerName, customer.mobilePhone,
                                        sex, customer.IDNumber);
                            }
                        } else if (bean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(AlterContractActivity.this);
                        } else {
                            ToastUtils.displayToast(AlterContractActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterContractActivity.this, "获取信息异常：" + throwable.toString());
                    }
                });
    }

    private void setPartner(int which, String customerId, String name, String mobile, String sex, String card) {
        // Overwrites all five fields of one partner, id included, so a found member replaces
        // whatever was typed.
        if (which == REQUEST_FIRST) {
            firstCustomerId = customerId;
            etFirstName.setText(name);
            etFirstPhone.setText(mobile);
            tvFirstSex.setText(sex);
            etFirstCard.setText(card);
        } else {
            secondCustomerId = customerId;
            etSecondName.setText(name);
            etSecondPhone.setText(mobile);
            tvSecondSex.setText(sex);
            etSecondCard.setText(card);
        }
    }

    private void getCommitmentParty() {
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getCommitmentParty(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommitmentPartyBean>() {
                    @Override
                    public void accept(CommitmentPartyBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            // A new list is built only on success, so a failed request leaves
                            // commitmentParties null and the next tap asks again.
                            commitmentParties = new ArrayList<>();
                            if (bean.getData() != null) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    commitmentParties.add(bean.getData().get(i).getCommitmentparty());
                                }
                            }
                            // The picker opens straight away; an empty list ends in the 暂无参与方
                            // toast instead.
                            showCommitmentParty();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(AlterContractActivity.this);
                        } else {
                            ToastUtils.displayToast(AlterContractActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(AlterContractActivity.this, "获取参与方异常：" + throwable.toString());
                    }
                });
    }

    private void showCommitmentParty() {
        // Reached only with a non-null list: onClick checks it and getCommitmentParty builds it
        // first.
        if (commitmentParties.isEmpty()) {
            ToastUtils.displayToast(this, "暂无参与方");
            return;
        }
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only one column is set, so options1 is the index into commitmentParties.
                tvCommitment.setText(commitmentParties.get(options1));
            }
        }).setTitleText("承诺方").setContentTextSize(20).build();
        picker.setPicker(commitmentParties, null, null);
        picker.show();
    }

    /**
     * Stores the newly picked group and marriage photos (each a JPEG of at most about 140 KB under
     * its own name), one after the other, then saves the contract.
     */
    private void uploadPhotos() {
        // Group goes first; each finished upload clears its path and calls this method again, so
        // with both photos picked it runs three times: group upload, marriage upload, then
        // saveAccount.
        if (!groupPhotoPath.equals("")) {
            uploadPhoto(groupPhotoPath, true);
        } else if (!marriagePhotoPath.equals("")) {
            uploadPhoto(marriagePhotoPath, false);
        } else {
            saveAccount();
        }
    }

    private void uploadPhoto(String path, final boolean group) {
        // The kind prefix and the millisecond clock make the name, such as group_ followed by the
        // time and .jpg, which also becomes the stored key under appImages/.
        final String fileName = (group ? "group_" : "marriage_") + System.currentTimeMillis() + ".jpg";
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String photoPath) {
                        List<File> files = new ArrayList<>();
                        // A null result leaves the list empty, which the subscriber treats as a
                        // read failure.
                        File file = ImageUtils.compressBitmap(AlterContractActivity.this, photoPath, 140, fileName);
                        if (file != null) {
                            files.add(file);
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        // A read failure stops the chain before anything is saved and enables both
                        // buttons so the user can try again.
                        if (files.isEmpty()) {
                            btnCommit.setEnabled(true);
                            btnOk.setEnabled(true);
                            LoadingDialog.showErrorWithStatus(AlterContractActivity.this, "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        // A new storage client is built and initialised for each photo before its
                        // upload begins.
                        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        ossService.initOSSClient();
                        ossService.beginupload(AlterContractActivity.this, "appImages/" + file.getName(), file.getPath());
                        // Progress of 100 or more counts as done and a negative value as failure;
                        // values in between do nothing.
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                if (progress >= 100) {
                                    // The follow-up is posted to the main looper because it
                                    // changes fields, buttons and the dialog and then continues
                                    // the chain.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The readable address uses the same key handed to
                                            // beginupload.
                                            String url = IMAGE_URL + "appImages/" + file.getName();
                                            if (group) {
                                                groupPhotoUrl = url;
                                                // Clearing the path marks this photo as stored, so
                                                // the next uploadPhotos call moves on to the other
                                                // photo or to saving.
                                                groupPhotoPath = "";
                                            } else {
                                                marriagePhotoUrl = url;
                                                marriagePhotoPath = "";
                                            }
                                            uploadPhotos();
                                        }
                                    });
                                } else if (progress < 0) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On failure the chain stops without saving; the local
                                            // paths stay set, so the next submit uploads them
                                            // again.
                                            LoadingDialog.dismiss();
                                            btnCommit.setEnabled(true);
                                            btnOk.setEnabled(true);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    private void saveAccount() {
        // Every value goes into one string map; unchecked fields are sent as they stand, empty
        // ones included.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        // account_no names the contract being edited; a new contract is sent without it.
        if (dataBean != null) {
            map.put("account_no", dataBean.getAccount_no());
        }
        map.put("account_date", tvDate.getText().toString().trim());
        map.put("commitmentparty", tvCommitment.getText().toString().trim());
        map.put("barcode", barcode);
        map.put("invoiceno", invoiceNo);
        map.put("customer_id", firstCustomerId);
        map.put("customer_name", etFirstName.getText().toString().trim());
        map.put("gender", tvFirstSex.getText().toString().trim());
        map.put("mobile", etFirstPhone.getText().toString().trim());
        map.put("idcard", etFirstCard.getText().toString().trim());
        map.put("share_customer_id", secondCustomerId);
        map.put("share_customer_name", etSecondName.getText().toString().trim());
        map.put("share_gender", tvSecondSex.getText().toString().trim());
        map.put("share_mobile", etSecondPhone.getText().toString().trim());
        map.put("share_idcard", etSecondCard.getText().toString().trim());
        map.put("group_photo_url", groupPhotoUrl);
        map.put("marriage_photo_url", marriagePhotoUrl);
        map.put("product_image_url", productImageUrl);
        map.put("employee_id", MyApplication.getLoginUser().employeeid);
        map.put("location_code", MyApplication.getLoginUser().userlocation);
        // The mode chosen in onCreate picks the endpoint: addAccount without a contract,
        // editAccount with one.
        Observable<AddAccountBean> request = dataBean == null ? apiService.addAccount(map) : apiService.editAccount(map);
        request.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddAccountBean>() {
                    @Override
                    public void accept(AddAccountBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // Buttons are enabled on every answer, success included, before the screen
                        // may close.
                        btnCommit.setEnabled(true);
                        btnOk.setEnabled(true);
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(AlterContractActivity.this, "保存成功");
                            // Success hands RESULT_OK back to the opening screen and closes this
                            // one.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(AlterContractActivity.this);
                        } else {
                            ToastUtils.displayToast(AlterContractActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        btnCommit.setEnabled(true);
                        btnOk.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(AlterContractActivity.this, "保存合约异常：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is dropped whatever its code.
        if (data == null) {
            return;
        }
        // Only the local path is kept and previewed here; storing it waits for submit.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                if (pickingPhoto == R.id.riv_group_photo) {
                    groupPhotoPath = photos.get(0);
                    Glide.with(this).load(groupPhotoPath).into(rivGroupPhoto);
                } else {
                    marriagePhotoPath = photos.get(0);
                    Glide.with(this).load(marriagePhotoPath).into(rivMarriagePhoto);
                }
            }
        } else if ((requestCode == REQUEST_FIRST || requestCode == REQUEST_SECOND) && resultCode == 111) {
            setPartner(requestCode, data.getStringExtra("customerId"), data.getStringExtra("name"), data.getStringExtra("mobile"),
                    data.getStringExtra("sex"), data.getStringExtra("card"));
        } else if (requestCode == REQUEST_PRODUCT && resultCode == 111) {
            // The product search also answers with 111 and passes the chosen sale as saveInfoBean;
            // a null bean leaves the product as it was.
            SaveInfoBean.DataBean product = (SaveInfoBean.DataBean) data.getSerializableExtra("saveInfoBean");
            if (product != null) {
                barcode = product.getBarcode();
                invoiceNo = product.getInvoiceno();
                // A missing image address becomes empty so the load is skipped and an empty
                // address is sent.
                productImageUrl = product.getImageurl() == null ? "" : product.getImageurl();
                if (!productImageUrl.trim().equals("")) {
                    Glide.with(this).load(productImageUrl).into(rivProductPhoto);
                }
                tvProductDesc.setText(product.getPartnodesc());
                tvMainStone.setText("主石：" + product.getDiamondweight());
                tvColor.setText("颜色：" + product.getColor());
                tvClarity.setText("净度：" + product.getClarity());
                // The price is trimmed and formatted the same way as in initView.
                tvPrice.setText("￥" + MyUtil.processingPoint(product.getSalesprice().trim()));
            }
        }
    }
}
