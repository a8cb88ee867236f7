/*
 * Declares the Retrofit endpoints for member summaries, sales statistics, buying history,
 * follow-ups, behavior data, SMS and secret-phone binding. Each returned Observable makes its HTTP
 * request when it is subscribed, and the response body arrives parsed into the named bean. Every
 * GET method sends sxUnionID and access_token as its first two query parameters, so the token
 * travels in the request URL. The form POST methods take a single map instead, which leaves every
 * field, credentials included, to the caller. The paths have no leading slash, so they resolve
 * beneath the path of the base URL.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.sales.bean.InvoiceDetailBean;
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.activitynew.homepage.bean.BehaviorDataBean;
import com.welsatix.app.activitynew.homepage.bean.BindSecretPhoneBean;
import com.welsatix.app.activitynew.homepage.bean.GetSalesStatisticsBean;
import com.welsatix.app.activitynew.homepage.bean.SalesStatisticsDetailBean;
import com.welsatix.app.activitynew.member.bean.BuyingHistoryBean;
import com.welsatix.app.activitynew.member.bean.CustomerBuyingSummaryBean;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;
import com.welsatix.app.activitynew.member.bean.MemberSummaryBean;
import com.welsatix.app.activitynew.member.bean.MemberSummaryDetailBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A String argument passed as null makes Retrofit leave that query parameter out of the URL. An
 * empty string sends the parameter with no value, as location_list= . The int page_no and
 * page_size cannot be null and are always sent as decimal text. Values are URL-encoded, and dates
 * are plain strings whose format nothing here checks. A non-2xx reply reaches subscribers as an
 * HttpException through onError, not as a bean. bindSecretPhone and bindSecretPhoneV2 share one
 * path: the first sends GET query parameters and the second posts a form body.
 */
public interface MemberApiService {

    //查询销售统计
    @GET("sxapp/customer/statistics.asmx/get_salesstatistics")
    Observable<GetSalesStatisticsBean> getSalesStatistics(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                          @Query("can_view") String can_view, @Query("location_list") String location_list,
                                                          @Query("start_date") String start_date, @Query("end_date") String end_date);

    //销售统计详情
    @GET("sxapp/customer/statistics.asmx/get_salesstatisticsdetail")
    Observable<SalesStatisticsDetailBean> getSalesStatisticsDetail(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                                   @Query("can_view") String can_view, @Query("location_list") String location_list,
                                                                   @Query("start_date") String start_date, @Query("end_date") String end_date,
                                                                   @Query("itemtype") String itemtype);

    //会员汇总
    @GET("sxapp/customer/default.asmx/get_membersummarylist")
    Observable<MemberSummaryBean> getMemberSummaryList(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                       @Query("location_list") String location_list);


    //会员汇总详情
    @GET("sxapp/customer/default.asmx/get_membersummarydetail")
    Observable<MemberSummaryDetailBean> getMemberSummaryDetail(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                               @Query("location_list") String location_list, @Query("itemtype") String itemtype,
                                                               @Query("item") String item,
                                                               @Query("page_no") int page_no, @Query("page_size") int page_size);

    //用户购买历史
    @GET("sxapp/customer/default.asmx/get_customerbuyinghistory")
    Observable<BuyingHistoryBean> getCustomerBuyingHistory(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                           @Query("customerid") String customerid);

    //用户购买汇总
    @GET("sxapp/customer/default.asmx/get_customerbuyingsummary")
    Observable<CustomerBuyingSummaryBean> getCustomerBuyingSummary(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                                   @Query("customerid") String customerid);


    //获取会员详情
    @GET("sxapp/customer/default.asmx/get_customerinfoBycustomerid")
    Observable<CustomerInfoBean> getCustomerInfoByCustomerId(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                             @Query("customer_id") String Customer_id);


    //获取字典数据
    @GET("sxapp/setting/default.asmx/get_datadictionary")
    Observable<DataDictionaryBean> getDataDictionary(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                     @Query("key") String key);


    //获取单据详情
    @GET("sxapp/customer/default.asmx/get_invoicedetail")
    Observable<InvoiceDetailBean> getInvoiceDetail(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                   @Query("invoice_no") String invoice_no);


    /**
     * The map is the whole application/x-www-form-urlencoded body, so its keys must be the
     * server's field names, and entries are encoded in the map's iteration order. Retrofit rejects
     * a null map, key or value with an IllegalArgumentException, so a field with no value must be
     * dropped from the map or given an empty string. saveContact and bindSecretPhoneV2 follow the
     * same rule.
     */
    @FormUrlEncoded
    @POST("sxapp/common/sms.asmx/sendSMS_byCustomerID")
    Observable<ResponseBean> sendSMSByCustomerID(@FieldMap Map<String, String> params);

    //跟进列表
    @GET("sxapp/customerfollow/follow.asmx/get_followinfo")
    Observable<FollowInfoBean> getFollowInfo(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                             @Query("location_list") String location_list,
                                             @Query("employee_id") String employee_id,
                                             @Query("customer_id") String customer_id,
                                             @Query("follow_status") String follow_status,
                                             @Query("start_date") String start_date,
                                             @Query("end_date") String end_date,
                                             @Query("nta_start_date") String nta_start_date,
                                             @Query("nta_end_date") String nta_end_date);


    //保存跟进信息
    @FormUrlEncoded
    @POST("sxapp/customerfollow/follow.asmx/save_contact")
    Observable<ResponseBean> saveContact(@FieldMap Map<String, String> params);

    //删除跟进
    @GET("sxapp/customerfollow/follow.asmx/delete_contact")
    Observable<ResponseBean> deleteContact(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                           @Query("follow_id") String follow_id,
                                           @Query("contact_id") String contact_id,
                                           @Query("delete_all") String delete_all);


    //获取员工行为数据  byLocation
    @GET("wxwork/customer/default.asmx/get_user_behavior_data_bylocation")
    Observable<BehaviorDataBean> getUserBehaviorDataByLocation(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                               @Query("location_list") String location_list,
                                                               @Query("start_date") String start_date,
                                                               @Query("end_date") String end_date);


    //获取员工行为数据
    @GET("wxwork/customer/default.asmx/get_user_behavior_data")
    Observable<BehaviorDataBean> getUserBehaviorData(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                               @Query("start_date") String start_date,
                                                               @Query("end_date") String end_date);

    //获取总行为数据
    @GET("wxwork/customer/default.asmx/get_total_behavior_data")
    Observable<BehaviorDataBean> getTotalBehaviorData(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                               @Query("start_date") String start_date,
                                                               @Query("end_date") String end_date);



    //获取用户信息
    @GET("sxapp/customer/default.asmx/getCustomerInfoV3")
    Observable<CustomerInfoBean> getCustomerInfoV3(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                   @Query("criteria") String criteria);


    //获取加密解密分机号
    @GET("sxapp/secretphone/default.asmx/bind_secretphone")
    Observable<BindSecretPhoneBean>   bindSecretPhone(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                              @Query("phoneA") String phoneA,
                                                              @Query("customer_id") String customer_id,
                                                              @Query("expire_date") String expire_date);


    /**
     * 获取加密解密分机号，表单参数
     */
    @POST("sxapp/secretphone/default.asmx/bind_secretphone")
    @FormUrlEncoded
    Observable<BindSecretPhoneBean>   bindSecretPhoneV2(@FieldMap Map<String,String> params);


    //保存标签和组
    @GET("sxapp/customer/default.asmx/save_tagandgroup")
    Observable<ResponseBean>   saveTagAndGroup(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                          @Query("json_data") String json_data );

}
