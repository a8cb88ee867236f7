/*
 * Holds one Retrofit instance, built once when the enum constant is created and shared through
 * getRetrofit.
 */
package com.welsatix.app.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public enum  TaskRetrofitClient {

    INSTANCE();

    //因为Retrofit的创建是一个比较耗时的操作，频繁创建比较浪费资源，也容易造成OOM
    private final Retrofit retrofit;

    TaskRetrofitClient() {
        // Shares the OkHttp client from OKHttpFactory and registers the RxJava2 adapter, so
        // services built from it can return either Call or Observable.
        retrofit=new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl("https://openapi.example/")
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    TaskRetrofitClient(String test){
        // Retrofit requires the given base URL to end with a slash.
        retrofit=new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(test)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit(){
        return retrofit;
    }
}
