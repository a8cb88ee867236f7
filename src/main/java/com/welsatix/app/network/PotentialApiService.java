/*
 * Declares the Retrofit endpoints for potential customers, their contacts and approvals, and for
 * member lookups. Each returned Observable runs its request on subscription and yields the reply
 * parsed into the named bean. Every add, edit, insert, approve and search method posts a form body
 * built from one map. The GET methods send sxUnionID and access_token first in the query string.
 * Several operations come in numbered versions on separate paths, and their return types differ:
 * insertPotentialContact and both V2 contact methods return PotentialCustomerListBean, while
 * editPotentialContact returns ResponseBean.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialItemBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.SinglePotentialBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * For the map-based methods, the map is the entire body. Retrofit form-encodes each entry as
 * key=value, joins the pairs with '&' and keeps the map's iteration order. For example, a map
 * holding PotentialID=12 and status=1 is sent as PotentialID=12&status=1. A null map, key or value
 * makes Retrofit throw IllegalArgumentException, so the caller must supply every server field,
 * credentials included, under the server's exact names. For the GET methods, a String passed as
 * null drops that parameter from the URL, and a non-2xx reply surfaces as an HttpException through
 * onError.
 */
public interface PotentialApiService {



    //潜在客户列表
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/getPotentialCustomerList")
    Observable<PotentialCustomerListBean> getPotentialCustomerList(@FieldMap Map<String, String> params);



    //会员查询
    @FormUrlEncoded
    @POST("sxapp/customer/default.asmx/search_customerInfo")
    Observable<CustomerInfoBean> searchCustomerInfo(@FieldMap Map<String, String> params);

    //客户   新的会员信息接口
    @GET("sxapp/customer/default.asmx/getCustomerInfoV2")
    Observable<CustomerInfoBean> getCustomerInfoV2(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                   @Query("criteria") String criteria);

    //潜在客户新增
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/AddPotentialCustomer")
    Observable<ResponseBean> addPotentialCustomer(@FieldMap Map<String, String> params);


    //会员查询新版
    @FormUrlEncoded
    @POST("sxapp/customer/default.asmx/search_customerInfoV2")
    Observable<CustomerInfoBean> searchCustomerInfoV2(@FieldMap Map<String, String> params);


    //获取潜在客户状态接口
    @GET("sxapp/potentialcustomer/default.asmx/getPotentialItem")
    Observable<PotentialItemBean> getPotentialItem(@Query("sxUnionID") String sxUnionID,@Query("access_token") String access_token,
                                                   @Query("PotentialID") String PotentialID);


    //获取单个潜在客户信息
    @GET("sxapp/potentialcustomer/default.asmx/getSinglePotential")
    Observable<SinglePotentialBean> getSinglePotential(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                       @Query("PotentialID") String PotentialID);

    //修改潜在客户信息
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/EditPotentialCustomer")
    Observable<ResponseBean> editPotentialCustomer(@FieldMap Map<String, String> params);


    //客户待处理跟进信息接口
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/get_unapprovalcontact")
    Observable<PotentialCustomerListBean> getUnApprovalContact(@FieldMap Map<String, String> params);


    //获取联系人列表
    @GET("sxapp/potentialcustomer/default.asmx/getPotentialContactList")
    Observable<PotentialContactListBean> getPotentialContactList(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                                 @Query("PotentialID") String PotentialID);


    //新增跟进
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/InsertPotentialContact")
    Observable<PotentialCustomerListBean> insertPotentialContact(@FieldMap Map<String, String> params);

    //编辑跟进
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/EditPotentialContact")
    Observable<ResponseBean> editPotentialContact(@FieldMap Map<String, String> params);


    //新增潜在客户v3
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/AddPotentialCustomerV3")
    Observable<ResponseBean> addPotentialCustomerV3(@FieldMap Map<String, String> params);

    /**
     * 编辑潜在客户v3
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/EditPotentialCustomerV3")
    Observable<ResponseBean> editPotentialCustomerV3(@FieldMap Map<String, String> params);


    /**
     * 编辑潜在客户v4
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/EditPotentialCustomerV4")
    Observable<ResponseBean> editPotentialCustomerV4(@FieldMap Map<String, String> params);


    /**
     * 添加潜在客户v4
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/AddPotentialCustomerV4")
    Observable<ResponseBean> addPotentialCustomerV4(@FieldMap Map<String, String> params);


    /**
     * 客户审批
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/ApprovePotential")
    Observable<ResponseBean> approvePotential(@FieldMap Map<String, String> params);


    /**
     * 客户跟进待处理审批
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/ApprovePotentialContact")
    Observable<ResponseBean> approvePotentialContact(@FieldMap Map<String, String> params);




    /**使用新的接口 编辑跟进
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/EditPotentialContactV2")
    Observable<PotentialCustomerListBean> editPotentialContactV2(@FieldMap Map<String, String> params);


    /**
     * 使用新的接口 添加跟进
     */
    @FormUrlEncoded
    @POST("sxapp/potentialcustomer/default.asmx/InsertPotentialContactV2")
    Observable<PotentialCustomerListBean> insertPotentialContactV2(@FieldMap Map<String, String> params);



    /**
     * Sends the four lookup fields as separate query parameters, and any field passed as null is
     * left out of the URL entirely. This lets a lookup by Mobile alone pass null for CustomerName,
     * MemberID and WeChatID. getCustomerInfo below takes the same arguments and returns the same
     * bean but calls a different path.
     */
    @GET("sxapp/customer/default.asmx/get_ResponseCustomerInfo")
    Observable<CustomerInfoBean> getResponseCustomerInfo(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                                  @Query("CustomerName") String CustomerName,
                                                                  @Query("MemberID") String MemberID,
                                                                  @Query("Mobile") String Mobile,
                                                                  @Query("WeChatID") String WeChatID);

    /**
     * This has the same parameters and return type as getResponseCustomerInfo, and only the path
     * differs. Switching between the two changes which server method answers, not how the request
     * is built.
     */
    @GET("sxapp/customer/default.asmx/getCustomerInfo")
    Observable<CustomerInfoBean> getCustomerInfo(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                                                  @Query("CustomerName") String CustomerName,
                                                                  @Query("MemberID") String MemberID,
                                                                  @Query("Mobile") String Mobile,
                                                                  @Query("WeChatID") String WeChatID);

    // 查询会员信息v3
    @FormUrlEncoded
    @POST("sxapp/customer/default.asmx/search_customerInfoV3")
    Observable<CustomerInfoBean> searchCustomerInfoV3(@FieldMap Map<String, String> params);

}
