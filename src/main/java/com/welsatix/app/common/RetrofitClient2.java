/*
 * Provides a single Retrofit instance for the site's root base URL, built once at enum
 * initialization, sharing OKHttpFactory's client and adding the RxJava 2 call adapter.
 */
package com.welsatix.app.common;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public enum RetrofitClient2 {
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitClient2() {
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl("http://app.appvendor.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
