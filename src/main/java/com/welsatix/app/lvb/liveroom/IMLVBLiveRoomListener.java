package com.welsatix.app.lvb.liveroom;

import com.welsatix.app.lvb.liveroom.bean.LiveAnchorInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.welsatix.app.lvb.roommanagement.bean.LiveMsgBean;
import com.welsatix.app.lvb.roommanagement.bean.ManageLiveListBean;
import com.welsatix.app.lvb.roommanagement.bean.ProductListByIdsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of MLVBLiveRoom's calls. Each is told on the main thread, either onSuccess or
 * onError with the live server's code and msg (-1 and the exception's message when the server
 * could not be reached or its answer not read).
 */
public interface IMLVBLiveRoomListener {

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface GetRoomListCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(ArrayList<RoomInfo> roomInfoList);
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * For the calls that answer nothing but their status.
     */
    interface ActionCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface AnchorInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(LiveAnchorInfoBean.InfoBean anchorInfo);
    }

    interface LiveInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(ManageLiveListBean.DataBean.LiveListBean liveInfo);
    }

    interface CreateLiveCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(int liveId);
    }

    interface GetRoomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(List<LiveMsgBean.MsgListBean> msgList);
    }

    interface GetUserIdsCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(List<String> userIds);
    }

    interface GetProductsCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(List<ProductListByIdsBean.ListBean> products);
    }

    interface GetRecomProdCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(int productId);
    }
}
