/*
 * Declares Retrofit endpoints for the member side of the app. They cover chat user lists and chat
 * history, read marks, the employee's QR code and profile, paged member lists, remarks, group
 * messages, coupon lists, coupon sending and the offline message count. Paths sit under
 * card/api_server or coupon/api_server, except getOfflineMsgCount, whose path starts with
 * index.php/. Every method returns a Call<ResponseBody>, so callers parse the raw body themselves
 * and must execute or enqueue each Call once.
 */
package com.welsatix.app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Identity travels as access_token plus employeeid: as query parameters on GETs and as form fields
 * on the form-encoded POSTs. The coupon calls use uid in place of employeeid. Int arguments such
 * as fans_id, page and page_size are sent as decimal text and are always present, while a null
 * String argument is left out of the request. sendGroupMsg and chatGroupSendCoupon carry the same
 * recipient selection fields: only_vip, mobile, all_seletion and seletion_uid. getFansList also
 * filters by only_vip and mobile. All parameters are positional and many share a type, so argument
 * order must match the declaration exactly.
 */
public interface FansApiService {
    // 获取会员聊天列表
    @GET("card/api_server/get_chat_user_list")
    Call<ResponseBody> getChatUserList(@Query("access_token") String token,
                                       @Query("employeeid") String employid);

    // 获取导购二维码
    @GET("card/api_server/get_employee_qrcode")
    Call<ResponseBody> getEmployeeQrcode(@Query("access_token") String token,
                                         @Query("employeeid") String employid);

    // 获取会员信息
    @GET("card/api_server/get_fans_info")
    Call<ResponseBody> getFansInfo(@Query("access_token") String token,
                                   @Query("employeeid") String employeeId,
                                   @Query("fans_uid") int from_uid);

    // 获取会员聊天记录
    @GET("card/api_server/get_fans_chat")
    Call<ResponseBody> getFansChat(@Query("access_token") String token,
                                   @Query("employeeid") String employeeId,
                                   @Query("fans_id") int user_id,
                                   @Query("page_size") int page_size,
                                   @Query("page") int page);

    // 设置会员已读
    @FormUrlEncoded
    @POST("card/api_server/set_chat_isread")
    Call<ResponseBody> setChatIsread(@Field("access_token") String token,
                                     @Field("employeeid") String employeeId,
                                     @Field("fans_id") int fans_id);

    // 会员列表
    @GET("card/api_server/get_fans_list")
    Call<ResponseBody> getFansList(@Query("access_token") String token,
                                   @Query("employeeid") String employeeId,
                                   @Query("only_vip") int only_vip,
                                   @Query("page_size") int page_size,
                                   @Query("page") int page,
                                   @Query("mobile") String mobile);

    // 群发消息
    @POST("card/api_server/send_group_msg")
    @FormUrlEncoded
    Call<ResponseBody> sendGroupMsg(@Field("access_token") String token,
                                    @Field("employeeid") String employeeId,
                                    @Field("only_vip") int vip,
                                    @Field("mobile") String mobile,
                                    @Field("all_seletion") int all_select,
                                    @Field("seletion_uid") String seletion_uid,
                                    @Field("msg_type") int msg_type,
                                    @Field("content") String content);

    // 备注会员信息
    @POST("card/api_server/fans_remarks")
    @FormUrlEncoded
    Call<ResponseBody> fansRemarks(@Field("access_token") String token,
                                   @Field("employeeid") String employeeId,
                                   @Field("fans_id") int fans_id,
                                   @Field("remark") String remark);

    // 获取导购基本信息
    @GET("card/api_server/get_employee_base_info")
    Call<ResponseBody> getEmployeeBaseInfo(@Query("access_token") String token,
                                           @Query("employeeid") String employeeId);

    // 群发优惠券
    @POST("coupon/api_server/chat_group_send_coupon")
    @FormUrlEncoded
    Call<ResponseBody> chatGroupSendCoupon(@Field("access_token") String token,
                                            @Field("uid") int uid,
                                            @Field("promotionid") int promotionid,
                                            @Field("image_url") String image_url,
                                           @Field("only_vip") int only_vip,
                                           @Field("mobile") String mobile,
                                           @Field("seletion_uid") String seletion_uid,
                                           @Field("all_seletion") int all_seletion
    );

    // 获取系统优惠券列表
    @POST("coupon/api_server/coupon_list")
    @FormUrlEncoded
    Call<ResponseBody> couponList(@Field("access_token") String token);

    // 发送优惠券给会员
    @POST("coupon/api_server/chat_send_coupon")
    @FormUrlEncoded
    Call<ResponseBody> chatSendCoupon(@Field("access_token") String token,
                                      @Field("uid") int uid,
                                      @Field("to_uid") int to_uid,
                                      @Field("promotionid") int promotionid,
                                      @Field("image_url") String image_url);

    // 获取离线消息数量
    @GET("index.php/card/api_server/get_offline_msg_count")
    Call<ResponseBody> getOfflineMsgCount(@Query("access_token") String token,
                                       @Query("employeeid") String employeeId);
}
