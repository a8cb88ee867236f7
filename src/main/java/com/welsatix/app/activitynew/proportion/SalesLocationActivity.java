/*
 * Lets the user choose stores from a three-level area tree and returns their codes and names to
 * the caller. parseLoc groups the records of the WorkingAreaBean extra into nodes with parent and
 * child links: level 1 by getArea, level 2 by getAread, level 3 for each record. It then flattens
 * them into one list that backs the adapter. A row click expands or collapses a node, a child-view
 * click toggles selection down to descendants and recomputes the ancestors, and the select-all
 * label sets every node. Save gathers the selected level-3 nodes and returns quoted codes and
 * joined descriptions under result code 111.
 */
package com.welsatix.app.activitynew.proportion;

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
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.ChooseGoldLocAdapter;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldAreaNode;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//地域选择页面
public class SalesLocationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;

    private WorkingAreaBean workingAreaBean;
    /**
     * Flat, pre-ordered list of all nodes; adapter positions index straight into it, and the tree
     * structure lives only in the nodes' parent and child links.
     */
    private ArrayList<GoldAreaNode> goldAreaNodes;
    private ChooseGoldLocAdapter chooseGoldLocAdapter;
    /**
     * Rebuilt on every save attempt, so an empty selection leaves no leftovers from earlier
     * clicks.
     */
    private StringBuilder builder;
    private StringBuilder builderDesc;
    /**
     * Tracks only the select-all toggle; individual checkbox clicks do not update it, so the label
     * can disagree with what is actually selected.
     */
    private boolean allSel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gold_loc);
        ButterKnife.bind(this);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("选择管理范围");
        btnSave.setText("确定");
        workingAreaBean = (WorkingAreaBean) getIntent().getSerializableExtra("workingAreaBean");
        // The extra must be present and hold data, since parseLoc reads getData directly.
        goldAreaNodes = parseLoc(workingAreaBean);
        Log.e("goldAreaNodes", "" + goldAreaNodes.size());
        chooseGoldLocAdapter = new ChooseGoldLocAdapter(R.layout.item_gold_province, goldAreaNodes, this);
        // A click on the row itself expands or collapses it, while a click on a child view inside
        // the row toggles selection.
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
    }

    /**
     * The expanded flag is flipped before the level check, so a level-3 node flips it too but
     * returns early because it has nothing to reveal. Level 1: each child's show flag follows the
     * parent's expansion. On collapse, each child is also marked not expanded and its level-3
     * children are hidden, so reopening the province shows its districts collapsed. Level 2: only
     * its direct children follow.
     */
    private void itemClick(int position) {
        GoldAreaNode goldAreaNode = goldAreaNodes.get(position);
        goldAreaNode.setExpanded(!goldAreaNode.isExpanded());
        if (goldAreaNode.getLevel() == 3) {
            return;
        }

        if (goldAreaNode.getLevel() == 1) {
            //展开其下2级数据
            for (int i = 0; i < goldAreaNode.getChildren().size(); i++) {
                GoldAreaNode level = goldAreaNode.getChildren().get(i);
                level.setShow(goldAreaNode.isExpanded());
                if (!goldAreaNode.isExpanded()) {
                    level.setExpanded(false);
                    //子节点也收起
                    for (int i1 = 0; i1 < level.getChildren().size(); i1++) {
                        GoldAreaNode level1 = level.getChildren().get(i1);
                        //收起
                        level1.setShow(false);
                    }
                }
            }
        } else if (goldAreaNode.getLevel() == 2) {
            //展开3级数据
            for (int i = 0; i < goldAreaNode.getChildren().size(); i++) {
                GoldAreaNode goldAreaNodeLevel3 = goldAreaNode.getChildren().get(i);
                goldAreaNodeLevel3.setShow(goldAreaNode.isExpanded());
            }
        }

        chooseGoldLocAdapter.notifyDataSetChanged();
    }

    /**
     * Only selected level-3 nodes count; the selection flags on levels 1 and 2 are ignored. Every
     * item except the last gets a separator. Example: selected stores with codes "S1", "S2" and
     * names "East", "West" produce "'S1','S2'" and "East、West".
     */
    private void chooseSel() {
        builder = new StringBuilder();
        builderDesc = new StringBuilder();
        List<GoldAreaNode> goldAreaNodeList1 = new ArrayList<>();
        for (int i = 0; i < goldAreaNodes.size(); i++) {
            GoldAreaNode goldAreaNodeLevel3 = goldAreaNodes.get(i);
            if (goldAreaNodeLevel3.getLevel() == 3) {
                if (goldAreaNodeLevel3.isSelect()) {
                    goldAreaNodeList1.add(goldAreaNodeLevel3);
                }
            }
        }
        // With nothing selected, a toast shows and the page stays open so the user can select.
        if (goldAreaNodeList1.isEmpty()) {
            ToastUtils.displayToast(this, "请先选择需同步门店");
            return;
        } else {
            for (int i = 0; i < goldAreaNodeList1.size(); i++) {
                GoldAreaNode goldAreaNode = goldAreaNodeList1.get(i);
                if (i == goldAreaNodeList1.size() - 1) {
                    builder.append("'").append(goldAreaNode.getItem().getCode().trim()).append("'");
                    builderDesc.append(goldAreaNode.getItem().getLocationdesc().trim());
                } else {
                    builder.append("'").append(goldAreaNode.getItem().getCode().trim()).append("'").append(",");
                    builderDesc.append(goldAreaNode.getItem().getLocationdesc().trim()).append("、");
                }
            }
        }

        // The result always contains at least one code here, because an empty selection has
        // already returned.
        Log.e("chooseSel", builder.toString());

        Intent intent = new Intent();
        intent.putExtra("locationList", builder.toString());
        intent.putExtra("locationDesc", builderDesc.toString());
        setResult(111, intent);
        finish();
    }

    @OnClick({R.id.ll_back, R.id.btn_save, R.id.tv_choose_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                chooseSel();
                break;
            case R.id.tv_choose_all:
                chooseAll();
                break;
        }
    }

    /**
     * Flips allSel and writes it to every node at every level, so parent flags agree with their
     * children afterwards. The label then names the action the next tap will perform.
     */
    private void chooseAll() {
        allSel = !allSel;
        if (allSel) {
            tvChooseAll.setText("取消");
        } else {
            tvChooseAll.setText("全选");
        }

        for (int i = 0; i < goldAreaNodes.size(); i++) {
            goldAreaNodes.get(i).setSelect(allSel);
        }

        chooseGoldLocAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the clicked node, then pushes or pulls state. Level 1 pushes its new flag to every
     * level-2 child (the loop variable named level3 holds one) and to their children. Level 2
     * pushes to its level-3 children, then marks its level-1 parent selected when any level-2
     * sibling is selected. Level 3 pushes nothing down and recomputes upward twice. Example:
     * clearing the only selected store of a district clears the district, and clears the province
     * too if none of its other districts is selected.
     */
    private void checkBtnClick(int position) {
        GoldAreaNode goldAreaNode = goldAreaNodes.get(position);
        goldAreaNode.setSelect(!goldAreaNode.isSelect());
        if (goldAreaNode.getLevel() == 1) {
            //数据全部选中
            for (int i = 0; i < goldAreaNode.getChildren().size(); i++) {
                GoldAreaNode level3 = goldAreaNode.getChildren().get(i);
                level3.setSelect(goldAreaNode.isSelect());
                for (int i1 = 0; i1 < level3.getChildren().size(); i1++) {
                    GoldAreaNode soldAreaNodeLevel2List = level3.getChildren().get(i1);
                    soldAreaNodeLevel2List.setSelect(goldAreaNode.isSelect());
                }
            }
        } else if (goldAreaNode.getLevel() == 2) {
            for (int i1 = 0; i1 < goldAreaNode.getChildren().size(); i1++) {
                GoldAreaNode soldAreaNodeLevel2List = goldAreaNode.getChildren().get(i1);
                soldAreaNodeLevel2List.setSelect(goldAreaNode.isSelect());
            }

            //其父节点应该判断，
            GoldAreaNode parentNode = goldAreaNode.getParentNode();
            boolean sel = false;
            for (int i = 0; i < parentNode.getChildren().size(); i++) {
                GoldAreaNode goldAreaNodeLevel2 = parentNode.getChildren().get(i);
                if (goldAreaNodeLevel2.isSelect()) {
                    sel = true;
                    break;
                }
            }
            parentNode.setSelect(sel);
        } else if (goldAreaNode.getLevel() == 3) {
            //父节点

            GoldAreaNode parentNode = goldAreaNode.getParentNode();
            //取二级节点
            boolean sel = false;
            for (int i = 0; i < parentNode.getChildren().size(); i++) {
                GoldAreaNode goldAreaNodeLevel2 = parentNode.getChildren().get(i);
                if (goldAreaNodeLevel2.isSelect()) {
                    sel = true;
                    break;
                }
            }
            parentNode.setSelect(sel);

            //再取一级节点
            GoldAreaNode parentNode1 = parentNode.getParentNode();
            boolean selected = false;
            for (int i = 0; i < parentNode1.getChildren().size(); i++) {
                GoldAreaNode goldAreaNode1 = parentNode1.getChildren().get(i);
                if (goldAreaNode1.isSelect()) {
                    selected = true;
                    break;
                }
            }
            parentNode1.setSelect(selected);

        }

        chooseGoldLocAdapter.notifyDataSetChanged();

    }

    /**
     * Uses three nested scans over the whole record list, so work grows with the cube of the
     * record count. The first record for each distinct getArea becomes a level-1 node. Records
     * with that area whose getAread is not yet in list2 become level-2 nodes. Every record sharing
     * that getAread becomes a level-3 child. Example: (A,a1),(A,a1),(A,a2),(B,b1) flatten to A,
     * a1, rec1, rec2, a2, rec3, B, b1, rec4, which is nine entries.
     */
    private ArrayList<GoldAreaNode> parseLoc(WorkingAreaBean workingAreaBean) {//解析地域信息

        ArrayList<GoldAreaNode> level_1 = new ArrayList<>();          //一级节点
        List<String> list1 = new ArrayList<>();                            //已添加的一级地域
        // Shared across all level-1 groups, so a getAread value is attached under the first area
        // it appears with and is skipped for any later one.
        List<String> list2 = new ArrayList<>();                            //已添加的二级地域
        //循环拿到第一级节点
        for (int i = 0; i < workingAreaBean.getData().size(); i++) {
            WorkingAreaBean.DataBean level_1_bean = workingAreaBean.getData().get(i);
            String area = level_1_bean.getArea();
            if (list1.contains(area)) {
                continue;
            } else {
                list1.add(level_1_bean.getArea());
                GoldAreaNode level1 = new GoldAreaNode(1);  //标记第1层
                level1.setItem(level_1_bean);
                // Only level-1 nodes are made visible here; the deeper levels are revealed by
                // itemClick.
                level1.setShow(true);
                ArrayList<GoldAreaNode> level_2 = new ArrayList<>();
                for (int k = 0; k < workingAreaBean.getData().size(); k++) {
                    WorkingAreaBean.DataBean level_2_bean = workingAreaBean.getData().get(k);   //取一个二级节点的bean
                    String level1Area = level_1_bean.getArea();
                    if (level1Area.equals(level_2_bean.getArea()) && !list2.contains(level_2_bean.getAread())) {
                        list2.add(level_2_bean.getAread());
                        GoldAreaNode level2 = new GoldAreaNode(2);
                        level2.setItem(level_2_bean);
                        level2.setParentNode(level1);                   //一级节点设置为二级节点的父节点
                        ArrayList<GoldAreaNode> level_3 = new ArrayList<>();
                        for (int m = 0; m < workingAreaBean.getData().size(); m++) {
                            WorkingAreaBean.DataBean level_3_bean = workingAreaBean.getData().get(m);
                            String level2Aread = level_2_bean.getAread();
                            // Level-3 nodes are matched on getAread alone, without checking
                            // getArea.
                            if (level2Aread.equals(level_3_bean.getAread())) {
                                GoldAreaNode level3 = new GoldAreaNode(3);
                                level3.setItem(level_3_bean);
                                level3.setParentNode(level2);
                                level_3.add(level3);
                            }
                        }
                        level2.setChildren(level_3);
                        level_2.add(level2);
                    }
                }

                level1.setChildren(level_2);
                level_1.add(level1);
            }
        }

        // Pre-order flattening places each level-2 node just before its own level-3 nodes, which
        // the adapter positions and itemClick's show flags rely on.
        ArrayList<GoldAreaNode> dataAll = new ArrayList<>();
        //下面把层级关系解析为平行关系
        for (int i = 0; i < level_1.size(); i++) {
            GoldAreaNode level1 = level_1.get(i);
            dataAll.add(level1);
            for (int k = 0; k < level1.getChildren().size(); k++) {
                GoldAreaNode level2 = level1.getChildren().get(k);
                dataAll.add(level2);
                //获取3级数据显示出来，最后一个3级节点显示分隔线
                for (int j = 0; j < level2.getChildren().size(); j++) {
                    GoldAreaNode level3 = level2.getChildren().get(j);
                    // Only the last store under each district gets the separator flag.
                    if (j == level2.getChildren().size() - 1) {
                        level3.setShowLine(true);
                    }
                    dataAll.add(level3);
                }
            }
        }

        return dataAll;
    }
}
