/*
 * Declares the customer-contact-task endpoints, each returning a raw Retrofit Call<ResponseBody>
 * that the caller must execute or enqueue and then parse itself. Every call identifies the user
 * with erp_access_token and erp_sx_unionid; task_id and customer_id then narrow from a task's
 * customers down to one customer's contact log, which saveContactLog writes to.
 */
package com.welsatix.app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaskApiService {

    @GET("sxapp/customer_contact_task")
    Call<ResponseBody> customerContactTask(@Query("erp_access_token") String access_token,
                                           @Query("erp_sx_unionid") String sx_unionid);

    @GET("sxapp/customer_contact_task/summary")
    Call<ResponseBody> summary(@Query("erp_access_token") String access_token,
                               @Query("erp_sx_unionid") String sx_unionid);

    /**
     * task_status filters the list as a string; page and limit are primitive ints, so they are
     * always sent and cannot be left out the way a null String query parameter is.
     */
    @GET("sxapp/customer_contact_task/lists")
    Call<ResponseBody> lists(@Query("erp_access_token") String access_token,
                             @Query("erp_sx_unionid") String sx_unionid,
                             @Query("task_status") String task_status,
                             @Query("page") int page,
                             @Query("limit") int limit);

    @GET("sxapp/customer_contact_task/get_contact_customer_list")
    Call<ResponseBody> getContactCustomerList(@Query("erp_access_token") String access_token,
                                              @Query("erp_sx_unionid") String sx_unionid,
                                              @Query("task_id") String task_id,
                                              @Query("page") int page,
                                              @Query("limit") int limit);

    @GET("sxapp/customer_contact_task/get_contact_log")
    Call<ResponseBody> getContactLog(@Query("erp_access_token") String access_token,
                                     @Query("erp_sx_unionid") String sx_unionid,
                                     @Query("task_id") String task_id,
                                     @Query("customer_id") String customer_id);

    @FormUrlEncoded
    @POST("sxapp/customer_contact_task/save_contact_log")
    Call<ResponseBody> saveContactLog(@Field("erp_access_token") String access_token,
                                      @Field("erp_sx_unionid") String sx_unionid,
                                      @Field("task_id") String task_id,
                                      @Field("customer_id") String customer_id,
                                      @Field("image_link_list") String image_link_list,
                                      @Field("content") String content,
                                      @Field("contact_type") String contact_type,
                                      @Field("remarks") String remarks);
}
