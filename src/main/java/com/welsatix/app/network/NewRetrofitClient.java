/*
 * Holds one process-wide Retrofit that reuses OKHttpFactory's client and returns service calls as
 * RxJava 2 Observables.
 */
package com.welsatix.app.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public enum NewRetrofitClient {
    INSTANCE;

    private final Retrofit retrofit;


    /**
     * Runs once, when INSTANCE is first touched, and this also initializes OKHttpFactory.
     */
    NewRetrofitClient(){
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl("http://app.example/")
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Builds the same chain against a base URL given by the caller. Retrofit's baseUrl throws if
     * that URL's path lacks a trailing slash.
     */
    NewRetrofitClient(String url) {
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(url)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit(){
        return retrofit;
    }
}
