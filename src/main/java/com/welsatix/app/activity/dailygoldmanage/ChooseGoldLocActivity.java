/*
 * Lets the user pick leaf locations to which goldDate and goldData, both taken from the intent,
 * are saved. On start it loads the user's location records from the admin-location endpoint,
 * falling back to the working-area endpoint on one specific error. parseLoc turns the flat records
 * into a three-level tree, flattened into goldAreaNodes, which the adapter renders. Row clicks
 * expand or collapse branches through the expanded and show flags, and check clicks cascade
 * selection down and up the tree. The save button collects the selected leaf codes into builder,
 * which saveGoldCost then posts.
 */
package com.welsatix.app.activity.dailygoldmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.ChooseGoldLocAdapter;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldAreaNode;
import com.welsatix.app.activity.dailygoldmanage.bean.SaveGoldCostBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseGoldLocActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    /**
     * Select-all toggle; it flips on each press of the select-all label and drives both the label
     * text and the flag given to every node.
     */
    private boolean allSel = false;
    /**
     * Flattened tree in display order: each level-1 node, then its level-2 nodes, each followed by
     * its leaves. Adapter positions index straight into this list, so the click handlers read
     * nodes by position. It stays null until a load succeeds.
     */
    private ArrayList<GoldAreaNode> goldAreaNodes;
    private ChooseGoldLocAdapter chooseGoldLocAdapter;
    /**
     * Quoted, comma-joined leaf codes. chooseSel rebuilds it and saveGoldCost reads it, so it must
     * be filled first.
     */
    private StringBuilder builder;
    /**
     * goldDate and goldData come unchanged from the intent extras and are only forwarded in the
     * save request; a missing extra is null.
     */
    private String goldDate;
    private String goldData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gold_loc);
        ButterKnife.bind(this);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        goldDate = getIntent().getStringExtra("goldDate");
        goldData = getIntent().getStringExtra("goldData");
        requestData();
    }

    /**
     * Fetches the admin-location records for the logged-in user on a new thread and handles the
     * result on the main thread. On errcode "1" it builds the tree and wires up the adapter. When
     * the error message contains one particular phrase, it falls back to getWorkingArea; any other
     * error message, or a network error, is shown through the loading dialog.
     */
    private void requestData() {
        LoadingDialog.showWithStatus(this, "加载中...");
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getAdminLocation(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        // The dialog is dismissed before branching, so the fallback request runs
                        // without a loading indicator.
                        LoadingDialog.dismiss();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            goldAreaNodes = parseLoc(workingAreaBean);
                            Log.e("goldAreaNodes", "" + goldAreaNodes.size());
                            chooseGoldLocAdapter = new ChooseGoldLocAdapter(R.layout.item_gold_province, goldAreaNodes, ChooseGoldLocActivity.this);
                            // Whole-row clicks expand or collapse a branch; child-view clicks
                            // toggle selection through checkBtnClick.
                            chooseGoldLocAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    itemClick(position);
                                }
                            });

                            chooseGoldLocAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    checkBtnClick(position);
                                }
                            });

                            rvData.setAdapter(chooseGoldLocAdapter);
                        }else {
                            if (workingAreaBean.getErrmsg().contains("没有管理范围")) {
                                getWorkingArea();
                            }else {
                                LoadingDialog.showErrorWithStatus(ChooseGoldLocActivity.this, workingAreaBean.getErrmsg());
                            }
                        }
                    }
                    }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ChooseGoldLocActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Fallback source that handles success the same way requestData does. Any failure here only
     * shows errmsg or the throwable's message, with no further fallback.
     */
    private void getWorkingArea() {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getWorkingArea(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        LoadingDialog.dismiss();
                        if (workingAreaBean.getErrcode().equals("1")) {
                            goldAreaNodes = parseLoc(workingAreaBean);
                            Log.e("goldAreaNodes", "" + goldAreaNodes.size());
                            chooseGoldLocAdapter = new ChooseGoldLocAdapter(R.layout.item_gold_province, goldAreaNodes, ChooseGoldLocActivity.this);
                            chooseGoldLocAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    itemClick(position);
                                }
                            });

                            chooseGoldLocAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    checkBtnClick(position);
                                }
                            });

                            rvData.setAdapter(chooseGoldLocAdapter);
                        }else {
                            LoadingDialog.showErrorWithStatus(ChooseGoldLocActivity.this, workingAreaBean.getErrmsg());
                        }
                    }
                    }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ChooseGoldLocActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Toggles expanded on the clicked node, sets show on its descendants to match, and then
     * refreshes the whole list.
     */
    private void itemClick(int position) {
        GoldAreaNode node = goldAreaNodes.get(position);
        node.setExpanded(!node.isExpanded());
        switch (node.getLevel()) {
            case 1:
                for (int i = 0; i < node.getChildren().size(); i++) {
                    GoldAreaNode childrenNode = node.getChildren().get(i);
                    childrenNode.setShow(node.isExpanded());
                    // Collapsing a top node also collapses each child and hides all grandchildren,
                    // so a later expand shows only the children, with their own branches closed.
                    // Expanding leaves the grandchildren unchanged.
                    if (!node.isExpanded()) {
                        childrenNode.setExpanded(node.isExpanded());
                        for (int j = 0; j < childrenNode.getChildren().size(); j++) {
                            GoldAreaNode grandsonNode = childrenNode.getChildren().get(j);
                            grandsonNode.setShow(node.isExpanded());
                        }
                    }
                }
                break;
            // A level-2 node only shows or hides its own leaves.
            case 2:
                for (int i = 0; i < node.getChildren().size(); i++) {
                    GoldAreaNode grandsonNode = node.getChildren().get(i);
                    grandsonNode.setShow(node.isExpanded());
                }
                break;
            case 3:
                // leaf nodes have nothing to expand, no refresh needed
                return;
        }
        chooseGoldLocAdapter.notifyDataSetChanged();
    }

    /**
     * Collects only the selected level-3 nodes; selection flags on upper levels are ignored.
     * Example: leaves with codes " A1 " and "B2" produce 'A1','B2' after trimming, with no comma
     * after the last code.
     */
    private void chooseSel() {
        builder = new StringBuilder();
        ArrayList<GoldAreaNode> locList = new ArrayList<>();
        // The null check covers a save pressed before any location list has loaded; the result is
        // then empty.
        for (int i = 0; goldAreaNodes != null && i < goldAreaNodes.size(); i++) {
            GoldAreaNode node = goldAreaNodes.get(i);
            if (node.getLevel() == 3 && node.isSelect()) {
                locList.add(node);
            }
        }
        // onClick has already shown the saving dialog, so this branch must dismiss it; on the
        // other branch, saveGoldCost dismisses it or turns it into an error.
        if (locList.isEmpty()) {
            LoadingDialog.dismiss();
            ToastUtils.displayToast(this, "请先选择需同步门店");
        } else {
            for (int i = 0; i < locList.size(); i++) {
                GoldAreaNode node = locList.get(i);
                if (i == locList.size() - 1) {
                    builder.append("'").append(node.getItem().getCode().trim()).append("'");
                } else {
                    builder.append("'").append(node.getItem().getCode().trim()).append("'").append(",");
                }
            }
            saveGoldCost();
        }

        Log.e("chooseSel", builder.toString());
    }

    /**
     * Posts the form together with session values from the inherited getsxUnionID and
     * getaccess_token helpers. Success closes the dialog, shows a toast and finishes the activity.
     * A non-"1" errcode shows errmsg, and a network error shows a fixed failure text; both leave
     * the screen open for another attempt.
     */
    private void saveGoldCost() {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        // builder must already have been filled by chooseSel before this call.
        map.put("location_list", builder.toString());
        map.put("gold_date", goldDate);
        map.put("gold_data", goldData);
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .saveGoldCost(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveGoldCostBean>() {
                    @Override
                    public void accept(SaveGoldCostBean saveGoldCostBean) throws Exception {
                        if (saveGoldCostBean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast2(ChooseGoldLocActivity.this, "保存成功");
                            finish();
                        }else {
                            LoadingDialog.showErrorWithStatus(ChooseGoldLocActivity.this, saveGoldCostBean.getErrmsg());
                        }
                    }
                    }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ChooseGoldLocActivity.this, "每日金价保存失败");
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.btn_save, R.id.tv_choose_all})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The dialog shown here is closed, or replaced by an error, on every path through
            // chooseSel and saveGoldCost.
            case R.id.btn_save:
                LoadingDialog.showWithStatus(this, "保存中...");
                chooseSel();
                break;
            case R.id.tv_choose_all:
                chooseAll();
                break;
        }
    }

    /**
     * Does nothing until both the tree and the adapter exist. Otherwise it flips allSel, swaps the
     * label between its two texts, and gives every node on all three levels the new flag, so
     * parents and leaves stay consistent.
     */
    private void chooseAll() {
        if (goldAreaNodes == null || chooseGoldLocAdapter == null) {
            return;
        }
        allSel = !allSel;
        if (allSel) {
            tvChooseAll.setText("取消");
        }else {
            tvChooseAll.setText("全选");
        }
        for (int i = 0; i < goldAreaNodes.size(); i++) {
            GoldAreaNode node = goldAreaNodes.get(i);
            node.setSelect(allSel);
        }
        chooseGoldLocAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the node's select flag and pushes it down to all descendants. It then recomputes the
     * ancestors, so each ancestor is selected exactly when at least one of its children is.
     */
    private void checkBtnClick(int position) {
        GoldAreaNode node = goldAreaNodes.get(position);
        node.setSelect(!node.isSelect());
        switch (node.getLevel()) {
            case 1:
                for (int i = 0; i < node.getChildren().size(); i++) {
                    GoldAreaNode childrenNode = node.getChildren().get(i);
                    childrenNode.setSelect(node.isSelect());
                    for (int j = 0; j < childrenNode.getChildren().size(); j++) {
                        GoldAreaNode grandsonNode = childrenNode.getChildren().get(j);
                        grandsonNode.setSelect(node.isSelect());
                    }
                }
                break;
            case 2:
                for (int i = 0; i < node.getChildren().size(); i++) {
                    GoldAreaNode grandsonNode = node.getChildren().get(i);
                    grandsonNode.setSelect(node.isSelect());
                }
                // The parent becomes selected as soon as one child is selected. Example: with
                // children X unselected and Y selected, the parent stays selected; if both are
                // unselected, it is cleared.
                GoldAreaNode parentNode = node.getParentNode();
                boolean sel = false;
                for (int i = 0; i < parentNode.getChildren().size(); i++) {
                    GoldAreaNode findIsSelNode = parentNode.getChildren().get(i);
                    if (findIsSelNode.isSelect()) {
                        sel = true;
                        break;
                    }else {
                        sel = false;
                    }
                }
                parentNode.setSelect(sel);
                break;
            case 3:
                // A leaf has no children, so only its two ancestors are recomputed. The innermost
                // goes first, because the top node's check reads the freshly updated level-2 flag.
                GoldAreaNode parentNode2 = node.getParentNode();
                boolean sel2 = false;
                for (int i = 0; i < parentNode2.getChildren().size(); i++) {
                    GoldAreaNode findIsSelNode2 = parentNode2.getChildren().get(i);
                    if (findIsSelNode2.isSelect()) {
                        sel2 = true;
                        break;
                    }else {
                        sel2 = false;
                    }
                }
                parentNode2.setSelect(sel2);

                GoldAreaNode parentNode3 = parentNode2.getParentNode();
                boolean sel3 = false;
                for (int i = 0; i < parentNode3.getChildren().size(); i++) {
                    GoldAreaNode findIsSelNode3 = parentNode3.getChildren().get(i);
                    if (findIsSelNode3.isSelect()) {
                        sel3 = true;
                        break;
                    }else {
                        sel3 = false;
                    }
                }
                parentNode3.setSelect(sel3);
                break;
        }
        chooseGoldLocAdapter.notifyDataSetChanged();
    }

    /**
     * Groups the flat records by area into level-1 nodes and by aread into level-2 nodes, and
     * places every record with a matching aread under its level-2 node as a leaf. Each level-1 and
     * level-2 node keeps the first record of its group as its item. Only level-1 nodes are marked
     * shown here.
     */
    private ArrayList<GoldAreaNode> parseLoc(WorkingAreaBean bean) {
        ArrayList<GoldAreaNode> areaNodes = new ArrayList<>();
        ArrayList<String> strAread = new ArrayList<>();
        ArrayList<String> strArea = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            WorkingAreaBean.DataBean dataBean1 = bean.getData().get(i);
            // strArea and strAread deduplicate names across the whole response, so an aread
            // already seen under an earlier area is not created again under a later one.
            if (!strArea.contains(dataBean1.getArea())) {
                strArea.add(dataBean1.getArea());
                GoldAreaNode areaNode = new GoldAreaNode(1);
                areaNode.setItem(dataBean1);
                areaNode.setShow(true);
                ArrayList<GoldAreaNode> son = new ArrayList<>();

                for (int j = 0; j < bean.getData().size(); j++) {
                    WorkingAreaBean.DataBean dataBean2 = bean.getData().get(j);
                    if (dataBean1.getArea().equals(dataBean2.getArea()) && !strAread.contains(dataBean2.getAread())) {
                        strAread.add(dataBean2.getAread());
                        GoldAreaNode areadNode = new GoldAreaNode(2);
                        areadNode.setItem(dataBean2);
                        areadNode.setParentNode(areaNode);
                        ArrayList<GoldAreaNode> grandson = new ArrayList<>();

                        // Leaves match on aread alone, not on area.
                        for (int k = 0; k < bean.getData().size(); k++) {
                            WorkingAreaBean.DataBean dataBean3 = bean.getData().get(k);
                            if (dataBean2.getAread().equals(dataBean3.getAread())) {
                                GoldAreaNode locNode = new GoldAreaNode(3);
                                locNode.setItem(dataBean3);
                                locNode.setParentNode(areadNode);
                                grandson.add(locNode);
                            }
                        }
                        areadNode.setChildren(grandson);
                        son.add(areadNode);
                    }
                }
                areaNode.setChildren(son);
                areaNodes.add(areaNode);
            }
        }

        // Flattens the tree depth-first and marks the last leaf of each level-2 group with
        // showLine. Example: records A/x/s1, A/x/s2 and B/y/s3 give the order A, x, s1, s2 (line),
        // B, y, s3 (line).
        ArrayList<GoldAreaNode> list = new ArrayList<>();
        for (int i = 0; i < areaNodes.size(); i++) {
            GoldAreaNode areaNode = areaNodes.get(i);
            list.add(areaNode);
            for (int j = 0; j < areaNode.getChildren().size(); j++) {
                GoldAreaNode areadNode = areaNode.getChildren().get(j);
                list.add(areadNode);

                for (int k = 0; k < areadNode.getChildren().size(); k++) {
                    GoldAreaNode locNode = areadNode.getChildren().get(k);
                    if (k == areadNode.getChildren().size() - 1) {
                        locNode.setShowLine(true);
                    }
                    list.add(locNode);
                }
            }
        }
        return list;
    }
}
