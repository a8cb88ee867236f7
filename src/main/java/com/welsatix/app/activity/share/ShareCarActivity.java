/*
 * Shows the share shopping cart, lets the user edit each row's count, remark and selection, delete
 * rows, and submit the selected rows as one order. requestData fetches the cart, and parseResult
 * turns the reply into the shared data list and builds the adapter and its listeners. Every later
 * edit changes entries of that same list and then calls notifyDataSetChanged. delCarItem and
 * submitInfo send their requests through the same apiService3, and a successful submit clears data
 * and calls requestData again. The select-all and submit branches of click only act on rows once a
 * non-empty cart has set data.
 */
package com.welsatix.app.activity.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShareShopCarAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.ShareCarItem;
import com.welsatix.app.bean.ShareCarItemInfo;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareCarActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_item)
    RecyclerView recyItem;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Created in parseResult together with data, so both stay null until a non-empty cart arrives.
     */
    private ShareShopCarAdapter shareItemAdapter;
    /**
     * Rows of the cart; the adapter, the row listeners and submitInfo all read this one list, so a
     * change here is both what the list shows and what gets submitted.
     */
    private List<ShareCarItem.DataBean> data;
    /**
     * Built once when the activity is constructed and reused for the fetch, delete and submit
     * calls.
     */
    APIService3 apiService3 = RetrofitClient.SHARE.getRetrofit().create(APIService3.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_car);
        ButterKnife.bind(this);
        tvTitle.setText("购物车");
        recyItem.setLayoutManager(new LinearLayoutManager(this));
        // The cart is loaded on every creation; nothing is restored from savedInstanceState.
        requestData();
    }

    /**
     * 请求列表
     */
    private void requestData() {
        // The reply text is passed through OutXMLJson.OutXmlJson before JSON parsing, and any
        // exception there or in parseResult is only printed, so the list simply stays as it was.
        apiService3.getShareShopCar(getsxUnionID(this), getaccess_token(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = OutXMLJson.OutXmlJson(response.body().string());
                    parseResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareCarActivity.this, "请求失败");
            }
        });
    }

    /**
     * 解析列表数据
     */
    private void parseResult(String result) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        ShareCarItem shareCarItem = gson.fromJson(result, ShareCarItem.class);
        // Only errcode "1" counts as success; a successful reply with an empty data list leaves
        // the previous data and adapter untouched.
        if (shareCarItem.errcode.equals("1")) {
            if (shareCarItem.data.size() > 0) {
                data = shareCarItem.data;
                // A new adapter and new listeners replace the old ones on each successful
                // non-empty load, such as the reload after a submit.
                shareItemAdapter = new ShareShopCarAdapter(R.layout.share_car_item, data,this);
                recyItem.setAdapter(shareItemAdapter);
                //点击条目，跳转到货品详情
                shareItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes data, the same list that was given to the adapter.
                        ShareCarItem.DataBean dataBean = data.get(position);
                        Intent intent = new Intent(ShareCarActivity.this, ShareCarDetailActivity.class);
                        intent.putExtra("item", dataBean);
                        startActivity(intent);
                    }
                });
                shareItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ShareCarItem.DataBean dataBean = data.get(position);
                        switch (view.getId()) {
                            case R.id.tv_minus://－
                                // The minus button stops at 1: with goodsCount 2 one tap gives 1,
                                // and a further tap returns without change.
                                if (dataBean.goodsCount == 1) {
                                    return;
                                } else {
                                    dataBean.goodsCount--;
                                    shareItemAdapter.notifyDataSetChanged();
                                }
                                break;
                            case R.id.tv_add://＋
                                dataBean.goodsCount++;
                                shareItemAdapter.notifyDataSetChanged();
                                break;
                            // Tapping the count or the remark opens a dialog instead of editing
                            // inline.
                            case R.id.tv_count:
                                modCount(position);
                                break;
                            case R.id.edt_goods_remark:
                                modRemark(position);
                                break;
                            case R.id.cb:
                                // The checkbox's new state is copied to the row without a refresh,
                                // since the box already shows it; cbAll is not updated here.
                                CheckBox checkBox = (CheckBox) view;
                                dataBean.isCheck = checkBox.isChecked();
                                break;
                            case R.id.iv_sub:
                                delCarItem(position);
                                break;
                        }
                    }
                });
            }
        } else {
            String message = "获取购物车货品失败";
            // A non-empty errmsg from the server replaces the default message.
            if (shareCarItem.errmsg != null && !shareCarItem.errmsg.isEmpty()) {
                message = shareCarItem.errmsg;
            }
            ToastUtils.displayToast2(this, message);
        }
    }

    /**
     * 自定义弹框
     */
    private void modCount(int position) {
        // Uses the shared dialog layout with only the first field visible; on confirm a non-blank
        // entry is parsed with Integer.valueOf and stored as goodsCount, a blank entry changes
        // nothing, and cancel just closes.
        ShareCarItem.DataBean dataBean = data.get(position);
        View dialog = View.inflate(this, R.layout.share_dialog, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        EditText editText2 = (EditText) dialog.findViewById(R.id.editText2);
        editText2.setVisibility(View.GONE);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("请输入数量");
        new AlertDialog.Builder(this).setView(dialog).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String number = editText.getText().toString().trim();
                        if (!number.isEmpty()) {
                            dataBean.goodsCount = Integer.valueOf(number);
                            shareItemAdapter.notifyDataSetChanged();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Uses the same dialog with only the second field shown, prefilled with the current remark;
     * confirming with blank text keeps the old remark.
     */
    private void modRemark(int position) {
        ShareCarItem.DataBean dataBean = data.get(position);
        View dialog = View.inflate(this, R.layout.share_dialog, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        final EditText editText2 = (EditText) dialog.findViewById(R.id.editText2);
        editText.setVisibility(View.GONE);
        editText2.setText(dataBean.goodsRemark);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("请填写备注");
        new AlertDialog.Builder(this).setView(dialog).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String number = editText2.getText().toString().trim();
                        if (!number.isEmpty()) {
                            dataBean.goodsRemark = number;
                            shareItemAdapter.notifyDataSetChanged();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Bound through ShareCarActivity_ViewBinding to the back button, the select-all box and the
     * submit button.
     */
    @OnClick({R.id.ll_back, R.id.cb_all,R.id.btn_all_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cb_all:
                // cbAll has already toggled when the click arrives, so every row takes its new
                // state; for example, ticking it with three rows sets all three isCheck to true.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).isCheck = cbAll.isChecked();
                    }
                    shareItemAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_all_submit:
                //判空
                boolean check = false;
                // The loop stops at the first checked row; with no data or nothing checked the
                // user only gets a toast and nothing is sent.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isCheck) {
                            check = true;
                            break;
                        }
                    }
                }
                if (!check) {
                    ToastUtils.displayToast(this, "请先选择货品");
                } else {
                    submitInfo();
                }
                break;
        }
    }

    /**
     * Sends the row's idno and productid. On errcode "1" the row is removed locally without
     * reloading the cart; other codes show errmsg or a default, and exceptions are only printed.
     */
    public void delCarItem(int position) {
        final ShareCarItem.DataBean dataBean = data.get(position);
        apiService3.deleteShopCarItem(getsxUnionID(this), getaccess_token(this), dataBean.idno, dataBean.productid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = OutXMLJson.OutXmlJson(response.body().string());
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CommonResult commonResult = gson.fromJson(result, CommonResult.class);
                    if (commonResult.errcode.equals("1")) {
                        ToastUtils.displayToast(ShareCarActivity.this, "删除成功");
                        // dataBean is the row captured when the delete icon was tapped.
                        data.remove(dataBean);
                        shareItemAdapter.notifyDataSetChanged();
                    } else {
                        String message = "货品删除失败";
                        if (commonResult.errmsg != null && !commonResult.errmsg.isEmpty()) {
                            message = commonResult.errmsg;
                        }
                        ToastUtils.displayToast(ShareCarActivity.this, message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareCarActivity.this, "删除失败");
            }
        });
    }

    /**
     * 提交购物车货品
     */
    private void submitInfo() {
        // Builds one ShareCarItemInfo per checked row from productid parsed as an integer, the
        // remark (an empty remark when it is null) and goodsCount.
        List<ShareCarItemInfo> orderInfos = new ArrayList<>();
        boolean isSell = false;
        boolean isRemain = false;
        for (int i = 0; i < data.size(); i++) {
            ShareCarItem.DataBean dataBean = data.get(i);
            if (dataBean.isCheck) {
                // isSell and isRemain record which of the two stockrelated values, 否 and 是, occur
                // among the checked rows.
                if (dataBean.stockrelated.equals("否")) {
                    isSell = true;
                }
                if (dataBean.stockrelated.equals("是")) {
                    isRemain = true;
                }
                if (dataBean.goodsRemark != null) {
                    ShareCarItemInfo shareCarItemInfo = new ShareCarItemInfo(Integer.valueOf(dataBean.productid), dataBean.goodsRemark, dataBean.goodsCount);
                    orderInfos.add(shareCarItemInfo);
                } else {
                    ShareCarItemInfo shareCarItemInfo = new ShareCarItemInfo(Integer.valueOf(dataBean.productid), "", dataBean.goodsCount);
                    orderInfos.add(shareCarItemInfo);
                }
            }
        }
        // Returns silently when no row is checked.
        if (orderInfos.isEmpty()) {
            return;
        }
        // Mixed selections are refused: two checked rows with 否 and 是 set both flags, so only a
        // toast is shown.
        if (isSell && isRemain) {
            ToastUtils.displayToast(ShareCarActivity.this, "不能同时选中畅销款和冗余款");
            return;
        }
        // The list is wrapped as {"data": [...]} and serialized with nulls kept, and this JSON
        // string is sent as the jsonOrderList parameter.
        HashMap map = new HashMap();//分组为"data"集合
        map.put("data", orderInfos);
        Gson gson = new GsonBuilder().serializeNulls().create();
        String jsonOrderList = gson.toJson(map);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sxUnionID", getsxUnionID(this));
        params.put("access_token", getaccess_token(this));
        // OrderType follows the flags: isSell picks the first type, and otherwise the second is
        // used, which covers rows with 是 and also rows whose stockrelated matched neither value.
        if (isSell) {
            params.put("OrderType", "畅销款订单");
        } else {
            params.put("OrderType", "冗余款订单");
        }
        params.put("jsonOrderList", jsonOrderList);
        apiService3.saveShareWHOrder(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = OutXMLJson.OutXmlJson(response.body().string());
                    parseSubmit(result);
                } catch (Exception e) {
                    // Any exception while reading or parsing the reply shows this fixed toast
                    // rather than the server's message.
                    ToastUtils.displayToast(ShareCarActivity.this, "重复提交货品");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareCarActivity.this, "请求失败");
            }
        });
    }

    /**
     * 解析提交数据
     */
    public void parseSubmit(String result) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResult commonResult = gson.fromJson(result, CommonResult.class);
        // On success the list is emptied and the view refreshed at once, then the cart is fetched
        // again, so the rows disappear until the new cart arrives.
        if (commonResult.errcode.equals("1")) {
            ToastUtils.displayToast(this, "提交成功");
            data.clear();
            shareItemAdapter.notifyDataSetChanged();
            requestData();
        } else {
            String message = "提交失败";
            if (commonResult.errmsg != null && !commonResult.errmsg.isEmpty()) {
                message = commonResult.errmsg;
            }
            ToastUtils.displayToast(this, message);
        }
    }
}
