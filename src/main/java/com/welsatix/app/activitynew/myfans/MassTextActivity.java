/*
 * Lets the signed-in user pick fans from a paged list and send the chosen ones a text, a picture
 * or a coupon. The list grows 20 fans at a time through the adapter's load-more. Each fan's tick
 * lives in its isSelect flag, and allSel records whether select-all is on. Every send first has to
 * pass checkSelection, then sends allSel as a 1 or 0 flag together with the ticked uids from
 * getSelectedUids. Pictures go through uploadPicture before sendGroupMsg, and picked photos and
 * coupons come back through onActivityResult.
 */
package com.welsatix.app.activitynew.myfans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.myfans.adapter.MassFansListAdapter;
import com.welsatix.app.activitynew.myfans.bean.CouponListBean;
import com.welsatix.app.activitynew.myfans.bean.FansListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.bean.ResponseBean;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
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
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群发 (the mass button of MyFansActivity, shown to customer-service users): the fans list with a
 * box per fan and 全选, which asks the server to send to every fan, not only the loaded pages. The
 * chosen fans get a text, a picture (stored in the image storage first, then sent by its address
 * with msg_type 1) or a coupon picked on PromotionActivity.
 */
public class MassTextActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.iv_send_picture)
    ImageView ivSendPicture;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    /**
     * Where a stored picture can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";

    private FansApiService apiService;
    private String accessToken;
    private String employeeId;
    /**
     * The signed-in user's id from the same preferences the chat screen reads, 0 if absent. It is
     * used only as the coupon sender.
     */
    private int uid;
    /**
     * Page last requested. Load-more raises it first, and a failed request lowers it again so the
     * same page is tried next time.
     */
    private int page = 1;
    private List<FansListBean.ListBean> fans = new ArrayList<>();
    private MassFansListAdapter adapter;
    /**
     * True while select-all is on. New pages inherit it, and the sends pass it to the server as 1.
     */
    private boolean allSel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_text);
        ButterKnife.bind(this);

        SharedPreferences sp = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        accessToken = sp.getString("accessToken", "");
        uid = sp.getInt("myUid", 0);
        employeeId = MyApplication.getLoginUser().employeeid;
        apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);

        rvFans.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MassFansListAdapter(R.layout.item_mass_fans, fans, this);
        rvFans.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the tick button changes a fan's state; other taps in a row do nothing here.
                if (view.getId() == R.id.btn_check) {
                    FansListBean.ListBean bean = fans.get(position);
                    bean.isSelect = !bean.isSelect;
                    // Leaving out one fan ends "all fans".
                    if (!bean.isSelect && allSel) {
                        // The other ticks stay, so the next send lists those loaded fans by uid
                        // with the all flag set to 0.
                        allSel = false;
                        tvChooseAll.setText("全选");
                    }
                    // Only this row is redrawn.
                    adapter.notifyItemChanged(position);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises page before loading; getFansList lowers it again if the request fails.
                page++;
                getFansList();
            }
        }, rvFans);

        // Closed by the first reply.
        LoadingDialog.showWithStatus(this, "加载中...");
        getFansList();
    }

    private void getFansList() {
        apiService.getFansList(accessToken, employeeId, 0, 20, page, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.dismiss();
                try {
                    FansListBean bean = new Gson().fromJson(response.body().string(), FansListBean.class);
                    if (bean.code == 1) {
                        // An empty page tells the adapter the list is complete, which stops
                        // further load-more requests.
                        if (bean.list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            for (int i = 0; i < bean.list.size(); i++) {
                                // New fans take the current select-all state, so with it on, a
                                // later page arrives already ticked.
                                bean.list.get(i).isSelect = allSel;
                            }
                            fans.addAll(bean.list);
                            adapter.loadMoreComplete();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a server refusal, page goes back so the next load-more asks for the
                        // same page again.
                        page--;
                        adapter.loadMoreFail();
                        ToastUtils.displayToast(MassTextActivity.this, bean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure, including a null body, only shows an error dialog.
                    LoadingDialog.showErrorWithStatus(MassTextActivity.this, "获取粉丝列表异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                page--;
                adapter.loadMoreFail();
                LoadingDialog.showErrorWithStatus(MassTextActivity.this, "获取粉丝列表异常：" + t.getMessage());
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_choose_all, R.id.iv_send_picture, R.id.et_msg, R.id.btn_send, R.id.ll_photos, R.id.ll_promotion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_choose_all:
                // Switching select-all sets every loaded fan to the new state, overwriting ticks
                // made one by one.
                allSel = !allSel;
                tvChooseAll.setText(allSel ? "取消全选" : "全选");
                for (int i = 0; i < fans.size(); i++) {
                    fans.get(i).isSelect = allSel;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_send_picture:
                KeyboardUtil.hideKeyboard(this);
                llShow.setVisibility(llShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.et_msg:
                llShow.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                String text = etMsg.getText().toString().trim();
                // Text that is empty after trimming is refused before any fan check.
                if (text.isEmpty()) {
                    ToastUtils.displayToast(this, "请输入有效内容");
                    return;
                }
                // Nothing is sent unless fans are chosen. The keyboard is hidden before the
                // request.
                if (checkSelection()) {
                    KeyboardUtil.hideKeyboard(this);
                    sendGroupMsg(0, text);
                }
                break;
            case R.id.ll_photos:
                // The choice of fans is checked before the picker opens, not again when the upload
                // finishes.
                if (checkSelection()) {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(this, PhotoPicker.REQUEST_CODE);
                }
                break;
            case R.id.ll_promotion:
                if (checkSelection()) {
                    // Same check before the coupon picker; the coupon comes back through
                    // onActivityResult under request code 1000.
                    startActivityForResult(new Intent(this, PromotionActivity.class), 1000);
                }
                break;
        }
    }

    private boolean checkSelection() {
        // Passes when select-all is on, even with no fans loaded, or when at least one loaded fan
        // is ticked; otherwise a toast asks the user to choose.
        if (!allSel && getSelectedUids().isEmpty()) {
            ToastUtils.displayToast(this, "请选择粉丝");
            return false;
        }
        return true;
    }

    /**
     * The uids of the ticked fans, comma separated.
     */
    private String getSelectedUids() {
        // For example, ticked fans with uids 5 and 9, in that list order, give "5,9". With no fan
        // ticked, the result is an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fans.size(); i++) {
            if (fans.get(i).isSelect) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(fans.get(i).uid);
            }
        }
        return builder.toString();
    }

    /**
     * msgType 0 sends text, 1 a picture address.
     */
    private void sendGroupMsg(final int msgType, String content) {
        LoadingDialog.showWithStatus(this, "发送中...");
        // Passes 1 for the all flag while select-all is on, and sends the list of ticked loaded
        // uids either way.
        apiService.sendGroupMsg(accessToken, employeeId, 0, "", allSel ? 1 : 0, getSelectedUids(), msgType, content)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.dismiss();
                        try {
                            ResponseBean bean = new Gson().fromJson(response.body().string(), ResponseBean.class);
                            if (bean.code == 1) {
                                ToastUtils.displayToast(MassTextActivity.this, "发送成功");
                                // The input is cleared only for text and only after the server
                                // accepts it. A picture send leaves any typed text in place.
                                if (msgType == 0) {
                                    etMsg.setText("");
                                }
                            } else {
                                ToastUtils.displayToast(MassTextActivity.this, bean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast(MassTextActivity.this, "群发异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.showErrorWithStatus(MassTextActivity.this, "群发异常：" + t.getMessage());
                    }
                });
    }

    private void chatGroupSendCoupon(CouponListBean.ListBean coupon) {
        LoadingDialog.showWithStatus(this, "发送中...");
        // Coupon group send with uid as sender and the same flag and uid list as sendGroupMsg.
        // Success shows only a toast; nothing is recorded locally.
        apiService.chatGroupSendCoupon(accessToken, uid, coupon.promotionid, coupon.image_url, 0, "", getSelectedUids(), allSel ? 1 : 0)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.dismiss();
                        try {
                            ResponseBean bean = new Gson().fromJson(response.body().string(), ResponseBean.class);
                            if (bean.code == 1) {
                                ToastUtils.displayToast(MassTextActivity.this, "发送成功");
                            } else {
                                ToastUtils.displayToast(MassTextActivity.this, bean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast(MassTextActivity.this, "群发优惠券异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.showErrorWithStatus(MassTextActivity.this, "群发优惠券异常：" + t.getMessage());
                    }
                });
    }

    /**
     * The picture becomes a JPEG of at most about 140 KB under its own name, goes to the image
     * storage, and is then sent by its address.
     */
    private void uploadPicture(String path) {
        LoadingDialog.showWithStatus(this, "上传中...");
        // The current millisecond in the name gives each upload its own object key.
        final String fileName = "mass_" + System.currentTimeMillis() + ".jpg";
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String photoPath) {
                        // Runs on an io thread. If compressBitmap returns null, the list stays
                        // empty, and accept reports a read failure.
                        List<File> files = new ArrayList<>();
                        File file = ImageUtils.compressBitmap(MassTextActivity.this, photoPath, 140, fileName);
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
                        // Back on the main thread, an empty list ends the upload with an error
                        // dialog.
                        if (files.isEmpty()) {
                            LoadingDialog.showErrorWithStatus(MassTextActivity.this, "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        ossService.initOSSClient();
                        // The object key is appImages/ plus the file name, and the address sent
                        // later is built from the same key.
                        ossService.beginupload(MassTextActivity.this, "appImages/" + file.getName(), file.getPath());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Progress of 100 or more means finished, and negative means
                                // failed. The send is posted to the main looper because
                                // sendGroupMsg changes views. On failure, only the dialog closes.
                                if (progress >= 100) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendGroupMsg(1, IMAGE_URL + "appImages/" + file.getName());
                                        }
                                    });
                                } else if (progress < 0) {
                                    LoadingDialog.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Only the first selected path is uploaded.
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                llShow.setVisibility(View.GONE);
                uploadPicture(photos.get(0));
            }
        } else if (requestCode == 1000 && resultCode == 111 && data != null) {
            // Coupon result: request code 1000 and result code 111, with the coupon in the
            // serializable "dataBean" extra.
            CouponListBean.ListBean coupon = (CouponListBean.ListBean) data.getSerializableExtra("dataBean");
            if (coupon != null) {
                // The panel is closed before the coupon goes to the current choice of fans.
                llShow.setVisibility(View.GONE);
                chatGroupSendCoupon(coupon);
            }
        }
    }
}
