/*
 * Wraps a Retrofit NewApiService. Each method hands its parameter map to the matching endpoint and
 * returns the Observable without subscribing, so the caller chooses the threads and handles the
 * results.
 */
package com.welsatix.app.activity.makeinventory;

import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class InventoryScansManger {



    /**
     * Created once when the class loads and shared by every instance.
     */
    private static NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

    public Observable<StockTakeResultBean> saveStockTakeResultByScan(Map<String,String> parameterMap){
        return apiService.saveStockTakeResultByScan(parameterMap);
    }

    public Observable<StockTakeResultBean> saveStockTakeResultByProductIDBean(Map<String,String> parameterMap){
        return apiService.saveStockTakeResultByProductID(parameterMap);
    }

    public Observable<SaveDataV2Bean> saveDataV2(Map<String,String> parameterMap){
        return apiService.saveDataV2(parameterMap);
    }


}
