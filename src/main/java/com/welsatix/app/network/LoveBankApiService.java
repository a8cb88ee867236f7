/*
 * Declares the Retrofit endpoints under sxapp/bol for the love bank accounts. They cover listing,
 * searching, reading, adding and editing accounts, plus listing withdrawals and their details,
 * sending a verification code and loading sales info. They also cover saving a withdrawal, storing
 * a signature or photo, and reading the commitment parties and rules. Each method returns an
 * RxJava Observable, so a request goes out only when subscribed. Only addAccount and editAccount
 * post a form; the rest are GETs.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.lovebank.bean.AccountInfoBean;
import com.welsatix.app.lovebank.bean.AccountInfoDetailBean;
import com.welsatix.app.lovebank.bean.AccountListBean;
import com.welsatix.app.lovebank.bean.AddAccountBean;
import com.welsatix.app.lovebank.bean.CommitmentPartyBean;
import com.welsatix.app.lovebank.bean.RulesBean;
import com.welsatix.app.lovebank.bean.SaveInfoBean;
import com.welsatix.app.lovebank.bean.WithdrawBean;
import com.welsatix.app.lovebank.bean.WithdrawDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The GET methods, including saveWithdraw, sendValidCode and updateImage, put all their data in
 * the query string. Retrofit URL-encodes each value, and a null argument leaves its parameter out.
 * saveWithdraw passes the whole withdrawal as the single withdraw_data string, so its length adds
 * directly to the URL. getWithdrawDetail, sendValidCode and updateImage address a withdrawal by
 * account_no together with withdraw_year. All arguments are Strings in fixed positions, so
 * exchanging type and withdrawYear in updateImage, for example, still compiles and sends wrong
 * values. getAccountList and searchAccount share AccountListBean. addAccount and editAccount both
 * parse into AddAccountBean and take a form map that must have no null key or value.
 */
public interface LoveBankApiService {
    /**
     * 获取账号列表
     */
    @GET("sxapp/bol/default.asmx/get_accountlist")
    Observable<AccountListBean> getAccountList(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String accessToken);

    /**
     * 获取账号信息
     */
    @GET("sxapp/bol/default.asmx/get_accountinfo")
    Observable<AccountInfoBean> getAccountInfo(@Query("sxUnionID") String sxUnionID,
                                               @Query("access_token") String accessToken,
                                               @Query("account_no") String accountNo);

    /**
     * 获取账号详细信息
     */
    @GET("sxapp/bol/default.asmx/get_accountinfodetail")
    Observable<AccountInfoDetailBean> getAccountInfoDetail(@Query("sxUnionID") String sxUnionID,
                                                           @Query("access_token") String accessToken,
                                                           @Query("account_no") String accountNo);

    /**
     * 获取提款列表
     */
    @GET("sxapp/bol/default.asmx/get_withdraw")
    Observable<WithdrawBean> getWithdraw(@Query("sxUnionID") String sxUnionID,
                                         @Query("access_token") String accessToken,
                                         @Query("account_no") String account_no);

    /**
     * 搜索客户账号列表
     */
    @GET("sxapp/bol/default.asmx/search_account")
    Observable<AccountListBean> searchAccount(@Query("sxUnionID") String sxUnionID,
                                              @Query("access_token") String accessToken,
                                              @Query("criteria") String criteria);


    /**
     * 获取提款信息
     */
    @GET("sxapp/bol/default.asmx/get_withdrawdetail")
    Observable<WithdrawDetailBean> getWithdrawDetail(@Query("sxUnionID") String sxUnionID,
                                                     @Query("access_token") String accessToken,
                                                     @Query("account_no") String account_no,
                                                     @Query("withdraw_year") String withdraw_year);

    /**
     * 发送验证码
     */
    @GET("sxapp/bol/default.asmx/send_validcode")
    Observable<ResponseBean> sendValidCode(@Query("sxUnionID") String sxUnionID,
                                           @Query("access_token") String accessToken,
                                           @Query("account_no") String account_no,
                                           @Query("withdraw_year") String withdraw_year,
                                           @Query("mobile") String mobile);

    /**
     * 获取销售信息
     */
    @GET("sxapp/bol/default.asmx/get_salesinfo")
    Observable<SaveInfoBean> getSalesInfo(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String accessToken,
                                          @Query("criteria") String criteria);

    /**
     * 保存提款单
     */
    @GET("sxapp/bol/default.asmx/save_withdraw")
    Observable<ResponseBean> saveWithdraw(@Query("sxUnionID") String sxUnionID,
                                          @Query("access_token") String accessToken,
                                          @Query("withdraw_data") String withdraw_data);


    /**
     * 获取参与各方
     */
    @GET("sxapp/bol/default.asmx/get_commitmentparty")
    Observable<CommitmentPartyBean> getCommitmentParty(@Query("sxUnionID") String sxUnionID,
                                                       @Query("access_token") String accessToken);

    /**
     * 获取规则
     */
    @GET("sxapp/bol/default.asmx/get_rules")
    Observable<RulesBean> getRules(@Query("sxUnionID") String sxUnionID,
                                   @Query("access_token") String accessToken);

    /**
     * 保存签名或者照片
     */
    @GET("sxapp/bol/default.asmx/update_image")
    Observable<ResponseBean> updateImage(@Query("sxUnionID") String sxUnionID,
            @Query("access_token") String access_token,
            @Query("account_no") String accountNo,
            @Query("type") String type,
            @Query("withdraw_year") String withdrawYear,
            @Query("image_url") String imageUrl);

    /**
     * 添加账号
     */
    @FormUrlEncoded
    @POST("sxapp/bol/default.asmx/add_account")
    Observable<AddAccountBean> addAccount(@FieldMap Map<String, String> options);

    /**
     * 编辑账号
     */
    @FormUrlEncoded
    @POST("sxapp/bol/default.asmx/edit_account")
    Observable<AddAccountBean> editAccount(@FieldMap Map<String, String> options);

}
