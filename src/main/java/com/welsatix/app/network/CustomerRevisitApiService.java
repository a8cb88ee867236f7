/*
 * Declares the Retrofit endpoints for customer follow-up visits: listing visit records in two
 * versions, saving a contact log, loading remark templates for a store, and reading invoice
 * details. Every call yields an RxJava Observable, so nothing is sent until it is subscribed.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activitynew.member.bean.BuyingSummaryBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two list calls take identical arguments and differ only in path, so switching between
 * getCustomerList and getCustomerListV2 changes the server method, not the request. The GET
 * methods build query strings from String arguments in fixed positions, so swapping two arguments
 * still compiles, and a null argument leaves that parameter out. saveContractLog posts the
 * caller's map as form fields, which must hold no null key or value.
 */
public interface CustomerRevisitApiService {

   // 获取回访列表
   @GET("sxapp/customerfollow/default.asmx/getCustomerList")
   Observable<GetCustomerListBean> getCustomerList(
           @Query("sxUnionID") String sxUnionID,
           @Query("access_token") String accessToken,
           @Query("VisitType") String visitType,
           @Query("EmployeeID") String employeeID, // 导购id
           @Query("InvoiceNo") String invoiceNo,
           @Query("CustomerID") String customerID);

   // 获取回访记录 V2
   @GET("sxapp/customerfollow/default.asmx/getCustomerListV2")
   Observable<GetCustomerListBean> getCustomerListV2(
           @Query("sxUnionID") String sxUnionID,
           @Query("access_token") String accessToken,
           @Query("VisitType") String visitType,
           @Query("EmployeeID") String employeeID, // 导购id
           @Query("InvoiceNo") String invoiceNo,
           @Query("CustomerID") String customerID);

   // 保存日志
   @FormUrlEncoded
   @POST("sxapp/customerfollow/default.asmx/SaveContractLog")
   Observable<ResponseBean> saveContractLog(
           @FieldMap Map<String, String> options);

   // 按门店获取模板
   @GET("sxapp/customerfollow/default.asmx/get_templateByLocationCode")
   Observable<SalesRemarkBean> getTemplateByLocationCode(
           @Query("sxUnionID") String sxUnionID,
           @Query("access_token") String accessToken,
           @Query("location_code") String locationCode,
           @Query("template_type") String templateType);

   // 获取发票明细
   @GET("sxapp/customer/default.asmx/get_invoiceInfo")
   Observable<BuyingSummaryBean> getInvoiceInfo(
           @Query("sxUnionID") String sxUnionID,
           @Query("access_token") String accessToken,
           @Query("invoice_no") String invoiceNo);

}
