/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods Retrofit turns
 * into requests only when a Retrofit instance creates a proxy of it. Each method pairs a path
 * relative to that instance's base URL with its parameters: @Query values are URL-encoded into the
 * query string, while @FormUrlEncoded methods send @Field or @FieldMap values as a form body.
 * Observable methods are cold, so the request is sent on subscription and is parsed into a bean by
 * the instance's converter. Call<ResponseBody> methods leave execution and parsing to the caller.
 * Many calls carry the same sxUnionID and access_token pair, which the caller supplies each time.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.dailygoldmanage.bean.SaveGoldCostBean;
import com.welsatix.app.activity.makeinventory.bean.ApprovalBean;
import com.welsatix.app.activity.makeinventory.bean.GetDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.InventoryResultsBean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeItemBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultDetailBean;
import com.welsatix.app.activity.memberManger.bean.IssueCouponBean;
import com.welsatix.app.activity.memberManger.bean.WxAccessTokenBean;
import com.welsatix.app.activity.olddocument.DocumentMemberBean;
import com.welsatix.app.activity.sales.bean.AddMemberBean;
import com.welsatix.app.activity.sales.bean.AllProductBean;
import com.welsatix.app.activity.sales.bean.ApprovalListBean;
import com.welsatix.app.activity.sales.bean.ApprvalMessageBean;
import com.welsatix.app.activity.sales.bean.ApprvalStatusBean;
import com.welsatix.app.activity.sales.bean.CashierBean;
import com.welsatix.app.activity.sales.bean.ClarityBean;
import com.welsatix.app.activity.sales.bean.ColorBean;
import com.welsatix.app.activity.sales.bean.CouponBean;
import com.welsatix.app.activity.sales.bean.CustTypeBean;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.HistoryBean;
import com.welsatix.app.activity.sales.bean.InvoiceBean;
import com.welsatix.app.activity.sales.bean.LocationSettingInfoBean;
import com.welsatix.app.activity.sales.bean.MemberBean;
import com.welsatix.app.activity.sales.bean.OldInvoiceBean;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.OldMaterialDescBean;
import com.welsatix.app.activity.sales.bean.OldProductBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.PresentBean;
import com.welsatix.app.activity.sales.bean.PrintInvoiceBean;
import com.welsatix.app.activity.sales.bean.ProductBean;
import com.welsatix.app.activity.sales.bean.QuotationPriceBean;
import com.welsatix.app.activity.sales.bean.RefundInvoiceBean;
import com.welsatix.app.activity.sales.bean.ReplaceBean;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.bean.SaveShiftGroupBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.updatelog.bean.UpdateHistoryBean;
import com.welsatix.app.activity.visitorcounts.bean.DeleteReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV2Bean;
import com.welsatix.app.activity.visitorcounts.bean.ReceiveSetBean;
import com.welsatix.app.activity.visitorcounts.bean.SaveReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.SingleReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsBean;
import com.welsatix.app.bean.GetIPBean;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.bean.OpenNCloseBean;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.fragment.model.UserContact;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Stateless contract, so one proxy can serve every caller. Paths never start with a slash, so
 * Retrofit appends each to the base URL. Bare names such as get_workingArea land in whatever
 * folder the base URL ends in. Paths such as stocktake/default.asmx/... carry their own folder.
 * Changing the base URL therefore moves both kinds together. For Observable methods, a non-2xx
 * status reaches the subscriber as an error rather than as a bean.
 */
public interface ApiService {

    /**
     * Login takes four query values and no token, so the URL is built from the caller's strings
     * alone. The server sees the keys exactly as written, including the mixed casing of
     * userPwdMD5. A null argument is dropped from the URL instead of being sent empty.
     */
    @GET("login/default.asmx/login")
    Observable<LoginBean>  login(@Query("ServerName")String ServerName,
                                 @Query("DBName")String DBName,
                                 @Query("LoginName")String LoginName,
                                 @Query("userPwdMD5")String userPwdMD5);

    /**
     * The caller builds the whole form in the map, and each key becomes a form field name.
     * Retrofit rejects a null map, null key or null value with IllegalArgumentException while
     * building the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("journalaccount/default.asmx/get_openNcloseBalance")
    Observable<OpenNCloseBean> getOpenNcloseBalance(@FieldMap Map<String,String> fieldMap);

    /**
     * A bare path, resolved directly against the base URL. The employeeId value selects whose
     * working area comes back.
     */
    @GET("get_workingArea")
    Observable<WorkingAreaBean> getWorkingArea(@Query("sxUnionID")String sxUnionID, @Query("access_token")String access_token, @Query("employeeId")String employeeId);

    /**
     * The Java name has no V2, but the request goes to get_LocationSettingInfoV2. Renaming the
     * path changes the endpoint for every caller of getLocationSettingInfo.
     */
    @GET("get_LocationSettingInfoV2")
    Observable<LocationSettingInfoBean> getLocationSettingInfo(@Query("sxUnionID")String sxUnionID,
                                                               @Query("access_token") String access_token);
    /**
     * Parsed into MemberBean, the same type getMemberinfo returns, so both responses must fit one
     * bean shape.
     */
    @GET("get_defaultCustomerInfo")
    Observable<MemberBean> getDefaultCustomerInfo(@Query("sxUnionID") String sxUnionID,
                                                  @Query("access_token") String access_token);

    /**
     * Lowercase keys location_code and custtype here differ from the LocationCode and CustType
     * keys used by checkDiscountControl. Each key must match the server's spelling exactly. The
     * searchType value decides how criteria is read on the server side.
     */
    @GET("get_productInfoWithPrice")
    Observable<ProductBean> getProductInfoWithPrice(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_code") String location_code,
                                                    @Query("custtype") String custtype,
                                                    @Query("searchType") String searchType,
                                                    @Query("criteria") String criteria);

    /**
     * The lookup is driven by one free-form criteria string, and the result is parsed into
     * HistoryBean.
     */
    @GET("get_invoiceInfo")
    Observable<HistoryBean> getInvoiceInfo(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("criteria") String criteria);

    /**
     * Every price and cost goes out as a String, so the caller decides number formatting. For
     * example, passing "1200.5" sends exactly that text. Keys use capitalised names such as
     * LocationCode and InvShopPrice, unlike many other endpoints in this interface.
     */
    @GET("check_discountControl")
    Observable<DiscountControlBean> checkDiscountControl(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("LocationCode") String LocationCode,
                                                         @Query("CustType") String CustType,
                                                         @Query("ProductID") String ProductID,
                                                         @Query("InvShopPrice") String InvShopPrice,
                                                         @Query("DailyGoldCost") String DailyGoldCost,
                                                         @Query("SalesPrice") String SalesPrice);

    /**
     * The invoice is identified by the lowercase key invoiceno. Other calls use invoiceNo or
     * InvoiceNo, so the key cannot be copied between methods.
     */
    @GET("check_apprvalstatus")
    Observable<ApprvalStatusBean> checkApprvalstatus(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("invoiceno") String invoiceno);

    /**
     * Takes only the shared sxUnionID and access_token pair and parses the response into
     * CashierBean.
     */
    @GET("get_paymentMethod")
    Observable<CashierBean> getPaymentMethod(@Query("sxUnionID") String sxUnionID,
                                             @Query("access_token") String access_token);

    /**
     * Sends the invoice as four separate data strings in the query string. Whatever text the
     * caller builds for each, Retrofit URL-encodes it, so the full payload becomes part of the
     * request URL.
     */
    @GET("add_invoice")
    Observable<InvoiceBean> addInvoice(@Query("sxUnionID") String sxUnionID,
                                       @Query("access_token") String access_token,
                                       @Query("invoice_data") String invoice_data,
                                       @Query("sales_data") String sales_data,
                                       @Query("coupon_data") String coupon_data,
                                       @Query("payment_data") String payment_data);

    /**
     * Same path and the same six keys as addInvoice, but the values travel as a form-encoded POST
     * body rather than in the URL. It returns the raw body, so the caller must execute or enqueue
     * the Call once, parse the text itself and close the ResponseBody.
     */
    @FormUrlEncoded
    @POST("add_invoice")
    Call<ResponseBody> addInvoice2(@Field("sxUnionID") String sxUnionID,
                                   @Field("access_token") String access_token,
                                   @Field("invoice_data") String invoice_data,
                                   @Field("sales_data") String sales_data,
                                   @Field("coupon_data") String coupon_data,
                                   @Field("payment_data") String payment_data);

    /**
     * Parsed into MemberBean, like getDefaultCustomerInfo. The criteria string alone decides which
     * member is matched.
     */
    @GET("get_memberinfo")
    Observable<MemberBean> getMemberinfo(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("criteria") String criteria);

    /**
     * Creates a member through a GET with nine query values. Null fields are left out of the URL
     * rather than sent as empty strings. The response is parsed into AddMemberBean, not
     * MemberBean.
     */
    @GET("add_memberinfo")
    Observable<AddMemberBean> addMemberinfo(@Query("sxUnionID") String sxUnionID,
                                            @Query("access_token") String access_token,
                                            @Query("customerName") String customerName,
                                            @Query("gender") String gender,
                                            @Query("custType") String custType,
                                            @Query("memberid") String memberid,
                                            @Query("mobile") String mobile,
                                            @Query("birthday") String birthday,
                                            @Query("openCardEmployeeID") String openCardEmployeeID);

    /**
     * Same searchType and criteria pair as getAllproductinfo, but the response is parsed into
     * OldProductBean.
     */
    @GET("get_productinfo")
    Observable<OldProductBean> getProductinfo(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("searchType") String searchType,
                                              @Query("criteria") String criteria);

    /**
     * Session pair only; parsed into CustTypeBean.
     */
    @GET("get_custType")
    Observable<CustTypeBean> getCustType(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token);

    /**
     * Same query keys as getProductinfo on a different path, with the result parsed into
     * AllProductBean.
     */
    @GET("get_allproductinfo")
    Observable<AllProductBean> getAllproductinfo(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("searchType") String searchType,
                                                 @Query("criteria") String criteria);

    /**
     * A bare path with no format choice. Compare printInvoiceV2, which parses into the same
     * PrintInvoiceBean.
     */
    @GET("print_invoice")
    Observable<PrintInvoiceBean> printInvoice(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("invoiceNo") String invoiceNo,
                                              @Query("LocationCode") String LocationCode);

    /**
     * Unlike printInvoice, the path carries its own sales/invoice.asmx folder and adds FormatName.
     * Both methods share PrintInvoiceBean, so the two responses must fit one bean.
     */
    @GET("sales/invoice.asmx/print_invoiceV2")
    Observable<PrintInvoiceBean> printInvoiceV2(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("invoiceNo") String invoiceNo,
                                                @Query("LocationCode") String LocationCode,
                                                @Query("FormatName") String FormatName);

    /**
     * The customer, invoice and location keys together pick the invoice to refund. The status
     * string is passed through unchanged.
     */
    @GET("refund_invoice")
    Observable<RefundInvoiceBean> refundInvoice(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("customerID") String customerID,
                                                @Query("invoiceNo") String invoiceNo,
                                                @Query("LocationCode") String LocationCode,
                                                @Query("status") String status);

    /**
     * Same six values as refundInvoice plus shiftGroup, sent to the V2 path and parsed into the
     * same RefundInvoiceBean.
     */
    @GET("refund_invoiceV2")
    Observable<RefundInvoiceBean> refundInvoiceV2(@Query("sxUnionID") String sxUnionID,
                                                  @Query("access_token") String access_token,
                                                  @Query("customerID") String customerID,
                                                  @Query("invoiceNo") String invoiceNo,
                                                  @Query("LocationCode") String LocationCode,
                                                  @Query("status") String status,
                                                  @Query("shiftGroup") String shiftGroup);

    /**
     * Takes no sxUnionID or access_token, only a database name and a location code. It also uses
     * its own checkip/default.asmx folder.
     */
    @GET("checkip/default.asmx/get_ip")
    Observable<GetIPBean> getIp(@Query("dbname") String dbname,
                                @Query("location_code") String location_code);

    /**
     * Session pair only; parsed into ClarityBean.
     */
    @GET("get_clarity")
    Observable<ClarityBean> getClarity(@Query("sxUnionID") String sxUnionID,
                                       @Query("access_token") String access_token);

    /**
     * Session pair only; parsed into ColorBean.
     */
    @GET("get_color")
    Observable<ColorBean> getColor(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String access_token);

    /**
     * Weights, counts, colour and clarity all go as Strings, so the caller's formatting is what
     * the server parses. For example, a DiamondNo of "3" and a GoldWeight of "2.50" are sent as
     * written.
     */
    @GET("get_quotationPrice")
    Observable<QuotationPriceBean> getQuotationPrice(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("ProductID") String ProductID,
                                                     @Query("GoldWeight") String GoldWeight,
                                                     @Query("DiamondNo") String DiamondNo,
                                                     @Query("DiamondWeight") String DiamondWeight,
                                                     @Query("Color") String Color,
                                                     @Query("Clarity") String Clarity);

    /**
     * The FunctionName value selects which right is checked, and the answer is parsed into
     * PermissionBean.
     */
    @GET("getUserAccessRight")
    Observable<PermissionBean> getUserAccessRight(@Query("sxUnionID") String sxUnionID,
                                                  @Query("access_token") String access_token,
                                                  @Query("FunctionName") String FunctionName);

    /**
     * Four codes combine into one lookup, and each is an independent query key. Leaving one null
     * drops it from the URL.
     */
    @GET("get_tradePartNoDesc")
    Observable<OldMaterialDescBean> getTradePartNoDesc(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token,
                                                       @Query("sortCode") String sortCode,
                                                       @Query("styleCode") String styleCode,
                                                       @Query("materialCode") String materialCode,
                                                       @Query("dMaterial") String dMaterial);

    /**
     * Session pair only; parsed into OldMaterialBean.
     */
    @GET("get_productTypeInfo")
    Observable<OldMaterialBean> getProductTypeInfo(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token);

    /**
     * Saves an old invoice through a GET, so every field, including the remark and urllink text,
     * is URL-encoded into the request line.
     */
    @GET("save_oldInvoice")
    Observable<OldInvoiceBean> saveOldInvoice(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("invoiceno") String invoiceno,
                                              @Query("customerid") String customerid,
                                              @Query("invoicedate") String invoicedate,
                                              @Query("totalprice") String totalprice,
                                              @Query("remark") String remark,
                                              @Query("urllink") String urllink);

    /**
     * The custType value is the only filter besides the session pair.
     */
    @GET("get_giftInfo")
    Observable<PresentBean> getGiftInfo(@Query("sxUnionID")String sxUnionID,@Query("access_token")String access_token,@Query("custType")String custType);

    /**
     * Mixes customerId and invoiceNo with a free criteria string. The key casing here differs from
     * refundInvoice's customerID, so keys are not interchangeable.
     */
    @GET("get_exchangeInvoice")
    Observable<ReplaceBean> getExchangeInvoice(@Query("sxUnionID")String sxUnionID, @Query("access_token")String access_token, @Query("customerId")String customerId, @Query("invoiceNo")String invoiceNo, @Query("criteria")String criteria);

    /**
     * Session pair only; parsed into EmployeeBean.
     */
    @GET("get_employeeInfo")
    Observable<EmployeeBean>  getEmployeeInfo(@Query("sxUnionID")String sxUnionID, @Query("access_token")String access_token);

    /**
     * The caller's own sxUnionID identifies the sender, while the three approval_ keys name the
     * recipient. The invoiceno value ties the message to an invoice.
     */
    @GET("send_apprvalmessage")
    Observable<ApprvalMessageBean>  sendApprvalmessage(@Query("sxUnionID")String sxUnionID, @Query("access_token")String access_token,
                                                       @Query("approval_sxUnionID")String approval_sxUnionID,
                                                       @Query("approval_employeeId")String approval_employeeId,
                                                       @Query("approval_employeeName")String approval_employeeName,
                                                       @Query("invoiceno")String invoiceno);


    /**
     * Session pair only; parsed into ApprovalListBean.
     */
    @GET("get_approvalcontractlist")
    Observable<ApprovalListBean>  getApprovalcontractlist(@Query("sxUnionID")String sxUnionID, @Query("access_token")String access_token);

    /**
     * Session pair only; parsed into SalesRemarkBean.
     */
    @GET("get_salesRemark")
    Observable<SalesRemarkBean>  getSalesRemark(@Query("sxUnionID")String sxUnionID, @Query("access_token")String access_token);

    /**
     * Uses its own user/default.asmx folder and parses into UserContact from the fragment model
     * package rather than a bean class.
     */
    @GET("user/default.asmx/get_contactlist")
    Observable<UserContact> getContactlist(@Query("sxUnionID")String sxUnionID,
                                           @Query("access_token")String access_token);

    /**
     * The platform string selects which update history is returned.
     */
    @GET("updatelog/default.asmx/get_updatehistory")
    Observable<UpdateHistoryBean> getUpdateHistory(@Query("sxUnionID")String sxUnionID,
                                                   @Query("access_token")String access_token,
                                                   @Query("platform")String platform);

    /**
     * Sends access_token first and no sxUnionID. The coupon issue is keyed only by InvoiceNo.
     */
    @GET("issue_couponNoV2ByInvoiceNo")
    Observable<IssueCouponBean> issueCouponNoV2ByInvoiceNo(@Query("access_token")String access_token,
                                                           @Query("InvoiceNo")String InvoiceNo);

    /**
     * The path starts with sxapp/, unlike searchProductInfo's product/, so the two resolve to
     * different folders under the same base URL. The raw body must be parsed and closed by the
     * caller.
     */
    @GET("sxapp/product/default.asmx/getSimplyProductInfo")
    Call<ResponseBody> getSimplyProductInfo(@Query("sxUnionID")String sxUnionID,
                                            @Query("access_token")String access_token,
                                            @Query("BarCode")String BarCode);

    /**
     * Shares its path with searchProductInfo2 but returns the raw body. Use this one when the
     * caller needs the response text; the Call can run once unless cloned.
     */
    @FormUrlEncoded
    @POST("product/default.asmx/search_productinfo")
    Call<ResponseBody> searchProductInfo(@FieldMap Map<String,String> fieldMap);

    /**
     * Same endpoint and form as searchProductInfo, but parsed into SearchStockBean and sent only
     * when subscribed. Each new subscription sends a new POST.
     */
    @FormUrlEncoded
    @POST("product/default.asmx/search_productinfo")
    Observable<SearchStockBean> searchProductInfo2(@FieldMap Map<String,String> fieldMap);

    /**
     * V2 search, returned raw. There is no parsed counterpart in this interface.
     */
    @FormUrlEncoded
    @POST("product/default.asmx/search_productinfoV2")
    Call<ResponseBody> searchProductInfoV2(@FieldMap Map<String,String> fieldMap);

    /**
     * Form fields come entirely from the caller's map. The reply is parsed into StockTakeBean, the
     * same type as getStockTakeNumberV2.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/getStockTakeNumber")
    Observable<StockTakeBean> getStockTakeNumber(@FieldMap Map<String,String> fieldMap);

    /**
     * Saves results through a form POST. The parsed StockTakeResultBean is shared with the by-scan
     * and by-product save variants below.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/save_stocktakeresult")
    Observable<StockTakeResultBean> saveStockTakeResult(@FieldMap Map<String,String> fieldMap);

    /**
     * Parsed into InventoryResultsBean. Its detail counterpart is getStockTakeResultDetail.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/getStockTakeResult")
    Observable<InventoryResultsBean> getStockTakeResult(@FieldMap Map<String,String> fieldMap);

    /**
     * Parsed into StockTakeResultDetailBean, the same type as the V2 detail call.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/getStockTakeResultDetail")
    Observable<StockTakeResultDetailBean> getStockTakeResultDetail(@FieldMap Map<String,String> fieldMap);

    /**
     * Deletes one product from a stock take through a GET. The stockTakeNumber and productid keys
     * together select the row.
     */
    @GET("stocktake/default.asmx/delete_stockTakeItem")
    Observable<StockTakeItemBean> deleteStockTakeItem(@Query("sxUnionID")String sxUnionID,
                                            @Query("access_token")String access_token,
                                            @Query("stockTakeNumber")String stockTakeNumber,
                                            @Query("productid")String productid);

    /**
     * The approval_status string is passed through as given for the stock take named by
     * stockTakeNumber.
     */
    @GET("stocktake/default.asmx/approval_stockTakeNumber")
    Observable<ApprovalBean> approvalStockTakeNumber(@Query("sxUnionID")String sxUnionID,
                                                     @Query("access_token")String access_token,
                                                     @Query("stockTakeNumber")String stockTakeNumber,
                                                     @Query("approval_status")String approval_status);

    // 盘点相关
    @FormUrlEncoded
    @POST("stocktake/default.asmx/getStockTakeNumberV2")
    Observable<StockTakeBean> getStockTakeNumberV2(@FieldMap Map<String,String> fieldMap);

    /**
     * A scan-based save in the same stocktake folder. It shares StockTakeResultBean with the other
     * save calls, so all of them must answer in one shape.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/save_stocktakeresultbyscan")
    Observable<StockTakeResultBean> saveStockTakeResultByScan(@FieldMap Map<String,String> fieldMap);

    /**
     * V2 result list, parsed into the same InventoryResultsBean as the first version.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/getStockTakeResultV2")
    Observable<InventoryResultsBean> getStockTakeResultV2(@FieldMap Map<String,String> fieldMap);

    /**
     * V2 detail, parsed into the same StockTakeResultDetailBean as the first version.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/getStockTakeResultDetailV2")
    Observable<StockTakeResultDetailBean> getStockTakeResultDetailV2(@FieldMap Map<String,String> fieldMap);

    /**
     * A save keyed by product id rather than by scan. It returns the shared StockTakeResultBean.
     */
    @FormUrlEncoded
    @POST("stocktake/default.asmx/save_stocktakeresultByProductID")
    Observable<StockTakeResultBean> saveStockTakeResultByProductID(@FieldMap Map<String,String> fieldMap);


    // 获取微信access-token
    @GET("get_wxaccesstoken")
    Observable<WxAccessTokenBean> getWxAccessToken(@Query("sxUnionID")String sxUnionID,
                                                   @Query("access_token")String access_token);

    /**
     * A bare path returning DocumentMemberBean from the olddocument package. Matching is driven by
     * one criteria string.
     */
    @GET("get_wxmemberinfo")
    Observable<DocumentMemberBean> getWxmemberinfo(@Query("sxUnionID")String sxUnionID,
                                                   @Query("access_token")String access_token,
                                                   @Query("criteria")String criteria);
    // 获取神行宝access-token  sxbtoken/default.asmx/get_sxbaccesstoken
    @GET("sxbtoken/default.asmx/get_sxbaccesstoken")
    Observable<GetSxbAccessTokenBean> getSxbAccessToken(@Query("sxUnionID")String sxUnionID,
                                                        @Query("access_token")String access_token);

    // 公共获取数据-- post

    @FormUrlEncoded
    @POST("cloudstorage/default.asmx/save_dataV2")
    Observable<SaveDataV2Bean> saveDataV2(@FieldMap Map<String,String> fieldMap);

    /**
     * Reads from the same cloudstorage folder that saveDataV2 writes to. Both take free-form maps,
     * so the keys must match what the server expects.
     */
    @FormUrlEncoded
    @POST("cloudstorage/default.asmx/get_dataV2")
    Observable<GetDataV2Bean> getDataV2(@FieldMap Map<String,String> fieldMap);

    /**
     * Four filters travel as separate query keys. Any null one is omitted, so the server sees
     * fewer filters rather than empty ones.
     */
    @GET("customerfollow/default.asmx/getCustomerList")
    Observable<GetCustomerListBean> getCustomerList(@Query("sxUnionID")String sxUnionID,
                                                    @Query("access_token")String access_token,
                                                    @Query("VisitType")String VisitType,
                                                    @Query("EmployeeID")String EmployeeID,
                                                    @Query("InvoiceNo")String InvoiceNo,
                                                    @Query("CustomerID")String CustomerID);

    /**
     * Identical parameters to getReceiveLogV3 and the same GetReceiveLogV2Bean. Only the path
     * version differs.
     */
    @GET("clientreceive/default.asmx/get_receivelogV2")
    Observable<GetReceiveLogV2Bean> getReceiveLogV2(@Query("sxUnionID")String sxUnionID,
                                                  @Query("access_token")String access_token,
                                                  @Query("location_code")String location_code,
                                                  @Query("employee_id")String employee_id,
                                                  @Query("receive_date")String receive_date);

    /**
     * The V3 path parses into GetReceiveLogV2Bean, so a change to that bean affects both the V2
     * and V3 calls.
     */
    @GET("clientreceive/default.asmx/get_receivelogV3")
    Observable<GetReceiveLogV2Bean> getReceiveLogV3(@Query("sxUnionID")String sxUnionID,
                                                    @Query("access_token")String access_token,
                                                    @Query("location_code")String location_code,
                                                    @Query("employee_id")String employee_id,
                                                    @Query("receive_date")String receive_date);

    /**
     * Deletes by the lowercase key idno, while the single-record reads use IDNo. The spelling must
     * match each endpoint.
     */
    @GET("clientreceive/default.asmx/delete_receivelog")
    Observable<DeleteReceiveLogBean> deleteReceiveLog(@Query("sxUnionID")String sxUnionID,
                                                       @Query("access_token")String access_token,
                                                       @Query("idno")String idno);
    /**
     * The date range is two strings, receivedate_from and receivedate_to, sent in whatever format
     * the caller builds.
     */
    @GET("clientreceive/default.asmx/get_statistics")
    Observable<StatisticsBean> getStatistics(@Query("sxUnionID")String sxUnionID,
                                                      @Query("access_token")String access_token,
                                                      @Query("location_code")String location_code,
                                                      @Query("employee_id")String employee_id,
                                                      @Query("receivedate_from")String receivedate_from,
                                                      @Query("receivedate_to")String receivedate_to);

    /**
     * Same as getStatistics plus shift_group, still for one location_code.
     */
    @GET("clientreceive/default.asmx/get_statisticsV3")
    Observable<StatisticsBean> getStatisticsV3(@Query("sxUnionID")String sxUnionID,
                                            @Query("access_token")String access_token,
                                            @Query("location_code")String location_code,
                                            @Query("employee_id")String employee_id,
                                            @Query("shift_group")String shift_group,
                                            @Query("receivedate_from")String receivedate_from,
                                            @Query("receivedate_to")String receivedate_to);

    /**
     * Replaces location_code with location_list, so the caller passes several locations in one
     * string. It returns the same StatisticsBean.
     */
    @GET("clientreceive/default.asmx/get_statisticsV4")
    Observable<StatisticsBean> getStatisticsV4(@Query("sxUnionID")String sxUnionID,
                                               @Query("access_token")String access_token,
                                               @Query("location_list")String location_list,
                                               @Query("employee_id")String employee_id,
                                               @Query("shift_group")String shift_group,
                                               @Query("receivedate_from")String receivedate_from,
                                               @Query("receivedate_to")String receivedate_to);


    /**
     * The original receive log read, with no employee filter and its own GetReceiveLogBean type.
     */
    @GET("clientreceive/default.asmx/get_receivelog")
    Observable<GetReceiveLogBean> getReceiveLog(@Query("sxUnionID")String sxUnionID,
                                                @Query("access_token")String access_token,
                                                @Query("location_code")String location_code,
                                                @Query("receive_date")String receive_date);

    /**
     * The first save version. Every save and edit version parses into SaveReceiveLogBean.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/save_receivelog")
    Observable<SaveReceiveLogBean> saveReceiveLog(@FieldMap Map<String,String> fieldMap);

    /**
     * V2 save. The map keys the caller builds must suit this version's endpoint.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/save_receivelogV2")
    Observable<SaveReceiveLogBean> saveReceiveLogV2(@FieldMap Map<String,String> fieldMap);

    /**
     * V3 save, same form mechanism and return type as the other versions.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/save_receivelogV3")
    Observable<SaveReceiveLogBean> saveReceiveLogV3(@FieldMap Map<String,String> fieldMap);

    /**
     * V4 save, same form mechanism and return type as the other versions.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/save_receivelogV4")
    Observable<SaveReceiveLogBean> saveReceiveLogV4(@FieldMap Map<String,String> fieldMap);

    /**
     * V2 edit, parsed into SaveReceiveLogBean like the saves.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/edit_receivelogV2")
    Observable<SaveReceiveLogBean> editReceiveLogV2(@FieldMap Map<String,String> fieldMap);

    /**
     * V3 edit, parsed into SaveReceiveLogBean like the saves.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/edit_receivelogV3")
    Observable<SaveReceiveLogBean> editReceiveLogV3(@FieldMap Map<String,String> fieldMap);

    /**
     * V4 edit, parsed into SaveReceiveLogBean like the saves.
     */
    @FormUrlEncoded
    @POST("clientreceive/default.asmx/edit_receivelogV4")
    Observable<SaveReceiveLogBean> editReceiveLogV4(@FieldMap Map<String,String> fieldMap);

    /**
     * Session pair only; parsed into ReceiveSetBean.
     */
    @GET("clientreceive/default.asmx/get_setting")
    Observable<ReceiveSetBean> getSetting(@Query("sxUnionID")String sxUnionID,
                                          @Query("access_token")String access_token);

    /**
     * The Java name uses Receivelog while the V3 and V4 methods use ReceiveLog. All three send
     * IDNo and share SingleReceiveLogBean.
     */
    @GET("clientreceive/default.asmx/get_SingleReceivelogV2")
    Observable<SingleReceiveLogBean> getSingleReceivelogV2(@Query("sxUnionID")String sxUnionID,
                                                         @Query("access_token")String access_token,
                                                         @Query("IDNo")String IDNo);

    /**
     * Same parameters and bean as the V2 and V4 single reads; only the path differs.
     */
    @GET("clientreceive/default.asmx/get_SingleReceivelogV3")
    Observable<SingleReceiveLogBean> getSingleReceiveLogV3(@Query("sxUnionID")String sxUnionID,
                                                         @Query("access_token")String access_token,
                                                         @Query("IDNo")String IDNo);

    /**
     * Same parameters and bean as the V2 and V3 single reads; only the path differs.
     */
    @GET("clientreceive/default.asmx/get_SingleReceivelogV4")
    Observable<SingleReceiveLogBean> getSingleReceiveLogV4(@Query("sxUnionID")String sxUnionID,
                                                          @Query("access_token")String access_token,
                                                          @Query("IDNo")String IDNo);

    // 优惠券
    @GET("get_validcoupon")
    Observable<CouponBean> getValidcoupon(@Query("access_token")String access_token,
                                          @Query("sxUnionID")String sxUnionID,
                                          @Query("CustomerID")String CustomerID,
                                          @Query("openid")String openid,
                                          @Query("LocationCode")String LocationCode,
                                          @Query("sales_data")String sales_data);

    // 班次设置
    @GET("get_shiftGroup")
    Observable<GetShiftGroupBean> getShiftGroup(@Query("sxUnionID")String sxUnionID,
                                               @Query("access_token")String access_token);
    // 班次设置
    @GET("save_shiftGroup")
    Observable<SaveShiftGroupBean> saveShiftGroup(@Query("sxUnionID")String sxUnionID,
                                                @Query("access_token")String access_token,
                                                @Query("shiftGroup")String shiftGroup);

    /**
     * Saves gold cost through a form built by the caller. The path has its own goldcost folder.
     */
    @FormUrlEncoded
    @POST("goldcost/default.asmx/save_goldcost")
    Observable<SaveGoldCostBean> saveGoldCost(@FieldMap Map<String,String> fieldMap);


    /**
     * Reads gold cost from the same goldcost folder and parses into GoldCostBean.
     */
    @FormUrlEncoded
    @POST("goldcost/default.asmx/get_goldcost")
    Observable<GoldCostBean> getGoldCost(@FieldMap Map<String,String> fieldMap);

    /**
     * Begins the shop/api_server group. These calls send access_token without sxUnionID and return
     * raw bodies, so each caller executes the Call, parses the text and closes the body.
     */
    @GET("shop/api_server/get_live_anchor_info")
    Call<ResponseBody> getLiveAnchorInfo(@Query("access_token") String accessToken,
                                         @Query("user_id") String userId);

    /**
     * The user_id key here matches the one used by getLiveAnchorInfo.
     */
    @GET("shop/api_server/get_manage_live_list")
    Call<ResponseBody> getManageLiveList(@Query("access_token") String accessToken,
                                         @Query("user_id") String userId);

    /**
     * page and page_size are ints, which Retrofit sends as their decimal text. For example, page 2
     * and page_size 20 become page=2 and page_size=20.
     */
    @GET("shop/api_server/get_product_list")
    Call<ResponseBody> getProductList(@Query("access_token") String accessToken,
                                      @Query("name") String name,
                                      @Query("barcode") String barcode,
                                      @Query("page") int page,
                                      @Query("page_size") int pageSize);

    /**
     * live_id is an int here but a String in sendLiveMsg and updateLiveInfo. Both reach the server
     * as the same text, so the Java type only changes what the caller must pass.
     */
    @GET("shop/api_server/get_live_info")
    Call<ResponseBody> getLiveInfo(@Query("access_token") String accessToken,
                                   @Query("live_id") int liveId,
                                   @Query("user_id") String userId);

    /**
     * page and page_size are Strings here, unlike the ints in getProductList. The caller formats
     * them itself.
     */
    @GET("shop/api_server/get_live_msg")
    Call<ResponseBody> getLiveMsg(@Query("access_token") String accessToken,
                                  @Query("live_id") int liveId,
                                  @Query("page") String page,
                                  @Query("page_size") String pageSize);

    /**
     * Lists users blocked from messaging in one live session, scoped by the managing user's id.
     */
    @GET("shop/api_server/get_reject_send_msg_userids")
    Call<ResponseBody> getRejectSendMsgUserids(@Query("access_token") String accessToken,
                                               @Query("live_id") int liveId,
                                               @Query("manage_user_id") String manageUserId);

    /**
     * product_ids is one string, so the caller joins several ids in whatever separator the server
     * reads.
     */
    @GET("shop/api_server/get_product_list_by_ids")
    Call<ResponseBody> getProductListByIds(@Query("access_token") String accessToken,
                                           @Query("product_ids") String productIds);

    /**
     * A form POST. A null field is left out of the body rather than sent empty, so a partial
     * update sends only the fields given.
     */
    @FormUrlEncoded
    @POST("shop/api_server/set_live_anchor_info")
    Call<ResponseBody> setLiveAnchorInfo(@Field("access_token") String accessToken,
                                         @Field("user_id") String userId,
                                         @Field("nikename") String nikename,
                                         @Field("avatar") String avatar,
                                         @Field("subscribe") String subscribe);

    /**
     * avatar is an int and sdkappid a long, and both are sent as decimal text. genUserSig takes
     * sdkappid as a String instead.
     */
    @FormUrlEncoded
    @POST("shop/api_server/login_room")
    Call<ResponseBody> loginRoom(@Field("access_token") String accessToken,
                                 @Field("user_id") String userId,
                                 @Field("user_name") String userName,
                                 @Field("avatar") int avatar,
                                 @Field("sdkappid") long sdkappid);

    /**
     * Nine form fields. The int fields, including start_time and end_time, are limited to the int
     * range and sent as decimal text.
     */
    @FormUrlEncoded
    @POST("shop/api_server/create_live_info")
    Call<ResponseBody> createLiveInfo(@Field("access_token") String accessToken,
                                      @Field("user_id") String userId,
                                      @Field("product_ids") String productIds,
                                      @Field("type") int type,
                                      @Field("cover_url") String coverUrl,
                                      @Field("base_play_num") int basePlayNum,
                                      @Field("room_name") String roomName,
                                      @Field("start_time") int startTime,
                                      @Field("end_time") int endTime);

    /**
     * Like createLiveInfo but keyed by live_id as a String. It omits cover_url and base_play_num,
     * so those fields are not sent on update.
     */
    @FormUrlEncoded
    @POST("shop/api_server/update_live_info")
    Call<ResponseBody> updateLiveInfo(@Field("access_token") String accessToken,
                                      @Field("live_id") String liveId,
                                      @Field("user_id") String userId,
                                      @Field("product_ids") String productIds,
                                      @Field("type") int type,
                                      @Field("room_name") String roomName,
                                      @Field("start_time") int startTime,
                                      @Field("end_time") int endTime);

    /**
     * The int cancel is sent as decimal text and distinguishes blocking from unblocking for the
     * audience user under the same key set.
     */
    @FormUrlEncoded
    @POST("shop/api_server/live_reject_send_msg")
    Call<ResponseBody> liveRejectSendMsg(@Field("access_token") String accessToken,
                                         @Field("live_id") int liveId,
                                         @Field("manage_user_id") String manageUserId,
                                         @Field("audience_user_id") String audienceUserId,
                                         @Field("cancel") int cancel);

    /**
     * Sends the message through a GET, so content and nickname are URL-encoded into the query
     * string rather than a body.
     */
    @GET("shop/api_server/send_live_msg")
    Call<ResponseBody> sendLiveMsg(@Query("access_token") String accessToken,
                                   @Query("type") int type,
                                   @Query("live_id") String liveId,
                                   @Query("user_id") String userId,
                                   @Query("content") String content,
                                   @Query("nickname") String nickname);

    /**
     * The int bind is sent as decimal text and chooses between binding and unbinding the same user
     * pair.
     */
    @FormUrlEncoded
    @POST("shop/api_server/bind_manage_user")
    Call<ResponseBody> bindManageUser(@Field("access_token") String accessToken,
                                      @Field("user_id") String userId,
                                      @Field("manage_user_id") String manageUserId,
                                      @Field("bind") int bind);

    /**
     * state is a plain int passed through unchanged for the given live_id.
     */
    @FormUrlEncoded
    @POST("shop/api_server/set_live_state")
    Call<ResponseBody> setLiveState(@Field("access_token") String accessToken,
                                    @Field("live_id") int liveId,
                                    @Field("user_id") String userId,
                                    @Field("state") int state);

    /**
     * Returns the raw list of manager ids bound to user_id, read from the same path group as
     * bindManageUser.
     */
    @GET("shop/api_server/get_bind_manage_ids")
    Call<ResponseBody> getBindManageIds(@Query("access_token") String accessToken,
                                        @Query("user_id") String userId);

    /**
     * A form POST keyed by live_id and user_id only.
     */
    @FormUrlEncoded
    @POST("shop/api_server/cance_live")
    Call<ResponseBody> canceLive(@Field("access_token") String accessToken,
                                 @Field("live_id") int liveId,
                                 @Field("user_id") String userId);

    /**
     * Both ids are ints here, while getProductListByIds takes product ids as one string.
     */
    @FormUrlEncoded
    @POST("shop/api_server/set_recom_prod")
    Call<ResponseBody> setRecomProd(@Field("access_token") String accessToken,
                                    @Field("live_id") int liveId,
                                    @Field("productid") int productid);

    /**
     * A GET counterpart to setRecomProd, keyed only by live_id.
     */
    @GET("shop/api_server/get_recom_prod")
    Call<ResponseBody> getRecomProd(@Query("access_token") String accessToken,
                                    @Query("live_id") int liveId);

    /**
     * sdkappid is a String here but a long in loginRoom, and both send the same decimal text. The
     * signature is returned raw for the caller to parse.
     */
    @GET("shop/api_server/gen_user_sig")
    Call<ResponseBody> genUserSig(@Query("access_token") String accessToken,
                                  @Query("sdkappid") String sdkappid,
                                  @Query("user_id") String userId);
}
