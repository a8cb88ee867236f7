/*
 * Declares Retrofit request methods for stock transfers, payment types, sales invoices, product
 * changes and a shared-warehouse cart, items and orders, each mapped to a relative endpoint path.
 * Retrofit.create turns the interface into a working object. Each path resolves against the base
 * URL of whichever Retrofit instance the caller picks, so a path reaches the right service only
 * when it is paired with the matching base. GET methods send their arguments as URL query
 * parameters. Form-encoded POST methods send every map entry as a form field in the body. Every
 * method returns Call<ResponseBody>, so callers receive the raw response and parse it themselves.
 */
package com.welsatix.app.common;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService3 {
    //获取调拨地点
    @GET("getTransferLocation")
    Call<ResponseBody> getTransferLocation(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token);

    //保存调拨单
    @FormUrlEncoded
    @POST("save_StockTransfer")
    Call<ResponseBody> saveStockTransfer(@FieldMap Map<String, String> params);

    //获取调拨单列表
    @GET("getStockTransferNumberV2")
    Call<ResponseBody> getStockTransferNumber(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("ShowOSOnly") String ShowOSOnly,
                                              @Query("StartDate") String StartDate,
                                              @Query("EndDate") String EndDate);

    //获取调拨单明细
    @GET("getStockTransferData")
    Call<ResponseBody> getStockTransferData(@Query("sxUnionID") String sxUnionID,
                                            @Query("access_token") String access_token,
                                            @Query("SeqNum") String SeqNum,
                                            @Query("ViewNetPrice") String ViewNetPrice);


    //获取付款方式
    @GET("get_paymenttype")
    Call<ResponseBody> getPaymentType(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("location_code") String location_code);


    //保存销售订单
    @FormUrlEncoded
    @POST("save_salesinvoice")
    Call<ResponseBody> saveSalesInvoice(@FieldMap Map<String, String> params);

    //修改销售订单
    @FormUrlEncoded
    @POST("edit_salesinvoice")
    Call<ResponseBody> editSalesinvoice(@FieldMap Map<String, String> params);

    /**
     * Takes an arbitrary field map, so the endpoint sees only the keys the caller puts in.
     * Retrofit rejects a null map, a null key or a null value with an exception before sending. In
     * the Object-valued maps used by other POST methods, values are turned into form strings with
     * toString().
     */
    @FormUrlEncoded
    @POST("get_invoiceno")
    Call<ResponseBody> getInvoiceno(@FieldMap Map<String, String> params);

    //转版
    @FormUrlEncoded
    @POST("get_changeproduct")
    Call<ResponseBody> getChangeproduct(@FieldMap Map<String, String> params);



    //保存分享仓订单提交
    @FormUrlEncoded
    @POST("save_ShareWHOrder")
    Call<ResponseBody> saveShareWHOrder(@FieldMap Map<String, Object> params);

    //获取分享仓购物车
    @GET("get_ShareWHShoppingCart")
    Call<ResponseBody> getShareShopCar(@Query("sxUnionID") String sxUnionID,
                                  @Query("access_token") String access_token);

    //添加至分享仓购物车
    @GET("add_ShareWHShoppingCart")
    Call<ResponseBody> addToShareCar(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token,
                                     @Query("IDNo") String IDNo,
                                     @Query("ProductID") String ProductID);

    //从购物车删除
    @GET("delete_ShareWHShoppingCard")
    Call<ResponseBody> deleteShopCarItem(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token,
                                     @Query("IDNo") String IDNo,
                                     @Query("ProductID") String ProductID);

    //获取分享仓下级目录
    @GET("getShareWHMenu")
    Call<ResponseBody> getShareWHMenu(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token,
                                     @Query("ParentID") String ParentID);


    //获取分享仓订单详情
    @GET("getShareWHOrderInfo")
    Call<ResponseBody> getShareWHOrderInfo(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token);

    //获取分享仓item
    @GET("getShareWHItem")
    Call<ResponseBody> getShareWHItem(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("IDNo") String IDNo);

    //保存挂单
    @FormUrlEncoded
    @POST("add_ShareWHItem")
    Call<ResponseBody> addShareWHItem(@FieldMap Map<String, Object> params);

    //结单item
    @FormUrlEncoded
    @POST("confirm_transfer_list")
    Call<ResponseBody> confirmTransferItem(@FieldMap Map<String, String> params);

    //退单item
    @FormUrlEncoded
    @POST("return_transfer_list")
    Call<ResponseBody> returnTransferItem(@FieldMap Map<String, String> params);

    //删除分享仓item
    @GET("delete_ShareWHItem")
    Call<ResponseBody> deleteShareItem(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("IDNo") String IDNo,
                                      @Query("ProductID") String ProductID);
}
