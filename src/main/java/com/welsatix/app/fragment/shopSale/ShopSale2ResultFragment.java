/*
 * Lists one store's Sale2 rows from the host ShopSale2ResultActivity, with the store name shown
 * above the list. Tapping a row other than the last requests the step-3 summary for that row's
 * category and opens ShopSale3ResultActivity with the raw response body. Tapping the store-name
 * bar opens ShopSale4ResultActivity for the same store and date range.
 */
package com.welsatix.app.fragment.shopSale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.ShopSale2ResultActivity;
import com.welsatix.app.activity.shopSale.ShopSale3ResultActivity;
import com.welsatix.app.activity.shopSale.ShopSale4ResultActivity;
import com.welsatix.app.adapter.DataAdapter3;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.Sale2;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSale2ResultFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.list_sale2)
    ListView listSale2;
    private ArrayList<Sale2> sale2;
    private String siteDescription;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;private HashMap<String, String> sortmap;
    private String localCode;
    private ArrayList<String> allData;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_sale_detail2, null);
        // Must bind before tvShopName and listSale2 are used below.
        unbinder = ButterKnife.bind(this, view);
        ShopSale2ResultActivity activity = (ShopSale2ResultActivity) getActivity();
        sale2 = activity.getSale2();
        siteDescription = activity.getSiteDescription();
        localCode = activity.getLocationCode();
        sortmap=activity.getSortmap();
        allData=activity.getAllData();

        tvShopName.setText(siteDescription);
        listSale2.setAdapter(new DataAdapter3(getActivity(),sale2));

        listSale2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The last list item is excluded from taps and never triggers a request.
                if (position == sale2.size()-1){
                    return;
                }
                String hzpl= sale2.get(position).getHpzl();
                String spzl= sortmap.get(hzpl);
                // Location and category codes are wrapped in single quotes. allData indexes 3 and
                // 4 are the same values passed as start and end in step 4, so allData needs at
                // least five entries.
                RetrofitClient.INSTANCE.getRetrofit().create(APIService.class).getSalesSummaryStep3(
                        getsxUnionID(getActivity()),getaccess_token(getActivity()),
                        "'"+localCode+"'",
                        "'"+spzl+"'",
                        allData.get(3),
                        allData.get(4),
                        getMyEployeeID(getActivity())
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit's body() is null for a non-successful response. The
                            // resulting exception is caught and only printed, so nothing opens in
                            // that case.
                            String data = response.body().string();
                            Intent intent = new Intent(getActivity(), ShopSale3ResultActivity.class);
                            intent.putExtra("data",data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached for network or transport errors, not for HTTP error statuses.
                        ToastUtils.displayToast(getActivity(),"请求失败");
                    }
                });
            }
        });

        return view;
    }
    @OnClick(R.id.ll_shopName)
    public void doOnClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_shopName) {
            //查单门店综合汇总，跳第四步
            getSalesSummaryStep4();
        }
    }
    /**
     * Opens the step-4 screen without a request. allData index 2 is passed as the sort code and
     * indexes 3 and 4 as the date range.
     */
    private void getSalesSummaryStep4() {
        //查单门店综合汇总，跳第四步
        Intent intent = new Intent(getActivity(), ShopSale4ResultActivity.class);
        intent.putExtra("localCode", localCode);
        intent.putExtra("sortCode", allData.get(2));
        intent.putExtra("start", allData.get(3));
        intent.putExtra("end", allData.get(4));
        intent.putExtra("title", siteDescription);
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listSale2 and tvShopName through the binding.
        unbinder.unbind();
    }
}
