/*
 * Shows the line items of one shared-warehouse order. onCreate reads the order's seqnum from the
 * launching intent, then requestStyle fetches the user's orders asynchronously. The response body
 * is converted from XML to JSON and passed to parseData, which keeps only the entries whose seqnum
 * matches and shows them in a vertical list. Tapping a row that has a non-empty image URL opens
 * ImageActivity with that URL. Request failures and server errors show toasts, while parsing
 * exceptions are only printed.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.adapter.ShareOrderDetailAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ShareOrderInfo;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShareOrderActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Order number from the "seqnum" extra. onCreate sets it before calling requestStyle, so it is
     * already in place when parseData compares each returned entry against it.
     */
    private String seqnum;

    @BindView(R.id.recycler_order)
    RecyclerView recyclerOrder;
    private ShareOrderDetailAdapter shareOrderDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order);
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");
        seqnum = getIntent().getStringExtra("seqnum");
        requestStyle();
    }

    /**
     * The request sends only the user's union ID and access token from BaseActivity, not the
     * seqnum, so choosing the one order happens on the client in parseData.
     */
    private void requestStyle() {
        RetrofitClient.SHARE.getRetrofit().create(APIService3.class)
                .getShareWHOrderInfo(getsxUnionID(this), getaccess_token(this))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // Any exception from reading the body, converting it or parsing it,
                        // including a null body, is caught and printed, which leaves the screen
                        // with no list and no toast.
                        try {
                            String result = response.body().string();
                            String xmlJson = OutXMLJson.OutXmlJson(result);
                            parseData(xmlJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(ShareOrderActivity.this, "请求失败");
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void click(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void parseData(String xmlJson) {
        ShareOrderInfo shareGoodItem = new GsonBuilder().serializeNulls().create()
                .fromJson(xmlJson, ShareOrderInfo.class);
        // errcode "1" marks success. Any other value shows the server's errmsg, or a fixed
        // fallback text when errmsg is null or empty.
        if (shareGoodItem.errcode.equals("1")){
            List<ShareOrderInfo.DataBean> orderDetailList = new ArrayList<>();
            for (int i = 0; i < shareGoodItem.data.size(); i++) {
                ShareOrderInfo.DataBean dataBean = shareGoodItem.data.get(i);
                // Example: if the returned entries carry seqnum A, B and A and the extra is A,
                // orderDetailList holds the first and third entries, in that order.
                if (dataBean.seqnum.equals(seqnum)){
                    orderDetailList.add(dataBean);
                }
            }
            shareOrderDetailAdapter = new ShareOrderDetailAdapter(R.layout.share_order_detail, orderDetailList, this);
            shareOrderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter was built on orderDetailList, so a click position indexes that
                    // list directly.
                    ShareOrderInfo.DataBean dataBean = orderDetailList.get(position);
                    String imageurl = dataBean.imageurl;
                    // Taps on entries without an image URL do nothing.
                    if (imageurl != null && !"".equals(imageurl)){
                        Intent intent = new Intent(ShareOrderActivity.this, ImageActivity.class);
                        intent.putExtra("imgUrl", imageurl);
                        startActivity(intent);
                    }
                }
            });
            // The layout manager and adapter are attached only on success, so an error response
            // leaves the RecyclerView empty.
            recyclerOrder.setLayoutManager(new LinearLayoutManager(this));
            recyclerOrder.setAdapter(shareOrderDetailAdapter);
        }else {
            String errmsg = shareGoodItem.errmsg;
            if (errmsg != null && !errmsg.isEmpty()) {
                ToastUtils.displayToast2(this, errmsg);
            } else {
                ToastUtils.displayToast2(this, "获取订单失败");
            }
        }
    }


}
