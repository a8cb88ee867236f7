/*
 * Declares multipart and raw-body POST calls. All but upImage target the same relative upload
 * page, whose base URL comes from the Retrofit instance used to create the interface.
 */
package com.welsatix.app.common;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FileUploadService {

    @Multipart
    @POST("smImageUpload.aspx")
    Call<ResponseBody> uploadFile(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    @Multipart
    @POST("smImageUpload.aspx")
    Call<ResponseBody> uploadImage2(@Part List<MultipartBody.Part> files);

    @Multipart
    @POST("smImageUpload.aspx")
    Call<ResponseBody> uploadImage(@Part List<MultipartBody.Part> files);

    @POST
    Call<ResponseBody> upImage(@Url String url, @Body RequestBody requestBody);
    /**
     * 修改头像信息
     */
    @Multipart
    @POST("smImageUpload.aspx")
    Call<ResponseBody> updateImage(@Part MultipartBody.Part partFile);

    /**
     * 注册信息
     */
    @POST("smImageUpload.aspx")
    Call<ResponseBody> register(@Body RequestBody params);

    /**
     * Query map entries go into the URL, while each PartMap key becomes the name of a multipart
     * part carrying its RequestBody.
     */
    @Multipart
    @POST("smImageUpload.aspx")
    Call<ResponseBody> uploadFileInfo(@QueryMap Map<String, String> params,
                                      @PartMap Map<String, RequestBody> files);

}
