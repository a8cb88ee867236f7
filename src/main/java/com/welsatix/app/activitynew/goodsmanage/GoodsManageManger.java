/*
 * Exposes goods-management requests as RxJava Observables over a NewApiService proxy that the
 * constructor builds from the shared NewRetrofitClient Retrofit instance. Each method passes its
 * arguments unchanged to one service call and returns that Observable without subscribing. No
 * request runs until a caller subscribes and picks the threads, which GoodsManagePresent does.
 */
package com.welsatix.app.activitynew.goodsmanage;

import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class GoodsManageManger {

    /**
     * Package-private and set only in the constructor; every method below reads it.
     */
    NewApiService apiService;

    public GoodsManageManger() {
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    }

    public Observable<SearchLocationBean> getSearchLocation( String parentCode,String token, String tenant){
        return apiService.getSearchLocation(parentCode,token, tenant);
    }

    /**
     * Forwards to the service's getAdminLocation call, passing sale_user, parentid and token in
     * that order.
     */
    public Observable<com.welsatix.app.activity.sales.bean.WorkingAreaBean> getWorkingArea(String sale_user, String parentid, String token){
        return apiService.getAdminLocation(sale_user, parentid, token);
    }

    // 获取所有货品信息
    public Observable<SearchStockBean> searchProductInfo(Map<String, String> params){
        return apiService.searchProductInfoV3(params);
    }

    // 获取库存盘点货品信息
    public Observable<SearchStockBean> searchInvProductInfo( Map<String, String> params){
        return apiService.searchInvProductInfoV3(params);
    }

    // 获取款式&成色
    public Observable<OldMaterialBean> getProductTypeInfo(String keyCode, String tenant){
        return apiService.getProductTypeInfo(keyCode, tenant);
    }

    // 获取选项内容（颜色、净度、车工等）
    public Observable<ItemContentBean> getItemContent(String sitemName, String sitemtype, String tenant){
        return apiService.getItemContent(sitemName,sitemtype,tenant);
    }
}
