/*
 * Builds one shared OkHttp client for the Retrofit clients to reuse, with ten-minute timeouts and
 * optional body logging that masks access tokens.
 */
package com.welsatix.app.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public enum OKHttpFactory {

    INSTANCE;

    private final OkHttpClient okHttpClient;
    OKHttpFactory(){

        // This is checked once, at class initialization, so changing the OkHttp log tag later has
        // no effect in the running process.
        HttpLoggingInterceptor.Level level = Log.isLoggable("OkHttp", Log.VERBOSE)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 日志中隐藏 access_token
                String masked = message == null ? null : message.replaceAll("access_token=[^&\\s]*", "access_token=***");
                // For example, a logged line containing access_token=abc123&page_no=1 becomes
                // access_token=***&page_no=1, and form bodies are masked the same way.
                Log.e("网络请求", "OkHttp====Message:" + masked);
            }
        });

        logging.setLevel(level);

        okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(10, TimeUnit.MINUTES)
               .connectTimeout(10, TimeUnit.MINUTES)
               .writeTimeout(10, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();
    }


    public OkHttpClient getOkHttpClient(){
        return okHttpClient;
    }
}
