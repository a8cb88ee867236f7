/*
 * Runs a single contact form: pickers fill the way, status and date labels, a template popup
 * appends text to the content, and a photo grid holds local paths followed by an add tile. Saving
 * is a chain kept on the main thread. The input is checked first, then uploadPictures compresses
 * and stores one photo per call and calls itself again after each finished upload until every path
 * has an address. Finally saveContact posts the whole form. The save button stays disabled from
 * the first step until the chain stops, whether by success, error or failed upload. disposables is
 * cleared in onDestroyView, and the upload callbacks check getView before they touch any view.
 */
package com.welsatix.app.activitynew.dailycontact.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.SalesRemarkAdapter;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.network.CustomerRevisitApiService;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * 日常联系: records one contact with the customer of DailyContactDetailsActivity: the way, the
 * follow-up status, the next contact date, the content (a shop template can be taken) and photos.
 * Photos go to the image storage first and travel as {"data":[{"imageUrl":…}]} in follow_data,
 * the form the contact records read back. A saved contact clears the form for the next one.
 */
public class DailyContactFragment extends Fragment {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.ll_way)
    LinearLayout llWay;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.ll_next_time)
    LinearLayout llNextTime;
    @BindView(R.id.ll_mu_ban)
    LinearLayout llMuBan;
    @BindView(R.id.et_revisit_content)
    EditText etRevisitContent;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Where a stored photo can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";

    /**
     * Set only by the one-argument constructor; saveContact reads its customerCode, so it must be
     * non-null before a save.
     */
    private CustomerInfoBean.DataBean dataBean;
    /**
     * Login credentials, read again on each view creation and sent with every request.
     */
    private String sxUnionID;
    private String accessToken;
    private MemberApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    /**
     * Holds the compression and save subscriptions so that onDestroyView can drop them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Local paths of the chosen photos, always ending with the "paizhao" tile that adds more.
     */
    private List<String> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * Null until the first successful load; getTemplate then stores a list, possibly empty, and
     * later taps show it without a new request.
     */
    private List<SalesRemarkBean.DataBean> templates;
    /**
     * The chosen text itself is sent as contact_method or follow_status, so editing these strings
     * changes what is stored.
     */
    private List<String> ways = Arrays.asList("电话联系", "短信联系", "微信联系", "到店面谈");
    private List<String> statuses = Arrays.asList("继续跟进", "无需跟进");

    /**
     * The no-argument constructor the framework uses to recreate a fragment; dataBean stays null
     * on that path.
     */
    public DailyContactFragment() {

    }

    /**
     * Silences the lint check against fragments with non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public DailyContactFragment(CustomerInfoBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_daily_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        // The status starts on the first option, the same value saveContact restores after a
        // successful save.
        tvStatus.setText(statuses.get(0));

        // The template row is not in the bound click list; it is wired here.
        llMuBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(getActivity());
                if (templates == null) {
                    getTemplate();
                } else {
                    showTemplate();
                }
            }
        });

        rvPicture.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The add tile is the last entry from the start: inserts go before it, and the save step
        // drops it by taking every element but the last.
        pictures.add("paizhao");
        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, pictures, getActivity(), false);
        rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile opens the picker for up to 9 photos per pick; any other tile opens
                // that photo by its local path in ImageActivity.
                if (pictures.get(position).equals("paizhao")) {
                    // The result reaches DailyContactDetailsActivity, which hands it to this
                    // fragment.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(getActivity(), PhotoPicker.REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    intent.putExtra("imgUrl", pictures.get(position));
                    startActivity(intent);
                }
            }
        });
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon removes. position indexes the same list the adapter shows,
                // so removing and then notifying keeps grid and list aligned.
                if (view.getId() == R.id.iv_delete) {
                    pictures.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @OnClick({R.id.ll_status, R.id.ll_way, R.id.ll_next_time, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_status:
                KeyboardUtil.hideKeyboard(getActivity());
                // The chosen option's text replaces the label, and that label text is what
                // saveContact sends.
                showChoose(statuses, tvStatus, "跟进状态");
                break;
            case R.id.ll_way:
                KeyboardUtil.hideKeyboard(getActivity());
                showChoose(ways, tvWay, "联系方式");
                break;
            case R.id.ll_next_time:
                KeyboardUtil.hideKeyboard(getActivity());
                // The label text is sent unchanged as nexttimesalert, so this pattern is the
                // format sent; with no date picked an empty string goes out.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvNextTime.setText(format.format(date));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(20)
                        .setTitleSize(22)
                        .setTitleText("下次联系日期")
                        .setTitleColor(Color.parseColor("#333333"))
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .build()
                        .show();
                break;
            case R.id.btn_save:
                KeyboardUtil.hideKeyboard(getActivity());
                // The way is required. The status always holds a value, and the date may stay
                // empty.
                if (tvWay.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(getActivity(), "请选择联系方式");
                    return;
                }
                // The content may be empty only if at least one photo was chosen: a size of 1
                // means only the add tile is present.
                if (etRevisitContent.getText().toString().trim().equals("") && pictures.size() == 1) {
                    ToastUtils.displayToast(getActivity(), "请输入联系内容");
                    return;
                }
                // Disabled until the chain ends, so a second tap cannot start a parallel upload.
                btnSave.setEnabled(false);
                LoadingDialog.showWithStatus(getActivity(), "保存中...");
                // Every element but the trailing add tile: with two photos, pictures has 3 entries
                // and paths gets the first 2. The copy keeps the upload list fixed even if
                // pictures changes during the upload.
                List<String> paths = new ArrayList<>(pictures.subList(0, pictures.size() - 1));
                // An empty urls list starts the recursion at the first photo.
                uploadPictures(paths, new ArrayList<String>());
                break;
        }
    }

    /**
     * A one-level picker: options1 is the index into items of the chosen option.
     */
    private void showChoose(final List<String> items, final TextView target, String title) {
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Writes the chosen option's text into the given label.
                target.setText(items.get(options1));
            }
        }).setTitleText(title).setContentTextSize(20).build();
        picker.setPicker(items, null, null);
        picker.show();
    }

    /**
     * The shop's contact templates (type "日常联系"), loaded on the first tap of the template row.
     */
    private void getTemplate() {
        LoadingDialog.showWithStatus(getActivity(), "加载中...");
        NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class)
                .getTemplateByLocationCode(sxUnionID, accessToken, MyApplication.getLoginUser().userlocation, "日常联系")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" means success. The list is created even when data is null,
                        // so an empty result is kept as empty and later taps show the no-templates
                        // toast without reloading.
                        if (bean.getErrcode().equals("1")) {
                            templates = new ArrayList<>();
                            if (bean.getData() != null) {
                                templates.addAll(bean.getData());
                            }
                            showTemplate();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // templates is left unset here, so the next tap requests the templates
                        // again.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取模板异常：" + throwable.toString());
                    }
                });
    }

    /**
     * A tapped template is added to the content, on a new line when there is text already.
     */
    private void showTemplate() {
        if (templates.isEmpty()) {
            ToastUtils.displayToast(getActivity(), "暂无模板");
            return;
        }
        // The popup is shown against the activity's top content view, which gives it a window to
        // attach to.
        View rootLayout = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(getActivity(), R.layout.item_cust_type, null);
        RecyclerView rvCustType = view.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        // Fills the screen and takes focus, and touches outside it do not close it; it closes on a
        // tap on a template or on ll_nothing.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SalesRemarkAdapter adapter = new SalesRemarkAdapter(R.layout.item_sale_remark, templates);
        rvCustType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = templates.get(position).getContent();
                if (etRevisitContent.getText().toString().trim().equals("")) {
                    etRevisitContent.setText(content);
                } else {
                    etRevisitContent.append("\n" + content);
                }
                // Puts the cursor at the end, so typing continues after the inserted text.
                etRevisitContent.setSelection(etRevisitContent.getText().length());
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // A half-transparent black backdrop behind the list.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores the photos one after the other (each made a JPEG of at most about 140 KB under its own
     * name), collecting their addresses in urls, then saves the contact.
     */
    private void uploadPictures(final List<String> paths, final List<String> urls) {
        // Ends the recursion once every path has an address; with no photos both sizes are 0, so
        // the contact is saved at once.
        if (urls.size() == paths.size()) {
            saveContact(urls);
            return;
        }
        // The next path to upload is the one after the addresses collected so far: with 3 paths
        // and 1 address, index 1 goes next.
        final int index = urls.size();
        // The time plus the index keeps names apart within one save and between saves, so uploads
        // get separate object names.
        final String fileName = "contact_" + System.currentTimeMillis() + "_" + index + ".jpg";
        // Compression runs on an io thread, and the result comes back to the main thread to start
        // the upload.
        disposables.add(Observable.just(paths.get(index))
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String path) {
                        List<File> files = new ArrayList<>();
                        // A null result becomes an empty list, because an RxJava map may not emit
                        // null; the subscriber treats the empty list as a failure.
                        File file = ImageUtils.compressBitmap(MyApplication.getAppContext(), path, 140, fileName);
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
                        // Stops the chain and re-enables saving; the next tap starts again from
                        // the first photo with fresh names.
                        if (files.isEmpty()) {
                            btnSave.setEnabled(true);
                            LoadingDialog.showErrorWithStatus(getActivity(), "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        // A new client for each photo, uploading to the same bucket that IMAGE_URL
                        // reads from.
                        OssService ossService = new OssService(MyApplication.getAppContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        ossService.initOSSClient();
                        // The object key is appImages/ plus the file name, and the stored address
                        // is IMAGE_URL plus the same key, so change both together.
                        ossService.beginupload(getActivity(), "appImages/" + file.getName(), file.getPath());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Progress of 100 or more counts as done and a negative value as
                                // failure; values in between only report progress.
                                if (progress >= 100) {
                                    // The next step is posted to the main looper, so urls and the
                                    // recursion stay on one thread whatever thread calls back.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the view is gone the chain stops here and nothing
                                            // is saved.
                                            if (getView() == null) {
                                                return;
                                            }
                                            urls.add(IMAGE_URL + "appImages/" + file.getName());
                                            // Uploads the next photo, or saves the contact if this
                                            // photo was the last.
                                            uploadPictures(paths, urls);
                                        }
                                    });
                                } else if (progress < 0) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The chain stops here; saving is re-enabled only
                                            // while the view still exists.
                                            LoadingDialog.dismiss();
                                            if (getView() != null) {
                                                btnSave.setEnabled(true);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }));
    }

    private void saveContact(List<String> urls) {
        // With no photos, follow_data is sent as an empty string, not as an empty JSON list.
        String followData = "";
        if (!urls.isEmpty()) {
            ImageJsonToData imageJson = new ImageJsonToData();
            imageJson.data = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                ImageJsonToData.DataBean image = new ImageJsonToData.DataBean();
                image.imageUrl = urls.get(i);
                imageJson.data.add(image);
            }
            followData = new Gson().toJson(imageJson);
        }
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", accessToken);
        // dataBean must be set here; the customer code is sent trimmed.
        map.put("customer_id", dataBean.customerCode.trim());
        map.put("employee_id", MyApplication.getLoginUser().employeeid);
        map.put("location_code", MyApplication.getLoginUser().userlocation);
        // The same fixed label that getTemplate uses to choose the templates.
        map.put("follow_type", "日常联系");
        map.put("contact_method", tvWay.getText().toString().trim());
        map.put("follow_status", tvStatus.getText().toString().trim());
        map.put("follow_content", etRevisitContent.getText().toString().trim());
        map.put("follow_data", followData);
        // Empty when no date was picked.
        map.put("nexttimesalert", tvNextTime.getText().toString().trim());
        disposables.add(apiService.saveContact(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        btnSave.setEnabled(true);
                        // On success the form goes back to its starting state, with only the add
                        // tile left in the grid. On any other result the entries stay, so the user
                        // can tap save again.
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(getActivity(), "保存成功");
                            tvWay.setText("");
                            tvNextTime.setText("");
                            tvStatus.setText(statuses.get(0));
                            etRevisitContent.setText("");
                            pictures.clear();
                            pictures.add("paizhao");
                            pictureAdapter.notifyDataSetChanged();
                        } else if (responseBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parse failure the form is kept and saving is re-enabled.
                        btnSave.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(getActivity(), "保存联系异常：" + throwable.toString());
                    }
                }));
    }

    /**
     * Called by DailyContactDetailsActivity with every result it gets; only the photo picker's is
     * used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                // New photos go before the add tile, at index size - 1: [a, tile] plus two picks
                // becomes [a, p1, p2, tile].
                pictures.addAll(pictures.size() - 1, photos);
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending compression and save results before the views are unbound, so those
        // callbacks do not touch released fields.
        disposables.clear();
        unbinder.unbind();
    }
}
