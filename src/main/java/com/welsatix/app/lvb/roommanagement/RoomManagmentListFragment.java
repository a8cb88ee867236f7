/*
 * Lists the live rooms the user can manage and opens one on tap. On resume or on swipe, freshRooms
 * asks the host's live-room object for the service's room list. If that list has rooms, it fetches
 * the backend's manage list with the stored access token. A service room is kept, in service
 * order, when its roomID equals a backend entry's user_id; the matching entries are shown through
 * ManageLiveListAdapter. A tap takes the pair at the same position and swaps in
 * RoomManagmentChatFragment, and each empty or failed step clears the list and shows the
 * empty-list tip.
 */
package com.welsatix.app.lvb.roommanagement;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.IMLVBLiveRoomListener;
import com.welsatix.app.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.welsatix.app.lvb.liveroom.roomutil.misc.HintDialog;
import com.welsatix.app.lvb.liveroom.roomutil.widget.RoomListViewAdapter;
import com.welsatix.app.lvb.roommanagement.adapter.ManageLiveListAdapter;
import com.welsatix.app.lvb.roommanagement.bean.ManageLiveListBean;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomManagmentListFragment extends Fragment {

    private static final String TAG = "RoomManagmentListFragment";
    /**
     * Service rooms that matched a backend entry, index-aligned with the adapter's entries;
     * rebuilt on each successful refresh and cleared on each empty or failed one.
     */
    private List<RoomInfo> roomList = new ArrayList<>();
    private RoomListViewAdapter roomListViewAdapter;
    /**
     * Backend entry of the last tapped row, set just before enterRoom reads it for the chat
     * fragment.
     */
    private ManageLiveListBean.DataBean.LiveListBean liveListBean;
    /**
     * Host activity seen through the interface; set in onAttach and looked up again in freshRooms
     * if still null.
     */
    private LiveRoomLoginActivityInterface activityInterface;
    private Activity activity;
    private RecyclerView roomListView;

    public RoomManagmentListFragment() {
    }

    /**
     * Creates the fragment with the given user ID stored in its arguments under the key userID.
     */
    public static RoomManagmentListFragment newInstance(String userID) {
        Bundle args = new Bundle();
        args.putString("userID", userID);
        RoomManagmentListFragment fragment = new RoomManagmentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_room_managment, container, false);
        // Pulling the list down reruns the same refresh that onResume runs.
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.rtmproom_swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                freshRooms();
            }
        });

        if (null != activityInterface) {
            // Hides the host's global log panel while this list is shown.
            activityInterface.showGlobalLog(false);
        }
        roomListView = view.findViewById(R.id.rtmproom_room_listview);
        roomListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set the same two fields, so the host is captured whichever one
        // the platform calls; a host that doesn't implement LiveRoomLoginActivityInterface fails
        // here with ClassCastException.
        activityInterface = (LiveRoomLoginActivityInterface) context;
        activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityInterface = (LiveRoomLoginActivityInterface) activity;
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the host title and reloads, so coming back from the chat fragment
        // through the back stack shows fresh data.
        activityInterface.setTitle("直播间管理");
        freshRooms();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts to the UI thread so the transaction runs there whatever thread calls it, and replaces
     * the container's content with the chat fragment for this room. It passes the liveListBean
     * field, so that field must be set first; addToBackStack lets Back return to this list.
     */
    private void enterRoom(final RoomInfo roomInfo, String userID, boolean requestCreateRoom) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoomManagmentChatFragment roomManagmentChatFragment = RoomManagmentChatFragment.newInstance(roomInfo, userID,requestCreateRoom,liveListBean);
                FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.rtmproom_fragment_container, roomManagmentChatFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    /** Stops the refresh spinner, empties the list and shows the empty-list tip. */
    private void showNoRooms(SwipeRefreshLayout refreshView, TextView nullRoomTips) {
        refreshView.setRefreshing(false);
        roomList.clear();
        roomListView.setAdapter(null);
        nullRoomTips.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the list in two asynchronous steps, the service room list and then the backend
     * manage list, and joins the two. All view updates happen inside those callbacks.
     */
    public void freshRooms() {
        if (null == activityInterface) {
            // Falls back to getActivity() if onAttach left the interface null; with no host there
            // is nothing to fetch.
            activityInterface = (LiveRoomLoginActivityInterface) getActivity();
            if (null == activityInterface) {
                return;
            }
        }

        // isVisible is false before the view is attached or while the fragment is hidden, so the
        // lookups below only run against a shown layout.
        if (!isVisible()) {
            return;
        }

        // Looked up through the activity and captured as finals for use inside the callbacks
        // below.
        final SwipeRefreshLayout refreshView = activity.findViewById(R.id.rtmproom_swiperefresh);
        final TextView nullRoomTips = activity.findViewById(R.id.rtmproom_tip_null_list_textview);

        // Step one: the host's live-room object delivers the service's rooms to onSuccess or
        // onError.
        activityInterface.getLiveRoom().getRoomList(0, 1000, new IMLVBLiveRoomListener.GetRoomListCallback() {
            @Override
            public void onSuccess(final ArrayList<RoomInfo> roomInfoList) {

                Log.d("data.size", roomInfoList.size() + "");
                // An empty service list stops the refresh spinner and shows the empty-list tip.
                if (roomInfoList.size() > 0) {
                    // 腾讯直播房间列表获取成功后,请求接口获取后台独有信息
                    SharedPreferences preferences = getActivity().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
                    // Token from the app's private preferences file, with an empty string when
                    // none is saved.
                    String accessToken = preferences.getString("accessToken", "");
                    ApiService apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(ApiService.class);
                    // Step two: asks the backend for the manage list of the logged-in user;
                    // enqueue returns at once and the answer arrives in onResponse or onFailure.
                    Call<ResponseBody> call = apiService.getManageLiveList(accessToken, MyApplication.getLoginUser().user_id);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // Reads the whole body and maps it onto ManageLiveListBean with
                                // Gson; fields missing from the JSON stay null or 0.
                                String s = response.body().string();
                                Gson gson = new Gson();
                                final ManageLiveListBean manageLiveListBean = gson.fromJson(s, ManageLiveListBean.class);
                                // Only code 1 with entries fills the view. Any other answer shows
                                // the empty list.
                                if (manageLiveListBean.code == 1) {
                                    if (manageLiveListBean.data.live_list.size() > 0) {
                                        refreshView.setRefreshing(false);
                                        nullRoomTips.setVisibility(View.GONE);
                                        // Cleared right before the join so that a repeated refresh
                                        // doesn't append to the previous rooms.
                                        roomList.clear();
                                        // Copies the backend entries; those matching a service
                                        // room go into shownBeans, which the click listener keeps.
                                        final List<ManageLiveListBean.DataBean.LiveListBean> liveListBeans = new ArrayList<>();
                                        liveListBeans.addAll(manageLiveListBean.data.live_list);
                                        final List<ManageLiveListBean.DataBean.LiveListBean> shownBeans = new ArrayList<>();
                                        // Joins on service roomID equal to backend user_id, in
                                        // service-list order. For example, service rooms [A, B]
                                        // and backend entries [B, C, A] give roomList [A, B] and
                                        // shownBeans [A's entry, B's entry], and C is dropped. A
                                        // roomID matched by two entries is added twice, so both
                                        // lists keep the same length.
                                        for (int i = 0; i < roomInfoList.size(); i++) {
                                            for (int j=0;j<liveListBeans.size();j++) {
                                                if (liveListBeans.get(j).user_id.equals(roomInfoList.get(i).roomID)) {
                                                    roomList.add(roomInfoList.get(i));
                                                    shownBeans.add(liveListBeans.get(j));
                                                }
                                            }
                                        }
                                        // The adapter displays the matched backend entries, one per
                                        // RoomInfo in roomList at the same index.
                                        ManageLiveListAdapter manageLiveListAdapter = new ManageLiveListAdapter(R.layout.item_manage_live_list, shownBeans, getActivity());
                                        // A new adapter is installed on each refresh, with a click
                                        // listener bound to this refresh's shownBeans.
                                        roomListView.setAdapter(manageLiveListAdapter);
                                        manageLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The position indexes both lists, which the join
                                                // keeps aligned.
                                                RoomInfo roomInfo = roomList.get(position);
                                                liveListBean = shownBeans.get(position);
                                                // Opens the room as an existing one
                                                // (requestCreateRoom false) for the host's own user
                                                // ID.
                                                enterRoom(roomInfo, activityInterface.getSelfUserID(),false);
                                            }
                                        });

                                    } else {
                                        showNoRooms(refreshView, nullRoomTips);
                                    }
                                } else {
                                    showNoRooms(refreshView, nullRoomTips);
                                }
                            } catch (Exception e) {
                                // An exception while reading or parsing the body is only printed;
                                // the spinner and the list stay as they were.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // The backend call failed outright: this does the same reset as
                            // showNoRooms and adds a dialog with the exception message.
                            refreshView.setRefreshing(false);
                            roomList.clear();
                            if (roomListViewAdapter != null) {
                                roomListViewAdapter.notifyDataSetChanged();
                            }
                            roomListView.setAdapter(null);
                            nullRoomTips.setVisibility(View.VISIBLE);
                            new HintDialog.Builder(activity).setTittle("获取直播间列表失败").setContent(t.getMessage()).show();
                        }
                    });
                } else {
                    // No service rooms, so the backend is not asked at all.
                    showNoRooms(refreshView, nullRoomTips);
                }
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // The service list call failed: the view is reset and errInfo is shown in a
                // dialog.
                refreshView.setRefreshing(false);
                roomList.clear();
                if (roomListViewAdapter != null) {
                    roomListViewAdapter.notifyDataSetChanged();
                }
                roomListView.setAdapter(null);
                nullRoomTips.setVisibility(View.VISIBLE);
                new HintDialog.Builder(activity).setTittle("获取直播间列表失败").setContent(errInfo).show();
            }
        });
    }
}
