/*
 * Wraps the visitor-count network calls and returns RxJava Observables without subscribing, so the
 * caller picks the threads and handles results. Three service proxies are created for each
 * instance from shared client configurations, and the public methods shown delegate to
 * newApiService.
 */
package com.welsatix.app.activity.visitorcounts;

import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV4Bean;
import com.welsatix.app.activity.visitorcounts.bean.SaveReceiveLogBean;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class VisitorCountsManager {

    private ApiService service = RetrofitClient.WORKINGAREA.getRetrofit().create(ApiService.class);

    private ApiService apiService = RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class);

    private NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

    /**
     * All three arguments are forwarded unchanged and in the same order to the service's
     * getWorkingArea.
     */
    public Observable<WorkingAreaBean> getWorkingArea(String locationInfoId, String organizationCode, String organizationCode2
            ) {
        return newApiService.getWorkingArea(locationInfoId,organizationCode,organizationCode2);
    }

    public Observable <SaveReceiveLogBean> saveReceiveLog(Map<String, String> map) {
        return newApiService.saveReceiveLog(map);
    }
    /**
     * Calls the service method saveReceiveLogV1B. This is the variant the presenter uses, rather
     * than saveReceiveLog.
     */
    public Observable <SaveReceiveLogBean> saveReceiveLogV2(Map<String, String> map){
        return newApiService.saveReceiveLogV1B(map);
    }

    /**
     * Parameters are forwarded unchanged and in order to getReceiveLogV4, whose response type is
     * GetReceiveLogV4Bean.
     */
    public Observable <GetReceiveLogV4Bean> getReceiveLog(String locationInfoId, String startDate, String endDate, String showCode, String userId) {
        return newApiService.getReceiveLogV4(locationInfoId, startDate, endDate, showCode, userId);
    }
}
