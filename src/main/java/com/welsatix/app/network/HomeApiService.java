package com.welsatix.app.network;

import com.welsatix.app.activitynew.goodsmaintain.bean.RepairDetailBean;
import com.welsatix.app.activitynew.goodsmaintain.bean.RepairSummaryBean;
import com.welsatix.app.activitynew.goodsmaintain.bean.SearchCustomerBuyProductBean;
import com.welsatix.app.activitynew.homepage.bean.GetMySalesVolBean;
import com.welsatix.app.activitynew.homepage.bean.MonthlySalesBean;
import com.welsatix.app.activitynew.homepage.bean.SalesStatisticsBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*
  首页的DAO
 */
public interface HomeApiService {

    /**
     * 销售目标和进度（我的销售）
     * @param access_token
     * @param start_date
     * @param end_date
     */
    @GET("sxapp/mainpage/my.asmx/get_mysalesvol")
    Observable<GetMySalesVolBean> getMySalesVol(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token,
            @Query("can_view") String can_view,
            @Query("location_code") String location_code,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date);

    /**
     * 每日销售目标和进度
     * @param access_token
     */
    @GET("sxapp/mainpage/default.asmx/get_dailysalesvol")
    Observable<MonthlySalesBean> getDailySalesVol(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token, @Query("canAccess") String canAccess
    );

    /**
     * 查询保修商品清单
     * @param access_token
     * @param customer_id
     */
    @GET("sxapp/custrepair/default.asmx/search_customer_buyproduct")
    Observable<SearchCustomerBuyProductBean> searchCustomerBuyProduct(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token,
            @Query("customer_id") String customer_id
    );

    /**
     * 销售目标和进度（门店销售目标)
     * @param location_code
     * @param start_date
     * @param end_date
     */
    @GET("sxapp/mainpage/default.asmx/get_salesstatistics")
    Observable<SalesStatisticsBean> getSalesStatistics(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token,
            @Query("canAccess") String canAccess,
            @Query("LocationCode") String location_code,
            @Query("StartDate") String start_date,
            @Query("EndDate") String end_date);

    /**
     * 每月销售目标和进度
     * @param canAccess
     * @param startDate
     * @param endDate
     */
    @GET("sxapp/mainpage/default.asmx/get_monthlysalesvol")
    Observable<MonthlySalesBean> getMonthlySalesVol(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token, @Query("canAccess") String canAccess,
            @Query("StartDate") String startDate, @Query("EndDate") String endDate
    );

    /**
     * 保存保修信息
     * @param options
     */
    @FormUrlEncoded
    @POST("sxapp/custrepair/default.asmx/save_repair_info")
    Observable<ResponseBean> saveRepairInfo(
            @FieldMap Map<String, String> options
    );

    /**
     * 保存取货日期
     * @param options
     */
    @FormUrlEncoded
    @POST("sxapp/custrepair/default.asmx/save_repair_takedate")
    Observable<ResponseBean> saveRepairTakeDate(
            @FieldMap Map<String, String> options
    );


    /**
     * 保存保修备注
     * @param options
     */
    @FormUrlEncoded
    @POST("sxapp/custrepair/default.asmx/save_repair_comment")
    Observable<ResponseBean> saveRepairComment(
            @FieldMap Map<String, String> options
    );


    /**
     * 保存保修/售后服务申请表
     * @param options
     */
    @FormUrlEncoded
    @POST("sxapp/custrepair/default.asmx/save_repair_productinfo")
    Observable<ResponseBean> saveRepairProductInfo(
            @FieldMap Map<String, String> options
    );


    /**
     * 通过customer_id和line_number获取保修单明细
     * @param customer_id
     * @param line_number
     */
    @GET("sxapp/custrepair/default.asmx/get_repair_detail")
    Observable<RepairDetailBean> getRepairDetail(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token,
            @Query("customer_id") String customer_id,
            @Query("line_number") String line_number
    );


    /**
     * 保修单摘要
     * @param access_token
     * @param data
     */
    @GET("sxapp/custrepair/default.asmx/get_repair_summary")
    Observable<RepairSummaryBean> getRepairSummary(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token, @Query("data") String data
    );

}
