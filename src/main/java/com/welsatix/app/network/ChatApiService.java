/*
 * Declares the Retrofit endpoints for the chat features. They cover reading and updating the
 * user's profile, loading contacts, groups and group members, fetching unread messages, and
 * marking a message as received. They also cover saving media info, sending messages, and creating
 * or editing groups and their membership. Each method maps to a path under sxapp/user, sxapp/group
 * or sxapp/message, and Retrofit builds the implementation. A request is sent only when the
 * returned Observable is subscribed or the Call is run.
 */
package com.welsatix.app.network;

import com.welsatix.app.base.AddGroup;
import com.welsatix.app.bean.GroupMember;
import com.welsatix.app.bean.MessageReult;
import com.welsatix.app.bean.SaveMediaInfo;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.bean.UnReadMsg;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.fragment.model.UserContact;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most methods are form-encoded POSTs whose only declared data is the caller's map, so every field
 * name and value must already be in it, and Retrofit rejects a null map, key or value. Only
 * getUserInfo and updateMsgReceivedStatus take sxUnionID and access_token as query parameters,
 * where a null argument just drops that parameter from the URL. updateMsgReceivedStatus alone
 * returns a raw Call<ResponseBody>, so its caller must execute or enqueue it once and read the
 * body itself.
 */
public interface ChatApiService {

    // 获取用户信息
    @GET("sxapp/user/default.asmx/get_userinfo")
    Observable<UserInfo> getUserInfo(
            @Query("sxUnionID") String sdxunionid,
            @Query("access_token") String accessToken
    );

    // 更新用户信息 V2
    @FormUrlEncoded
    @POST("sxapp/user/default.asmx/update_userinfoV2")
    Observable<UserInfo> updateUserInfoV2(@FieldMap Map<String, String> options);

    // 更新用户信息 V1
    @FormUrlEncoded
    @POST("sxapp/user/default.asmx/update_userinfo")
    Observable<UserInfo> updateUserInfo(@FieldMap Map<String, String> options);

    // 获取用户通讯录.

    @FormUrlEncoded
    @POST("sxapp/user/default.asmx/get_contactlist")
    Observable<UserContact> getContactList(@FieldMap Map<String, String> options);

    // 获取用户群组
    @FormUrlEncoded
    @POST("sxapp/group/default.asmx/get_grouplist")
    Observable<UserContact> getGroupList(@FieldMap Map<String, String> options);

    // 获取群组用户
    @FormUrlEncoded
    @POST("sxapp/group/default.asmx/get_groupMember")
    Observable<GroupMember> getGroupMember(@FieldMap Map<String, String> options);

    // 获取离线消息
    @FormUrlEncoded
    @POST("sxapp/message/default.asmx/get_UnreadMessage")
    Observable<UnReadMsg> getUnreadMessage(
            @FieldMap Map<String, String> options
    );

    // 设置消息已读
    @GET("sxapp/message/default.asmx/update_msgReceivedStatus")
    Call<ResponseBody> updateMsgReceivedStatus(
            @Query("sxUnionID") String sdxunionid,
            @Query("access_token") String accessToken,
            @Query("msgid") String msgid
    );

    // 保存多媒体信息
    @FormUrlEncoded
    @POST("sxapp/message/default.asmx/save_mediaInfo")
    Observable<SaveMediaInfo> saveMediaInfo(
            @FieldMap Map<String, String> options
    );

    // 发送信息
    @FormUrlEncoded
    @POST("sxapp/message/default.asmx/sendmessage")
    Observable<MessageReult> sendMessage(
            @FieldMap Map<String, String> options
    );

    /**
     * 删除群成员
     */
    @FormUrlEncoded
    @POST("sxapp/group/default.asmx/delete_user")
    Observable<SimpleMsg> deleteUser(@FieldMap Map<String, String> options);

    /**
     * 添加群成员
     */
    @FormUrlEncoded
    @POST("sxapp/group/default.asmx/add_user")
    Observable<SimpleMsg> addUser(@FieldMap Map<String, String> options);

    /**
     * 创建群组
     */
    @FormUrlEncoded
    @POST("sxapp/group/default.asmx/add_group")
    Observable<AddGroup> addGroup(@FieldMap Map<String, String> options);

    /**
     * 修改群组信息
     */
    @FormUrlEncoded
    @POST("sxapp/group/default.asmx/edit_groupinfo")
    Observable<SimpleMsg> editGroupInfo(@FieldMap Map<String, String> options);
}
