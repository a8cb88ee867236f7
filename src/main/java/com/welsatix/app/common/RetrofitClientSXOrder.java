/*
 * Provides a single Retrofit instance for the IsxOrder.asmx base path, built once when the enum
 * initializes, sharing OKHttpFactory's client and adding the RxJava 2 call adapter.
 */
package com.welsatix.app.common;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public enum RetrofitClientSXOrder {
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitClientSXOrder() {
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl("http://app.appvendor.example/IsxOrder.asmx/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
