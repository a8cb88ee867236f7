/*
 * Takes the room, the user id and the managed-live entry from its arguments, binds the chat
 * layout, and loads the products and the mute list once per view. Each onResume sets the title,
 * asks for the recommended product and starts a message poll. The poll reposts itself after every
 * reply until onPause clears resumed. Replies can arrive after the view is unbound, so any
 * callback that touches views first checks a bound field for null. A mute change on the server is
 * followed by a fresh fetch of the mute list, which is then passed to the message adapter.
 */
package com.welsatix.app.lvb.roommanagement;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.IMLVBLiveRoomListener;
import com.welsatix.app.lvb.liveroom.adapter.LiveProductAdapter;
import com.welsatix.app.lvb.liveroom.adapter.RoomMsgAdapter;
import com.welsatix.app.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.welsatix.app.lvb.roommanagement.bean.LiveMsgBean;
import com.welsatix.app.lvb.roommanagement.bean.ManageLiveListBean;
import com.welsatix.app.lvb.roommanagement.bean.ProductListByIdsBean;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of one live room as its manager sees it: the room's products (the recommended one
 * marked), its messages, refreshed every few seconds while shown, and a box to write to the room.
 * Tapping another sender's message mutes that sender in the live, or lifts the mute.
 * RoomManagmentListFragment opens it with the room, the user's id, whether the user creates the room
 * and the room's entry of the managed-live list.
 */
public class RoomManagmentChatFragment extends Fragment {

    /**
     * Five seconds, counted from each reply rather than at a fixed rate, so a slow server also
     * slows the polling.
     */
    private static final long MSG_REFRESH_MS = 5000;

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_anchor)
    TextView tvAnchor;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Released in onDestroyView, which sets the bound fields back to null; the callbacks below
     * rely on that to detect that the view is gone.
     */
    Unbinder unbinder;

    /**
     * Cast from the host in onAttach, so a host that does not implement the interface fails there
     * with ClassCastException.
     */
    private LiveRoomLoginActivityInterface activityInterface;
    private RoomInfo roomInfo;
    private String userID;
    private ManageLiveListBean.DataBean.LiveListBean liveListBean;

    /**
     * products and msgs are the same list objects the adapters were given, so they are refilled in
     * place and never reassigned.
     */
    private List<ProductListByIdsBean.ListBean> products = new ArrayList<>();
    private LiveProductAdapter productAdapter;
    private List<LiveMsgBean.MsgListBean> msgs = new ArrayList<>();
    private RoomMsgAdapter msgAdapter;
    /**
     * Unlike products and msgs, this list is replaced on each fetch, and the new one is handed to
     * the adapter again.
     */
    private List<String> mutedUserIds = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Gates scheduleRefresh, so a reply that lands after onPause does not start the polling again.
     */
    private boolean resumed;

    private Runnable refreshMsgs = new Runnable() {
        @Override
        public void run() {
            getRoomMsgList();
        }
    };

    public RoomManagmentChatFragment() {
    }

    /**
     * Puts everything in the arguments bundle so a recreated fragment can read it back in
     * onCreate; roomInfo and liveListBean go in as Serializable.
     */
    public static RoomManagmentChatFragment newInstance(RoomInfo roomInfo, String userID, boolean requestCreateRoom,
                                                        ManageLiveListBean.DataBean.LiveListBean liveListBean) {
        Bundle args = new Bundle();
        args.putSerializable("roomInfo", roomInfo);
        args.putString("userID", userID);
        // requestCreateRoom is false from the list: a manager joins the anchor's room and never
        // creates one, so nothing here reads it.
        args.putSerializable("liveListBean", liveListBean);
        RoomManagmentChatFragment fragment = new RoomManagmentChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityInterface = (LiveRoomLoginActivityInterface) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        roomInfo = (RoomInfo) args.getSerializable("roomInfo");
        userID = args.getString("userID");
        liveListBean = (ManageLiveListBean.DataBean.LiveListBean) args.getSerializable("liveListBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_managment_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        // liveListBean from the arguments is required here and in every request, since they all
        // use its id.
        tvRoomName.setText(liveListBean.room_name);
        // A missing anchor gives an empty name; for example, a roomID of r1 shows as "  房间号：r1".
        String anchor = liveListBean.anchor_info == null ? "" : liveListBean.anchor_info.nickname;
        tvAnchor.setText(anchor + "  房间号：" + roomInfo.roomID);

        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        productAdapter = new LiveProductAdapter(R.layout.item_live_product, products, getActivity());
        rvProducts.setAdapter(productAdapter);

        rvMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgAdapter = new RoomMsgAdapter(R.layout.item_live_msg, msgs);
        rvMsg.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes msgs directly, which works because the adapter shows that same
                // list; a message with no user id, or one from this user, opens no dialog.
                LiveMsgBean.MsgListBean msg = msgs.get(position);
                if (msg.user_id != null && !msg.user_id.equals(userID)) {
                    showMuteDialog(msg);
                }
            }
        });

        // Products and the mute list load once per view, while the recommended product and the
        // messages load on every resume.
        getProducts();
        getRejectSendMsgUserids();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Set again on each resume so the title follows this room whenever the fragment comes back
        // to the front.
        activityInterface.setTitle(liveListBean.room_name);
        getRecomProd();
        getRoomMsgList();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // A request still in flight may reply later, but with resumed false it will not post
        // another refresh.
        handler.removeCallbacks(refreshMsgs);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending post again before the views are unbound.
        handler.removeCallbacks(refreshMsgs);
        unbinder.unbind();
    }

    private int liveId() {
        return liveListBean.id;
    }

    private void getProducts() {
        // Without product ids no request is made, and the product list stays empty.
        if (liveListBean.product_ids == null || liveListBean.product_ids.isEmpty()) {
            return;
        }
        activityInterface.getLiveRoom().getProductListByIds(liveListBean.product_ids, new IMLVBLiveRoomListener.GetProductsCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                activityInterface.printGlobalLog("获取直播商品失败：%s", errInfo);
            }

            @Override
            public void onSuccess(List<ProductListByIdsBean.ListBean> list) {
                // tvRoomName is null once the view is unbound, so a late reply is dropped instead
                // of updating views that are gone.
                if (tvRoomName == null) {
                    return;
                }
                products.clear();
                products.addAll(list);
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getRecomProd() {
        activityInterface.getLiveRoom().getRecomProd(liveId(), new IMLVBLiveRoomListener.GetRecomProdCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                activityInterface.printGlobalLog("获取推荐商品失败：%s", errInfo);
            }

            @Override
            public void onSuccess(int productId) {
                if (tvRoomName != null) {
                    productAdapter.setRecommendedId(productId);
                }
            }
        });
    }

    private void getRejectSendMsgUserids() {
        activityInterface.getLiveRoom().getRejectSendMsgUserids(liveId(), new IMLVBLiveRoomListener.GetUserIdsCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                activityInterface.printGlobalLog("获取禁言名单失败：%s", errInfo);
            }

            @Override
            public void onSuccess(List<String> userIds) {
                // Stored even without a view; showMuteDialog reads it to choose between mute and
                // unmute.
                mutedUserIds = new ArrayList<>(userIds);
                if (tvRoomName != null) {
                    msgAdapter.setMutedUserIds(mutedUserIds);
                }
            }
        });
    }

    /**
     * The newest page of the room's messages; asked again every few seconds while shown.
     */
    private void getRoomMsgList() {
        // Drops any queued post first, so a direct call, such as the one after sending, replaces
        // the queued refresh instead of adding a second.
        handler.removeCallbacks(refreshMsgs);
        activityInterface.getLiveRoom().getRoomMsgList(liveId(), 1, 50, new IMLVBLiveRoomListener.GetRoomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                activityInterface.printGlobalLog("获取直播间消息失败：%s", errInfo);
                // A failed fetch still reschedules, so the polling retries after five seconds.
                scheduleRefresh();
            }

            @Override
            public void onSuccess(List<LiveMsgBean.MsgListBean> msgList) {
                if (tvRoomName == null) {
                    // With the view gone it returns without rescheduling, which ends the polling.
                    return;
                }
                msgs.clear();
                msgs.addAll(msgList);
                msgAdapter.notifyDataSetChanged();
                if (!msgs.isEmpty()) {
                    // Scrolls to the last row; for example, 12 messages give position 11. An empty
                    // page does not scroll, since position -1 would be out of range.
                    rvMsg.scrollToPosition(msgs.size() - 1);
                }
                scheduleRefresh();
            }
        });
    }

    private void scheduleRefresh() {
        // Removing before posting keeps at most one refresh queued.
        handler.removeCallbacks(refreshMsgs);
        if (resumed) {
            handler.postDelayed(refreshMsgs, MSG_REFRESH_MS);
        }
    }

    private void showMuteDialog(final LiveMsgBean.MsgListBean msg) {
        // muted decides both the dialog text and the action: a listed sender is offered unmuting,
        // and any other sender is offered muting.
        final boolean muted = mutedUserIds.contains(msg.user_id);
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage((muted ? "解除禁言：" : "禁言：") + msg.nickname + "?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rejectSendMsg(msg.user_id, !muted);
                    }
                })
                .show();
    }

    private void rejectSendMsg(String audienceUserId, final boolean reject) {
        activityInterface.getLiveRoom().rejectSendMsg(liveId(), audienceUserId, reject, new IMLVBLiveRoomListener.ActionCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(getActivity(), "操作失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                ToastUtils.displayToast(getActivity(), reject ? "已禁言" : "已解除禁言");
                // Fetches the list from the server again instead of editing mutedUserIds locally,
                // so it matches the server's state.
                getRejectSendMsgUserids();
            }
        });
    }

    @OnClick(R.id.btn_send)
    public void onClick(View view) {
        // Trimmed first, so whitespace-only input sends nothing.
        String content = etMsg.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        activityInterface.getLiveRoom().sendRoomTextMsg(liveId(), content, new IMLVBLiveRoomListener.ActionCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.displayToast(getActivity(), "发送失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                // etMsg is null if the view was unbound before the reply; otherwise the box is
                // cleared and the messages are fetched at once instead of waiting for the timer.
                if (etMsg != null) {
                    etMsg.setText("");
                    getRoomMsgList();
                }
            }
        });
    }
}
