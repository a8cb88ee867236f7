/*
 * Builds one OkHttpClient when the enum is first used and shares it through INSTANCE, so the
 * Retrofit clients here reuse its connection pool and ten-minute timeouts.
 */
package com.welsatix.app.common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public enum OKHttpFactory {
    INSTANCE;

    private final OkHttpClient okHttpClient;

    OKHttpFactory() {
        okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
