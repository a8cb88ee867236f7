/*
 * Declares the Retrofit endpoints for sales, stock, payment-journal and image reports, each
 * returning an RxJava2 Observable that decodes the server reply into a bean. Most calls are GETs
 * that send the caller's sxUnionID and access_token plus filters as query parameters. Several
 * writes and the larger V3 queries instead POST a form built from a map the caller fills. Paths
 * have no leading slash, so Retrofit appends them to the base URL of whichever Retrofit instance
 * creates the service; with RetrofitClient.GET_IP that gives the host root followed by sxapp/...
 * With the RxJava2 call adapter that RetrofitClient registers, each request runs only when its
 * Observable is subscribed.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.ccp.bean.GetCcpInfoBean;
import com.welsatix.app.activitynew.homepage.bean.GetSalesStatistics;
import com.welsatix.app.activitynew.homepage.bean.ImageInfoBean;
import com.welsatix.app.activitynew.homepage.bean.MainPaymentTypeBean;
import com.welsatix.app.activitynew.homepage.bean.PaymentImageBean;
import com.welsatix.app.activitynew.homepage.bean.PaymentInfoBean;
import com.welsatix.app.activitynew.homepage.bean.SaleDetailBean;
import com.welsatix.app.activitynew.homepage.bean.SalesSummaryBean;
import com.welsatix.app.activitynew.homepage.bean.SalesVolBean;
import com.welsatix.app.activitynew.homepage.bean.SalesVolHistoryBean;
import com.welsatix.app.activitynew.homepage.bean.ShopAccountBean;
import com.welsatix.app.activitynew.homepage.bean.ShopInfoBean;
import com.welsatix.app.activitynew.homepage.bean.ShopSalesDetailBean;
import com.welsatix.app.activitynew.homepage.bean.StatusBean;
import com.welsatix.app.activitynew.homepage.bean.StockVolBean;
import com.welsatix.app.activitynew.homepage.bean.StockVolDetailBean;
import com.welsatix.app.activitynew.homepage.bean.SubPaymentTypeBean;
import com.welsatix.app.activitynew.homepage.bean.TypeDetailBean;
import com.welsatix.app.activitynew.homepage.bean.TypeSummaryBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.bean.IncomePayout;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReportApiService {

    @GET("sxapp/mainpage/employee.asmx/get_salesstatistics")
    Observable<GetSalesStatistics> getSalesStatistics(@Query("sxUnionID") String sxUnionID,
                                                                @Query("access_token") String access_token,
                                                                @Query("canAccess") String canAccess,
                                                                @Query("location_list") String location_list,
                                                                @Query("sort_list") String sort_list,
                                                                @Query("StartDate") String StartDate,
                                                                @Query("EndDate") String EndDate
    );

    /**
     * Sends only the credential pair, so the result depends solely on who is asking.
     */
    @GET("sxapp/journalaccount/default.asmx/get_shopInfo")
    Observable<ShopInfoBean> getShopInfo(@Query("sxUnionID") String sxUnionID,
                                        @Query("access_token") String access_token);

    /**
     * Also sends only the credentials. getSubPaymentType below calls the same service with an
     * extra payment_type key.
     */
    @GET("sxapp/journalaccount/default.asmx/get_main_paymenttype")
    Observable<MainPaymentTypeBean> getMainPaymentType(@Query("sxUnionID") String sxUnionID,
                                        @Query("access_token") String access_token);

    /**
     * Adds payment_type to the credential pair. A null payment_type is dropped from the query, so
     * the server then receives just the credentials.
     */
    @GET("sxapp/journalaccount/default.asmx/get_sub_paymenttype")
    Observable<SubPaymentTypeBean> getSubPaymentType(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token,
                                                       @Query("payment_type") String payment_type);

    @FormUrlEncoded
    @POST("sxapp/journalaccount/default.asmx/get_journalaccount")
    Observable<IncomePayout> getJournalaccount(@FieldMap Map<String, String> map);

    /**
     * Form POST with the same map rules as getJournalaccount. The reply decodes into the shared
     * ResponseBean rather than a report bean.
     */
    @FormUrlEncoded
    @POST("sxapp/journalaccount/default.asmx/save_paymentimage")
    Observable<ResponseBean> savePaymentImage(@FieldMap Map<String, String> map);

    /**
     * Selects the images of one payment by payment_id.
     */
    @GET("sxapp/journalaccount/default.asmx/get_paymentimage")
    Observable<PaymentImageBean> getPaymentImage(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("payment_id") String payment_id);

    /**
     * Sends payment_id together with line_number, so a single image of the payment is addressed. A
     * null line_number is omitted from the query rather than sent as an empty value.
     */
    @GET("sxapp/journalaccount/default.asmx/delete_paymentimage")
    Observable<ResponseBean> deletePaymentImage(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("payment_id") String payment_id,
                                                 @Query("line_number") String line_number);

    /**
     * Addresses the payment by payment_id alone, with no line_number.
     */
    @GET("sxapp/journalaccount/default.asmx/delete_paymentinfo")
    Observable<ResponseBean> deletePaymentInfo(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("payment_id") String payment_id);

    /**
     * Form POST like savePaymentImage, but the reply decodes into PaymentInfoBean instead of
     * ResponseBean.
     */
    @FormUrlEncoded
    @POST("sxapp/journalaccount/default.asmx/save_paymentinfo")
    Observable<PaymentInfoBean> savePaymentInfo(@FieldMap Map<String, String> map);

    /**
     * Shop-level sales summary that sends the location argument under the key LocationCode.
     * page_no and page_size are primitive ints, so they cannot be null and are always placed in
     * the query. This overload shares its name with the employee one below; Java tells them apart
     * by parameter list.
     */
    @GET("sxapp/mainpage/shop.asmx/get_salessummary")
    Observable<SaleDetailBean> getSalesSummary(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("canAccess") String canAccess,
                                               @Query("canViewNetPrice") String canViewNetPrice,
                                               @Query("LocationCode") String location_list,
                                               @Query("StartDate") String StartDate,
                                               @Query("EndDate") String EndDate,
                                               @Query("page_no") int page_no,
                                               @Query("page_size") int page_size
                                               );

    /**
     * Same parameters as the shop getSalesSummary, but the location goes under the key
     * location_list and the path is the V2 endpoint.
     */
    @GET("sxapp/mainpage/shop.asmx/get_salessummaryV2")
    Observable<SaleDetailBean> getSalesSummaryV2(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("canAccess") String canAccess,
                                               @Query("canViewNetPrice") String canViewNetPrice,
                                               @Query("location_list") String location_list,
                                               @Query("StartDate") String StartDate,
                                               @Query("EndDate") String EndDate,
                                               @Query("page_no") int page_no,
                                               @Query("page_size") int page_size
                                               );

    /**
     * Drops canAccess and canViewNetPrice and adds sort_list, while keeping location_list and the
     * int paging pair.
     */
    @GET("sxapp/mainpage/shop.asmx/get_salessummaryV3")
    Observable<SaleDetailBean> getSalesSummaryV3(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("location_list") String location_list,
                                               @Query("sort_list") String sort_list,
                                               @Query("StartDate") String StartDate,
                                               @Query("EndDate") String EndDate,
                                               @Query("page_no") int page_no,
                                               @Query("page_size") int page_size
    );

    /**
     * Overload of getSalesSummary on the employee service. Its eight String parameters end with
     * EmployeeID, whereas the shop version has seven Strings plus two ints, so each call binds by
     * its argument types. This one decodes into SalesSummaryBean, not SaleDetailBean.
     */
    @GET("sxapp/mainpage/employee.asmx/get_salessummary")
    Observable<SalesSummaryBean> getSalesSummary(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("canAccess") String canAccess,
                                                 @Query("location_list") String location_list,
                                                 @Query("sort_list") String sort_list,
                                                 @Query("StartDate") String StartDate,
                                                 @Query("EndDate") String EndDate,
                                                 @Query("EmployeeID") String EmployeeID
    );

    /**
     * Uses location_list as the query key, while getSalesVol below sends the same kind of argument
     * as LocationCode.
     */
    @GET("sxapp/mainpage/employee.asmx/get_salesvolV2")
    Observable<SalesVolBean> getSalesVolV2(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("canAccess") String canAccess,
                                         @Query("location_list") String location_list,
                                         @Query("StartDate") String StartDate,
                                         @Query("EndDate") String EndDate
    );

    /**
     * The Java parameter is called location_list, but the value goes out under the key
     * LocationCode.
     */
    @GET("sxapp/mainpage/employee.asmx/get_salesvol")
    Observable<SalesVolBean> getSalesVol(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("canAccess") String canAccess,
                                           @Query("LocationCode") String location_list,
                                           @Query("StartDate") String StartDate,
                                           @Query("EndDate") String EndDate
    );

    /**
     * Sales volume history on the shop service. The location argument is sent as LocationCode.
     */
    @GET("sxapp/mainpage/shop.asmx/get_salesvolhistory")
    Observable<SalesVolHistoryBean> getSalesVolHistory(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("canAccess") String canAccess,
                                                @Query("LocationCode") String location_list,
                                                @Query("StartDate") String StartDate,
                                                @Query("EndDate") String EndDate
    );

    /**
     * Adds the Trade and sort_list keys to getSalesVolHistory's parameters and keeps LocationCode.
     */
    @GET("sxapp/mainpage/shop.asmx/get_salesvolhistoryV2")
    Observable<SalesVolHistoryBean> getSalesVolHistoryV2(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token,
                                                       @Query("canAccess") String canAccess,
                                                       @Query("LocationCode") String location_list,
                                                       @Query("StartDate") String StartDate,
                                                       @Query("EndDate") String EndDate,
                                                       @Query("Trade") String trade,
                                                       @Query("sort_list") String sort_list
    );

    /**
     * Same parameters as V2, but the location argument is sent as location_list.
     */
    @GET("sxapp/mainpage/shop.asmx/get_salesvolhistoryV3")
    Observable<SalesVolHistoryBean> getSalesVolHistoryV3(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token,
                                                       @Query("canAccess") String canAccess,
                                                       @Query("location_list") String location_list,
                                                       @Query("StartDate") String StartDate,
                                                       @Query("EndDate") String EndDate,
                                                       @Query("Trade") String trade,
                                                       @Query("sort_list") String sort_list
    );

    /**
     * Type summary with canViewNetPrice. The location argument is sent as LocationCode.
     */
    @GET("sxapp/mainpage/shop.asmx/get_typesummary")
    Observable<TypeSummaryBean> getTypeSummary(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("canAccess") String canAccess,
                                              @Query("canViewNetPrice") String canViewNetPrice,
                                              @Query("LocationCode") String location_list,
                                              @Query("StartDate") String StartDate,
                                              @Query("EndDate") String EndDate
    );

    /**
     * Adds Trade and sort_list to getTypeSummary's parameters.
     */
    @GET("sxapp/mainpage/shop.asmx/get_typesummaryV2")
    Observable<TypeSummaryBean> getTypeSummaryV2(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("canAccess") String canAccess,
                                               @Query("canViewNetPrice") String canViewNetPrice,
                                               @Query("LocationCode") String location_list,
                                               @Query("StartDate") String StartDate,
                                               @Query("EndDate") String EndDate,
                                               @Query("Trade") String trade,
                                               @Query("sort_list") String sort_list
    );

    /**
     * Uses the same path as getTypeSummaryV3_Get but POSTs the filters in a form body built from
     * the map. Map keys must therefore match the query keys the GET variant sends.
     */
    @FormUrlEncoded
    @POST("sxapp/mainpage/shop.asmx/get_typesummaryV3")
    Observable<TypeSummaryBean> getTypeSummaryV3(@FieldMap Map<String, String> map);

    /**
     * GET form of the V3 type summary. Every filter goes in the query, with the location sent as
     * location_list.
     */
    @GET("sxapp/mainpage/shop.asmx/get_typesummaryV3")
    Observable<TypeSummaryBean> getTypeSummaryV3_Get(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("canAccess") String canAccess,
                                                 @Query("canViewNetPrice") String canViewNetPrice,
                                                 @Query("location_list") String location_list,
                                                 @Query("StartDate") String StartDate,
                                                 @Query("EndDate") String EndDate,
                                                 @Query("Trade") String trade,
                                                 @Query("sort_list") String sort_list
    );

    /**
     * Paged type detail. Flag and SortDesc are sent as given, and the int paging pair is always
     * included.
     */
    @GET("sxapp/mainpage/shop.asmx/get_typedetail")
    Observable<TypeDetailBean> getTypeDetail(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("canAccess") String canAccess,
                                         @Query("canViewNetPrice") String canViewNetPrice,
                                         @Query("LocationCode") String location_list,
                                         @Query("StartDate") String StartDate,
                                         @Query("EndDate") String EndDate,
                                         @Query("Flag") String Flag,
                                         @Query("SortDesc") String SortDesc,
                                         @Query("page_no") int page_no,
                                         @Query("page_size") int page_size
    );

    /**
     * Paged stock detail with no date range. TradeStock, SortDesc and StyleDesc filter the rows,
     * and the location is sent as LocationCode.
     */
    @GET("sxapp/mainpage/stock.asmx/get_stockvoldetail")
    Observable<StockVolDetailBean> getStockVolDetail(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("canViewNetPrice") String canViewNetPrice,
                                                 @Query("LocationCode") String LocationCode,
                                                 @Query("TradeStock") String TradeStock,
                                                 @Query("SortDesc") String SortDesc,
                                                 @Query("StyleDesc") String StyleDesc,
                                                 @Query("page_no") int page_no,
                                                 @Query("page_size") int page_size
                                                 );

    /**
     * Same as getStockVolDetail plus sort_list, on the bysort endpoint.
     */
    @GET("sxapp/mainpage/stock.asmx/get_stockvoldetail_bysort")
    Observable<StockVolDetailBean> getStockVolDetailBySort(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("canViewNetPrice") String canViewNetPrice,
                                                     @Query("LocationCode") String LocationCode,
                                                     @Query("TradeStock") String TradeStock,
                                                     @Query("SortDesc") String SortDesc,
                                                     @Query("StyleDesc") String StyleDesc,
                                                     @Query("sort_list") String sort_list,
                                                     @Query("page_no") int page_no,
                                                     @Query("page_size") int page_size
    );

    /**
     * Form POST whose reply decodes into TypeSummaryBean, the same bean as the type-summary calls.
     * The map rules of getJournalaccount apply here too.
     */
    @FormUrlEncoded
    @POST("sxapp/mainpage/shop.asmx/get_style_summaryV3")
    Observable<TypeSummaryBean> getStyleSummaryV3(@FieldMap Map<String, String> map);

    /**
     * Stock volume for a location and TradeStock value, with no date range or paging.
     */
    @GET("sxapp/mainpage/stock.asmx/get_stockvol")
    Observable<StockVolBean> getStockVol(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("canViewNetPrice") String canViewNetPrice,
                                           @Query("LocationCode") String LocationCode,
                                           @Query("TradeStock") String TradeStock
    );

    /**
     * Adds sort_list to getStockVol's parameters.
     */
    @GET("sxapp/mainpage/stock.asmx/get_stockvol_bysort")
    Observable<StockVolBean> getStockVolBySort(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("canViewNetPrice") String canViewNetPrice,
                                         @Query("LocationCode") String LocationCode,
                                         @Query("TradeStock") String TradeStock,
                                         @Query("sort_list") String sort_list
    );

    /**
     * Same as getStockVolBySort except the location is sent as location_list.
     */
    @GET("sxapp/mainpage/stock.asmx/get_stockvol_bysortV2")
    Observable<StockVolBean> getStockVolBySortV2(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("canViewNetPrice") String canViewNetPrice,
                                               @Query("location_list") String location_list,
                                               @Query("TradeStock") String TradeStock,
                                               @Query("sort_list") String sort_list
    );

    /**
     * The argument named canViewNetPrice is sent as can_view, and the one named LocationCode is
     * sent as location_list. The dates use start_date and end_date, unlike the StartDate and
     * EndDate keys elsewhere in this interface.
     */
    @GET("sxapp/mainpage/shop.asmx/get_shopsalesdetail")
    Observable<ShopSalesDetailBean> getShopSalesDetail(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("can_view") String canViewNetPrice,
                                                     @Query("location_list") String LocationCode,
                                                     @Query("start_date") String start_date,
                                                     @Query("end_date") String end_date,
                                                     @Query("include_trade") String include_trade
    );

    /**
     * 支付详情产看
     */
    @GET("sxapp/journalaccount/default.asmx/get_shopaccount")
    Observable<ShopAccountBean> getShopAccount(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("location_code") String location_code
                                               );

    /**
     * Names the payment with the key PaymentID, whereas the other journal calls use payment_id.
     * The reply decodes into StatusBean.
     */
    @GET("sxapp/journalaccount/default.asmx/approval_journalaccount")
    Observable<StatusBean> approvalJournalaccount(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("PaymentID") String PaymentID
    );

    /**
     * Mirrors approvalJournalaccount with the same PaymentID key and the same StatusBean reply.
     */
    @GET("sxapp/journalaccount/default.asmx/disapproval_journalaccount")
    Observable<StatusBean> disapprovalJournalaccount(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("PaymentID") String PaymentID
    );

    /**
     * Every one of the eleven parameters is a String. Any filter passed as null is simply missing
     * from the query.
     */
    @GET("sxapp/mainpage/employee.asmx/get_ccpinfo")
    Observable<GetCcpInfoBean> getCcpInfo(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token,
                                          @Query("canAccess") String canAccess,
                                          @Query("location_list") String location_list,
                                          @Query("sort_list") String sort_list,
                                          @Query("StartDate") String StartDate,
                                          @Query("EndDate") String EndDate,
                                          @Query("marks_gift_coupon") String marks_gift_coupon,
                                          @Query("trade_item") String trade_item,
                                          @Query("sales_ratio") String sales_ratio,
                                          @Query("combine") String combine);

    /**
     * An image is addressed by the trio image_type, seqnum and line_number.
     */
    @GET("sxapp/upload/default.asmx/get_imageinfo")
    Observable<ImageInfoBean> getImageInfo(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("image_type") String image_type,
                                           @Query("seqnum") String seqnum,
                                           @Query("line_number") String line_number
                                           );

    /**
     * Adds image_lineno to the trio used by getImageInfo, so one image within a line is targeted.
     * The Java parameter is named image_lino but the key sent is image_lineno.
     */
    @GET("sxapp/upload/default.asmx/delete_image")
    Observable<ResponseBean> deleteImage(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("image_type") String image_type,
                                         @Query("seqnum") String seqnum,
                                         @Query("line_number") String line_number,
                                         @Query("image_lineno") String image_lino
    );

    /**
     * image_url travels as a query value. Retrofit URL-encodes query values by default, so an
     * image_url containing characters such as & or ? is escaped and does not split the query.
     */
    @GET("sxapp/upload/default.asmx/update_image")
    Observable<ResponseBean> updateImage(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("image_type") String image_type,
                                         @Query("seqnum") String seqnum,
                                         @Query("line_number") String line_number,
                                         @Query("image_lineno") String image_lineno,
                                         @Query("image_url") String image_url
    );

}
