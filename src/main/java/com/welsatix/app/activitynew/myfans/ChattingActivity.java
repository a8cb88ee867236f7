/*
 * Shows and extends the conversation between the signed-in user and one fan. onCreate reads the
 * fan from the intent and the token, uid, name and avatar from shared preferences, then sets up
 * the list. It then loads the first history page and marks the chat read. Each pull-down raises
 * page and loads again, as long as page is below the totalPages of the last reply. Every loaded
 * page and every sent item goes into messages, which is also the adapter's list, so each change is
 * followed by notifyDataSetChanged. Text goes out through sendMsg and coupons through
 * chatSendCoupon; pictures pass through uploadPicture first, and picked photos and coupons come
 * back through onActivityResult.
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.myfans.adapter.ChattingAdapter;
import com.welsatix.app.activitynew.myfans.bean.ChatJsonMessage;
import com.welsatix.app.activitynew.myfans.bean.ChatMultipleBean;
import com.welsatix.app.activitynew.myfans.bean.CouponListBean;
import com.welsatix.app.activitynew.myfans.bean.FansChatBean;
import com.welsatix.app.activitynew.myfans.bean.FansListBean;
import com.welsatix.app.activitynew.myfans.bean.PromotionBean;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with one fan (SettingFansActivity → 发消息 passes the fan as "fansInfo"). The history comes
 * by pages of 20, newest page first; pulling down loads the next older page. Opening marks the
 * fan's messages read. A text or a picture (stored in the image storage first, sent by its address
 * with msg_type 1) goes to this fan through the message sending of the fans server, a coupon
 * picked on PromotionActivity through its coupon sending; each sent item is added to the chat.
 */
public class ChattingActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.trl_chat)
    TwinklingRefreshLayout trlChat;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.iv_send_picture)
    ImageView ivSendPicture;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;

    /**
     * Where a stored picture can be read back: the storage endpoint and bucket the app uploads to
     * (see OssService), followed by the object key.
     */
    private static final String IMAGE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/";

    private FansApiService apiService;
    private String accessToken;
    private String employeeId;
    /**
     * The signed-in user's id from preferences, 0 when the key is absent. It is the sender of
     * every locally added message and of coupons.
     */
    private int myUid;
    private String myName;
    private String myImgUrl;
    private FansListBean.ListBean fansInfo;
    /**
     * Number of the last requested history page, starting at 1. onRefresh raises it before each
     * older load.
     */
    private int page = 1;
    /**
     * The total_pages value from the latest successful reply. While it stays 1, no older page is
     * ever requested.
     */
    private int totalPages = 1;
    /**
     * The same list object the adapter shows, so anything added here appears once the adapter is
     * notified.
     */
    private List<ChatMultipleBean> messages = new ArrayList<>();
    private ChattingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        ButterKnife.bind(this);

        // fansInfo must be present: the title, every request and toMessage read it without a null
        // check.
        fansInfo = (FansListBean.ListBean) getIntent().getSerializableExtra("fansInfo");
        SharedPreferences sp = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        accessToken = sp.getString("accessToken", "");
        myUid = sp.getInt("myUid", 0);
        myName = sp.getString("myName", "");
        myImgUrl = sp.getString("myImgUrl", "");
        employeeId = MyApplication.getLoginUser().employeeid;
        apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class);

        // The remark wins unless it is null or only blanks; for example, a remark of "  " falls
        // back to the nickname.
        String name = fansInfo.remark != null && !fansInfo.remark.trim().equals("") ? fansInfo.remark : fansInfo.nickname;
        tvTitle.setText(name);

        rvChat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChattingAdapter(messages, this);
        rvChat.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taps on a message picture open it full screen. A picture message holds the
                // address itself. A coupon message holds PromotionBean JSON, recognised by its
                // leading "{", and its image_url is opened instead.
                if (view.getId() == R.id.iv_msg) {
                    String content = messages.get(position).chatJsonMessage.content;
                    String url = content;
                    if (content.startsWith("{")) {
                        url = new Gson().fromJson(content, PromotionBean.class).image_url;
                    }
                    Intent intent = new Intent(ChattingActivity.this, ImageActivity.class);
                    intent.putExtra("imgUrl", url);
                    startActivity(intent);
                }
            }
        });

        trlChat.setHeaderView(new ProgressLayout(this));
        trlChat.setMaxHeadHeight(80);
        // Only the pull-down header is active, and older history is loaded through refresh rather
        // than load-more.
        trlChat.setEnableLoadmore(false);
        trlChat.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With totalPages 3, two pulls load pages 2 and 3. A third pull only stops the
                // spinner and shows a toast saying there are no more messages.
                if (page < totalPages) {
                    page++;
                    getFansChat(false);
                } else {
                    refreshLayout.finishRefreshing();
                    ToastUtils.displayToast(ChattingActivity.this, "没有更多消息");
                }
            }
        });

        // This dialog is closed by the first getFansChat reply, or replaced by the error dialog on
        // failure.
        LoadingDialog.showWithStatus(this, "加载中...");
        getFansChat(true);
        setChatIsread();
    }

    /**
     * One page of the history, merged into the chat in time order. The first page scrolls to the
     * newest message.
     */
    private void getFansChat(final boolean first) {
        // Asks for 20 messages of the current page with this fan. Both outcomes stop the pull-down
        // spinner.
        apiService.getFansChat(accessToken, employeeId, fansInfo.uid, 20, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.dismiss();
                trlChat.finishRefreshing();
                try {
                    // A null body, as with an error HTTP status, lands in the catch below and is
                    // shown as a toast.
                    FansChatBean bean = new Gson().fromJson(response.body().string(), FansChatBean.class);
                    if (bean.code == 1) {
                        totalPages = bean.total_pages;
                        if (bean.list != null) {
                            for (int i = 0; i < bean.list.size(); i++) {
                                // Items are appended wherever their page belongs, and the sort
                                // below puts them in place.
                                messages.add(toMessage(bean.list.get(i)));
                            }
                        }
                        // Sorting by ascending sendTime puts an older page above what is already
                        // shown. Collections.sort is stable, so messages sent in the same second
                        // keep their order of arrival.
                        Collections.sort(messages, new Comparator<ChatMultipleBean>() {
                            @Override
                            public int compare(ChatMultipleBean a, ChatMultipleBean b) {
                                return Integer.compare(a.chatJsonMessage.sendTime, b.chatJsonMessage.sendTime);
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // Only the first load jumps to the newest message; after an older page,
                        // the list stays where the user was reading.
                        if (first && !messages.isEmpty()) {
                            rvChat.scrollToPosition(messages.size() - 1);
                        }
                    } else {
                        // For any code other than 1, the server's message is shown and totalPages
                        // is left as it was.
                        ToastUtils.displayToast(ChattingActivity.this, bean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(ChattingActivity.this, "获取聊天记录异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                trlChat.finishRefreshing();
                LoadingDialog.showErrorWithStatus(ChattingActivity.this, "获取聊天记录异常：" + t.getMessage());
            }
        });
    }

    /**
     * A message from the fan shows on the left with the fan's picture, one of ours on the right.
     */
    private ChatMultipleBean toMessage(FansChatBean.ListBean item) {
        // Any uid other than the fan's counts as ours, so the name and avatar for those messages
        // come from preferences, not from the reply.
        boolean fromFan = item.uid == fansInfo.uid;
        ChatJsonMessage msg = new ChatJsonMessage(false, item.create_at,
                fromFan ? fansInfo.nickname : myName,
                fromFan ? fansInfo.headimgurl : myImgUrl,
                item.uid, 0, item.come_from, "", "say", item.content, item.to_uid, item.msg_type, "");
        return new ChatMultipleBean(fromFan ? ChatMultipleBean.RECEIVE_LAYOUT : ChatMultipleBean.SEND_LAYOUT, msg);
    }

    /**
     * Shows a message just sent without reloading the history, with us as sender and the fan as
     * receiver.
     */
    private void addSentMessage(String content, int msgType) {
        // Current time in whole seconds, narrowed to int.
        int now = (int) (System.currentTimeMillis() / 1000);
        ChatJsonMessage msg = new ChatJsonMessage(false, now, myName, myImgUrl, myUid, 0, "", "", "say",
                content, fansInfo.uid, msgType, "");
        messages.add(new ChatMultipleBean(ChatMultipleBean.SEND_LAYOUT, msg));
        adapter.notifyDataSetChanged();
        rvChat.scrollToPosition(messages.size() - 1);
    }

    /**
     * Only the call matters here: the reply body is closed unread, and a failure is logged without
     * telling the user.
     */
    private void setChatIsread() {
        apiService.setChatIsread(accessToken, employeeId, fansInfo.uid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    // Closing the unread body releases its connection.
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_send_picture, R.id.et_msg, R.id.btn_send, R.id.ll_photos, R.id.ll_promotion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_send_picture:
                // The picture button hides the keyboard and opens or closes the panel with the
                // photo and coupon rows.
                KeyboardUtil.hideKeyboard(this);
                llShow.setVisibility(llShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.et_msg:
                // Tapping the input always closes that panel.
                llShow.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                // Text that is empty after trimming is refused before any request is made.
                String text = etMsg.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtils.displayToast(this, "请输入有效内容");
                    return;
                }
                sendMsg(0, text);
                break;
            case R.id.ll_photos:
                // Picks one photo, with the camera allowed. The result arrives in onActivityResult
                // under PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.ll_promotion:
                // Request code 1000 pairs with the coupon branch in onActivityResult.
                startActivityForResult(new Intent(this, PromotionActivity.class), 1000);
                break;
        }
    }

    /**
     * msgType 0 sends text, 1 a picture address; the fan is the only one chosen.
     */
    private void sendMsg(final int msgType, final String content) {
        // The send button stays disabled until the call ends either way, so a second text cannot
        // go out in between.
        btnSend.setEnabled(false);
        // Uses the group send with the all flag set to 0 and this fan's uid as the only entry in
        // the uid list.
        apiService.sendGroupMsg(accessToken, employeeId, 0, "", 0, String.valueOf(fansInfo.uid), msgType, content)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        btnSend.setEnabled(true);
                        // Also closes the upload dialog when this send follows a picture upload.
                        LoadingDialog.dismiss();
                        try {
                            ResponseBean bean = new Gson().fromJson(response.body().string(), ResponseBean.class);
                            if (bean.code == 1) {
                                // The input is cleared only for text, and only after the server
                                // accepts it, so a failed text can be sent again unchanged.
                                if (msgType == 0) {
                                    etMsg.setText("");
                                }
                                // Only an accepted message (code 1) is added locally; a rejected
                                // one never appears in the chat.
                                addSentMessage(content, msgType);
                            } else {
                                ToastUtils.displayToast(ChattingActivity.this, bean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast(ChattingActivity.this, "发送异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        btnSend.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(ChattingActivity.this, "发送异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Sends a coupon by its promotion id and image address, with myUid as sender. On success, it
     * appears in the chat as PromotionBean JSON with msg type 0, which the click handler in
     * onCreate recognises by its leading brace.
     */
    private void chatSendCoupon(final CouponListBean.ListBean coupon) {
        LoadingDialog.showWithStatus(this, "发送中...");
        apiService.chatSendCoupon(accessToken, myUid, fansInfo.uid, coupon.promotionid, coupon.image_url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.dismiss();
                        try {
                            ResponseBean bean = new Gson().fromJson(response.body().string(), ResponseBean.class);
                            if (bean.code == 1) {
                                PromotionBean promotion = new PromotionBean();
                                promotion.promotionid = coupon.promotionid;
                                promotion.image_url = coupon.image_url;
                                addSentMessage(new Gson().toJson(promotion), 0);
                            } else {
                                ToastUtils.displayToast(ChattingActivity.this, bean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast(ChattingActivity.this, "发送优惠券异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.showErrorWithStatus(ChattingActivity.this, "发送优惠券异常：" + t.getMessage());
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
        final String fileName = "chat_" + System.currentTimeMillis() + ".jpg";
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String photoPath) {
                        // Runs on an io thread. If compressBitmap returns null, the list stays
                        // empty, which accept treats as a read failure.
                        List<File> files = new ArrayList<>();
                        File file = ImageUtils.compressBitmap(ChattingActivity.this, photoPath, 140, fileName);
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
                            LoadingDialog.showErrorWithStatus(ChattingActivity.this, "图片读取失败，请重试");
                            return;
                        }
                        final File file = files.get(0);
                        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                                "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
                        ossService.initOSSClient();
                        // The object key is appImages/ plus the file name, and the address sent
                        // later is built from the same key, so the two always match.
                        ossService.beginupload(ChattingActivity.this, "appImages/" + file.getName(), file.getPath());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Progress of 100 or more counts as finished, and a negative value
                                // as failed. The send is posted to the main looper because sendMsg
                                // changes views. On failure, only the dialog closes and nothing is
                                // sent.
                                if (progress >= 100) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendMsg(1, IMAGE_URL + "appImages/" + file.getName());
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
            // Only the first selected path is used.
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                llShow.setVisibility(View.GONE);
                uploadPicture(photos.get(0));
            }
        } else if (requestCode == 1000 && resultCode == 111 && data != null) {
            // Coupon branch: request code 1000 and result code 111, with the coupon in the
            // serializable "dataBean" extra.
            CouponListBean.ListBean coupon = (CouponListBean.ListBean) data.getSerializableExtra("dataBean");
            if (coupon != null) {
                // The panel is closed before the coupon is sent.
                llShow.setVisibility(View.GONE);
                chatSendCoupon(coupon);
            }
        }
    }
}
