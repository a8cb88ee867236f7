/*
 * Lists the current user's pending order entries from the "OrderCondition" ACache2 store. The user
 * can tick entries one at a time or all at once, and the ticked ones go to JiesuanActivity for
 * settlement. initData rebuilds allOrderInfoList from the cache's "modelNoList" index and keeps
 * only entries whose "tag" matches the user's sxUnionID. The adapter holds that same list, so each
 * change to it is followed by notifyDataSetChanged. An entry's cache key joins its model number,
 * chengse, shizhong, shoucun, guige and jinZhong; del and refresh rebuild that key to delete the
 * entry and its index item. When request 111 returns RESULT_OK, refresh purges the ticked entries
 * and reloads.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShopOrderAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.AllOrderInfo;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AllOrderActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    private BaseQuickAdapter adapter;
    /**
     * The adapter is given this list by reference. initData clears and refills it in place and
     * does not swap it for a new list, so the adapter keeps showing the current contents.
     */
    ArrayList<AllOrderInfo> allOrderInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);
        tvTitle.setText("订单");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs before the adapter is built so the first layout already has rows. It also decides
        // whether the empty-list hint tvTishi is shown.
        initData();
        adapter = new ShopOrderAdapter(R.layout.all_order_item, allOrderInfoList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the current checked state of the "cb" checkbox found from the clicked
                // child view and copies it onto the entry at the same position, so the tick
                // survives row recycling and is seen by the submit loop.
                CheckBox childView = view.findViewById(R.id.cb);
                if (childView.isChecked()) {
                    allOrderInfoList.get(position).setCheck(true);
                } else {
                    allOrderInfoList.get(position).setCheck(false);
                }

            }
        });
    }

    /**
     * Removes one entry from both the cache and the screen; the adapter receives this activity in
     * its constructor. The key is rebuilt from the entry's fields. For example, modelNo "A1",
     * chengse "18K", shizhong "0.5", shoucun "12", guige "S" and no jinZhong give "A118K0.512S".
     * The stored map under that key is deleted, and the key is dropped from the "modelNoList"
     * index.
     */
    public void del(int position) {
        ACache2 aCache = ACache2.get(this, "OrderCondition");
        String modelNo = allOrderInfoList.get(position).getModelNo();
        String chengse = allOrderInfoList.get(position).getChengse();
        String shizhong = allOrderInfoList.get(position).getShizhong();
        String shoucun = allOrderInfoList.get(position).getShoucun();
        String guige = allOrderInfoList.get(position).getGuige();
        // A missing weight becomes an empty string, so the key never contains the text "null" for
        // it.
        String jinZhong ="";
        if (allOrderInfoList.get(position).getJinZhong()!=null) {
            jinZhong = allOrderInfoList.get(position).getJinZhong();
        }
        if (aCache.getAsObject(modelNo + chengse + shizhong + shoucun + guige+jinZhong) != null) {
            aCache.remove(modelNo + chengse + shizhong + shoucun + guige+jinZhong);
        }
        if (aCache.getAsObject("modelNoList") != null) {
            ArrayList<String> modelNoList = (ArrayList<String>) aCache.getAsObject("modelNoList");
            modelNoList.remove(modelNo + chengse + shizhong + shoucun + guige+jinZhong);
            // An emptied index is deleted rather than stored, so initData's null check treats it
            // as no entries.
            if (modelNoList.isEmpty()){
                aCache.remove("modelNoList");
            }else {
                aCache.put("modelNoList", modelNoList);
            }
        }
        // The list item is removed last because every getter above reads the entry at position.
        allOrderInfoList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.tv_tijiao, R.id.cb_all})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cb_all:
                // Copies the select-all box's new state onto every entry, then redraws all rows so
                // their checkboxes follow it.
                for (int i = 0; i < allOrderInfoList.size(); i++) {
                    if (cbAll.isChecked()) {
                        allOrderInfoList.get(i).setCheck(true);
                    } else {
                        allOrderInfoList.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_tijiao:
                // Collects ticked entries in list order. With none ticked, only a toast is shown
                // and no screen opens.
                ArrayList<AllOrderInfo>orderList = new ArrayList<>();
                for (int i = 0; i < allOrderInfoList.size(); i++) {
                    if (allOrderInfoList.get(i).isCheck()){
                        orderList.add(allOrderInfoList.get(i));
                    }
                }
                if (orderList.isEmpty()){
                    ToastUtils.displayToast(this, "请选择要结算的订单");
                }else {
                    Intent intent = new Intent(this, JiesuanActivity.class);
                    intent.putExtra("orderList",orderList);
                    // Request code 111 is what onActivityResult checks before refreshing.
                    startActivityForResult(intent,111);
                }
                break;
        }
    }

    /**
     * Purges each ticked entry from the cache in the same way as del, then reloads the list from
     * the cache so the submitted entries disappear. Unticked entries are read back with their tick
     * cleared, because the list is rebuilt from new beans.
     */
    private void refresh() {
        ArrayList<AllOrderInfo>orderList = new ArrayList<>();
        ACache2 aCache = ACache2.get(AllOrderActivity.this, "OrderCondition");
        for (int i = 0; i < allOrderInfoList.size(); i++) {
            if (allOrderInfoList.get(i).isCheck()) {
                orderList.add(allOrderInfoList.get(i));
                String modelNo = allOrderInfoList.get(i).getModelNo();
                String chengse = allOrderInfoList.get(i).getChengse();
                String shizhong = allOrderInfoList.get(i).getShizhong();
                String shoucun = allOrderInfoList.get(i).getShoucun();
                String guige = allOrderInfoList.get(i).getGuige();
                String jinZhong ="";
                if (allOrderInfoList.get(i).getJinZhong()!=null) {
                    jinZhong = allOrderInfoList.get(i).getJinZhong();
                }
                if (aCache.getAsObject(modelNo + chengse + shizhong + shoucun + guige+jinZhong) != null) {
                    aCache.remove(modelNo + chengse + shizhong + shoucun + guige+jinZhong);
                }
                // The index is read and rewritten once per ticked entry, so each removal builds on
                // the previous write.
                if (aCache.getAsObject("modelNoList") != null) {
                    ArrayList<String> modelNoList = (ArrayList<String>) aCache.getAsObject("modelNoList");
                    modelNoList.remove(modelNo + chengse + shizhong + shoucun + guige+jinZhong);
                    if (modelNoList.isEmpty()){
                        aCache.remove("modelNoList");
                    }else {
                        aCache.put("modelNoList", modelNoList);
                    }
                }
            }
        }
        initData();
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        // Compared with each stored map's "tag". Entries saved under another login stay in the
        // cache but are not listed.
        String findid = getsxUnionID(this);
        // Cleared before reloading so repeated calls from refresh do not duplicate rows.
        allOrderInfoList.clear();
        ACache2 aCache = ACache2.get(this, "OrderCondition");
        if ((ArrayList<String>) aCache.getAsObject("modelNoList") != null) {
            ArrayList<String> modelNoList = (ArrayList<String>) aCache.getAsObject("modelNoList");
            for (int i = 0; i < modelNoList.size(); i++) {
                // Index keys whose map is gone are skipped without an error.
                if ((HashMap<String, String>) aCache.getAsObject(modelNoList.get(i)) != null) {
                    HashMap<String, String> styleHash = (HashMap<String, String>) aCache.getAsObject(modelNoList.get(i));
                    if (styleHash.get("tag") != null && findid.equals(styleHash.get("tag"))) {
                        AllOrderInfo allOrderInfo = new AllOrderInfo();
                        allOrderInfo.setModelNo(styleHash.get("modelNo"));
                        allOrderInfo.setChengse(styleHash.get("chengSe"));
                        allOrderInfo.setShoucun(styleHash.get("shouCun"));
                        allOrderInfo.setGuige(styleHash.get("guiGe"));
                        allOrderInfo.setJianshu(styleHash.get("jianShu"));
                        allOrderInfo.setRemark(styleHash.get("remark"));
                        // The shizhong field is filled from the map's "zhuShi" key; the field and
                        // key names differ.
                        allOrderInfo.setShizhong(styleHash.get("zhuShi"));
                        allOrderInfo.setImageUrl(styleHash.get("image"));
                        allOrderInfo.setAllPrice(styleHash.get("allPrice"));
                        allOrderInfo.setJingdu(styleHash.get("jingdu"));
                        allOrderInfo.setYanse(styleHash.get("yanse"));
                        // miaoShu and jinZhong are set only when present, so the bean keeps its
                        // default value otherwise.
                        if (styleHash.get("miaoShu")!=null) {
                            allOrderInfo.setMiaoShu(styleHash.get("miaoShu"));
                        }
                        if (styleHash.get("jinZhong")!=null) {
                            allOrderInfo.setJinZhong(styleHash.get("jinZhong"));
                        }
                        allOrderInfoList.add(allOrderInfo);
                    }
                }
            }
        }

        // The hint is visible only when no entry for this user was found.
        if (allOrderInfoList.isEmpty()){
            tvTishi.setVisibility(View.VISIBLE);
        }else {
            tvTishi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK refreshes and shows the success toast. A cancelled settlement screen
        // leaves the ticks and the cache unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case 111:
                    refresh();
                    ToastUtils.displayToast(this, "提交成功");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
