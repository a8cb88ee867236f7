package com.welsatix.app.common;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口方法
 */

public interface APIService2 {

    //新建群;
    @FormUrlEncoded
    @POST("add_group")
    Call<ResponseBody> addGroup(@FieldMap Map<String, String> queryMap);


    //新增员工
    @FormUrlEncoded
    @POST("add_user")
    Call<ResponseBody> addUser(@FieldMap Map<String, String> queryMap);


    //单执行：删除员工
    @FormUrlEncoded
    @POST("delete_user")
    Call<ResponseBody> deleteUser(@FieldMap Map<String, String> queryMap);


    //批量：编辑群
    @FormUrlEncoded
    @POST("edit_groupinfo")
    Call<ResponseBody> editGroupinfo(@FieldMap Map<String, String> queryMap);


    //获取通讯录
    @FormUrlEncoded
    @POST("get_contactlist")
    Call<ResponseBody> getContactlist(@FieldMap Map<String, String> queryMap);

        //获取群信息，和获取男信息很相似
    @FormUrlEncoded
    @POST("get_grouplist")
    Call<ResponseBody> getGroupList(@FieldMap Map<String, String> queryMap);

    //查询群中人员
    @FormUrlEncoded
    @POST("get_groupMember")
    Call<ResponseBody> getGroupMember(@FieldMap Map<String, String> queryMap);

    //获取历史消息
    @GET("get_UnreadMessage")
    Call<ResponseBody> getUnreadMessage(@QueryMap Map<String, String> queryMap);

    //查询员工个人信息
    @FormUrlEncoded
    @POST("get_userinfo")
    Call<ResponseBody> getUserinfo(@FieldMap Map<String, String> queryMap);


    //保存图片信息到云端
    @FormUrlEncoded
    @POST("save_mediaInfo")
    Call<ResponseBody> saveMediaInfo(@FieldMap Map<String, String> queryMap);

    //发送消息
    @FormUrlEncoded
    @POST("sendmessage")
    Call<ResponseBody> sendMessage(@FieldMap Map<String, String> queryMap);

    //返回OSS地址
    @Multipart
    @PUT("/appImages")
    Call<ResponseBody> uploadImage2OSS(@HeaderMap Map<String, String> headerMap,@Part("appImages") RequestBody file);

    //接收员工消息
    @GET ("update_msgReceivedStatus")
    Call<ResponseBody> updateMsgReceivedStatus(@Query("sxUnionID") String  sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("msgid") String msgid);

    //设置个人资料
    @FormUrlEncoded
    @POST("update_userinfo")
    Call<ResponseBody> updateUserinfo(@FieldMap Map<String, String> queryMap);

}
