/*
 * Declares Retrofit endpoints for potential-customer tracking, plus customer and product lookups,
 * each returning an RxJava Observable that converts the response into a bean type. Write calls
 * (add, edit, approve, insert contact) are form-encoded POSTs whose whole body comes from the
 * caller's map, so credentials and every field must already be in it, and Retrofit rejects a null
 * key or value in a @FieldMap. Read calls are GETs that send sxUnionID and access_token as query
 * parameters next to their lookup keys, and Retrofit drops any query parameter whose value is
 * null, so getCustomerInfo sends only the criteria the caller filled in.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.shopOrder.bean.ProductInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.SinglePotentialBean;
import com.welsatix.app.bean.ProductOrderCondition;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 盯客相关请求
 */
public interface StalkingApiService {

    /**
     *  潜在客户列表
     * @param map
     * @return
     */

    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/getPotentialCustomerList")
    Observable<PotentialCustomerListBean> getPotentialCustomerList(@FieldMap Map<String, String> map);

    /**
     * 添加潜在客户
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/AddPotentialCustomer")
    Observable<ResponseBean> addPotentialCustomer(@FieldMap Map<String,String> map);
    /**
     * 修改潜在客户
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/EditPotentialCustomer")
    Observable<ResponseBean> editPotentialCustomer(@FieldMap Map<String,String> map);

    /**
     * 获取潜在客户跟进记录
     * @param sxUnion
     * @param access
     * @param PotentialID
     * @return
     */
    @GET("potentialcustomer/default.asmx/getPotentialContactList")
    Observable<PotentialContactListBean> getPotentialContactList(@Query("sxUnionID") String sxUnion,
                                                                      @Query("access_token")String access,
                                                                      @Query("PotentialID")String PotentialID);


    /**
     * Reads one potential customer by PotentialID, taking the same three query parameters as
     * getPotentialContactList, so one PotentialID can fetch both the record and its follow-up
     * records.
     */
    @GET("potentialcustomer/default.asmx/getSinglePotential")
    Observable<SinglePotentialBean> getSinglePotential(@Query("sxUnionID") String sxUnion,
                                                                 @Query("access_token")String access,
                                                                 @Query("PotentialID")String PotentialID);


    /**
     * 添加潜在客户跟进记录
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/InsertPotentialContact")
    Observable<PotentialCustomerListBean> insertPotentialContact(@FieldMap Map<String,String> map);

    /**
     * Edits an existing follow-up record; as with InsertPotentialContact, the record's fields and
     * credentials all travel in the form map, but the reply is read as a ResponseBean rather than
     * a list bean.
     */
    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/EditPotentialContact")
    Observable<ResponseBean> editPotentialContact(@FieldMap Map<String,String> map);

    /**
     * Approves a follow-up record, as opposed to approvePotential below, which posts to
     * ApprovePotential for the customer itself; both read the reply as a ResponseBean.
     */
    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/ApprovePotentialContact")
    Observable<ResponseBean> approvePotentialContact(@FieldMap Map<String,String> map);


    /**
     * 审核潜在客户
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("potentialcustomer/default.asmx/ApprovePotential")
    Observable<ResponseBean> approvePotential(@FieldMap Map<String,String> map);

    /**
     * 获取产品信息
     * @param sxUnion
     * @param access
     * @param ModelNo
     * @return
     */
    @GET("potentialcustomer/default.asmx/getProductInfo")
    Observable<ProductInfoBean> getProductInfo(@Query("sxUnionID") String sxUnion,
                                                                     @Query("access_token")String access,
                                                                     @Query("ModelNo")String ModelNo);

    //获取客户信息
    @GET("customer/default.asmx/getCustomerInfo")
    Observable<CustomerInfoBean> getCustomerInfo(@Query("sxUnionID") String sxUnion,
                                             @Query("access_token")String access,
                                             @Query("CustomerName")String CustomerName,
                                             @Query("MemberID")String MemberID,
                                             @Query("Mobile")String Mobile,
                                             @Query("WeChatID")String WeChatID);


    //获取产品订货条件
    @GET("order/default.asmx/getProductOrderCondition")
    Observable<ProductOrderCondition> getProductOrderCondition(@Query("sxUnionID") String sxUnion,
                                                     @Query("access_token")String access,
                                                     @Query("ModelNo")String ModelNo);
}
