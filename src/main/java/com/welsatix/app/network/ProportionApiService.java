/*
 * Declares the Retrofit GET endpoints for the ratio reports: year-on-year and month-on-month sales
 * comparisons, category ratio and total category share, each in an original and a V2 form. Every
 * method sends sxUnionID and access_token first, then its filters, all as query strings. Each
 * Observable performs its request on subscription and delivers the report parsed into
 * ProportionBean or SortRatioBean. The V2 methods drop can_view and add a trailing data parameter.
 * Moving a caller from one form to the other therefore changes the argument list, not just the
 * method name.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.proportion.bean.ProportionBean;
import com.welsatix.app.activitynew.proportion.bean.SortRatioBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Argument order matters here because neighbouring String parameters can be swapped without a
 * compile error. getSalesYoY puts counter between period_type and can_view, while getSalesMoM has
 * no counter and goes straight from period_type to can_view. The same applies between
 * getSalesYoYV2, which keeps counter, and getSalesMoMV2, which does not. Passing null for a String
 * leaves that query parameter out of the URL, while an empty string sends it with no value, as
 * sort_list= . Dates are plain strings, and nothing here checks their format or that start_date
 * comes before end_date. A non-2xx reply surfaces as an HttpException through onError.
 */
public interface ProportionApiService {

    /**
     * 销售对比同比
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_SalesYoY")
    Observable<ProportionBean> getSalesYoY(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                           @Query("period_type") String period_type, @Query("counter")String counter, @Query("can_view")String can_view,
                                           @Query("location_list") String location_list,
                                           @Query("sort_list") String sort_list,
                                           @Query("trade_material")String trade_material,
                                           @Query("start_date") String start_date,
                                           @Query("end_date") String end_date);

    /**
     * 销售对比环比
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_SalesMoM")
    Observable<ProportionBean> getSalesMoM(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                           @Query("period_type") String period_type, @Query("can_view")String can_view,
                                           @Query("location_list") String location_list,
                                           @Query("sort_list") String sort_list,
                                           @Query("trade_material")String trade_material,
                                           @Query("start_date") String start_date,
                                           @Query("end_date") String end_date);

    /**
     * 分类比例
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_sortratio")
    Observable<SortRatioBean> getSortRatio(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                           @Query("can_view") String can_view, @Query("location_list") String location_list,
                                           @Query("start_date") String start_date, @Query("end_date") String end_date);

    /**
     * 总销售分类占比
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_totalsortratio")
    Observable<SortRatioBean> getTotalSortRatio(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                @Query("can_view") String can_view, @Query("location_list") String location_list,
                                                @Query("start_date") String start_date, @Query("end_date") String end_date);



    /**
     * 销售同比对比，带data参数
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_SalesYoYV2")
    Observable<ProportionBean> getSalesYoYV2(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                           @Query("period_type") String period_type, @Query("counter")String counter,
                                           @Query("location_list") String location_list,
                                           @Query("sort_list") String sort_list,
                                           @Query("trade_material")String trade_material,
                                           @Query("start_date") String start_date,
                                           @Query("end_date") String end_date,
                                             @Query("data") String data);

    /**
     * 销售环比对比，带data参数
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_SalesMoMV2")
    Observable<ProportionBean> getSalesMoMV2(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                           @Query("period_type") String period_type,
                                           @Query("location_list") String location_list,
                                           @Query("sort_list") String sort_list,
                                           @Query("trade_material")String trade_material,
                                           @Query("start_date") String start_date,
                                           @Query("end_date") String end_date,
                                             @Query("data") String data);



    /**
     * 分类比例v2，带data参数
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_sortratioV2")
    Observable<SortRatioBean> getSortRatioV2(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                           @Query("location_list") String location_list,
                                           @Query("start_date") String start_date, @Query("end_date") String end_date,
                                             @Query("data") String data);

    /**
     * 总销售分类占比v2，带data参数
     */
    @GET("sxapp/mainpage/ratioreport.asmx/get_totalsortratioV2")
    Observable<SortRatioBean> getTotalSortRatioV2(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                @Query("location_list") String location_list,
                                                @Query("start_date") String start_date, @Query("end_date") String end_date,
                                                  @Query("data") String data);
}
