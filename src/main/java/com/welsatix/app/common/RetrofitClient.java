/*
 * Holds one Retrofit instance per base URL, and every constant's instance is built together when
 * the enum class is first used. All of them share OKHttpFactory's client and add an RxJava 2 call
 * adapter, so interfaces may return Rx types as well as Call. No converter factory is added, so
 * only raw bodies such as ResponseBody and RequestBody work. Each base URL ends in a slash, which
 * Retrofit requires for relative paths to resolve.
 */
package com.welsatix.app.common;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public enum RetrofitClient {

    USER_URL("http://ws.appvendor.example/sxapp/user/default.asmx/"),
    GROUP_URL("http://ws.appvendor.example/sxapp/group/default.asmx/"),
    MESSAGE("http://ws.appvendor.example/sxapp/message/default.asmx/"),
    EMPTY("http://files.appvendor.example/"),
    INOUT("http://ws.appvendor.example/sxapp/journalaccount/default.asmx/"),
    TRANSFER("http://ws.appvendor.example/sxapp/transfer/default.asmx/"),
    SALES("http://ws.appvendor.example/sxapp/invoice/default.asmx/"),
    CUSTOMER("http://ws.appvendor.example/sxapp/customer/default.asmx/"),
    STOCK_TAKE("http://ws.appvendor.example/sxapp/stocktake/default.asmx/"),
    SHARE("http://ws.appvendor.example/sxapp/sharewarehouse/default.asmx/"),
    INSTANCE;

    private final Retrofit retrofit;

    /**
     * Only INSTANCE uses this constructor, which gives it a fixed base in place of a constructor
     * argument.
     */
    RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl("http://app.appvendor.example/IsxApp.asmx/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    RetrofitClient(String url) {
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public Retrofit getRetrofit() {
        return retrofit;
    }

}
