/*
 * Wraps the Retrofit API service for the inventory screen and returns its Observables for the
 * working-area lookup and the stock-take number request without subscribing, so callers choose the
 * threads and handle the results.
 */
package com.welsatix.app.activity.makeinventory;

import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

class MakeInventoryManger {

    private NewApiService apiService;

    MakeInventoryManger() {
        // Each instance creates its own service proxy from the shared Retrofit client.
        this.apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    }

    public Observable<WorkingAreaBean> getWorkingArea(String sxUnionId, String accessToken, String location) {
        return this.apiService.getAdminLocation(sxUnionId, accessToken, location);
    }

    public Observable<StockTakeBean> getStockTakeNumberV3(Map<String,String> map) {
        return this.apiService.getStockTakeNumberV3(map);
    }
}
