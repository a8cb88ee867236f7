/*
 * Enum constants each hold one Retrofit bound to a different service base URL, and a caller picks
 * one, e.g. RetrofitClient.GET_IP.getRetrofit().create(ReportApiService.class). All eleven are
 * built when the enum class initializes. Each takes its OkHttp client from OKHttpFactory.INSTANCE
 * and uses the MyGsonConverterFactory converter and the RxJava2 call adapter.
 */
package com.welsatix.app.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public enum RetrofitClient {
    BASEURL("http://ws.appserver.example/sxapp/customer/default.asmx/"),
    DEFAULTURL("http://ws.appserver.example/sxapp/login/default.asmx/"),
    OLDER("http://ws.appserver.example/sxapp/product/default.asmx/"),
    INVOICE("http://ws.appserver.example/sxapp/sales/invoice.asmx/"),
    COUPON("http://ws.appserver.example/coupon/default.asmx/"),
    WORKINGAREA("http://ws.appserver.example/sxapp/employee/default.asmx/"),
    QUOTATION("http://ws.appserver.example/sxapp/itemquotation/default.asmx/"),
    OLDINVOICE("http://ws.appserver.example/sxapp/oldinvoice/default.asmx/"),
    GET_IP("http://ws.appserver.example/"),
    BASE_SERVER("http://ws.appserver.example/sxapp/"),
    /**
     * Built by the no-argument constructor, so its base URL is the sales default service and none
     * of the URLs listed above.
     */
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitClient() {
        this.retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl("http://ws.appserver.example/sxapp/sales/default.asmx/")
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava2
                .build();
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL path ends in a
     * slash; every URL above does. Relative endpoint paths are appended after that slash.
     */
    RetrofitClient(String url) {
        this.retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(url)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava2
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
