/*
 * Wraps a NewApiService built from NewRetrofitClient's shared Retrofit instance and exposes its
 * product lookup as an RxJava Observable for the presenter.
 */
package com.welsatix.app.activitynew.goodstransfer;

import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class BeginTransferManger {

    private NewApiService apiService;

    public BeginTransferManger() {
        // The service is created once per manager and reused for every lookup it makes.
        this.apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    }

    /**
     * The parameter map is handed to the service unchanged.
     */
    public Observable<SearchStockBean> searchProductInfoV3(Map<String, String> params) {
        return apiService.searchProductInfoV3(params);
    }
}
