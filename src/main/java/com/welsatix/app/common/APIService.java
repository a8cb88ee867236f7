/*
 * Declares the Retrofit contract for the app's main HTTP backend. Each abstract method maps to one
 * server action, named by the relative path in its @GET or @POST annotation, and Retrofit
 * generates the implementation when a Retrofit instance builds this interface, putting its base
 * URL in front of those paths. Most methods with named parameters send sxUnionID and access_token
 * first, then values specific to the action. Values travel as URL query parameters
 * (@Query/@QueryMap), as a form-encoded body (@Field/@FieldMap), or as multipart parts for
 * uploads. Every method returns the raw ResponseBody, so callers must read and close it and do all
 * parsing themselves. Several actions are declared twice against the same path, once as a Call and
 * once as an RxJava Observable, or once as GET and once as POST; the two forms differ only in how
 * the request starts and where the values travel.
 */
package com.welsatix.app.common;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口方法
 */

public interface APIService {

    //获取服务器类型
    @GET("LoginAuthentication")
    Call<ResponseBody> loginServer(@Query("ServerName") String ServerName, @Query("DBName") String DBName,
                                   @Query("LoginName") String LoginName, @Query("userPwdMD5") String userPwdMD5);

    //获取版本更新信息
    @GET("getProgramEdition")
    Call<ResponseBody> getProgramEdition(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("OS") String OS);

    //下载图片
    @GET
    Call<ResponseBody> downloadPicFromNet(@Url String photoUri);

    @FormUrlEncoded
    @POST("jdsjlzx")
    public Call<ResponseBody> loginName(@Field("sxUnionID") String sxUnionID);


    //上传图片
    @Multipart
    @POST("sxImageUpload.aspx")
    Call<ResponseBody> updateImage(@Part MultipartBody.Part[] file, @QueryMap Map<String, String> maps);

    //上传图片，返回其他信息
    @Multipart
    @POST("sxImageUpload.aspx")
    Call<ResponseBody> uploadFileInfo(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> maps);

    //上传产品文件
    @Multipart
    @POST("sxapp/product/upload.aspx")
    Call<ResponseBody> upload(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> maps);

    //上传单据图片
    @Multipart
    @POST("sxapp/upload/image.aspx")
    Call<ResponseBody> uploadBills(@QueryMap Map<String, String> queryMap, @Part MultipartBody.Part file);


    //局部单据识别 sxScreenShotImage.aspx
    @Multipart
    @POST("sxScreenShotImage.aspx")
    Call<ResponseBody> sxScreenShotImage(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> maps);

    //登陆
    @GET("getUserAccessRight")
    Call<ResponseBody> getUserAccess(@Query("sxUnionID") String sxUnionID,
                                     @Query("access_token") String access_token);


    //获取营业员列表
    @GET("getEmployeeList")
    Observable<ResponseBody> getEmployeeList(@Query("sxUnionID") String sxUnionID,
                                             @Query("access_token") String access_token);

    //获取营业员列表
    @GET("getEmployeeList")
    Call<ResponseBody> getEmployeeList2(@Query("sxUnionID") String sxUnionID,
                                        @Query("access_token") String access_token);

    //获取客户类型列表
    @GET("getCustType")
    Observable<ResponseBody> getCustType(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token);


    //获取客户列表
    @FormUrlEncoded
    @POST("getCustomerList")
    Call<ResponseBody> getCustomerList(@Field("sxUnionID") String sxUnionID,
                                       @Field("access_token") String access_token,
                                       @Field("VisitType") String VisitType,
                                       @Field("EmployeeID") String EmployeeID,
                                       @Field("InvoiceNo") String InvoiceNo,
                                       @Field("CustomerID") String CustomerID);


    //获取客户信息 CustomerName Mobile WeChatID
    @GET("getCustomerInfo")
    Observable<ResponseBody> getCustomerInfo(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                             @Query("CustomerName") String CustomerName, @Query("MemberID") String MemberID,
                                             @Query("Mobile") String Mobile, @Query("WeChatID") String WeChatID);

    //获取客户信息 CustomerName Mobile WeChatID
    @GET("getCustomerInfo")
    Call<ResponseBody> getCustomerInfo2(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token,
                                        @Query("CustomerName") String CustomerName, @Query("MemberID") String MemberID,
                                        @Query("Mobile") String Mobile, @Query("WeChatID") String WeChatID);

    //测试
    @GET("getStyleList")
    Observable<ResponseBody> getCustomerInfo3(@Query("sxUnionID") String sxUnionID, @Query("access_token") String access_token);


    /**
     * Overloads the name getCustomerInfo3 declared just above. Java picks this version when the
     * argument is a single Map, and it calls getCustomerInfo, while the two-String version calls
     * getStyleList and returns an Observable. Each map entry becomes one query parameter named by
     * its key, so the caller decides which filters are sent, such as CustomerName, Mobile or
     * WeChatID next to the sxUnionID and access_token pair. A key that is absent is simply not
     * sent. Retrofit rejects a null map, a null key or a null value with IllegalArgumentException
     * when it builds the request.
     */
    @GET("getCustomerInfo")
    Call<ResponseBody> getCustomerInfo3(@QueryMap Map<String, String> queryMap);


    /**
     * Fetches the default customer for one store, identified by LocationCode, alongside the usual
     * sxUnionID and access_token. All three are query parameters, so Retrofit URL-encodes each
     * value and leaves out any null one instead of sending an empty parameter. A null LocationCode
     * therefore yields a URL that carries only the two credentials. The caller must consume and
     * close the raw ResponseBody, because it holds the HTTP connection open until then.
     */
    @GET("getDefaultCustomer")
    Call<ResponseBody> getDefaultCustomer(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token,
                                          @Query("LocationCode") String LocationCode);

    //获取型号列表
    @GET("getStyleList")
    Call<ResponseBody> getStyleList(@Query("sxUnionID") String sxUnionID,
                                    @Query("access_token") String access_token);

    //获取门店列表
    @GET("getLocationList")
    Call<ResponseBody> getLocationList(@Query("sxUnionID") String sxUnionID,
                                       @Query("access_token") String access_token);

    /**
     * Call-based form of the sort list request, so the caller chooses when it runs: execute()
     * blocks the current thread, and enqueue() delivers the result through a callback. It shares
     * the getSortList path and the two credential parameters with getSortList2 below. A change to
     * the server action or its parameters has to be made in both declarations to keep them
     * aligned.
     */
    @GET("getSortList")
    Call<ResponseBody> getSortList(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String access_token);

    /**
     * Observable form of getSortList, which sends the identical GET. Retrofit can create this
     * method only if the Retrofit instance that builds the interface has an RxJava 2 call adapter
     * factory registered. Without one, the first use of the method fails with
     * IllegalArgumentException. The Observable is cold: nothing is sent until something
     * subscribes, and each new subscriber triggers a separate HTTP request. To share one result
     * between several observers, use an operator such as share() or cache().
     */
    @GET("getSortList")
    Observable<ResponseBody> getSortList2(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token);

    //获取 CurcularPrice  CircularNo
    @GET("getCollectionName")
    Call<ResponseBody> getCollectionName(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token);

    /**
     * Requests the material list, narrowed by TypeDesc. The description is sent as a query
     * parameter, so Retrofit percent-encodes characters such as spaces or non-ASCII text before
     * appending it to the URL, and the caller should pass the plain text without encoding it
     * first. Passing null leaves TypeDesc out of the URL entirely, and the request then carries
     * only sxUnionID and access_token.
     */
    @GET("getMaterialList")
    Call<ResponseBody> getMaterialList(@Query("sxUnionID") String sxUnionID,
                                       @Query("access_token") String access_token,
                                       @Query("TypeDesc") String TypeDesc);


    //客户列表新增数据
    @FormUrlEncoded
    @POST("AddPotentialCustomer")
    Call<ResponseBody> addPotentialCustomer(@FieldMap Map<String, String> queryMap);

    //编辑修改客户列表数据
    @FormUrlEncoded
    @POST("EditPotentialCustomer")
    Call<ResponseBody> editPotentialCustomer(@FieldMap Map<String, String> queryMap);

    //通过条件查询当前Location下的客户： 服务器类型（M1-M8、M1a-M8a） 经销商代码（LocationCode） 客户类型（CustomerType） 查询内容（Status）（准客户状态（空-查询除已成交的预备客户、0-查询除已成交且录入未跟进的预备客户、1-查询录入未跟进的预备客户，2-查询未成交的预备客户）、客户资料状态（空-查询预备客户、1-查询未成交的客户、2-查询已成交）） 开始日期（StartDate） 结束日期（EndDate） 查询关键词（SearchKey）（输入是为空查询所有客户，可用于按编号或电话进行查询；Status下拉框为空时可以按关键字模糊查询客户名称）
    @FormUrlEncoded
    @POST("getPotentialCustomerList")
    Call<ResponseBody> getPotentialCustomerList(@FieldMap Map<String, String> queryMap);

    //预备客户申核：查询未申核，且可以申核的客户。类型为非法客户，且数据权限为全部可见，申核后改变性质和数据权限。该方法查询已经申核过的预备客户。
    //输入参数：用户名、用户密码、申核开始日期、申核结束日期、查询条件（空等于N、N-未审核、Y-已审核、查询未审和已审的记录）
    @FormUrlEncoded
    @POST("ApprovePotential")
    Call<ResponseBody> approvePotential(@FieldMap Map<String, String> queryMap);

    //修改PotentialContact : ?a=EditPotentialContact&ContactNo=10
    @FormUrlEncoded
    @POST("EditPotentialContact")
    Call<ResponseBody> editPotentialContact(@FieldMap Map<String, String> queryMap);

    //新建一个contact数据
    @FormUrlEncoded
    @POST("InsertPotentialContact")
    Call<ResponseBody> insertPotentialContact(@FieldMap Map<String, String> queryMap);

    //审核contact数据
    @FormUrlEncoded
    @POST("ApprovePotentialContact")
    Call<ResponseBody> approvePotentialContact(@FieldMap Map<String, String> queryMap);

    //获取产品列表
    @GET("getProductList")
    Call<ResponseBody> getProductList(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token);


    //搜索产品
    @GET("searchProductList")
    Call<ResponseBody> searchProductList(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("SearchValue") String SearchValue);

    //查询产品
    @FormUrlEncoded
    @POST("SearchProductInfo")
    Call<ResponseBody> searchProductInfo(@FieldMap Map<String, String> queryMap);


    //获取产品信息(搜索之后，点进详情)
    @GET("getSimplyProductInfo")
    Call<ResponseBody> getSimplyProductInfo(@Query("sxUnionID") String sxUnionID,
                                            @Query("access_token") String access_token,
                                            @Query("BarCode") String BarCode);

    //获取产品信息
    @GET("getProductInfo")
    Call<ResponseBody> getProductInfo(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("ModelNo") String ModelNo);


    //更新型号
    @FormUrlEncoded
    @POST("UpdateModelNo")
    Call<ResponseBody> updateModelNo(@Field("sxUnionID") String sxUnionID,
                                     @Field("access_token") String access_token,
                                     @Field("PartNo") String PartNo,
                                     @Field("ModelNo") String ModelNo);

    //产品图表信息（查询产品的后台设置）
    @GET("getProductClassification")
    Call<ResponseBody> getProductClassification(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("ModelNo") String ModelNo);


    //产品库存信息
    @GET("getProductStockItem")
    Call<ResponseBody> getProductStockItem(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token,
                                           @Query("ModelNo") String ModelNo);

    //产品订标
    @GET("getProductOrderCondition")
    Call<ResponseBody> getProductOrderCondition(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("ModelNo") String ModelNo);


    //产品图表信息，获取到CollectionName 和 CirculPrice
    //获取列表
    @GET("getCollectionProductList")
    Call<ResponseBody> getCollectionProductList(@Query("sxUnionID") String sxUnionID,
                                                @Query("access_token") String access_token,
                                                @Query("CollectionName") String CollectionName);


    //获取产品多图片
    @GET("getProductImageSet")
    Call<ResponseBody> getProductImageSet(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token,
                                          @Query("PartNo") String PartNo);

    //查询当天最大试戴单号
    @GET("getTryOnList")
    Call<ResponseBody> getTryOnList(@Query("sxUnionID") String sxUnionID,
                                    @Query("access_token") String access_token,
                                    @Query("StartDate") String StartDate,
                                    @Query("EndDate") String EndDate);

    //保存试戴单
    @FormUrlEncoded
    @POST("SaveTryOn")
    Call<ResponseBody> saveTryOn(@FieldMap Map<String, String> queryMap);

    /**
     * Loads one try-on record, addressed by SeqNum together with LineNumber. Both identifiers are
     * declared as strings, so the caller must convert any numbers first. For example, SeqNum 1203
     * and LineNumber 2 travel as SeqNum=1203&LineNumber=2 after the two credentials. Query
     * parameters appear in the URL in the order the parameters are declared. A null value is
     * skipped rather than sent, so a null LineNumber yields a request that carries SeqNum alone.
     */
    @GET("getSingleTryOn")
    Call<ResponseBody> getSingleTryOn(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("SeqNum") String SeqNum,
                                      @Query("LineNumber") String LineNumber);

    //mstApi.aspx?a=getInvoiceAmount
    @GET("getInvoiceAmount")
    Call<ResponseBody> getInvoiceAmount(@Query("sxUnionID") String sxUnionID,
                                        @Query("access_token") String access_token,
                                        @Query("InvoiceNo") String InvoiceNo);

    //获取单据号
    @GET("getInvoiceNo")
    Call<ResponseBody> getInvoiceNo(@Query("sxUnionID") String sxUnionID,
                                    @Query("access_token") String access_token,
                                    @Query("LocationCode") String LocationCode,
                                    @Query("EmployeeID") String EmployeeID,
                                    @Query("InvoiceDate") String InvoiceDate);

    //mstApi.aspx?a=get_customerbuyinghistory
    @GET("get_customerbuyinghistory")
    Call<ResponseBody> getBuyingHistory(@Query("sxUnionID") String sxUnionID,
                                        @Query("access_token") String access_token,
                                        @Query("customerid") String customerid);


    //mstApi.aspx?a=approval_journalaccount
    @GET("approval_journalaccount")
    Call<ResponseBody> approval_journalaccount(@QueryMap Map<String, Object> queryMap);

    //mstApi.aspx?a=Disapproval_journalaccount
    @GET("disapproval_journalaccount")
    Call<ResponseBody> disapproval_journalaccount(@QueryMap Map<String, Object> queryMap);

    //mstApi.aspx?a=get_journalaccount
    @GET("get_journalaccount")
    Call<ResponseBody> get_journalaccount(@QueryMap Map<String, Object> queryMap);

    //mstApi.aspx?a=uploadStockTakeData
    @FormUrlEncoded
    @POST("UploadStockTakeData")
    Call<ResponseBody> uploadStockTakeData(@Field("sxUnionID") String sxUnionID,
                                           @Field("access_token") String access_token,
                                           @Field("StockTakeNumber") String StockTakeNumber,
                                           @Field("MatchMethod") String MatchMethod,
                                           @Field("dataString") String dataString,
                                           @Field("Overwrite") String Overwrite);

    //mstApi.aspx?a=getALLEmployeeList
    @GET("getALLEmployeeList")
    Call<ResponseBody> getALLEmployeeList(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token);

    //mstApi.aspx?a=getSinglePotential
    @GET("getSinglePotential")
    Call<ResponseBody> getSinglePotential(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token,
                                          @Query("PotentialID") String PotentialID);

    //获取提醒图片
    //mstApi.aspx?a=getAdviseImageList
    @GET("getAdviseImageList")
    Call<ResponseBody> getAdviseImageList(@QueryMap Map<String, String> queryMap);

    
//================================================================================
    //订单：
    //保存订单
    @FormUrlEncoded
    @POST("SaveOrderInfo")
    Call<ResponseBody> saveOrderInfo(@Field("sxUnionID") String sxUnionID,
                                     @Field("access_token") String access_token,
                                     @Field("Location") String Location,
                                     @Field("OrderDate") String OrderDate,
                                     @Field("EmployeeID") String EmployeeID,
                                     @Field("Remark") String Remark,
                                     @Field("OrderDetail") String OrderDetail);

    /**
     * Sends the same form-encoded SaveOrderInfo POST as saveOrderInfo above, with the same seven
     * fields, but returns an Observable instead of a Call. The request goes out only when the
     * Observable is subscribed. Subscribing twice posts the order twice, so subscribe once or
     * share the stream. OrderDetail travels in the request body here, so URL length limits do not
     * bound it. This method needs an RxJava 2 call adapter factory on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("SaveOrderInfo")
    Observable<ResponseBody> saveOrderInfo22(@Field("sxUnionID") String sxUnionID,
                                             @Field("access_token") String access_token,
                                             @Field("Location") String Location,
                                             @Field("OrderDate") String OrderDate,
                                             @Field("EmployeeID") String EmployeeID,
                                             @Field("Remark") String Remark,
                                             @Field("OrderDetail") String OrderDetail);

    @GET("SaveOrderInfo")
    Call<ResponseBody> saveOrderInfo2(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("Location") String Location,
                                      @Query("OrderDate") String OrderDate,
                                      @Query("EmployeeID") String EmployeeID,
                                      @Query("Remark") String Remark,
                                      @Query("OrderDetail") String OrderDetail);

    //获取订单列表
    @GET("getOrderList")
    Call<ResponseBody> getOrderList(@Query("sxUnionID") String sxUnionID,
                                    @Query("access_token") String access_token,
                                    @Query("LocationCode") String LocationCode,
                                    @Query("Status") String Status);

    //获取单个订单信息
    @GET("getOrderDetail")
    Call<ResponseBody> getOrderDetail(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("OrderNumber") String OrderNumber);

    //更新订单状态 ( 查询 & 取消 &  删除)
    @GET("updateOrderStatus")
    Call<ResponseBody> updateOrderStatus(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("OrderNumber") String OrderNumber,
                                         @Query("LineNumber") String LineNumber,
                                         @Query("Process") String Process);

    //===============================
    //库存：
    //获取盘点库存批次
    @GET("getStockTakeNumber")
    Call<ResponseBody> getStockTakeNumber(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token,
                                          @Query("Flag") String Flag,
                                          @Query("Location") String Location,
                                          @Query("StockTakeMonth") String StockTakeMonth);

    //获取盘点库存
    @FormUrlEncoded
    @POST("getStockTakeResultDetail")
    Call<ResponseBody> getStockTakeResultDetail(@Field("sxUnionID") String sxUnionID,
                                                @Field("access_token") String access_token,
                                                @Field("StockTakeNumber") String StockTakeNumber,
                                                @Field("Tag") String Tag,
                                                @Field("Sort") String Sort,
                                                @Field("Style") String Style,
                                                @Field("TradeSort") String TradeSort);

    //获取盘点结果

    @GET("getStockTakeResult")
    Call<ResponseBody> getStockTakeResult(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String access_token,
                                          @Query("StockTakeNumber") String StockTakeNumber);


    //盘点购物车： 查询盘点购物车的商品(库存)
    @FormUrlEncoded
    @POST("searchStockProductList")
    Call<ResponseBody> searchStockProductList(@FieldMap Map<String, String> queryMap);

    //获取该经销商的所有库存商品
    @GET("getStockProductList")
    Call<ResponseBody> getStockProductList(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String access_token);

    //获取盘点汇总
    @GET("getStockSummary")
    Call<ResponseBody> getStockSummary(@Query("sxUnionID") String sxUnionID,
                                       @Query("access_token") String access_token,
                                       @Query("Location") String Location,
                                       @Query("Sort") String Sort,
                                       @Query("canViewNetPrice") String canViewNetPrice);

    //获取盘点汇总详情
    @GET("getStockDetail")
    Call<ResponseBody> getStockDetail(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("Location") String Location,
                                      @Query("Sort") String Sort,
                                      @Query("canViewNetPrice") String canViewNetPrice);


    //================================
    //用户：

    //更新密码
    @GET("ChangePassword")
    Call<ResponseBody> changePassword(@Query("sxUnionID") String sxUnionID,
                                      @Query("access_token") String access_token,
                                      @Query("oldMD5Password") String oldMD5Password,
                                      @Query("NewMD5Password") String NewMD5Password);

    //===============================
    //稽查：
    //获取销售汇总数据
    @FormUrlEncoded
    @POST("getSalesSummaryStep1")
    Call<ResponseBody> getSalesSummaryStep1(@Field("sxUnionID") String sxUnionID,
                                            @Field("access_token") String access_token,
                                            @Field("LocationCode") String LocationCode,
                                            @Field("SortCode") String SortCode,
                                            @Field("StartDate") String StartDate,
                                            @Field("EndDate") String EndDate,
                                            @Field("EmployeeID") String EmployeeID);

    /**
     * GET twin of getSalesSummaryStep1, with the same path and the same seven values, sent as
     * query parameters rather than a form-encoded body. The parameters are identical, so callers
     * can switch between the two without changing arguments; only the HTTP method and where the
     * values travel differ. StartDate and EndDate are plain strings in whatever format the caller
     * builds. Retrofit only URL-encodes them and does no date parsing or validation.
     */
    @GET("getSalesSummaryStep1")
    Call<ResponseBody> getSalesSummaryStep11(@Query("sxUnionID") String sxUnionID,
                                             @Query("access_token") String access_token,
                                             @Query("LocationCode") String LocationCode,
                                             @Query("SortCode") String SortCode,
                                             @Query("StartDate") String StartDate,
                                             @Query("EndDate") String EndDate,
                                             @Query("EmployeeID") String EmployeeID);

    //获取销售数据
    @FormUrlEncoded
    @POST("getSalesSummaryStep2")
    Call<ResponseBody> getSalesSummaryStep2(@Field("sxUnionID") String sxUnionID,
                                            @Field("access_token") String access_token,
                                            @Field("LocationCode") String LocationCode,
                                            @Field("SortCode") String SortCode,
                                            @Field("StartDate") String StartDate,
                                            @Field("EndDate") String EndDate,
                                            @Field("EmployeeID") String EmployeeID);

    @FormUrlEncoded
    @POST("getSalesSummaryStep2A")
    Call<ResponseBody> getSalesSummaryStep2A(@Field("sxUnionID") String sxUnionID,
                                             @Field("access_token") String access_token,
                                             @Field("LocationCode") String LocationCode,
                                             @Field("SortCode") String SortCode,
                                             @Field("StartDate") String StartDate,
                                             @Field("EndDate") String EndDate,
                                             @Field("EmployeeID") String EmployeeID);

    //获取接待信息
    @FormUrlEncoded
    @POST("getSalesSummaryStep3")
    Call<ResponseBody> getSalesSummaryStep3(@Field("sxUnionID") String sxUnionID,
                                            @Field("access_token") String access_token,
                                            @Field("LocationCode") String LocationCode,
                                            @Field("SortCode") String SortCode,
                                            @Field("StartDate") String StartDate,
                                            @Field("EndDate") String EndDate,
                                            @Field("EmployeeID") String EmployeeID);

    //获取接待信息
    @FormUrlEncoded
    @POST("getSalesSummaryStep4")
    Call<ResponseBody> getSalesSummaryStep4(@Field("sxUnionID") String sxUnionID,
                                            @Field("access_token") String access_token,
                                            @Field("LocationCode") String LocationCode,
                                            @Field("SortCode") String SortCode,
                                            @Field("StartDate") String StartDate,
                                            @Field("EndDate") String EndDate,
                                            @Field("EmployeeID") String EmployeeID);

    //销售统计
    @FormUrlEncoded
    @POST("SalesStatistics")
    Call<ResponseBody> salesStatistics(@Field("sxUnionID") String sxUnionID,
                                       @Field("access_token") String access_token,
                                       @Field("LocationCode") String LocationCode,
                                       @Field("Sort") String Sort,
                                       @Field("StartDate") String StartDate,
                                       @Field("EndDate") String EndDate);

    //=================================================
    //保存联系记录
    @FormUrlEncoded
    @POST("SaveContractLog")
    Call<ResponseBody> saveContractLog(@FieldMap Map<String, String> queryMap);

    //保存联系记录
    @FormUrlEncoded
    @POST("SaveContractLog")
    Call<ResponseBody> saveContractLog2(@Field("sxUnionID") String sxUnionID,
                                        @Field("access_token") String access_token,
                                        @Field("VisitType") String VisitType,
                                        @Field("ContactMstID") String ContactMstID,
                                        @Field("ContactIDNo") String ContactIDNo,
                                        @Field("EmployeeID") String EmployeeID,
                                        @Field("EmployeeName") String EmployeeName,
                                        @Field("InvoiceNo") String InvoiceNo,
                                        @Field("Content") String Content,
                                        @Field("CustomerID") String CustomerID,
                                        @Field("CustomerName") String CustomerName,
                                        @Field("Mobile") String Mobile,
                                        @Field("ContactType") String ContactType,
                                        @Field("Action") String Action,
                                        @Field("userLocation") String userLocation);

    /**
     * Posts an invoice to the SaveInvoiceTest path. Its field set differs from SaveInvoice further
     * down: this one sends InvoiceNo, Location and LocationName. SaveInvoice instead sends its
     * Location argument under the field name LocationCode and adds MasterRemark. InvDetail is a
     * single string field, so the caller must serialize any line items before the call, and
     * Retrofit form-encodes them as one value in the body.
     */
    @FormUrlEncoded
    @POST("SaveInvoiceTest")
    Call<ResponseBody> SaveInvioceTest(@Field("sxUnionID") String sxUnionID,
                                       @Field("access_token") String access_token,
                                       @Field("InvoiceNo") String InvoiceNo,
                                       @Field("Location") String Location,
                                       @Field("LocationName") String LocationName,
                                       @Field("CustomerID") String CustomerID,
                                       @Field("SalesID") String SalesID,
                                       @Field("SalesAss1") String SalesAss1,
                                       @Field("InvDetail") String InvDetail);

    //导购
    @GET("getSalesVol")
    Call<ResponseBody> getSalesVol(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String access_token,
                                   @Query("EmployeeID") String EmployeeID,
                                   @Query("PeriodType") String PeriodType);

    //预备客户联系人
    @GET("getPotentialContactList")
    Call<ResponseBody> getPotentialContactList(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String access_token,
                                               @Query("PotentialID") String PotentialID);


    //保存 yearly ?a=SaveCustInfo
    @FormUrlEncoded
    @POST("SaveCustInfo")
    Call<ResponseBody> saveCustInfo(@FieldMap Map<String, String> queryMap);

    //保存贸易商商品信息 tradsGoodsInfo?a=SaveTradeGoodsInfo
    @FormUrlEncoded
    @POST("SaveTradeGoodsInfo")
    Call<ResponseBody> saveTradeGoodsInfo(@FieldMap Map<String, String> queryMap);

    //获取贸易商的贸易商品信息 tradsGoodsInfo?a=getTradsGoodsInfo
    @GET("getTradsGoodsInfo")
    Call<ResponseBody> getTradsGoodsInfo(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token,
                                         @Query("GoodsNo") String GoodsNo);

    //设置app状态 ?a=SetDBStatus
    @GET("SetDBStatus")
    Call<ResponseBody> setDBStatus(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String access_token,
                                   @Query("status") String status);


    //关注门店
    @GET("AddSalesVIP")
    Call<ResponseBody> addSalesVIP(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String access_token,
                                   @Query("EmployeeID") String EmployeeID,
                                   @Query("CustomerID") String CustomerID,
                                   @Query("Flag") String Flag);

    //保存单据
    @FormUrlEncoded
    @POST("SaveInvoice")
    Call<ResponseBody> SaveInvoice(@Field("sxUnionID") String sxUnionID,
                                   @Field("access_token") String access_token,
                                   @Field("LocationCode") String Location,
                                   @Field("CustomerID") String CustomerID,
                                   @Field("SalesID") String SalesID,
                                   @Field("SalesAss1") String SalesAss1,
                                   @Field("MasterRemark") String MasterRemark,
                                   @Field("InvDetail") String InvDetail);


    //更多操作：
    //热销商品：
    @GET("getHotProductList")
    Call<ResponseBody> getHotProductList(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String access_token);

}
