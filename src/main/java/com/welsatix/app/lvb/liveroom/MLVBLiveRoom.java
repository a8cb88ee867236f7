package com.welsatix.app.lvb.liveroom;

import android.content.Context;

import com.google.gson.Gson;
import com.welsatix.app.lvb.liveroom.bean.BindManageIdsBean;
import com.welsatix.app.lvb.liveroom.bean.LiveAnchorInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.welsatix.app.lvb.roommanagement.bean.LiveMsgBean;
import com.welsatix.app.lvb.roommanagement.bean.ManageLiveListBean;
import com.welsatix.app.lvb.roommanagement.bean.ProductListByIdsBean;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live-room logic of the live screens, done through the live server (the shop/api_server calls
 * of ApiService, at the "baseUrl" of the "com.tencent.demo" preferences). A room is the live of an
 * anchor, named by the anchor's user id; its state is the live's state on the server
 * (LIVE_STATE_*). Pushing and playing video are not part of this build: a room here has its info,
 * its products, its managers and its messages, but no picture.
 * <p>
 * Every call answers through its callback on the main thread; the server's answers are plain JSON
 * with code 1 for success and msg for the reason otherwise.
 */
public class MLVBLiveRoom {

    /**
     * The app id of the streaming service account, sent with gen_user_sig and login_room. This code
     * holds none, so 0 is sent.
     */
    public static final long SDK_APP_ID = 0L;

    /** A live that has not started yet. */
    public static final int LIVE_STATE_NOT_STARTED = 0;
    /** A live that is on. */
    public static final int LIVE_STATE_LIVING = 1;
    /** A live that has ended. */
    public static final int LIVE_STATE_ENDED = 2;

    /** The type of the lives the anchor screen creates, and of the text messages sent to a room. */
    public static final int LIVE_TYPE = 1;
    public static final int MSG_TYPE_TEXT = 1;

    private static MLVBLiveRoom instance;

    private final Gson gson = new Gson();
    private String accessToken = "";
    private String selfUserID = "";
    private String selfUserName = "";
    /**
     * The signature the live server gave at login; a streaming service would take it, this build
     * has none.
     */
    private String userSig = "";

    private MLVBLiveRoom() {
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public String getSelfUserID() {
        return selfUserID;
    }

    public String getSelfUserName() {
        return selfUserName;
    }

    private ApiService api() {
        return LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(ApiService.class);
    }

    /**
     * Logs the user in to the live server: gen_user_sig, then login_room. The token is the
     * live server's access token; the other calls use the one given here.
     */
    public void login(String accessToken, final String userID, final String userName, final IMLVBLiveRoomListener.LoginCallback callback) {
        this.accessToken = accessToken == null ? "" : accessToken;
        final String token = this.accessToken;
        enqueue(api().genUserSig(token, String.valueOf(SDK_APP_ID), userID), UserSigAnswer.class, new Reply<UserSigAnswer>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(UserSigAnswer answer) {
                userSig = answer.user_sig;
                // No avatar number is kept for the user, so 0 is sent.
                enqueue(api().loginRoom(token, userID, userName, 0, SDK_APP_ID), Status.class, new Reply<Status>() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(Status answer) {
                        selfUserID = userID;
                        selfUserName = userName;
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * The rooms that are on (LIVE_STATE_LIVING, not cancelled) among the lives the user manages,
     * one per anchor, from index on, at most count of them.
     */
    public void getRoomList(final int index, final int count, final IMLVBLiveRoomListener.GetRoomListCallback callback) {
        enqueue(api().getManageLiveList(accessToken, selfUserID), ManageLiveListBean.class, new Reply<ManageLiveListBean>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(ManageLiveListBean answer) {
                Map<String, RoomInfo> rooms = new LinkedHashMap<>();
                if (answer.data != null && answer.data.live_list != null) {
                    for (ManageLiveListBean.DataBean.LiveListBean live : answer.data.live_list) {
                        if (live.state == LIVE_STATE_LIVING && live.is_cance == 0 && !rooms.containsKey(live.user_id)) {
                            rooms.put(live.user_id, new RoomInfo(live.user_id, live.room_name, live.user_id));
                        }
                    }
                }
                List<RoomInfo> all = new ArrayList<>(rooms.values());
                ArrayList<RoomInfo> page = new ArrayList<>();
                for (int i = index; i < all.size() && i < index + count; i++) {
                    page.add(all.get(i));
                }
                callback.onSuccess(page);
            }
        });
    }

    /**
     * The anchor's own name and avatar (get_live_anchor_info of the logged-in user).
     */
    public void getAnchorInfo(final IMLVBLiveRoomListener.AnchorInfoCallback callback) {
        enqueue(api().getLiveAnchorInfo(accessToken, selfUserID), LiveAnchorInfoBean.class, new Reply<LiveAnchorInfoBean>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(LiveAnchorInfoBean answer) {
                callback.onSuccess(answer.info);
            }
        });
    }

    public void getLiveInfo(int liveId, final IMLVBLiveRoomListener.LiveInfoCallback callback) {
        enqueue(api().getLiveInfo(accessToken, liveId, selfUserID), LiveInfoAnswer.class, new Reply<LiveInfoAnswer>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(LiveInfoAnswer answer) {
                callback.onSuccess(answer.info);
            }
        });
    }

    /**
     * Creates a live of the user (not started yet); answers its id. Times are in seconds.
     */
    public void createLiveInfo(String productIds, String coverUrl, int basePlayNum, String roomName, int startTime, int endTime,
                               final IMLVBLiveRoomListener.CreateLiveCallback callback) {
        enqueue(api().createLiveInfo(accessToken, selfUserID, productIds, LIVE_TYPE, coverUrl, basePlayNum, roomName, startTime, endTime),
                CreateLiveAnswer.class, new Reply<CreateLiveAnswer>() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(CreateLiveAnswer answer) {
                        callback.onSuccess(answer.live_id);
                    }
                });
    }

    public void updateLiveInfo(int liveId, String productIds, String roomName, int startTime, int endTime,
                               IMLVBLiveRoomListener.ActionCallback callback) {
        enqueue(api().updateLiveInfo(accessToken, String.valueOf(liveId), selfUserID, productIds, LIVE_TYPE, roomName, startTime, endTime),
                Status.class, action(callback));
    }

    /**
     * Cancels a live that has not started.
     */
    public void cancelLive(int liveId, IMLVBLiveRoomListener.ActionCallback callback) {
        enqueue(api().canceLive(accessToken, liveId, selfUserID), Status.class, action(callback));
    }

    /**
     * The anchor opens the room of the live: the live goes to LIVE_STATE_LIVING. Answers the room's
     * id (the anchor's user id).
     */
    public void createRoom(int liveId, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        enqueue(api().setLiveState(accessToken, liveId, selfUserID, LIVE_STATE_LIVING), Status.class, new Reply<Status>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(Status answer) {
                callback.onSuccess(selfUserID);
            }
        });
    }

    /**
     * The anchor closes the room of the live: the live goes to LIVE_STATE_ENDED.
     */
    public void exitRoom(int liveId, final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        enqueue(api().setLiveState(accessToken, liveId, selfUserID, LIVE_STATE_ENDED), Status.class, new Reply<Status>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(Status answer) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends a text message to the room of the live, under the user's name.
     */
    public void sendRoomTextMsg(int liveId, String message, IMLVBLiveRoomListener.ActionCallback callback) {
        enqueue(api().sendLiveMsg(accessToken, MSG_TYPE_TEXT, String.valueOf(liveId), selfUserID, message, selfUserName),
                Status.class, action(callback));
    }

    /**
     * One page of the room's messages (page from 1).
     */
    public void getRoomMsgList(int liveId, int page, int pageSize, final IMLVBLiveRoomListener.GetRoomMsgCallback callback) {
        enqueue(api().getLiveMsg(accessToken, liveId, String.valueOf(page), String.valueOf(pageSize)), LiveMsgBean.class, new Reply<LiveMsgBean>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(LiveMsgBean answer) {
                callback.onSuccess(answer.msg_list == null ? new ArrayList<LiveMsgBean.MsgListBean>() : answer.msg_list);
            }
        });
    }

    /**
     * The senders the user (as the room's manager) has muted in the live.
     */
    public void getRejectSendMsgUserids(int liveId, final IMLVBLiveRoomListener.GetUserIdsCallback callback) {
        enqueue(api().getRejectSendMsgUserids(accessToken, liveId, selfUserID), BindManageIdsBean.class, new Reply<BindManageIdsBean>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(BindManageIdsBean answer) {
                callback.onSuccess(answer.ids == null ? new ArrayList<String>() : answer.ids);
            }
        });
    }

    /**
     * Mutes (reject true) or unmutes a sender of the live; the server's cancel is 1 for unmuting.
     */
    public void rejectSendMsg(int liveId, String audienceUserID, boolean reject, IMLVBLiveRoomListener.ActionCallback callback) {
        enqueue(api().liveRejectSendMsg(accessToken, liveId, selfUserID, audienceUserID, reject ? 0 : 1), Status.class, action(callback));
    }

    /**
     * The products of a live, by their ids joined with ",".
     */
    public void getProductListByIds(String productIds, final IMLVBLiveRoomListener.GetProductsCallback callback) {
        enqueue(api().getProductListByIds(accessToken, productIds), ProductListByIdsBean.class, new Reply<ProductListByIdsBean>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(ProductListByIdsBean answer) {
                callback.onSuccess(answer.list == null ? new ArrayList<ProductListByIdsBean.ListBean>() : answer.list);
            }
        });
    }

    /**
     * The product the anchor recommends now in the live (0 for none).
     */
    public void getRecomProd(int liveId, final IMLVBLiveRoomListener.GetRecomProdCallback callback) {
        enqueue(api().getRecomProd(accessToken, liveId), RecomProdAnswer.class, new Reply<RecomProdAnswer>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(RecomProdAnswer answer) {
                callback.onSuccess(answer.productid);
            }
        });
    }

    public void setRecomProd(int liveId, int productId, IMLVBLiveRoomListener.ActionCallback callback) {
        enqueue(api().setRecomProd(accessToken, liveId, productId), Status.class, action(callback));
    }

    private Reply<Status> action(final IMLVBLiveRoomListener.ActionCallback callback) {
        return new Reply<Status>() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(Status answer) {
                callback.onSuccess();
            }
        };
    }

    private interface Reply<T> {
        void onError(int code, String msg);

        void onSuccess(T answer);
    }

    /**
     * Reads the answer as JSON: code 1 gives the answer as type, any other code (or an answer that
     * cannot be read) the error.
     */
    private <T> void enqueue(Call<ResponseBody> call, final Class<T> type, final Reply<T> reply) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                T answer = null;
                int code;
                String msg;
                try {
                    String json = response.body().string();
                    Status status = gson.fromJson(json, Status.class);
                    code = status.code;
                    msg = status.msg;
                    if (code == 1) {
                        answer = gson.fromJson(json, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    code = -1;
                    msg = String.valueOf(e.getMessage());
                }
                if (answer != null) {
                    reply.onSuccess(answer);
                } else {
                    reply.onError(code, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                reply.onError(-1, String.valueOf(t.getMessage()));
            }
        });
    }

    private static class Status {
        int code;
        String msg;
    }

    private static class UserSigAnswer {
        String user_sig;
    }

    private static class LiveInfoAnswer {
        ManageLiveListBean.DataBean.LiveListBean info;
    }

    private static class CreateLiveAnswer {
        int live_id;
    }

    private static class RecomProdAnswer {
        int productid;
    }
}
