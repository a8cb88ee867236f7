/*
 * onCreate logs into MLVBLiveRoom, and only its success loads the anchor's name and avatar and,
 * when an id is stored, the live itself. loadLive is the one place that fills liveInfo and the
 * form from the server: saving, creating and starting all end by calling it, while stopping and
 * cancelling end in forgetLive. showState derives buttons and editable fields from liveInfo alone.
 * Two parallel product lists are kept and converted both ways: chosen holds chooser beans and
 * supplies the ids sent on save, and products feeds the row adapter. Message polling runs on the
 * handler and stops on pause, destroy or forgetLive.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.IMLVBLiveRoomListener;
import com.welsatix.app.lvb.liveroom.MLVBLiveRoom;
import com.welsatix.app.lvb.liveroom.adapter.LiveProductAdapter;
import com.welsatix.app.lvb.liveroom.adapter.RoomMsgAdapter;
import com.welsatix.app.lvb.liveroom.bean.LiveAnchorInfoBean;
import com.welsatix.app.lvb.liveroom.bean.ProductList;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.lvb.roommanagement.bean.LiveMsgBean;
import com.welsatix.app.lvb.roommanagement.bean.ManageLiveListBean;
import com.welsatix.app.lvb.roommanagement.bean.ProductListByIdsBean;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The anchor's live room (我的 → 直播间; the caller passes the live server's token under
 * "sxbaccess_token"). The anchor creates a live (title, times, base audience, featured products
 * from ChooseShopsActivity; the cover is the first product's), changes it until it starts, cancels
 * it, or starts and ends it; binds room managers (SetupManagerActivity) and makes a poster
 * (GeneratePosterActivity). While the live is on, the room's messages are shown and refreshed,
 * the anchor can write to the room and recommend one of the products. There is no video.
 * The id of the anchor's current live is kept under "liveId" in the "com.tencent.demo"
 * preferences; an ended or cancelled live is forgotten.
 */
public class LiveRoomActivity extends BaseActivity {

    /**
     * Request code for the product chooser.
     */
    private static final int REQUEST_CHOOSE_SHOPS = 110;
    /**
     * Result code the chooser must set for its choice to be taken; onActivityResult ignores any
     * other code, RESULT_OK included.
     */
    private static final int RESULT_CHOOSE_SHOPS = 111;
    /**
     * Delay between two polls of the room's messages.
     */
    private static final long MSG_REFRESH_MS = 5000;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_base_play_num)
    EditText etBasePlayNum;
    @BindView(R.id.ll_products)
    LinearLayout llProducts;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_poster)
    TextView tvPoster;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_cancel_live)
    Button btnCancelLive;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Client for every server call below.
     */
    private MLVBLiveRoom liveRoom;
    private SharedPreferences sp;
    /**
     * The anchor's current live, 0 for none.
     */
    private int liveId;
    /**
     * The server's last answer about the current live; null means no live is loaded, and isLiving
     * and showState read only this.
     */
    private ManageLiveListBean.DataBean.LiveListBean liveInfo;
    /**
     * Start and end times in seconds since the epoch, 0 meaning not picked; saveLive refuses to
     * save while either is 0.
     */
    private int startTime;
    private int endTime;
    /**
     * The featured products as ChooseShopsActivity takes and gives them back.
     */
    private List<ProductList.ProductListBean> chosen = new ArrayList<>();
    /**
     * Rows shown by productAdapter; changed only in place (clear/addAll) and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ProductListByIdsBean.ListBean> products = new ArrayList<>();
    private LiveProductAdapter productAdapter;
    /**
     * Rows of msgAdapter, replaced wholesale on every poll.
     */
    private List<LiveMsgBean.MsgListBean> msgs = new ArrayList<>();
    private RoomMsgAdapter msgAdapter;
    /**
     * Created with the activity, so its posts run on the main thread where the views can be
     * touched.
     */
    private Handler handler = new Handler();
    /**
     * True between onResume and onPause; scheduleRefresh checks it so a reply arriving while
     * paused does not restart polling.
     */
    private boolean resumed;

    /**
     * One shared Runnable, so removeCallbacks can drop a pending poll before another is posted.
     */
    private Runnable refreshMsgs = new Runnable() {
        @Override
        public void run() {
            getRoomMsgList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        ButterKnife.bind(this);
        sp = getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        // 0, the default, means the anchor has no live.
        liveId = sp.getInt("liveId", 0);
        liveRoom = MLVBLiveRoom.sharedInstance(this);

        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new LiveProductAdapter(R.layout.item_live_product, products, this);
        rvProducts.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on a product recommend it only while the live is on; before that they are
                // ignored.
                if (isLiving()) {
                    setRecomProd(products.get(position).id);
                }
            }
        });
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new RoomMsgAdapter(R.layout.item_live_msg, msgs);
        rvMsg.setAdapter(msgAdapter);
        // Run before login so the screen starts in the no-live state while loading.
        showState();

        SVProgressHUD.showWithStatus(this, "加载中...");
        String accessToken = getIntent().getStringExtra("sxbaccess_token");
        // If login fails the progress turns into an error and nothing else is loaded, leaving the
        // screen in the no-live state.
        liveRoom.login(accessToken, MyApplication.getLoginUser().user_id, MyApplication.getLoginUser().displayname,
                new IMLVBLiveRoomListener.LoginCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "登录直播间失败：" + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        getAnchorInfo();
                        // With a stored id the progress stays up, because loadLive dismisses it
                        // when its answer arrives.
                        if (liveId != 0) {
                            loadLive();
                        } else {
                            SVProgressHUD.dismiss(LiveRoomActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // getRoomMsgList reschedules itself, so one call here restarts polling after a pause.
        if (isLiving()) {
            getRoomMsgList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // A request already on its way can still answer, but scheduleRefresh then sees resumed as
        // false and posts nothing.
        handler.removeCallbacks(refreshMsgs);
    }

    private boolean isLiving() {
        return liveInfo != null && liveInfo.state == MLVBLiveRoom.LIVE_STATE_LIVING;
    }

    private void getAnchorInfo() {
        liveRoom.getAnchorInfo(new IMLVBLiveRoomListener.AnchorInfoCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(LiveRoomActivity.this, errInfo);
            }

            @Override
            public void onSuccess(LiveAnchorInfoBean.InfoBean anchorInfo) {
                // A null answer leaves the name and avatar as laid out.
                if (anchorInfo == null) {
                    return;
                }
                tvAnchorName.setText(anchorInfo.nickname);
                // An empty or missing avatar URL keeps the layout's image.
                if (anchorInfo.avatar_url != null && !anchorInfo.avatar_url.isEmpty()) {
                    Glide.with(LiveRoomActivity.this).load(anchorInfo.avatar_url).into(ivAvatar);
                }
            }
        });
    }

    /**
     * Reads the current live back from the server; an ended or cancelled one is forgotten.
     */
    private void loadLive() {
        liveRoom.getLiveInfo(liveId, new IMLVBLiveRoomListener.LiveInfoCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "获取直播信息失败：" + errInfo);
            }

            @Override
            public void onSuccess(ManageLiveListBean.DataBean.LiveListBean info) {
                SVProgressHUD.dismiss(LiveRoomActivity.this);
                // A stored id whose live was cancelled (is_cance 1) or has ended is cleared here,
                // so the next visit starts at the create form.
                if (info == null || info.is_cance == 1 || info.state == MLVBLiveRoom.LIVE_STATE_ENDED) {
                    forgetLive();
                    return;
                }
                // Set before showState and isLiving below, which read it.
                liveInfo = info;
                etRoomName.setText(info.room_name);
                startTime = info.start_time;
                endTime = info.end_time;
                // 0 means no time set and shows blank instead of a formatted epoch.
                tvStartTime.setText(startTime == 0 ? "" : MyUtil.stampToDateV2(startTime));
                tvEndTime.setText(endTime == 0 ? "" : MyUtil.stampToDateV2(endTime));
                etBasePlayNum.setText(String.valueOf(info.base_play_num));
                showState();
                getProducts(info.product_ids);
                // The recommended product and messages are only asked for a live that is on.
                if (isLiving()) {
                    getRecomProd();
                    getRoomMsgList();
                }
            }
        });
    }

    /**
     * Puts the screen back in the no-live state: stored id removed (commit writes at once),
     * polling stopped, form, product lists and messages cleared.
     */
    private void forgetLive() {
        liveId = 0;
        liveInfo = null;
        sp.edit().remove("liveId").commit();
        handler.removeCallbacks(refreshMsgs);
        etRoomName.setText("");
        startTime = 0;
        endTime = 0;
        tvStartTime.setText("");
        tvEndTime.setText("");
        etBasePlayNum.setText("");
        chosen.clear();
        products.clear();
        productAdapter.setRecommendedId(0);
        msgs.clear();
        msgAdapter.notifyDataSetChanged();
        showProductNum();
        showState();
    }

    private void getProducts(String productIds) {
        // Without ids both lists are emptied and no request is made.
        if (productIds == null || productIds.isEmpty()) {
            chosen.clear();
            products.clear();
            productAdapter.notifyDataSetChanged();
            showProductNum();
            return;
        }
        liveRoom.getProductListByIds(productIds, new IMLVBLiveRoomListener.GetProductsCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(LiveRoomActivity.this, errInfo);
            }

            @Override
            public void onSuccess(List<ProductListByIdsBean.ListBean> list) {
                products.clear();
                products.addAll(list);
                productAdapter.notifyDataSetChanged();
                // The same products, as the product chooser shows them checked.
                chosen.clear();
                for (ProductListByIdsBean.ListBean item : list) {
                    // Only the fields both bean types share are copied; onActivityResult makes the
                    // opposite conversion.
                    ProductList.ProductListBean bean = new ProductList.ProductListBean();
                    bean.id = item.id;
                    bean.title = item.title;
                    bean.barcode = item.barcode;
                    bean.cover = item.cover;
                    bean.sale_price = item.sale_price;
                    bean.setSelect(true);
                    chosen.add(bean);
                }
                showProductNum();
            }
        });
    }

    private void showProductNum() {
        // Counts chosen, for example three products give "已选 3 件".
        tvProductNum.setText("已选 " + chosen.size() + " 件");
    }

    /**
     * Buttons and form follow the live: none (create), not started (change, start, cancel, poster)
     * or on (end, poster, messages; the form is read-only).
     */
    private void showState() {
        boolean hasLive = liveInfo != null;
        boolean living = isLiving();
        // Three states: no live, live on, or created but not started.
        tvState.setText(!hasLive ? "未创建直播" : (living ? "直播中" : "未开始"));
        btnSave.setText(hasLive ? "保存修改" : "创建直播");
        // Saving is hidden while live; start and cancel show only for a created live that has not
        // started.
        btnSave.setVisibility(living ? View.GONE : View.VISIBLE);
        btnStart.setVisibility(hasLive && !living ? View.VISIBLE : View.GONE);
        btnCancelLive.setVisibility(hasLive && !living ? View.VISIBLE : View.GONE);
        btnStop.setVisibility(living ? View.VISIBLE : View.GONE);
        tvPoster.setVisibility(hasLive ? View.VISIBLE : View.GONE);
        llMsg.setVisibility(living ? View.VISIBLE : View.GONE);
        etRoomName.setEnabled(!living);
        // The base audience is editable only before creation, since updateLiveInfo does not take
        // it.
        etBasePlayNum.setEnabled(!living && !hasLive);
        // onClick also checks isLiving for these rows, so both the disabled state and the click
        // guard keep the form fixed while live.
        llStartTime.setEnabled(!living);
        llEndTime.setEnabled(!living);
        llProducts.setEnabled(!living);
    }

    @OnClick({R.id.ll_back, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_products, R.id.btn_save, R.id.tv_manager,
            R.id.tv_poster, R.id.btn_start, R.id.btn_cancel_live, R.id.btn_stop, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_start_time:
                if (!isLiving()) {
                    pickTime(true);
                }
                break;
            case R.id.ll_end_time:
                if (!isLiving()) {
                    pickTime(false);
                }
                break;
            case R.id.ll_products:
                if (!isLiving()) {
                    Intent intent = new Intent(this, ChooseShopsActivity.class);
                    // Sends the current choice as a new ArrayList, which is Serializable, so the
                    // chooser opens with those products checked.
                    intent.putExtra("dataBeans", (Serializable) new ArrayList<>(chosen));
                    startActivityForResult(intent, REQUEST_CHOOSE_SHOPS);
                }
                break;
            case R.id.btn_save:
                saveLive();
                break;
            case R.id.tv_manager:
                // Opens whatever the state of the live.
                startActivity(new Intent(this, SetupManagerActivity.class));
                break;
            case R.id.tv_poster:
                // The poster gets the room name, the formatted start time (blank for 0),
                // qrcode_url and cover_url.
                if (liveInfo != null) {
                    Intent intent = new Intent(this, GeneratePosterActivity.class);
                    intent.putExtra("title", liveInfo.room_name);
                    intent.putExtra("startTime", liveInfo.start_time == 0 ? "" : MyUtil.stampToDateV2(liveInfo.start_time));
                    intent.putExtra("qrcodeUrl", liveInfo.qrcode_url);
                    intent.putExtra("urlLink", liveInfo.cover_url);
                    startActivity(intent);
                }
                break;
            case R.id.btn_start:
                startLive();
                break;
            case R.id.btn_cancel_live:
                // Cancelling and ending both wait for the anchor's confirmation.
                confirm("确定要取消这场直播吗?", new Runnable() {
                    @Override
                    public void run() {
                        cancelLive();
                    }
                });
                break;
            case R.id.btn_stop:
                confirm("确定要结束直播吗?", new Runnable() {
                    @Override
                    public void run() {
                        stopLive();
                    }
                });
                break;
            case R.id.btn_send:
                sendMsg();
                break;
        }
    }

    /**
     * Runs action only on the positive button; the negative one just closes the dialog.
     */
    private void confirm(String message, final Runnable action) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .show();
    }

    private void pickTime(final boolean start) {
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Milliseconds to whole seconds with integer division, for example 12,345,678 ms
                // gives 12,345 s.
                int seconds = (int) (date.getTime() / 1000);
                if (start) {
                    startTime = seconds;
                    tvStartTime.setText(MyUtil.stampToDateV2(seconds));
                } else {
                    endTime = seconds;
                    tvEndTime.setText(MyUtil.stampToDateV2(seconds));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setTitleText(start ? "开始时间" : "结束时间")
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A dismissed chooser, another result code or missing data leaves the current choice
        // untouched.
        if (requestCode == REQUEST_CHOOSE_SHOPS && resultCode == RESULT_CHOOSE_SHOPS && data != null) {
            List<ProductList.ProductListBean> beans = (List<ProductList.ProductListBean>) data.getSerializableExtra("dataBeans");
            // Both lists are emptied even when no list came back, which leaves an empty choice.
            chosen.clear();
            products.clear();
            if (beans != null) {
                chosen.addAll(beans);
                // Rows are built from the returned beans at once, without asking the server.
                for (ProductList.ProductListBean bean : beans) {
                    ProductListByIdsBean.ListBean item = new ProductListByIdsBean.ListBean();
                    item.id = bean.id;
                    item.title = bean.title;
                    item.barcode = bean.barcode;
                    item.cover = bean.cover;
                    item.sale_price = bean.sale_price;
                    products.add(item);
                }
            }
            productAdapter.notifyDataSetChanged();
            showProductNum();
        }
    }

    /**
     * Joins the chosen ids with commas in list order, for example ids 12, 7 and 30 give "12,7,30";
     * no products give "".
     */
    private String productIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < chosen.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            ids.append(chosen.get(i).id);
        }
        return ids.toString();
    }

    /**
     * Creates the live, or saves the changes of one that has not started.
     */
    private void saveLive() {
        String roomName = etRoomName.getText().toString().trim();
        // The trimmed title must not be empty.
        if (roomName.isEmpty()) {
            ToastUtils.displayToast(this, "请输入直播标题");
            return;
        }
        // Both times must have been picked or loaded.
        if (startTime == 0 || endTime == 0) {
            ToastUtils.displayToast(this, "请选择直播时间");
            return;
        }
        SVProgressHUD.showWithStatus(this, "保存中...");
        if (liveInfo == null) {
            // The live's cover is the first chosen product's; with none, or a null cover, it is
            // "".
            String cover = chosen.isEmpty() || chosen.get(0).cover == null ? "" : chosen.get(0).cover;
            String base = etBasePlayNum.getText().toString().trim();
            int basePlayNum;
            try {
                // A blank field means 0; text that is not a whole number, such as "12a", stops the
                // save with an error.
                basePlayNum = base.isEmpty() ? 0 : Integer.parseInt(base);
            } catch (NumberFormatException e) {
                SVProgressHUD.showErrorWithStatus(this, "请输入正确的基础观看人数");
                return;
            }
            liveRoom.createLiveInfo(productIds(), cover, basePlayNum, roomName, startTime, endTime, new IMLVBLiveRoomListener.CreateLiveCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "创建直播失败：" + errInfo);
                }

                @Override
                public void onSuccess(int newLiveId) {
                    liveId = newLiveId;
                    // Stored before loadLive so that reopening the screen finds the new live.
                    sp.edit().putInt("liveId", liveId).commit();
                    ToastUtils.displayToast(LiveRoomActivity.this, "直播已创建");
                    loadLive();
                }
            });
        } else {
            // Sends the current form, but not the base audience.
            liveRoom.updateLiveInfo(liveId, productIds(), roomName, startTime, endTime, new IMLVBLiveRoomListener.ActionCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "保存失败：" + errInfo);
                }

                @Override
                public void onSuccess() {
                    ToastUtils.displayToast(LiveRoomActivity.this, "保存成功");
                    loadLive();
                }
            });
        }
    }

    private void startLive() {
        SVProgressHUD.showWithStatus(this, "开播中...");
        liveRoom.createRoom(liveId, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "开播失败：" + errInfo);
            }

            @Override
            public void onSuccess(String roomID) {
                // loadLive rereads the state, which switches the screen to live, fetches the
                // recommendation, starts polling and dismisses the progress.
                loadLive();
            }
        });
    }

    private void stopLive() {
        SVProgressHUD.showWithStatus(this, "结束中...");
        liveRoom.exitRoom(liveId, new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "结束直播失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                SVProgressHUD.dismiss(LiveRoomActivity.this);
                ToastUtils.displayToast(LiveRoomActivity.this, "直播已结束");
                // The ended live is forgotten, returning to the create form.
                forgetLive();
            }
        });
    }

    private void cancelLive() {
        SVProgressHUD.showWithStatus(this, "取消中...");
        liveRoom.cancelLive(liveId, new IMLVBLiveRoomListener.ActionCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                SVProgressHUD.showErrorWithStatus(LiveRoomActivity.this, "取消直播失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                SVProgressHUD.dismiss(LiveRoomActivity.this);
                ToastUtils.displayToast(LiveRoomActivity.this, "直播已取消");
                // Same ending as stopping: the live is forgotten.
                forgetLive();
            }
        });
    }

    private void getRecomProd() {
        liveRoom.getRecomProd(liveId, new IMLVBLiveRoomListener.GetRecomProdCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(LiveRoomActivity.this, errInfo);
            }

            @Override
            public void onSuccess(int productId) {
                // Marks the product the server reports as recommended.
                productAdapter.setRecommendedId(productId);
            }
        });
    }

    private void setRecomProd(final int productId) {
        liveRoom.setRecomProd(liveId, productId, new IMLVBLiveRoomListener.ActionCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(LiveRoomActivity.this, "推荐失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                // The mark moves only after the server accepts the recommendation.
                productAdapter.setRecommendedId(productId);
                ToastUtils.displayToast(LiveRoomActivity.this, "已推荐");
            }
        });
    }

    /**
     * The newest page of the room's messages; asked again every few seconds while the live is on
     * and the screen is in front.
     */
    private void getRoomMsgList() {
        // Drops any pending poll first, so at most one is ever waiting.
        handler.removeCallbacks(refreshMsgs);
        if (!isLiving()) {
            return;
        }
        // Page 1 with up to 50 messages.
        liveRoom.getRoomMsgList(liveId, 1, 50, new IMLVBLiveRoomListener.GetRoomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // A failed poll still schedules the next try.
                scheduleRefresh();
            }

            @Override
            public void onSuccess(List<LiveMsgBean.MsgListBean> msgList) {
                msgs.clear();
                msgs.addAll(msgList);
                msgAdapter.notifyDataSetChanged();
                if (!msgs.isEmpty()) {
                    // Scrolls to the last message after each refresh; an empty list is not
                    // scrolled.
                    rvMsg.scrollToPosition(msgs.size() - 1);
                }
                scheduleRefresh();
            }
        });
    }

    private void scheduleRefresh() {
        handler.removeCallbacks(refreshMsgs);
        // Reschedules only while the screen is in front and the live is on, so polling stops by
        // itself after the live ends.
        if (resumed && isLiving()) {
            handler.postDelayed(refreshMsgs, MSG_REFRESH_MS);
        }
    }

    private void sendMsg() {
        String content = etMsg.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // On success the field is cleared and the messages are polled at once instead of waiting
        // for the next poll.
        liveRoom.sendRoomTextMsg(liveId, content, new IMLVBLiveRoomListener.ActionCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(LiveRoomActivity.this, "发送失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                etMsg.setText("");
                getRoomMsgList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending poll so it cannot run after the activity is destroyed.
        handler.removeCallbacks(refreshMsgs);
        super.onDestroy();
    }
}
