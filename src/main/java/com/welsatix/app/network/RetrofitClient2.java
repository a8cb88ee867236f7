/*
 * Single-constant enum giving a Retrofit for the invoice service. It has the OkHttp client but
 * registers no converter or call adapter, so only Retrofit's built-in return types work with it.
 */
package com.welsatix.app.network;

import retrofit2.Retrofit;

public enum  RetrofitClient2 {
    INVOICE("http://ws.appserver.example/sxapp/sales/invoice.asmx/");
    private final Retrofit retrofit;

    RetrofitClient2(String url) {
        this.retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.INSTANCE.getOkHttpClient())
                .baseUrl(url)
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
