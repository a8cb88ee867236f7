/*
 * Records one contact with a customer from a contact task. onCreate fills the header from the row
 * in the intent and sets up the photo grid, whose list pictures is shared by the adapter, the
 * picker result and the save step, with the add tile always last. Save checks the way and the
 * content, locks the button, and hands the photo paths to uploadPictures, which compresses and
 * stores one photo, records its address and calls itself again until all are stored, then calls
 * saveContactLog. Every failure on that path unlocks the button again, and so does any answer from
 * the server. Templates are fetched on first use and kept in templates for later taps.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.SalesRemarkAdapter;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.customercontacttask.bean.ContactCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.CustomerRevisitApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TaskApiService;
import com.welsatix.app.network.TaskRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 前往联系: the contact form for one customer of a head-office contact task
 * (CustomerContactTaskActivity passes "listBean", "position" and "taskId"). The way, a remark (a
 * shop template can be taken; its text also goes as the log's content) and photos, stored in the
 * image storage first and sent as one comma-separated list of addresses, the form the record screen
 * reads back. A saved log closes the form with the row's "position", which the caller marks done.
 */
public class CustomerContactActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_location_desc)
    TextView tvLocationDesc;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.ll_way)
    LinearLayout llWay;
    @BindView(R.id.ll_mu_ban)
    LinearLayout llMuBan;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Where a stored photo can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";

    /**
     * Read once from the logged-in user in onCreate and passed to both the template and the save
     * requests.
     */
    private String sxunionid;
    private String access_token;
    private String taskId = "";
    /**
     * Sent back unchanged with a successful save; -1 when the caller gave none.
     */
    private int position = -1;
    private ContactCustomerListBean.DataBean.ListsBean listBean;
    /**
     * Local paths of the chosen photos, always ending with the "paizhao" tile that adds more.
     */
    private List<String> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * Null until the first load; after a load it is a list, possibly empty, and later taps use it
     * without asking again.
     */
    private List<SalesRemarkBean.DataBean> templates;
    /**
     * The content of the template last taken, sent as the log's content.
     */
    private String templateContent = "";
    /**
     * The picker shows these in this order and its index picks the text, which is sent as the way.
     */
    private List<String> ways = Arrays.asList("电话联系", "短信联系", "微信联系", "到店面谈");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_contact);
        ButterKnife.bind(this);
        // The login user is read twice, so both values come from the same login.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        taskId = getIntent().getStringExtra("taskId");
        position = getIntent().getIntExtra("position", -1);
        listBean = (ContactCustomerListBean.DataBean.ListsBean) getIntent().getSerializableExtra("listBean");
        String name = listBean.getCustomer_name();
        // The first character of the name stands as the avatar; a null or empty name leaves it
        // blank.
        tvFirst.setText(name != null && !name.equals("") ? name.substring(0, 1) : "");
        tvItemName.setText(name);
        tvPhone.setText(listBean.getCustomer_mobile());
        tvItemMember.setText(listBean.getMember_type());
        tvLocationDesc.setText("注册地点：" + listBean.getLocation_desc());
        // A value other than these two keeps the icon the layout sets.
        if (listBean.getGender().equals("先生")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (listBean.getGender().equals("女士")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        // Hidden until a save starts.
        pbLoading.setVisibility(View.GONE);

        // The template row is not in the bound click list; it is wired here.
        llMuBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(CustomerContactActivity.this);
                // The first tap loads and then shows; later taps show the cached list right away.
                if (templates == null) {
                    getTemplate();
                } else {
                    showTemplate();
                }
            }
        });

        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        // Added before the adapter is built, so the grid starts with just the add tile, and a size
        // of 1 later means no photo was chosen.
        pictures.add("paizhao");
        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, pictures, this, false);
        rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile is recognised by this marker text, not by position.
                if (pictures.get(position).equals("paizhao")) {
                    // Each pick can bring up to nine photos, which onActivityResult puts before
                    // the tile.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(CustomerContactActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    Intent intent = new Intent(CustomerContactActivity.this, ImageActivity.class);
                    // A chosen photo's local path is handed over as the image to show.
                    intent.putExtra("imgUrl", pictures.get(position));
                    startActivity(intent);
                }
            }
        });
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // position indexes pictures directly because the adapter shows this same list.
                    pictures.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_way, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_way:
                KeyboardUtil.hideKeyboard(this);
                OptionsPickerView<String> picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // options1 indexes ways, the same list given to the picker below.
                        tvWay.setText(ways.get(options1));
                    }
                }).setTitleText("联系方式").setContentTextSize(20).build();
                picker.setPicker(ways, null, null);
                picker.show();
                break;
            case R.id.btn_save:
                KeyboardUtil.hideKeyboard(this);
                if (tvWay.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(this, "请选择联系方式");
                    return;
                }
                // Either a remark or at least one photo is needed: with an empty remark and one
                // photo, pictures holds 2 entries and the check passes.
                if (etRemark.getText().toString().trim().equals("") && pictures.size() == 1) {
                    ToastUtils.displayToast(this, "请输入联系内容");
                    return;
                }
                // Locked so a second tap can't start a second upload run; every failure path and
                // any server answer unlock it.
                btnSave.setEnabled(false);
                pbLoading.setVisibility(View.VISIBLE);
                // Drops the trailing tile, so [a, b, paizhao] gives [a, b]; the copy keeps the
                // paths fixed even if a photo is deleted from the grid during the upload.
                List<String> paths = new ArrayList<>(pictures.subList(0, pictures.size() - 1));
                // An empty address list makes the first upload take index 0.
                uploadPictures(paths, new ArrayList<String>());
                break;
        }
    }

    /**
     * The shop's templates for contact tasks (type "联系任务"), loaded on the first tap of the
     * template row.
     */
    private void getTemplate() {
        LoadingDialog.showWithStatus(this, "加载中...");
        NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class)
                .getTemplateByLocationCode(sxunionid, access_token, MyApplication.getLoginUser().userlocation, "联系任务")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // "1" means success; templates is set even when data is null, so a later
                        // tap shows "暂无模板" instead of loading again.
                        if (bean.getErrcode().equals("1")) {
                            templates = new ArrayList<>();
                            if (bean.getData() != null) {
                                templates.addAll(bean.getData());
                            }
                            showTemplate();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CustomerContactActivity.this);
                        } else {
                            ToastUtils.displayToast(CustomerContactActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // templates stays null on error, so the next tap tries the load again.
                        LoadingDialog.showErrorWithStatus(CustomerContactActivity.this, "获取模板异常：" + throwable.toString());
                    }
                });
    }

    /**
     * A tapped template is added to the remark, on a new line when there is text already.
     */
    private void showTemplate() {
        if (templates.isEmpty()) {
            ToastUtils.displayToast(this, "暂无模板");
            return;
        }
        // The first child of the content view serves as the anchor for the popup.
        View rootLayout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable, so the popup takes key and touch input while shown.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SalesRemarkAdapter adapter = new SalesRemarkAdapter(R.layout.item_sale_remark, templates);
        rvCustType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the latest taken template is kept for sending, while the remark keeps every
                // appended text and any later edits.
                templateContent = templates.get(position).getContent();
                if (etRemark.getText().toString().trim().equals("")) {
                    etRemark.setText(templateContent);
                } else {
                    etRemark.append("\n" + templateContent);
                }
                // Puts the cursor after the inserted text.
                etRemark.setSelection(etRemark.getText().length());
                popWindow.dismiss();
            }
        });
        // The empty area of the popup's layout closes it without taking a template.
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // A half-transparent dark background dims the screen behind the list.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores the photos one after the other (each made a JPEG of at most about 140 KB under its own
     * name), collecting their addresses in urls, then saves the log.
     */
    private void uploadPictures(final List<String> paths, final List<String> urls) {
        // Stops once every path has an address; with no photos this saves at once with an empty
        // address list.
        if (urls.size() == paths.size()) {
            saveContactLog(urls);
            return;
        }
        // The number of stored photos is the next index: with urls holding 1 entry, photo 1 is
        // uploaded next.
        final int index = urls.size();
        // The index keeps names distinct within one save even if two photos get the same
        // millisecond.
        final String fileName = "task_" + System.currentTimeMillis() + "_" + index + ".jpg";
        // Compression runs on the io scheduler, away from the main thread.
        Observable.just(paths.get(index))
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String path) {
                        List<File> files = new ArrayList<>();
                        File file = ImageUtils.compressBitmap(CustomerContactActivity.this, path, 140, fileName);
                        // A failed compression gives an empty list instead of null, since RxJava 2
                        // does not allow map to return null.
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
                        // An unreadable photo stops the whole run and unlocks the form; nothing is
                        // saved and addresses already stored are not sent.
                        if (files.isEmpty()) {
                            btnSave.setEnabled(true);
                            pbLoading.setVisibility(View.GONE);
                            ToastUtils.displayToast2(CustomerContactActivity.this, "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        // A new storage client is made and started for each photo.
                        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        ossService.initOSSClient();
                        // The key under appImages/ is the one the address below is built from, so
                        // the stored file and the sent address match.
                        ossService.beginupload(CustomerContactActivity.this, "appImages/" + file.getName(), file.getPath());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Both outcomes are posted to the main looper, so the list of
                                // addresses, the next upload and the view changes all happen on
                                // the main thread.
                                if (progress >= 100) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The address is the fixed prefix plus the stored key;
                                            // adding it raises urls.size() and moves the next call
                                            // on to the next photo.
                                            urls.add(IMAGE_URL + "appImages/" + file.getName());
                                            uploadPictures(paths, urls);
                                        }
                                    });
                                } else if (progress < 0) {
                                    // A negative progress ends the run: the form is unlocked with
                                    // no message and the photos left are not uploaded.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnSave.setEnabled(true);
                                            pbLoading.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    private void saveContactLog(List<String> urls) {
        // Joins addresses with commas only between them: [u0, u1] gives "u0,u1", and no addresses
        // give an empty string.
        StringBuilder links = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            if (i > 0) {
                links.append(",");
            }
            links.append(urls.get(i));
        }
        // The trimmed remark and the template text go as separate arguments, so the template text
        // is sent even if the remark was changed afterwards.
        TaskRetrofitClient.INSTANCE.getRetrofit().create(TaskApiService.class)
                .saveContactLog(access_token, sxunionid, taskId, listBean.getCustomer_id(), links.toString(), templateContent,
                        tvWay.getText().toString().trim(), etRemark.getText().toString().trim())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Unlocked before reading the answer, so both success and error leave the
                        // button usable.
                        btnSave.setEnabled(true);
                        pbLoading.setVisibility(View.GONE);
                        try {
                            // The body is read as JSON: code 0 is success, any other code shows
                            // msg, and a missing body or field lands in the catch below, as
                            // Retrofit gives no body for a non-2xx answer.
                            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                            if (json.get("code").getAsInt() == 0) {
                                ToastUtils.displayToast2(CustomerContactActivity.this, "联系记录已保存");
                                Intent intent = new Intent();
                                // The row's position goes back so the caller can find the
                                // contacted row.
                                intent.putExtra("position", position);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.displayToast2(CustomerContactActivity.this, json.get("msg").getAsString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast2(CustomerContactActivity.this, "捕获异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure unlocks the form and shows the error; the photos
                        // already stored are not sent again until the next save.
                        btnSave.setEnabled(true);
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast2(CustomerContactActivity.this, "请求异常：" + t.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result with data changes the grid.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                // Inserting at size minus 1 keeps the tile last: [a, paizhao] plus [b, c] gives
                // [a, b, c, paizhao].
                pictures.addAll(pictures.size() - 1, photos);
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }
}
