/*
 * Builds a fresh Retrofit for the live room features on each call, using the stored base URL
 * upgraded to https.
 */
package com.welsatix.app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welsatix.app.MyApplication;

import retrofit2.Retrofit;

/**
 * 直播部分的retrofit工具
 */
public class LiveRoomRetrofitUtil {
    public static Retrofit getLiveRoomRetrofit() {
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        // Reread on every call, so a newly saved value takes effect; the empty default gives an
        // empty URL, which baseUrl rejects.
        String baseUrl = sharedPreferences.getString("baseUrl", "");
        // 只把开头的 http:// 换成 https://
        String baseUrlv2 = baseUrl.startsWith("http://")
                ? "https://" + baseUrl.substring("http://".length())
                : baseUrl;
        Log.e("sxtoken", "接口接收的baseUrl = " + baseUrl);
        Log.e("sxtoken", "接口调用的baseUrl = " + baseUrlv2);
        return new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(baseUrlv2)
                .build();
    }
}
