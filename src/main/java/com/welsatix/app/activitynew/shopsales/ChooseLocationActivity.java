/*
 * Lets the user pick locations from a three-level tree of area, sub-area and location, loaded from
 * the admin location service, and hands the chosen codes and names back to the caller on back.
 * onCreate attaches the tree adapter to an empty root list, and the network result fills that same
 * list on the main thread. The top-right button toggles between selecting all and clearing all.
 * Back gathers the selected leaves and returns them as a result.
 */
package com.welsatix.app.activitynew.shopsales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.Items.ItemBean;
import com.welsatix.app.Items.TreeNode;
import com.welsatix.app.Items.TreeViewAdapter;
import com.welsatix.app.Items.TreeViewItemClickListener;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseLocationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.treeview)
    ListView treeview;

    /**
     * This list is shared with treeViewAdapter: initView appends top-level nodes to it and
     * notifies the adapter, so this same instance must stay in place.
     */
    private ArrayList<TreeNode> root_elements;
    private TreeViewAdapter treeViewAdapter;
    /**
     * True while the button reads 全不选, so the next tap clears every selection. False while it
     * reads 全选, so the next tap selects everything.
     */
    boolean isAll = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort2);
        ButterKnife.bind(this);

        tvTitle.setText("全部地区");
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText("全不选");

        root_elements = new ArrayList<>();

        // The adapter is created before any data arrives and shows nothing until initView fills
        // root_elements.
        treeViewAdapter = new TreeViewAdapter(ChooseLocationActivity.this, root_elements);
        TreeViewItemClickListener treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);

        treeview.setAdapter(treeViewAdapter);  //设置适配器
        treeview.setOnItemClickListener(treeViewItemClickListener);

        requestAddressData();

    }

    /**
     * The call runs on a new thread and delivers on the main thread. An errcode of "1" with data
     * builds the tree, and with empty data leaves it empty. A token error triggers a re-login,
     * "没有管理范围" shows a toast and closes the screen, any other message is shown as a toast, and a
     * request failure shows the exception text.
     */
    private void requestAddressData() {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class).getAdminLocation(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                               @Override
                               public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                                   if (workingAreaBean.getErrcode().equals("1")) {
                                       if (!workingAreaBean.getData().isEmpty()) {
                                           initView(workingAreaBean.getData());    //设置数据
                                       }

                                   } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                                       AccessToken.reLogin(ChooseLocationActivity.this);
                                   } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                                       ToastUtils.displayToast2(ChooseLocationActivity.this, "没有管理范围，不可选择地点");
                                       finish();
                                   } else {
                                       ToastUtils.displayToast(ChooseLocationActivity.this, workingAreaBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ToastUtils.displayToast2(ChooseLocationActivity.this, "获取地点异常：" + throwable.toString());

                               }
                           }
                );

    }
    /**
     * Groups the flat rows first by area, then by sub-area. For example, the rows (East,E1,L1),
     * (East,E1,L2), (East,E2,L3) and (West,W1,L4) give roots East and West. East has children E1
     * (L1, L2) and E2 (L3), and West has W1 (L4).
     */
    private void initView(List<WorkingAreaBean.DataBean> list) {


        // Holds the areas already turned into roots, so each distinct area gives one root, placed
        // where that area first appears in the list.
        List<String> areaList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            //遍历area不重复
            if (!areaList.contains(list.get(i).getArea())) {
                ItemBean area = new ItemBean();
                // Area and sub-area items carry an empty id; only location leaves carry a code,
                // which is what the result returns.
                area.setId("");
                area.setName(list.get(i).getArea());
                TreeNode areaNode = new TreeNode();
                areaNode.setParent(null);
                areaNode.setData(area);

                areaList.add(list.get(i).getArea());

                ArrayList<TreeNode> childrens = new ArrayList<>();

                // Holds the sub-area names already added under the current area, so each sub-area
                // appears once per area.
                List<String> arList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(i).getArea().equals(list.get(j).getArea()) && !arList.contains(list.get(j).getAread())) {
                        ItemBean areaRead = new ItemBean();
                        areaRead.setId("");
                        areaRead.setName(list.get(j).getAread());
                        TreeNode areaReadNode = new TreeNode();
                        areaReadNode.setData(areaRead);
                        areaReadNode.setParent(areaNode);
                        childrens.add(areaReadNode);

                        arList.add(list.get(j).getAread());
                        ArrayList<TreeNode> childrens2 = new ArrayList<>();
                        for (int k = 0; k < list.size(); k++) {
                            // Each row that matches both the area and the sub-area becomes one
                            // leaf, so duplicate rows produce duplicate leaves.
                            if (list.get(i).getArea().equals(list.get(k).getArea()) && list.get(j).getAread().equals(list.get(k).getAread())) {
                                ItemBean location = new ItemBean();
                                location.setId(list.get(k).getCode());
                                location.setName(list.get(k).getLocationdesc());
                                TreeNode locationNode = new TreeNode();
                                locationNode.setData(location);
                                locationNode.setParent(areaReadNode);
                                childrens2.add(locationNode);
                                // The same childrens2 list is set again on each match, which ends
                                // the same as setting it once after the loop; the same holds for
                                // the second-level list below.
                                areaReadNode.setChildrens(childrens2);  //第三级
                            }
                        }
                        areaNode.setChildrens(childrens);  //第二级
                    }
                }
                root_elements.add(areaNode);
                // The adapter is notified once per root added, not once after the whole tree is
                // built.
                treeViewAdapter.notifyDataSetChanged();
            }

        }

    }


    // 在点击事件中处理数据
    @OnClick({R.id.tv_ok,R.id.ll_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.onBackPressed();
                break;
            case R.id.tv_ok:
                // The label is switched to name the opposite action, and the tree is redrawn after
                // every node's selection changes.
                if (isAll) {
                    tvOK.setText("全选");
                    selAll(false);
                    treeViewAdapter.notifyDataSetChanged();
                    isAll = false;
                } else {
                    tvOK.setText("全不选");
                    selAll(true);
                    treeViewAdapter.notifyDataSetChanged();
                    isAll = true;
                }
                break;
        }
    }

    //获取选中的子节点
    private ArrayList<ItemBean> getSelectDatas() {
        // Keeps only the leaves that are both selectable and selected, and returns their items,
        // which carry a location code and name.
        ArrayList<ItemBean> selects = new ArrayList<>();
        ArrayList<TreeNode> nodes = getLastLeafNode();
        for (TreeNode node : nodes) {
            if (node.isCanSelect() && node.isSelect()) {
                selects.add(node.getData());
            }
        }
        return selects;
    }

    //获取叶子节点
    private ArrayList<TreeNode> getLastLeafNode() {
        // Every node in root_elements has a null parent, as built by initView, so this gathers the
        // leaves that each root reports through getLeafNode.
        ArrayList<TreeNode> nodes = new ArrayList<>();
        for (TreeNode node : root_elements) {
            if (node.getParent() == null) {
                nodes.addAll(node.getLeafNode());
            }
        }
        return nodes;
    }

    /**
     * 遍历一级节点来全选，
     * 如果要实现某一节点下的全选，仅修改下边的遍历和递归规则即可
     *
     * @param isChecked
     */
    private void selAll(boolean isChecked) {
        // Selection is pushed down from every root through its whole subtree.
        for (TreeNode node : root_elements) {
            node.setAllChildNodeSelect(isChecked);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when something is selected, or when there is nothing to
        // select; otherwise it just shows a toast.
        // Codes A1 and B2 named n1 and n2 give loc = 'A1','B2' and loc2 = n1,n2.
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
//        只往外传出名称和编码
        HashMap<String, String> map = new HashMap<>();
            //获取选中的子节点
            ArrayList<ItemBean> selects = getSelectDatas();
            if (!selects.isEmpty()) {
                for (int i = 0; i < selects.size(); i++) {
                    String id = selects.get(i).getId();
                    String name = selects.get(i).getName();

                    // The map is keyed by name, so two locations with the same name keep only the
                    // later code in locMap, while loc and loc2 still list both.
                    map.put(name, id);
                    // Only the first entry is written without a leading comma, giving
                    // comma-separated lists with no trailing separator.
                    if (i == 0) {
                        ids.append("'" + id + "'");
                        names.append(name);
                    } else {
                        ids.append(",'" + id + "'");
                        names.append("," + name);
                    }
                }
//                    把选中的传递出去
                Intent intent = new Intent();
                intent.putExtra("loc", ids.toString());
                intent.putExtra("loc2", names.toString());
                intent.putExtra("locMap", map);
                setResult(RESULT_OK, intent);
                finish();

            } else if (root_elements.isEmpty()) {
                finish();
            } else {
                // Otherwise the screen stays open until at least one location is selected.
                ToastUtils.displayToast(ChooseLocationActivity.this, "至少选择一个地点");
            }
    }
}
