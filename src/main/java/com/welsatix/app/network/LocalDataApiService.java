/*
 * Declares Retrofit GET endpoints for reference data that the sales screens load. These cover
 * employees (overall, by store, or with the V2 filters), customer types, the default customer,
 * payment methods, old material product types, store settings, second-order style descriptions and
 * item details. Each call returns an RxJava Observable and sends nothing until subscribed.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.sales.bean.CashierBean;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.member.bean.EmployeeInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every method takes sxUnionID and access_token as query parameters, and a null argument drops
 * that parameter from the URL. All arguments are Strings, so order matters:
 * getEmployeeInfoByLocation takes location_code before access_token, unlike the others, and a swap
 * still compiles. getEmployeeInfo and getEmployeeInfoV2 call different services, sales and
 * employee, and parse into EmployeeBean and EmployeeInfoBean respectively. getLocationSettingInfo
 * calls the V2 server method, and getItemContent sends its itemCode argument as the ItemName
 * parameter.
 */
public interface LocalDataApiService {
    // 获取雇员信息
    @GET("sxapp/sales/default.asmx/get_employeeInfo")
    Observable<EmployeeBean> getEmployeeInfo(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken);

    // 获取雇员信息 v2
    @GET("sxapp/employee/default.asmx/get_employeeInfo")
    Observable<EmployeeInfoBean> getEmployeeInfoV2(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken,
            @Query("location_list") String location_list,
            @Query("is_resign") String is_resign);

    // 按门店获取雇员信息
    @GET("sxapp/sales/default.asmx/get_employeeInfobylocation")
    Observable<EmployeeBean> getEmployeeInfoByLocation(
            @Query("sxUnionID") String sxUnionID,
            @Query("location_code") String locationCode,
            @Query("access_token") String accessToken);

    // 获取客户类型
    @GET("sxapp/sales/default.asmx/get_custType")
    Observable<CustTypeBean> getCustType(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken);

    // 获取默认客户信息
    @GET("sxapp/sales/default.asmx/get_defaultCustomerInfo")
    Observable<MemberBean> getDefaultCustomerInfo(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken
    );

    // 获取款项类型
    @GET("sxapp/sales/default.asmx/get_paymentMethod")
    Observable<CashierBean> getPaymentMethod(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken);

    // 获取旧料信息
    @GET("sxapp/sales/default.asmx/get_productTypeInfo")
    Observable<OldMaterialBean> getProductTypeInfo(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken);

    // 获取店面信息
    @GET("sxapp/sales/default.asmx/get_LocationSettingInfoV2")
    Observable<LocationSettingInfoBean> getLocationSettingInfo(
            @Query("sxUnionID") String sxUnionID,
            @Query("access_token") String accessToken
    );

    /**
     * 获取二单类型说明
     * @param styleCode String
     */
    @GET("sxapp/product/default.asmx/get_SecondStyleDesc")
    Observable<SecondStyleBean> getSecondStyleDesc(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token, @Query("StyleCode") String styleCode
    );


    /**
     * 获取货品详细
     * @param itemCode String
     */
    @GET("sxapp/product/default.asmx/get_ItemContent")
    Observable<ItemContentBean> getItemContent(
            @Query("sxUnionID") String sxunionid,
            @Query("access_token") String access_token, @Query("ItemName") String itemCode
    );

}
