/*
 * Lists the goods of one shared-warehouse category and lets the user filter them by text. onCreate
 * reads the idNo, type and locName extras, and requestData fetches the goods for idNo. parseResult
 * stores them in data and copies them into showData, the list the adapter displays. The search
 * button runs goodCondition, which refills showData from data with the entries that match the
 * trimmed query and then refreshes the adapter. Tapping a row opens AddShareItem with that item
 * and the type extra.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShareItemAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ShareGoodItem;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShareSearchActivity extends BaseActivity {


    @BindView(R.id.edt_sear)
    EditText edtSear;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    private String idNo;
    private String locName;
    private String type;
    private ShareItemAdapter shareItemAdapter;
    /**
     * Last non-blank, trimmed query. It starts empty and is set only from the search button.
     */
    private String condition = "";
    /**
     * data holds the full result and showData the entries on screen. The adapter is built on the
     * showData object itself, so filling it in place keeps the list in step.
     */
    List<ShareGoodItem.DataBean> data = new ArrayList<>();
    List<ShareGoodItem.DataBean> showData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_search);
        ButterKnife.bind(this);
        idNo = getIntent().getStringExtra("idNo");
        type = getIntent().getStringExtra("type");
        locName = getIntent().getStringExtra("locName");
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    private void requestData() {
        RetrofitClient.SHARE.getRetrofit().create(APIService3.class)
                .getShareWHItem(getsxUnionID(this), getaccess_token(this), idNo).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String outXmlJson = OutXMLJson.OutXmlJson(response.body().string());
                    parseResult(outXmlJson);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareSearchActivity.this,"请求失败");
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                // Blank or whitespace-only input shows a toast and leaves the current list as it
                // is.
                if (!edtSear.getText().toString().trim().isEmpty()) {
                    condition = edtSear.getText().toString().trim();
                    goodCondition();
                } else {
                    ToastUtils.displayToast(ShareSearchActivity.this, "请输入内容");
                }
                break;
        }
    }

    private void goodCondition() {
        // showData is cleared in place rather than replaced, because the adapter holds this exact
        // list object.
        showData.clear();
        for (int i = 0; i < data.size(); i++) {
            ShareGoodItem.DataBean dataBean = data.get(i);
            // A case-sensitive substring match over five text fields. Example: the query "12"
            // keeps an item whose shopprice is "120.00" or whose barcode contains "12".
            if (dataBean.shopprice.contains(condition)
                    || dataBean.partnodesc.contains(condition)
                    || dataBean.barcode.contains(condition)
                    || dataBean.manupartno.contains(condition)
                    || dataBean.schiname.contains(condition)) {
                // Matched items get hideIcon set to true, the same value parseResult gives every
                // item.
                dataBean.hideIcon = true;
                showData.add(dataBean);
            }

        }
        // No adapter exists until parseResult succeeds with at least one item, so before that the
        // filter only changes showData.
        if (shareItemAdapter != null) {
            shareItemAdapter.notifyDataSetChanged();
        }
    }

    private void parseResult(String xmlJson) {
        data.clear();
        ShareGoodItem shareGoodItem = new GsonBuilder().serializeNulls().create()
                .fromJson(xmlJson, ShareGoodItem.class);
        if (shareGoodItem.errcode.equals("1")) {
            if (shareGoodItem.data.size() > 0){
                // From here on, data refers to the response's own list, not the list that was just
                // cleared.
                data = shareGoodItem.data;
                for (int i = 0; i < data.size(); i++) {
                    ShareGoodItem.DataBean dataBean = data.get(i);
                    dataBean.hideIcon = true;
                    showData.add(dataBean);
                }
                // The adapter is created on showData, the list that goodCondition later refills in
                // place.
                shareItemAdapter = new ShareItemAdapter(R.layout.share_goods_item, showData, this, false);
                recyclerList.setAdapter(shareItemAdapter);
                shareItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter shows showData, which may be a filtered subset
                        ShareGoodItem.DataBean dataBean = showData.get(position);
                        Intent intent = new Intent(ShareSearchActivity.this, AddShareItem.class);
                        intent.putExtra("item", dataBean);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            }else {
                // A success with zero items shows a toast and creates no adapter.
                ToastUtils.displayToast(this,"该分类下没有货品");
            }

        } else {
            String errmsg = shareGoodItem.errmsg;
            if (errmsg != null && !errmsg.isEmpty()) {
                ToastUtils.displayToast2(this, errmsg);
            } else {
                ToastUtils.displayToast2(this, "获取货品失败");
            }
        }
    }
}
