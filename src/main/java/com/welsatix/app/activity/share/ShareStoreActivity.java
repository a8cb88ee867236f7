/*
 * Builds a two-level list of share styles. onCreate asks the server for the top-level styles under
 * id "0". The first usable reply is stored and fires one more request per style, keyed by that
 * style's idno. Each later reply is counted, and a usable one is filed in styleMap under the
 * parentid of its first entry. Once the count reaches the number of top-level styles, the adapter
 * is built from the top list and the map. Tapping a row's child view opens ShareStore2Activity for
 * that style.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShareStyleAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ShareStyle;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareStoreActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_style)
    RecyclerView listStyle;
    private ShareStyleAdapter shareStyleAdapter;
    /**
     * Built once per activity instance and shared by the top-level request and every sub-style
     * request.
     */
    APIService3 apiService3 = RetrofitClient.SHARE.getRetrofit().create(APIService3.class);
    private List<ShareStyle.DataBean> data;
    /**
     * Maps a parent style id to its sub-styles; the adapter gets it only after every sub-request
     * has been counted.
     */
    private Map<String, List<ShareStyle.DataBean>> styleMap = new HashMap<>();
    private int styleCount = 0;
    /**
     * Set to the number of top-level styles; styleCount climbs toward it by one per sub-style
     * reply, whether usable or not.
     */
    private int maxStyleCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_store);
        ButterKnife.bind(this);
        tvTitle.setText("款式选择");
        listStyle.setLayoutManager(new LinearLayoutManager(this));
        requestStyle("0");
    }

    private void requestStyle(String idNo) {
        apiService3.getShareWHMenu(getsxUnionID(ShareStoreActivity.this), getaccess_token(ShareStoreActivity.this),
                idNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // A failure in reading or converting the body falls into the catch, which
                    // hands on null so it is counted like an empty reply.
                    parseData(OutXMLJson.OutXmlJson(response.body().string()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Passing null keeps the count moving, so one broken sub-request does not stop
                    // the list from appearing.
                    parseData(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareStoreActivity.this,"请求失败");
                parseData(null);
            }
        });
    }

    private void parseData(String data) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        final ShareStyle shareStyle = gson.fromJson(data, ShareStyle.class);
        // Only errcode "1" with a non-empty list is used. Any other reply shows errmsg, or the
        // default text when errmsg is null or empty. A failed request comes here as null and
        // shows nothing more. Once the top level is in, every sub-style answer is counted.
        boolean used = shareStyle != null && shareStyle.errcode.equals("1") && shareStyle.data.size() > 0;
        if (used || this.data != null) {
            // The first response holds the top-level styles; each of them then gets its own request for sub-styles
            if (this.data == null) {
                this.data = shareStyle.data;
                maxStyleCount = this.data.size();
                for (int i = 0; i < shareStyle.data.size(); i++) {
                    requestStyle(shareStyle.data.get(i).idno);
                }
            } else {
                styleCount += 1;
                // A sub-request that fails or returns an empty list is counted too but stores no
                // group, so its row shows no sub-styles.
                if (styleCount >= maxStyleCount) {
                    // The last reply must be stored before the adapter is built, since the map is
                    // handed to it below.
                    if (used)
                        styleMap.put(shareStyle.data.get(0).parentid, shareStyle.data);
                    shareStyleAdapter = new ShareStyleAdapter(R.layout.share_style_item, this.data, ShareStoreActivity.this, styleMap);
                    shareStyleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes the top-level list, which is the list the
                            // adapter was given.
                            ShareStyle.DataBean dataBean = ShareStoreActivity.this.data.get(position);
                            Intent intent = new Intent(ShareStoreActivity.this,ShareStore2Activity.class);
                            intent.putExtra("title",dataBean.itemname);
                            intent.putExtra("idNo",dataBean.idno);
                            intent.putExtra("isMore",true);
                            startActivity(intent);
                        }
                    });
                    listStyle.setAdapter(shareStyleAdapter);
                } else if (used) {
                    styleMap.put(shareStyle.data.get(0).parentid, shareStyle.data);
                }
            }
        }
        if (!used && shareStyle != null) {
            ToastUtils.displayToast2(ShareStoreActivity.this, shareStyle.errmsg != null && !shareStyle.errmsg.isEmpty() ? shareStyle.errmsg : "获取款式失败");
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_share_car, R.id.ll_my_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share_car:
                startActivity(new Intent(this, ShareCarActivity.class));
                break;
            case R.id.ll_my_share:
                Intent intent = new Intent(this, MyShareActivity.class);
                // "0" is the same id used for the top-level style request in onCreate.
                intent.putExtra("idNo", "0");
                startActivity(intent);
                break;
        }
    }
}
