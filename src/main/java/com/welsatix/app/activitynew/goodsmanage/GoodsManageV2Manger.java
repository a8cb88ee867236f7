/*
 * Exposes goods-management requests as RxJava Observables over a NewApiService the constructor
 * builds from the NewRetrofitClient singleton's Retrofit instance. Each method passes its
 * arguments unchanged to one service call and returns the Observable without subscribing, leaving
 * threading to the subscriber. The working-area request goes to getMySearchLocation without a
 * sale_user and yields MySearchLocationBean. It also adds a second-level style description
 * request; both result types match the V2 contract's showWorkingArea and showSecondStyleDesc.
 */
package com.welsatix.app.activitynew.goodsmanage;

import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activitynew.goodsmanage.bean.ItemContentBean;
import com.welsatix.app.activitynew.goodsmanage.bean.MySearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.activitynew.goodsmanage.bean.SecondStyleBean;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class GoodsManageV2Manger {

    NewApiService apiService;

    public GoodsManageV2Manger() {
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    }

    public Observable<SearchLocationBean> getSearchLocation( String parentCode,String token, String tenant){
        return apiService.getSearchLocation(parentCode,token, tenant);
    }

    /**
     * Takes only parentid and token, in that order, and returns the MySearchLocationBean stream
     * the V2 view's showWorkingArea expects.
     */
    public Observable<MySearchLocationBean> getWorkingArea( String parentid, String token){
        return apiService.getMySearchLocation(parentid, token);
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

    // 获取二级款式描述
    public Observable<SecondStyleBean> getSecondStyleDesc(String keyCode, String type_code, String tenant){
        // Forwards keyCode, type_code and tenant in that order.
        return apiService.getSecondStyleDesc(keyCode, type_code, tenant);
    }


}
