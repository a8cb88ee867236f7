/*
 * Wraps one shared API service so the presenter can request shop lists and read or save gold cost
 * records. Each method forwards its arguments to the matching service call and returns the
 * Observable unchanged. Threading and error handling are left to the caller.
 */
package com.welsatix.app.activity.dailygoldmanage;

import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.dailygoldmanage.bean.SaveGoldCostBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class DailyGoldManageManager {
    /**
     * Created once per manager from the single NewRetrofitClient instance.
     */
    private NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

    /**
     * 获取管理员大后台可操盘的店铺列表。
     */
    public Observable<WorkingAreaBean> getAdminLocation(String hostName, String ip, String userId) {
        return apiService.getAdminLocation(hostName, ip, userId);
    }
    /**
     * 操盘店铺列表
     */
    public Observable<WorkingAreaBean> getWorkingArea(String hostName, String ip, String userId) {
        return apiService.getWorkingArea(hostName, ip, userId);
    }

    public Observable<GoldCostBean> getGoldCost(Map<String, String> params) {
        return apiService.getGoldCost(params);
    }

    public Observable<SaveGoldCostBean> saveGoldCost(Map<String, String> params) {
        return apiService.saveGoldCost(params);
    }
}
