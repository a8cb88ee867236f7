/*
 * Declares the client side of the app's remote HTTP API as Retrofit method signatures, covering
 * login, sales invoices and approvals, members, products and prices, stock takes and verification,
 * visitor reception logs, reports and coupons. Retrofit builds the implementation at runtime and
 * resolves each annotated path against the base URL of the Retrofit instance that creates it.
 * Nearly every call after login passes the same sxUnionID and access_token pair, so callers must
 * hold both before using the rest of the methods. Methods returning Observable need an RxJava call
 * adapter and send nothing until subscribed; the Call<ResponseBody> methods return the raw body
 * and must be executed or enqueued by the caller. Paths beginning with clientreceive/, user/ or
 * coupon/ instead of sxapp/ resolve to a different location under the same base URL.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.dailygoldmanage.bean.SaveGoldCostBean;
import com.welsatix.app.activity.makeinventory.bean.ApprovalBean;
import com.welsatix.app.activity.makeinventory.bean.GetDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.activity.makeinventory.bean.InventoryResultsBean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeInfoBean;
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
import com.welsatix.app.activity.sales.bean.DepositDetailBean;
import com.welsatix.app.activity.sales.bean.DepositNoBean;
import com.welsatix.app.activity.sales.bean.DiscountControlBean;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.sales.bean.GetShiftGroupBean;
import com.welsatix.app.activity.sales.bean.HistoryBean;
import com.welsatix.app.activity.sales.bean.InvoiceBean;
import com.welsatix.app.activity.sales.bean.InvoiceDetailBean;
import com.welsatix.app.activity.sales.bean.InvoiceSummaryBean;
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
import com.welsatix.app.activity.sales.bean.SalesStatusBean;
import com.welsatix.app.activity.sales.bean.SaveShiftGroupBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.updatelog.bean.UpdateHistoryBean;
import com.welsatix.app.activity.visitorcounts.bean.DeleteReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV2Bean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV4Bean;
import com.welsatix.app.activity.visitorcounts.bean.ReceiveSetBean;
import com.welsatix.app.activity.visitorcounts.bean.SaveReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.SingleReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsBean;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsV1Bean;
import com.welsatix.app.activitynew.clientservice.bean.ApprovalMessageBean;
import com.welsatix.app.activitynew.goodsAlterManage.bean.ProductInfoNetPriceBean;
import com.welsatix.app.activitynew.goodsAlterManage.bean.ProductInfoShopPriceBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.MySearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductHistoryBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductImageSetBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.activitynew.homepage.bean.UnApprovalInvoiceBean;
import com.welsatix.app.activitynew.inventorycheck.bean.ScanVerifyResultBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyAdminDataBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyMissionDataBean;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyWorkDataBean;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;
import com.welsatix.app.activitynew.member.bean.FollowEmployeeBean;
import com.welsatix.app.activitynew.member.bean.SaveCustInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.activitynew.potentialreport.FollowDetailBean;
import com.welsatix.app.activitynew.potentialreport.FollowSummaryBean;
import com.welsatix.app.activitynew.qwusercode.bean.EmployeeInfoBean;
import com.welsatix.app.activitynew.qwusercode.bean.LocationInfoBean;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep1Bean;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep2ABean;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep4Bean;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.bean.OpenNCloseBean;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.bean.UserInfo;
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

public interface NewApiService {

    // 登录
    @GET("sxapp/login/default.asmx/login")
    Observable<LoginBean> login(@Query("ServerName") String ServerName,
                                @Query("DBName") String DBName,
                                @Query("LoginName") String LoginName,
                                @Query("userPwdMD5") String userPwdMD5
    );

    // 增加会员信息
    @GET("sxapp/sales/default.asmx/add_memberinfo")
    Observable<AddMemberBean> addMemberinfo(@Query("sxUnionID") String sxUnionID,
                                            @Query("access_token") String access_token,
                                            @Query("customerName") String customerName,
                                            @Query("gender") String gender,
                                            @Query("custType") String custType,
                                            @Query("memberid") String memberid,
                                            @Query("mobile") String mobile,
                                            @Query("birthday") String birthday,
                                            @Query("openCardEmployeeID") String openCardEmployeeID
    );

    // 增加会员信息
    @GET("sxapp/sales/default.asmx/add_memberinfoV2")
    Observable<AddMemberBean> addMemberinfoV2(@Query("sxUnionID") String sxUnionID,
                                            @Query("access_token") String access_token,
                                            @Query("customerName") String customerName,
                                            @Query("gender") String gender,
                                            @Query("custType") String custType,
                                            @Query("memberid") String memberid,
                                            @Query("mobile") String mobile,
                                            @Query("birthday") String birthday,
                                            @Query("openCardEmployeeID") String openCardEmployeeID,
                                            @Query("IsChineseCalendar") String IsChineseCalendar,
                                            @Query("LunarBirthday") String LunarBirthday
    );

    // V3增加会员信息
    @GET("sxapp/sales/default.asmx/add_memberinfoV3")
    Observable<AddMemberBean> addMemberinfoV3(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("customerName") String customerName,
                                              @Query("gender") String gender,
                                              @Query("custType") String custType,
                                              @Query("memberid") String memberid,
                                              @Query("mobile") String mobile,
                                              @Query("birthday") String birthday,
                                              @Query("openCardEmployeeID") String openCardEmployeeID,
                                              @Query("IsChineseCalendar") String IsChineseCalendar,
                                              @Query("LunarBirthday") String LunarBirthday,
                                              @Query("marryday") String marryday
    );

    // 是否使用直播
    @GET("shop/api_server/is_use_live")
    Call<ResponseBody> isUseLive(@Query("access_token") String access_token);

    // 保存日志
    @FormUrlEncoded
    @POST("sxapp/log/default.asmx/save_log")
    Call<ResponseBody> saveLog(@FieldMap Map<String, String> map);

    // 获取员工信息
    @GET("sxapp/sales/default.asmx/get_employeeInfo")
    Observable<EmployeeBean> getEmployeeInfo(@Query("sxUnionID") String sxUnionID,
                                             @Query("access_token") String access_token
    );

    // 获取货品信息及价格
    @GET("sxapp/sales/default.asmx/get_productInfoWithPrice")
    Observable<ProductBean> getProductInfoWithPrice(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_code") String location_code,
                                                    @Query("custtype") String custtype,
                                                    @Query("searchType") String searchType,
                                                    @Query("criteria") String criteria
    );

    // 获取货品类型信息
    @GET("sxapp/sales/default.asmx/get_productTypeInfo")
    Observable<OldMaterialBean> getProductTypeInfo(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token
    );

    // 获取品名描述
    @GET("sxapp/sales/default.asmx/get_tradePartNoDesc")
    Observable<OldMaterialDescBean> getTradePartNoDesc(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token,
                                                       @Query("sortCode") String sortCode,
                                                       @Query("styleCode") String styleCode,
                                                       @Query("materialCode") String materialCode,
                                                       @Query("dMaterial") String dMaterial
    );

    // 获取客户类型
    @GET("sxapp/sales/default.asmx/get_custType")
    Observable<CustTypeBean> getCustType(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token
    );

    // 获取销售状态
    @GET("sxapp/sales/default.asmx/get_salesstatus")
    Observable<SalesStatusBean> getSalesStatus(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("sales_type") String sales_type
    );

    // 获取会员信息
    @GET("sxapp/sales/default.asmx/get_memberinfo")
    Observable<MemberBean> getMemberinfo(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("criteria") String criteria
    );

    // 获取支付方式
    @GET("sxapp/sales/default.asmx/get_paymentMethod")
    Observable<CashierBean> getPaymentMethod(@Query("sxUnionID") String sxUnionID,
                                             @Query("access_token") String access_token
    );

    // 获取支付方式V2
    @GET("sxapp/sales/default.asmx/get_paymentMethodV2")
    Observable<CashierBean> getPaymentMethodV2(@Query("sxUnionID") String sxUnionID,
                                             @Query("access_token") String access_token,
                                             @Query("location_code") String location_code
    );

    // 增加销售单信息
    @FormUrlEncoded
    @POST("sxapp/sales/invoice.asmx/add_invoice")
    Observable<InvoiceBean> addInvoice(@FieldMap Map<String, String> map);
    // 增加销售单信息V2
    @FormUrlEncoded
    @POST("sxapp/sales/invoice.asmx/add_invoiceV2")
    Observable<InvoiceBean> addInvoiceV2(@FieldMap Map<String, String> map);

    // 获取销售单信息
    @GET("sxapp/sales/default.asmx/get_invoiceInfo")
    Observable<HistoryBean> getInvoiceInfo(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("criteria") String criteria
    );

    // 获取销售单汇总
    @GET("sxapp/sales/default.asmx/get_invoicesummary")
    Observable<InvoiceSummaryBean> getInvoiceSummary(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("confirm_flag") String confirm_flag,
                                                     @Query("criteria") String criteria
    );

    // 获取销售单详情
    @GET("sxapp/sales/default.asmx/get_invoicedetail")
    Observable<InvoiceDetailBean> getInvoiceDetail(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token,
                                                   @Query("invoice_no") String invoice_no
    );

    // 检查审批状态
    @GET("sxapp/sales/invoice.asmx/check_apprvalstatus")
    Observable<ApprvalStatusBean> checkApprvalstatus(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("invoiceno") String invoiceno
    );

    // 删除销售单
    @FormUrlEncoded
    @POST("sxapp/sales/invoice.asmx/delete_invoice")
    Observable<RefundInvoiceBean> deleteInvoice(@Field("sxUnionID") String sxUnionID,
                                                @Field("access_token") String access_token,
                                                @Field("customer_id") String customer_id,
                                                @Field("invoice_no") String invoice_no
    );

    // 退销售单
    @GET("sxapp/sales/invoice.asmx/refund_invoiceV2")
    Observable<RefundInvoiceBean> refundInvoiceV2(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("customerID") String customerID,
                                                @Query("invoiceNo") String invoiceNo,
                                                @Query("LocationCode") String LocationCode,
                                                @Query("status") String status,
                                                @Query("shiftGroup") String shiftGroup
    );

    // 打印小票
    @GET("sxapp/sales/invoice.asmx/print_invoiceV2")
    Observable<PrintInvoiceBean> printInvoiceV2(@Query("sxUnionID") String sxUnionID,
                                                  @Query("access_token") String access_token,
                                                  @Query("invoiceNo") String invoiceNo,
                                                  @Query("LocationCode") String LocationCode,
                                                  @Query("FormatName") String FormatName
    );

    // 打印小票
    @GET("sxapp/sales/invoice.asmx/print_invoiceV3")
    Observable<PrintInvoiceBean> printInvoiceV3(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("username") String username,
                                                @Query("invoiceNo") String invoiceNo,
                                                @Query("LocationCode") String LocationCode,
                                                @Query("FormatName") String FormatName
    );

    // 检查当前输入的成交价是否低于限价
    @GET("sxapp/sales/default.asmx/check_discountControl")
    Observable<DiscountControlBean> checkDiscountControl(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("LocationCode") String LocationCode,
                                                         @Query("CustType") String CustType,
                                                         @Query("ProductID") String ProductID,
                                                         @Query("InvShopPrice") String InvShopPrice,
                                                         @Query("DailyGoldCost") String DailyGoldCost,
                                                         @Query("SalesPrice") String SalesPrice
    );

    // 检查当前输入的成交价是否低于限价 V2
    @GET("sxapp/sales/default.asmx/check_discountControlV2")
    Observable<DiscountControlBean> checkDiscountControlV2(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("LocationCode") String LocationCode,
                                                         @Query("CustType") String CustType,
                                                         @Query("ProductID") String ProductID,
                                                         @Query("InvShopPrice") String InvShopPrice,
                                                         @Query("DailyGoldCost") String DailyGoldCost,
                                                         @Query("workcost") String workcost,
                                                         @Query("dcost") String dcost,
                                                         @Query("SalesPrice") String SalesPrice
    );

    // 检查当前输入的成交价是否低于限价 V3
    @GET("sxapp/sales/default.asmx/check_discountControlV3")
    Observable<DiscountControlBean> checkDiscountControlV3(@Query("sxUnionID") String sxUnionID,
                                                           @Query("access_token") String access_token,
                                                           @Query("LocationCode") String LocationCode,
                                                           @Query("CustType") String CustType,
                                                           @Query("ProductID") String ProductID,
                                                           @Query("InvShopPrice") String InvShopPrice,
                                                           @Query("DailyGoldCost") String DailyGoldCost,
                                                           @Query("workcost") String workcost,
                                                           @Query("dcost") String dcost,
                                                           @Query("SalesPrice") String SalesPrice,
                                                           @Query("invweight") String invweight
    );

    // 检查销售单日期
    @GET("sxapp/sales/default.asmx/check_invoicedate")
    Observable<ResponseBean> checkInvoiceDate(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("location_code") String location_code,
                                              @Query("invoice_date") String invoice_date
    );

    // 获取默认会员信息
    @GET("sxapp/sales/default.asmx/get_defaultCustomerInfo")
    Observable<MemberBean> getDefaultCustomerInfo(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token
    );

    // 获取值班组
    @GET("sxapp/sales/default.asmx/get_shiftGroup")
    Observable<GetShiftGroupBean> getShiftGroup(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token
    );

    // 保存值班组
    @GET("sxapp/sales/default.asmx/save_shiftGroup")
    Observable<SaveShiftGroupBean> saveShiftGroup(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("shiftGroup") String shiftGroup
    );

    // 获取销售备注信息
    @GET("sxapp/sales/default.asmx/get_salesRemark")
    Observable<SalesRemarkBean> getSalesRemark(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token
    );

    // 获取销售备注信息
    @GET("sxapp/sales/default.asmx/get_salesRemarkByLocationCode")
    Observable<SalesRemarkBean> getSalesRemarkByLocationCode(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token,
                                              @Query("location_code") String location_code
    );

    // 获取赠品信息
    @GET("sxapp/sales/default.asmx/get_giftInfo")
    Observable<PresentBean> getGiftInfo(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("custType") String custType
    );

    // 获取赠品信息（门店）
    @GET("sxapp/sales/default.asmx/get_giftInfoV2")
    Observable<PresentBean> getGiftInfoV2(@Query("sxUnionID") String sxUnionID,
                                        @Query("access_token") String access_token,
                                        @Query("custType") String custType,
                                        @Query("location_code") String location_code
    );

    // 获取金价
    @FormUrlEncoded
    @POST("sxapp/goldcost/default.asmx/get_goldcost")
    Observable<GoldCostBean> getGoldCost(@FieldMap Map<String, String> map);

    // 保存金价
    @FormUrlEncoded
    @POST("sxapp/goldcost/default.asmx/save_goldcost")
    Observable<SaveGoldCostBean> saveGoldCost(@FieldMap Map<String, String> map);

    // 获取换货销售单信息
    @GET("sxapp/sales/default.asmx/get_exchangeInvoice")
    Observable<ReplaceBean> getExchangeInvoice(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("customerId") String customerId,
                                                 @Query("invoiceNo") String invoiceNo,
                                                 @Query("criteria") String criteria
    );

    // 获取订金单详细
    @GET("sxapp/sales/default.asmx/get_depositdetail")
    Observable<DepositDetailBean> getDepositDetail(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("deposit_type") String deposit_type,
                                               @Query("deposit_no") String deposit_no
    );

    // 获取订金单列表
    @GET("sxapp/sales/default.asmx/get_depositno")
    Observable<DepositNoBean> getDepositNo(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("customer_id") String customer_id
    );

    // 获取门店配置信息
    @GET("sxapp/sales/default.asmx/get_LocationSettingInfoV2")
    Observable<LocationSettingInfoBean> getLocationSettingInfo(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token
    );
    // 获取门店配置信息(by门店编号）
    @GET("sxapp/sales/default.asmx/get_LocationSettingInfoV3")
    Observable<LocationSettingInfoBean> getLocationSettingInfoV3(@Query("sxUnionID") String sxUnionID,
                                                               @Query("access_token") String access_token,
                                                               @Query("location_code") String location_code
    );

    // 发送审批消息
    @GET("sxapp/sales/invoice.asmx/send_apprvalmessage")
    Observable<ApprvalMessageBean> sendApprvalmessage(@Query("sxUnionID") String sxUnionID,
                                                             @Query("access_token") String access_token,
                                                             @Query("approval_sxUnionID") String approval_sxUnionID,
                                                             @Query("approval_employeeId") String approval_employeeId,
                                                             @Query("approval_employeeName") String approval_employeeName,
                                                             @Query("invoiceno") String invoiceno
    );

    // 获取审批消息
    @GET("sxapp/sales/invoice.asmx/get_approval_message")
    Observable<ApprovalMessageBean> getApprovalMessage(@Query("sxUnionID") String sxUnionID,
                                                             @Query("access_token") String access_token,
                                                             @Query("invoice_no") String invoice_no
    );

    // 获取审批联系人列表
    @GET("sxapp/sales/invoice.asmx/get_approvalcontractlist")
    Observable<ApprovalListBean> getApprovalcontractlist(@Query("sxUnionID") String sxUnionID,
                                                             @Query("access_token") String access_token
    );

    // 反审核销售单
    @GET("sxapp/approval/default.asmx/unapproval_invoice")
    Observable<UnApprovalInvoiceBean> unApprovalInvoice(@Query("sxUnionID") String sxUnionID,
                                                        @Query("access_token") String access_token,
                                                        @Query("InvoiceNo") String InvoiceNo,
                                                        @Query("ConfirmBy") String ConfirmBy
    );

    // 获取数据字典
    @GET("sxapp/setting/default.asmx/get_datadictionary")
    Observable<DataDictionaryBean> getDataDictionary(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("key") String key
    );

    // 获取货品详情
    @GET("sxapp/product/default.asmx/get_productinfo")
    Observable<OldProductBean> getProductinfo(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("searchType") String searchType,
                                                @Query("criteria") String criteria
    );

    // 获取款式描述
    @GET("sxapp/product/default.asmx/get_SecondStyleDesc")
    Observable<SecondStyleBean> getSecondStyleDesc(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("StyleCode") String StyleCode
    );

    // 修改货品
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/edit_productinfo")
    Observable<ResponseBean> editProductInfo(@FieldMap Map<String, String> map);

    // 修改货品
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/edit_productinfo")
    Observable<ResponseBean> editProductinfo(@FieldMap Map<String, String> map);

    // 简易修改货品
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/edit_simpleproductinfo")
    Observable<ResponseBean> editSimpleProductInfo(@FieldMap Map<String, String> map);

    // 获取盘点信息
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/get_stocktakeinfo")
    Observable<StockTakeInfoBean> getStockTakeInfo(@FieldMap Map<String, String> map);

    // 根据条码获取简易货品信息
    @GET("sxapp/product/default.asmx/getSimplyProductInfo")
    Observable<GetSimplyProductInfoBean> getSimplyProductInfo(@Query("sxUnionID") String sxUnionID,
                                                              @Query("access_token") String access_token,
                                                              @Query("BarCode") String BarCode
    );

    // 库存盘点V1
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResult")
    Observable<InventoryResultsBean> getStockTakeResult(@FieldMap Map<String, String> map);

    // 库存盘点V2
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultV2")
    Observable<InventoryResultsBean> getStockTakeResultV2(@FieldMap Map<String, String> map);

    // 库存盘点V3
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultV3")
    Observable<InventoryResultsBean> getStockTakeResultV3(@FieldMap Map<String, String> map);

    // 库存盘点V4
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultV4")
    Observable<InventoryResultsBean> getStockTakeResultV4(@FieldMap Map<String, String> map);

    // 盘点明细V1
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultDetail")
    Observable<StockTakeResultDetailBean> getStockTakeResultDetail(@FieldMap Map<String, String> map);

    // 盘点明细V2
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultDetailV2")
    Observable<StockTakeResultDetailBean> getStockTakeResultDetailV2(@FieldMap Map<String, String> map);

    // 盘点明细V3
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultDetailV3")
    Observable<StockTakeResultDetailBean> getStockTakeResultDetailV3(@FieldMap Map<String, String> map);

    // 盘点明细V4
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeResultDetailV4")
    Observable<StockTakeResultDetailBean> getStockTakeResultDetailV4(@FieldMap Map<String, String> map);

    // 保存盘点信息
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/save_stocktakeresult")
    Observable<StockTakeResultBean> saveStockTakeResult(@FieldMap Map<String, String> map);

    // 获取盘点目录
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeNumber")
    Observable<StockTakeBean> getStockTakeNumber(@FieldMap Map<String, String> map);

    // 获取盘点目录V2
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeNumberV2")
    Observable<StockTakeBean> getStockTakeNumberV2(@FieldMap Map<String, String> map);

    // 获取盘点目录V3
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/getStockTakeNumberV3")
    Observable<StockTakeBean> getStockTakeNumberV3(@FieldMap Map<String, String> map);

    // 按货品编号保存盘点信息
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/save_stocktakeresultByProductID")
    Observable<StockTakeResultBean> saveStockTakeResultByProductID(@FieldMap Map<String, String> map);

    // 扫码保存盘点信息
    @FormUrlEncoded
    @POST("sxapp/stocktake/default.asmx/save_stocktakeresultbyscan")
    Observable<StockTakeResultBean> saveStockTakeResultByScan(@FieldMap Map<String, String> map);

    // 删除核对结果
    @FormUrlEncoded
    @POST("sxapp/stocktake/verify.asmx/delete_verifyresult")
    Observable<ResponseBean> deleteVerifyResult(@FieldMap Map<String, String> map);

    // 审批盘点单
    @GET("sxapp/stocktake/default.asmx/approval_stockTakeNumber")
    Observable<ApprovalBean> approvalStockTakeNumber(@Query("sxUnionID") String sxUnionID,
                                                           @Query("access_token") String access_token,
                                                           @Query("stockTakeNumber") String stockTakeNumber,
                                                           @Query("approval_status") String approval_status
    );

    // 删除盘点信息
    @GET("sxapp/stocktake/default.asmx/delete_stockTakeItem")
    Observable<StockTakeItemBean> deleteStockTakeItem(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("stockTakeNumber") String stockTakeNumber,
                                                    @Query("productid") String productid
    );

    // 上传云端数据
    @FormUrlEncoded
    @POST("sxapp/cloudstorage/default.asmx/save_dataV2")
    Observable<SaveDataV2Bean> saveDataV2(@FieldMap Map<String, String> map);

    // 下载云端数据
    @FormUrlEncoded
    @POST("sxapp/cloudstorage/default.asmx/get_dataV2")
    Observable<GetDataV2Bean> getDataV2(@FieldMap Map<String, String> map);

    // 获取门店
    @GET("sxapp/wxwork/default.asmx/get_locationinfo")
    Observable<LocationInfoBean> getLocationInfo(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token
    );

    // 获取员工
    @GET("sxapp/wxwork/default.asmx/get_employeeinfo")
    Observable<EmployeeInfoBean> getEmployeeInfo(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("location_code") String location_code
    );

    // 获取员工 v2
    @GET("sxapp/employee/default.asmx/get_employeeInfo")
    Observable<com.welsatix.app.activitynew.member.bean.EmployeeInfoBean> getEmployeeInfoV2(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("location_list") String location_list,
                                                 @Query("is_resign") String is_resign
    );

    // 按门店获取员工
    @GET("sxapp/sales/default.asmx/get_employeeInfobylocation")
    Observable<EmployeeBean> getEmployeeInfoByLocation(@Query("sxUnionID") String sxUnionID,
                                                 @Query("location_code") String location_code,
                                                 @Query("access_token") String access_token
    );

    // 销售统计
    @FormUrlEncoded
    @POST("sxapp/oldsalesreport/default.asmx/get_SalesSummaryStep1")
    Observable<SalesSummaryStep1Bean> getSalesSummaryStep1(@Field("sxUnionID") String sxUnionID,
                                                           @Field("access_token") String access_token,
                                                           @Field("location_list") String location_list,
                                                           @Field("sort_list") String sort_list,
                                                           @Field("StartDate") String StartDate,
                                                           @Field("EndDate") String EndDate,
                                                           @Field("EmployeeID") String EmployeeID
    );

    // 销售统计(明细）
    @FormUrlEncoded
    @POST("sxapp/oldsalesreport/default.asmx/get_SalesSummaryStep2A")
    Observable<SalesSummaryStep2ABean> getSalesSummaryStep2A(@Field("sxUnionID") String sxUnionID,
                                                           @Field("access_token") String access_token,
                                                           @Field("location_list") String location_list,
                                                           @Field("sort_list") String sort_list,
                                                           @Field("StartDate") String StartDate,
                                                           @Field("EndDate") String EndDate,
                                                           @Field("EmployeeID") String EmployeeID
    );

    // 销售统计(业绩表）
    @FormUrlEncoded
    @POST("sxapp/oldsalesreport/default.asmx/get_SalesSummaryStep4")
    Observable<SalesSummaryStep4Bean> getSalesSummaryStep4(@Field("sxUnionID") String sxUnionID,
                                                             @Field("access_token") String access_token,
                                                             @Field("location_list") String location_list,
                                                             @Field("sort_list") String sort_list,
                                                             @Field("StartDate") String StartDate,
                                                             @Field("EndDate") String EndDate,
                                                             @Field("EmployeeID") String EmployeeID
    );

    // 获取跟进员工
    @GET("sxapp/customer/default.asmx/get_followemployee")
    Observable<FollowEmployeeBean> getFollowEmployee(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_list") String location_list
    );

    // 跟进统计
    @GET("sxapp/customerfollow/follow.asmx/get_followsummary")
    Observable<FollowSummaryBean> getFollowSummary(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("location_list") String location_list,
                                                     @Query("start_date") String start_date,
                                                     @Query("end_date") String end_date,
                                                     @Query("nta_start_date") String nta_start_date,
                                                     @Query("nta_end_date") String nta_end_date
    );

    // 跟进明细
    @GET("sxapp/customerfollow/follow.asmx/get_followdetail")
    Observable<FollowDetailBean> getFollowDetail(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("search_type") String search_type,
                                                     @Query("start_date") String start_date,
                                                     @Query("end_date") String end_date,
                                                     @Query("nta_start_date") String nta_start_date,
                                                     @Query("nta_end_date") String nta_end_date,
                                                     @Query("employee_id") String employee_id
    );

    // 保存客户信息
    @FormUrlEncoded
    @POST("sxapp/customer/default.asmx/save_custInfo")
    Observable<SaveCustInfoBean> saveCustInfo(@FieldMap Map<String, String> map);

    // 保存客户信息V2
    @FormUrlEncoded
    @POST("sxapp/customer/default.asmx/save_custInfoV2")
    Observable<SaveCustInfoBean> saveCustInfoV2(@FieldMap Map<String, String> map);

    // 保存接待记录
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/save_receivelog")
    Observable<SaveReceiveLogBean> saveReceiveLog(@FieldMap Map<String, String> map);
    // 保存接待记录 Version1A
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/save_receivelogV1A")
    Observable<SaveReceiveLogBean> saveReceiveLogV1A(@FieldMap Map<String, String> map);
    // 保存接待记录 Version1B
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/save_receivelogV1B")
    Observable<SaveReceiveLogBean> saveReceiveLogV1B(@FieldMap Map<String, String> map);
    // 保存接待记录 Version4
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/save_receivelogV4")
    Observable<SaveReceiveLogBean> saveReceiveLogV4(@FieldMap Map<String, String> map);
    // 保存接待记录 Version5
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/save_receivelogV5")
    Observable<SaveReceiveLogBean> saveReceiveLogV5(@FieldMap Map<String, String> map);

    // 修改接待记录V4
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/edit_receivelogV4")
    Observable<SaveReceiveLogBean> editReceiveLogV4(@FieldMap Map<String, String> map);

    // 修改接待记录V5
    @FormUrlEncoded
    @POST("sxapp/clientreceive/default.asmx/edit_receivelogV5")
    Observable<SaveReceiveLogBean> editReceiveLogV5(@FieldMap Map<String, String> map);

    // 搜索门店记录
    @GET("sxapp/product/default.asmx/get_searchLocation")
    Observable<SearchLocationBean> getSearchLocation(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("employee_id") String employee_id
    );

    // 产品描述
    @GET("sxapp/product/default.asmx/get_ItemContent")
    Observable<ItemContentBean> getItemContent(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("ItemName") String ItemName
    );

    // 搜索货品信息
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/search_productinfo")
    Observable<SearchStockBean> searchProductInfo(@FieldMap Map<String, String> map);

    // 搜索货品信息V2
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/search_productinfoV2")
    Call<ResponseBody> searchProductInfoV2(@FieldMap Map<String, String> map);

    // 搜索货品信息V3
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/search_productinfoV3")
    Observable<SearchStockBean> searchProductInfoV3(@FieldMap Map<String, String> map);

    // 搜索库存货品信息V3
    @FormUrlEncoded
    @POST("sxapp/product/default.asmx/search_invproductinfoV3")
    Observable<SearchStockBean> searchInvProductInfoV3(@FieldMap Map<String, String> map);


    // 获取接待记录
    @GET("sxapp/clientreceive/default.asmx/get_receivelog")
    Observable<GetReceiveLogBean> getReceiveLog(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("location_code") String location_code,
                                                 @Query("receive_date") String receive_date
    );

    // 获取接待记录V2
    @GET("clientreceive/default.asmx/get_receivelogV2")
    Observable<GetReceiveLogV2Bean> getReceiveLogV2(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("location_code") String location_code,
                                                @Query("employee_id") String employee_id,
                                                @Query("receive_date") String receive_date
    );
    // 获取接待记录V3
    @GET("sxapp/clientreceive/default.asmx/get_receivelogV3")
    Observable<GetReceiveLogV2Bean> getReceiveLogV3(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_code") String location_code,
                                                    @Query("employee_id") String employee_id,
                                                    @Query("receive_date") String receive_date
    );
    // 获取接待记录V4
    @GET("sxapp/clientreceive/default.asmx/get_receivelogV4")
    Observable<GetReceiveLogV4Bean> getReceiveLogV4(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_code") String location_code,
                                                    @Query("employee_id") String employee_id,
                                                    @Query("receive_date") String receive_date
    );
    // 获取接待记录V5
    @GET("sxapp/clientreceive/default.asmx/get_receivelogV5")
    Observable<GetReceiveLogV2Bean> getReceiveLogV5(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_code") String location_code,
                                                    @Query("employee_id") String employee_id,
                                                    @Query("receive_date") String receive_date
    );

    // 查看单条接待记录
    @GET("clientreceive/default.asmx/get_SingleReceivelogV2")
    Observable<SingleReceiveLogBean> getSingleReceivelogV2(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("IDNo") String idno
    );

    // 查看单条接待记录V4
    @GET("sxapp/clientreceive/default.asmx/get_SingleReceivelogV4")
    Observable<SingleReceiveLogBean> getSingleReceiveLogV4(@Query("sxUnionID") String sxUnionID,
                                                           @Query("access_token") String access_token,
                                                           @Query("IDNo") String idno
    );

    // 查看单条接待记录V5
    @GET("sxapp/clientreceive/default.asmx/get_SingleReceivelogV5")
    Observable<SingleReceiveLogBean> getSingleReceiveLogV5(@Query("sxUnionID") String sxUnionID,
                                                           @Query("access_token") String access_token,
                                                           @Query("IDNo") String idno
    );

    // 获取接待统计
    @GET("clientreceive/default.asmx/get_statistics")
    Observable<StatisticsBean> getStatistics(@Query("sxUnionID") String sxUnionID,
                                                    @Query("access_token") String access_token,
                                                    @Query("location_code") String location_code,
                                                    @Query("employee_id") String employee_id,
                                                    @Query("receivedate_from") String receivedate_from,
                                                    @Query("receivedate_to") String receivedate_to
    );

    // 获取接待统计V1A
    @GET("sxapp/clientreceive/default.asmx/get_statisticsV1A")
    Observable<StatisticsV1Bean> getStatisticsV1A(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("location_list") String location_list,
                                                @Query("employee_id") String employee_id,
                                                @Query("shift_group") String shift_group,
                                                @Query("receivedate_from") String receivedate_from,
                                                @Query("receivedate_to") String receivedate_to
    );

    // 获取接待统计V1B
    @GET("sxapp/clientreceive/default.asmx/get_statisticsV1B")
    Observable<StatisticsV1Bean> getStatisticsV1B(@Query("sxUnionID") String sxUnionID,
                                                  @Query("access_token") String access_token,
                                                  @Query("location_list") String location_list,
                                                  @Query("employee_id") String employee_id,
                                                  @Query("shift_group") String shift_group,
                                                  @Query("receivedate_from") String receivedate_from,
                                                  @Query("receivedate_to") String receivedate_to
    );

    // 获取接待统计V4
    @GET("sxapp/clientreceive/default.asmx/get_statisticsV4")
    Observable<StatisticsBean> getStatisticsV4(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("location_list") String location_list,
                                               @Query("employee_id") String employee_id,
                                               @Query("shift_group") String shift_group,
                                               @Query("receivedate_from") String receivedate_from,
                                               @Query("receivedate_to") String receivedate_to
    );

    // 获取接待统计V5
    @GET("sxapp/clientreceive/default.asmx/get_statisticsV5")
    Observable<StatisticsBean> getStatisticsV5(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("location_list") String location_list,
                                               @Query("employee_id") String employee_id,
                                               @Query("shift_group") String shift_group,
                                               @Query("receivedate_from") String receivedate_from,
                                               @Query("receivedate_to") String receivedate_to
    );

    // 获取接待配置项
    @GET("sxapp/clientreceive/default.asmx/get_setting")
    Observable<ReceiveSetBean> getSetting(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token
    );

    // 删除接待记录
    @GET("sxapp/clientreceive/default.asmx/delete_receivelog")
    Observable<DeleteReceiveLogBean> deleteReceiveLog(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("idno") String idno
    );

    // 获取开始结束余额
    @FormUrlEncoded
    @POST("sxapp/journalaccount/default.asmx/get_openNcloseBalance")
    Observable<OpenNCloseBean> getOpenNcloseBalance(@FieldMap Map<String, String> map);

    // 获取更新记录
    @GET("sxapp/updatelog/default.asmx/get_updatehistory")
    Observable<UpdateHistoryBean> getUpdateHistory(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token,
                                                   @Query("platform") String platform
    );

    // 获取个人信息
    @GET("sxapp/user/default.asmx/get_userinfo")
    Observable<UserInfo> getUserInfo(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token
    );

    // 获取我的搜索门店
    @GET("sxapp/product/default.asmx/get_mysearchLocation")
    Observable<MySearchLocationBean> getMySearchLocation(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token
    );

    // 获取工作区域
    @GET("sxapp/employee/default.asmx/get_workingArea")
    Observable<WorkingAreaBean> getWorkingArea(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("employeeId") String employeeId
    );

    // 获取销售门店
    @GET("sxapp/employee/default.asmx/get_saleslocation")
    Observable<WorkingAreaBean> getSalesLocation(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("employeeId") String employeeId
    );
    // 获取管理门店
    @GET("sxapp/employee/default.asmx/get_adminlocation")
    Observable<WorkingAreaBean> getAdminLocation(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("employeeId") String employeeId
    );

    // 获取商品更新记录
    @GET("sxapp/product/default.asmx/get_produdcthistory")
    Observable<ProductHistoryBean> getProductHistory(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("part_no") String part_no,
                                                         @Query("product_id") String product_id
    );

    // 获取货品网价
    @GET("sxapp/product/default.asmx/get_productinfo_netprice")
    Observable<ProductInfoNetPriceBean> getProductInfoNetPrice(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String access_token,
                                                     @Query("product_id") String product_id
    );

    // 更新货品网价
    @GET("sxapp/product/default.asmx/edit_productinfo_netprice")
    Observable<ResponseBean> editProductInfoNetPrice(@Query("sxUnionID") String sxUnionID,
                                                             @Query("access_token") String access_token,
                                                             @Query("product_id") String product_id,
                                                             @Query("sync_fixstock") String sync_fixstock,
                                                             @Query("remark") String remark,
                                                             @Query("data") String data
    );

    // 获取货品门店价
    @GET("sxapp/product/default.asmx/get_productinfo_shopprice")
    Observable<ProductInfoShopPriceBean> getProductInfoShopPrice(@Query("sxUnionID") String sxUnionID,
                                                                   @Query("access_token") String access_token,
                                                                   @Query("product_id") String product_id
    );

    // 更新货品门店价
    @GET("sxapp/product/default.asmx/edit_productinfo_shopprice")
    Observable<ResponseBean> editProductInfoShopPrice(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("product_id") String product_id,
                                                         @Query("sync_fixstock") String sync_fixstock,
                                                         @Query("remark") String remark,
                                                         @Query("data") String data
    );

    // 获取钻石色泽
    @GET("sxapp/itemquotation/default.asmx/get_color")
    Observable<ColorBean> getColor(@Query("sxUnionID") String sxUnionID,
                                                            @Query("access_token") String access_token
    );

    // 获取钻石净度
    @GET("sxapp/itemquotation/default.asmx/get_clarity")
    Observable<ClarityBean> getClarity(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String access_token
    );

    // 查询钻石行情
    @GET("sxapp/itemquotation/default.asmx/get_quotationPrice")
    Observable<QuotationPriceBean> getQuotationPrice(@Query("sxUnionID") String sxUnionID,
                                       @Query("access_token") String access_token,
                                       @Query("ProductID") String ProductID,
                                       @Query("GoldWeight") String GoldWeight,
                                       @Query("DiamondNo") String DiamondNo,
                                       @Query("DiamondWeight") String DiamondWeight,
                                       @Query("Color") String Color,
                                       @Query("Clarity") String Clarity
    );

    // 更新货品图片
    @GET("sxapp/product/default.asmx/update_productimage")
    Observable<ResponseBean> updateProductImage(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("product_id") String product_id,
                                                 @Query("line_number") String line_number,
                                                 @Query("image_url") String image_url
    );

    // 获取货品图片集
    @GET("sxapp/product/default.asmx/get_productImageSet")
    Observable<ProductImageSetBean> getProductImageSet(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("PartNo") String PartNo
    );

    // 获取所有货品信息
    @GET("sxapp/itemquotation/default.asmx/get_allproductinfo")
    Observable<AllProductBean> getAllproductinfo(@Query("sxUnionID") String sxUnionID,
                                                 @Query("access_token") String access_token,
                                                 @Query("searchType") String searchType,
                                                 @Query("criteria") String criteria
    );

    // 获取联系人列表
    @GET("user/default.asmx/get_contactlist")
    Observable<UserContact> getContactlist(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token
    );

    // 获取用户权限
    @GET("sxapp/login/default.asmx/getUserAccessRight")
    Observable<PermissionBean> getUserAccessRight(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("FunctionName") String FunctionName
    );
    // 获取有效优惠券
    @FormUrlEncoded
    @POST("coupon/default.asmx/get_validcoupon")
    Observable<CouponBean> getValidCoupon(@FieldMap Map<String, String> map);

    // 删除核对数据
    @GET("sxapp/stocktake/verify.asmx/delete_verifydata")
    Observable<ResponseBean> deleteVerifyData(@Query("sxUnionID") String sxUnionID,
                                                  @Query("access_token") String access_token,
                                                  @Query("mission_id") String mission_id
    );

    // 获取核对管理数据
    @GET("sxapp/stocktake/verify.asmx/get_verify_admindata")
    Observable<VerifyAdminDataBean> getVerifyAdminData(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String access_token
    );

    // 获取核对工作数据
    @GET("sxapp/stocktake/verify.asmx/get_verify_workdata")
    Observable<VerifyWorkDataBean> getVerifyWorkData(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token
    );

    // 扫码核对
    @GET("sxapp/stocktake/verify.asmx/scan_verifyresult")
    Observable<ScanVerifyResultBean> scanVerifyResult(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token,
                                                   @Query("task_id") String task_id,
                                                   @Query("barcode") String barcode
    );

    // 获取核对任务数据
    @GET("sxapp/stocktake/verify.asmx/get_verify_missiondata")
    Observable<VerifyMissionDataBean> getVerifyMissionData(@Query("sxUnionID") String sxUnionID,
                                                         @Query("access_token") String access_token,
                                                         @Query("task_id") String task_id
    );
    // 保存核对结果V1
    @FormUrlEncoded
    @POST("sxapp/stocktake/verify.asmx/save_verifyresult")
    Observable<ResponseBean> saveVerifyResult(@FieldMap Map<String, String> map);

    // 保存核对数据
    @FormUrlEncoded
    @POST("sxapp/stocktake/verify.asmx/save_verifydata")
    Observable<ResponseBean> saveVerifyData(@FieldMap Map<String, String> map);

    // 获取SXB访问令牌
    @GET("sxapp/sxbtoken/default.asmx/get_sxbaccesstoken")
    Observable<GetSxbAccessTokenBean> getSxbAccessToken(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String access_token
    );

    // 获取微信会员信息
    @GET("sxapp/oldinvoice/default.asmx/get_wxmemberinfo")
    Observable<DocumentMemberBean> getWxmemberinfo(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("criteria") String criteria
    );

    // 保存旧提货记录
    @GET("sxapp/oldinvoice/default.asmx/save_oldInvoice")
    Observable<OldInvoiceBean> saveOldInvoice(@Query("sxUnionID") String sxUnionID,
                                                   @Query("access_token") String access_token,
                                                   @Query("invoiceno") String invoiceno,
                                                   @Query("customerid") String customerid,
                                                   @Query("invoicedate") String invoicedate,
                                                   @Query("totalprice") String totalprice,
                                                   @Query("remark") String remark,
                                                   @Query("urllink") String urllink
    );

    // 获取微信访问令牌
    @GET("sxapp/login/default.asmx/get_wxaccesstoken")
    Observable<WxAccessTokenBean> getWxAccessToken(@Query("sxUnionID") String sxUnionID,
                                                      @Query("access_token") String access_token
    );

    //核发电子优惠券
    @GET("coupon/default.asmx/issue_couponNoV2ByInvoiceNo")
    Observable<IssueCouponBean> issueCouponNoV2ByInvoiceNo(@Query("access_token") String access_token,
                                                    @Query("InvoiceNo") String InvoiceNo
    );

}
