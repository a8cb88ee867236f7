/*
 * Holds one shared Retrofit instance for the live room features, built from a stored base URL.
 */
package com.welsatix.app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsatix.app.MyApplication;

import retrofit2.Retrofit;

public enum LiveRoomRetrofitClient {

    INSTANCE;
    private final Retrofit retrofit;

    /**
     * Runs once, on first use of INSTANCE, so a baseUrl saved later is never picked up; an empty
     * or invalid stored value makes baseUrl throw.
     */
    LiveRoomRetrofitClient() {
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        String baseUrl = sharedPreferences.getString("baseUrl", "");
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(baseUrl)
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
