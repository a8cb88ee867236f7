/*
 * Declares two GET endpoints for stock-in documents, each returning an RxJava Observable of a
 * parsed bean: getStockInSummary takes a start_date and end_date range plus location_list,
 * sort_list, manu_name and show_supplier filters, and getStockInDetail takes one dingdan value
 * with location_desc, sort_desc, manu_name, approve_status and import_method.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.goodswarehouse.bean.StockInDetailBean;
import com.welsatix.app.activitynew.goodswarehouse.bean.StockInSummaryBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WarehouseApiService {

    // 获取单据详单
    @GET("sxapp/stockin/default.asmx/get_stockindetail")
    Observable<StockInDetailBean> getStockInDetail(@Query("sxUnionID") String sxUnion,
                                                   @Query("access_token") String access,
                                                   @Query("dingdan") String dingdan,
                                                   @Query("location_desc") String location_desc,
                                                   @Query("manu_name") String manu_name,
                                                   @Query("sort_desc") String sort_desc,
                                                   @Query("canViewNetPrice") String canViewNetPrice,
                                                   @Query("approve_status") String approve_status,
                                                   @Query("import_method") String import_method);

    // 获取单据汇总
    @GET("sxapp/stockin/default.asmx/get_stockinsummary")
    Observable<StockInSummaryBean> getStockInSummary(@Query("sxUnionID") String sxUnion,
                                                     @Query("access_token") String access,
                                                     @Query("start_date") String start_date,
                                                     @Query("end_date") String end_date,
                                                     @Query("location_list") String location_list,
                                                     @Query("sort_list") String sort_list,
                                                     @Query("manu_name") String manu_name,
                                                     @Query("canViewNetPrice") String canViewNetPrice,
                                                     @Query("show_supplier") String show_supplier);
}
