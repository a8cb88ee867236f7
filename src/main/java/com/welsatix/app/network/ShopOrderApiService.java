/*
 * Declares the Retrofit endpoints of the order service: listing collections, descriptions and
 * styles, and product lists narrowed by those same keys. It also covers reading a product's info
 * and order conditions by ModelNo, saving an order, and listing, reading and updating orders.
 * Every GET sends the sxUnionID and access_token pair plus its filters. The single save is a form
 * POST built from a caller-filled map, and each method returns an RxJava2 Observable decoded into
 * the named bean.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.shopOrder.bean.CollectionNameBean;
import com.welsatix.app.activity.shopOrder.bean.OrderDetailBean;
import com.welsatix.app.activity.shopOrder.bean.OrderListBean;
import com.welsatix.app.activity.shopOrder.bean.ProductInfoBean;
import com.welsatix.app.activity.shopOrder.bean.ProductListBean;
import com.welsatix.app.activity.shopOrder.bean.ProductOrderConditionBean;
import com.welsatix.app.activity.shopOrder.bean.SaveOrderInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopOrderApiService {


    /**
     * Sends only the credentials. getCollectionDesc and getStyleList also decode into
     * CollectionNameBean, so all three levels share one reply shape.
     */
    @GET("sxapp/order/default.asmx/getCollectionName")
    Observable<CollectionNameBean> getCollectionName(@Query("sxUnionID") String sxUnionID,
                                            @Query("access_token") String access_token
    );

    /**
     * Narrows the list by CollectionName.
     */
    @GET("sxapp/order/default.asmx/getCollectionDesc")
    Observable<CollectionNameBean> getCollectionDesc(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("CollectionName") String CollectionName
    );

    /**
     * Narrows by both CollectionName and CollectionDesc. A null in either is omitted from the
     * query rather than sent empty.
     */
    @GET("sxapp/order/default.asmx/getStyleList")
    Observable<CollectionNameBean> getStyleList(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("CollectionName") String CollectionName,
                                                         @Query("CollectionDesc") String CollectionDesc
    );

    /**
     * The four product-list calls all decode into ProductListBean. Each adds one more filter key
     * than the last: none here, then CollectionName, then CollectionDesc, then Style.
     */
    @GET("sxapp/order/default.asmx/getProductList")
    Observable<ProductListBean> getProductList(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token
    );

    @GET("sxapp/order/default.asmx/getCollectionProductList")
    Observable<ProductListBean> getCollectionProductList(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("CollectionName") String CollectionName
    );

    @GET("sxapp/order/default.asmx/getCollectionDescProductList")
    Observable<ProductListBean> getCollectionDescProductList(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("CollectionName") String CollectionName,
                                                @Query("CollectionDesc") String CollectionDesc
    );

    /**
     * Sends all three filters: CollectionName, CollectionDesc and Style.
     */
    @GET("sxapp/order/default.asmx/getStyleProductList")
    Observable<ProductListBean> getStyleProductList(@Query("sxUnionID") String sxUnionID,
                                                           @Query("access_token") String access_token,
                                                           @Query("CollectionName") String CollectionName,
                                                           @Query("CollectionDesc") String CollectionDesc,
                                                           @Query("Style") String Style
    );

    /**
     * Selects one product by ModelNo.
     */
    @GET("sxapp/order/default.asmx/getProductInfo")
    Observable<ProductInfoBean> getProductInfo(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("ModelNo") String ModelNo
    );

    /**
     * Uses the same ModelNo key as getProductInfo but decodes into ProductOrderConditionBean.
     */
    @GET("sxapp/order/default.asmx/getProductOrderCondition")
    Observable<ProductOrderConditionBean> getProductOrderCondition(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("ModelNo") String ModelNo
    );

    /**
     * Form POST. Retrofit throws IllegalArgumentException if the map, a key or a value is null, so
     * every field, including the credentials, must be a non-null string in the map.
     */
    @FormUrlEncoded
    @POST("sxapp/order/default.asmx/SaveOrderInfoV2")
    Observable<SaveOrderInfoBean> saveOrderInfoV2(@FieldMap Map<String, String> map);

    /**
     * Filters orders by LocationCode and Status. Passing null for either leaves that key out of
     * the query.
     */
    @GET("sxapp/order/default.asmx/getOrderList")
    Observable<OrderListBean> getOrderList(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("LocationCode") String LocationCode,
                                           @Query("Status") String Status
    );

    /**
     * Selects one order by OrderNumber.
     */
    @GET("sxapp/order/default.asmx/getOrderDetail")
    Observable<OrderDetailBean> getOrderDetail(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("OrderNumber") String OrderNumber
    );

    /**
     * Sends OrderNumber, LineNumber and Process as query keys on a GET. A null LineNumber is left
     * out of the query rather than sent empty.
     */
    @GET("sxapp/order/default.asmx/updateOrderStatus")
    Observable<ResponseBean> updateOrderStatus(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("OrderNumber") String OrderNumber,
                                                @Query("LineNumber") String LineNumber,
                                                @Query("Process") String Process
    );
}
