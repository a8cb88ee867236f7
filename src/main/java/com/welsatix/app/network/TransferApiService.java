/*
 * Declares the stock-transfer endpoints under sxapp/transfer/default.asmx in two styles: methods
 * returning an RxJava Observable of a parsed bean, and methods returning Call<ResponseBody> whose
 * raw body the caller parses. Several endpoints have one of each, such as getStockTransferData and
 * getStockTransferDataV2. getStockTransferNumber is overloaded by argument count: the
 * five-argument form with StartDate and EndDate requests getStockTransferNumberV2 and returns a
 * raw Call, while the three-argument form requests getStockTransferNumber and returns a
 * TransferNumberBean. Confirm and return writes are form-encoded POSTs whose whole body,
 * credentials included, comes from the caller's map.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.goodstransfer.bean.SaveStockTransferBean;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferDataBean;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferLocationBean;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferNumberBean;
import com.welsatix.app.bean.CommonResult;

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
 * Every GET sends sxUnionID and access_token as query parameters; a null value leaves that
 * parameter out of the URL.
 */
public interface TransferApiService {


    // 库存转换单详单接口
    @GET("sxapp/transfer/default.asmx/getStockTransferData")
    Observable<TransferDataBean> getStockTransferData(@Query("sxUnionID") String sxUnion,
                                                      @Query("access_token") String access,
                                                      @Query("SeqNum") String SeqNum,
                                                      @Query("ViewNetPrice") String ViewNetPrice);

    // 库存转换单详单接口
    @GET("sxapp/transfer/default.asmx/getStockTransferData")
    Call<ResponseBody> getStockTransferDataV2(@Query("sxUnionID") String sxUnion,
                                              @Query("access_token") String access,
                                              @Query("SeqNum") String SeqNum,
                                              @Query("ViewNetPrice") String ViewNetPrice);

    /**
     * 子单接收
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/confirm_transfer_list")
    Call<ResponseBody> confirmTransferItemV2(@FieldMap Map<String, String> map);

    // 子单接收
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/confirm_transfer_item")
    Observable<CommonResult> confirmTransferItem(@FieldMap Map<String, String> map);


    /**
     * 库存转换 付出入库信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/save_StockTransfer")
    Observable<SaveStockTransferBean> saveStockTransfer(@FieldMap Map<String, String> map);


    /**
     * 库存转换 求转货收货数量 ShowOSOnly 只显示缺货金料包 1:是
     *
     * @param sxUnion
     * @param access
     * @param ShowOSOnly
     * @param startData
     * @param endData
     * @return
     */
    @GET("sxapp/transfer/default.asmx/getStockTransferNumberV2")
    Call<ResponseBody> getStockTransferNumber(@Query("sxUnionID") String sxUnion,
                                              @Query("access_token") String access,
                                              @Query("ShowOSOnly") String ShowOSOnly,
                                              @Query("StartDate") String startData,
                                              @Query("EndDate") String endData);

    /**
     * 库存转换 求转货收货数量 ShowOSOnly 只显示缺货金料包 1:是
     *
     * @param sxUnionID
     * @param access
     * @param ShowOSOnly
     * @return
     */
    @GET("sxapp/transfer/default.asmx/getStockTransferNumberV2")
    Observable<TransferNumberBean> getStockTransferNumberV2(@Query("sxUnionID") String sxUnionID,
                                                            @Query("access_token") String access,
                                                            @Query("ShowOSOnly") String ShowOSOnly,
                                                            @Query("StartDate") String StartDate,
                                                            @Query("EndDate") String EndDate);

    /**
     * 库存转换 求转货收货数量 ShowOSOnly 只显示缺货金料包 1:是
     *
     * @param sxUnionID
     * @param access
     * @param ShowOSOnly
     * @return
     */
    @GET("sxapp/transfer/default.asmx/getStockTransferNumber")
    Observable<TransferNumberBean> getStockTransferNumber(@Query("sxUnionID") String sxUnionID,
                                                          @Query("access_token") String access,
                                                          @Query("ShowOSOnly") String ShowOSOnly);

    /**
     * Fetches the transfer locations using only the two credentials.
     */
    @GET("sxapp/transfer/default.asmx/getTransferLocation")
    Observable<TransferLocationBean> getTransferLocation(@Query("sxUnionID") String sxUnion,
                                                         @Query("access_token") String access);


    /**
     * Confirms a whole transfer list; confirmTransferItemV2 above sends its map to this same
     * endpoint but returns the raw body.
     */
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/confirm_transfer_list")
    Observable<CommonResult> confirmTransferList(@FieldMap Map<String, String> map);

    /**
     * Posts to return_transfer_list for a whole list, reading the reply as a CommonResult like the
     * confirm calls.
     */
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/return_transfer_list")
    Observable<CommonResult> returnTransferList(@FieldMap Map<String, String> map);

    /**
     * Item-level counterpart of returnTransferList, posting to return_transfer_item.
     */
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/return_transfer_item")
    Observable<CommonResult> returnTransferItem(@FieldMap Map<String, String> map);

    /**
     * Posts to return_transfer_list, the same endpoint as returnTransferList, and hands back the
     * raw ResponseBody instead of a parsed CommonResult.
     */
    @FormUrlEncoded
    @POST("sxapp/transfer/default.asmx/return_transfer_list")
    Call<ResponseBody> returnTransferItemV2(@FieldMap Map<String, String> map);


}
