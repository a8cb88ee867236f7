/*
 * Shows all locations as a province, region and address tree and returns the chosen addresses to
 * the caller. The tree comes from cached location XML, or from getLocationList when the cache is
 * empty, and paresData builds it into root_elements. tv_ok switches every node between selected
 * and cleared, tracked by isAll. Leaving the screen goes through onBackPressed, which turns the
 * selected leaves into the result extras. With the isSingle extra the screen starts cleared and
 * allows at most one leaf.
 */
package com.welsatix.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.welsatix.app.Items.ItemBean;
import com.welsatix.app.Items.TreeNode;
import com.welsatix.app.Items.TreeViewAdapter;
import com.welsatix.app.Items.TreeViewItemClickListener;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.LocationListBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.treeview)
    ListView treeview;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TreeViewAdapter treeViewAdapter;
    /**
     * Created once here and only cleared and refilled later. The adapter built in onCreate is
     * handed this object, and a fetch that finishes afterwards reaches the list through
     * notifyDataSetChanged.
     */
    private ArrayList<TreeNode> root_elements = new ArrayList<>();
    private boolean isSingle;//是否是单个选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort2);
        ButterKnife.bind(this);
        tvTitle.setText("全部地区");
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText("全不选");
        // A non-empty cached string builds the tree right away. An empty one triggers a network
        // fetch, and a response that builds a tree is also stored under "locList".
        String locationListStr = getLoctListCache(this);
        if (locationListStr.isEmpty()) {
            getLocationList();
        } else {
            paresData(locationListStr);
        }

        // Built after the cache branch. When a fetch was started, the list is still empty at this
        // point and fills in when the response arrives.
        treeViewAdapter = new TreeViewAdapter(this, root_elements);
        TreeViewItemClickListener itemClickLis = new TreeViewItemClickListener(treeViewAdapter);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(itemClickLis);

        // In single mode the button starts as select-all and isAll is false, so the first press
        // selects everything. The selAll(false) call acts only on the nodes present at this
        // moment.
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        if (isSingle) {
            tvOK.setText("全选");
            selAll(false);
            treeViewAdapter.notifyDataSetChanged();

            isAll = false;

        }
    }


    /**
     * Fetches the location XML with the session values, then builds the tree and refreshes the
     * list. Both callbacks hide the HUD first. The raw XML is cached only when at least one
     * province was built, so a reply that yields no province is not stored, and the next visit
     * fetches again.
     */
    private void getLocationList() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class).getLocationList(getsxUnionID(this), getaccess_token(this)).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (SVProgressHUD.isShowing(LocationActivity.this)) {
                            SVProgressHUD.dismiss(LocationActivity.this);
                        }
                        try {
                            // A null body from a non-success status throws here; the exception is
                            // printed and the tree is left as it was.
                            String xmlStr = response.body().string();
                            paresData(xmlStr);
                            treeViewAdapter.notifyDataSetChanged();
                            if (!root_elements.isEmpty()) {
                                ACache.get(LocationActivity.this, "LoginCache").put("locList", xmlStr);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (SVProgressHUD.isShowing(LocationActivity.this)) {
                            SVProgressHUD.dismiss(LocationActivity.this);
                        }
                        ToastUtils.displayToast(LocationActivity.this, "网络未连接，请求地点失败");
                    }
                });
    }

    /**
     * Clears root_elements and regroups the rows: one root per distinct peovince in order of first
     * appearance, one child per distinct region within it, and one leaf per row, with addressCode
     * as id and describe as name. For rows (P1,R1,a), (P2,R1,b), (P1,R1,c) this gives P1 with R1
     * [a, c], then P2 with R1 [b]. An exception is printed and keeps only the roots added before
     * it.
     */
    private void paresData(String xmlStr) {
        root_elements.clear();
        ArrayList<String> province_elements = new ArrayList<String>();
        try {
            String locStr = OutXMLJson.OutXmlJson(xmlStr);

            LocationListBean locationListBean = new GsonBuilder().serializeNulls().create().fromJson(locStr, LocationListBean.class);
            List<LocationListBean.RowsBean> mlist = locationListBean.getRows();
            TreeNode<ItemBean> node;
            TreeNode<ItemBean> node2;
            TreeNode<ItemBean> node3;
            for (int i = 0; i < mlist.size(); i++) {
                if (!province_elements.contains(mlist.get(i).peovince)) {
                    ItemBean item = new ItemBean();
                    item.setId("");
                    item.setName(mlist.get(i).peovince);
                    node = new TreeNode<>();
                    node.setParent(null);
                    node.setData(item);
                    province_elements.add(mlist.get(i).peovince);
                    ArrayList<TreeNode> node2List = new ArrayList<>();
                    // Created fresh for each province, so regions are deduplicated only inside
                    // their own province.
                    ArrayList<String> cityList = new ArrayList<String>();
                    //循环加入市区
                    for (int j = 0; j < mlist.size(); j++) {
                        //如果省市相同并且城市不包含
                        if (mlist.get(i).peovince.equals(mlist.get(j).peovince) && (!cityList.contains(mlist.get(j).region))) {
                            ItemBean item2 = new ItemBean();
                            item2.setId("");
                            item2.setName(mlist.get(j).region);
                            node2 = new TreeNode<>();
                            node2.setData(item2);
                            node2.setParent(node);
                            node2List.add(node2);
                            cityList.add(mlist.get(j).region);
                            //生成地址list
                            ArrayList<TreeNode> node3List = new ArrayList<>();
                            for (int k = 0; k < mlist.size(); k++) {
                                // Checks the province of row i and the region of row j. Row j
                                // shares row i's province, so this keeps only the rows of that one
                                // province and region.
                                if (mlist.get(i).peovince.equals(mlist.get(k).peovince)) {
                                    if (mlist.get(j).region.equals(mlist.get(k).region)){
                                        ItemBean item3 = new ItemBean();
                                        item3.setId(mlist.get(k).addressCode);
                                        item3.setName(mlist.get(k).describe);
                                        node3 = new TreeNode<>();
                                        node3.setData(item3);
                                        node3.setParent(node2);
                                        node3List.add(node3);
                                        node2.setChildrens(node3List);
                                    }

                                }
                            }
                            node.setChildrens(node2List);
                        }
                    }
                    root_elements.add(node);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the next tv_ok press clears every node, false when it selects every node. It
     * starts true to match the initial label and is set false in single mode.
     */
    boolean isAll = true;

    /**
     * ll_back goes through onBackPressed, so the on-screen back control and the system key follow
     * the same result rules. tv_ok switches between clear-all and select-all, updating the label
     * and isAll together and refreshing the list each time.
     */
    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_ok:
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

    /**
     * Returns the data of each leaf that is selectable and selected; these are the addresses
     * onBackPressed reports.
     */
    private ArrayList<ItemBean> getSelectDatas() {
        ArrayList<ItemBean> list = new ArrayList<>();
        ArrayList<TreeNode> nodes = getLastLeafNode();
        for (TreeNode item : nodes) {

            if (item.isCanSelect() && item.isSelect()) {
                list.add(item.getData());
            }
        }
        return list;
    }

    /**
     * Collects leaves from each root. paresData gives every root a null parent, so all provinces
     * are included.
     */
    private ArrayList<TreeNode> getLastLeafNode() {
        ArrayList<TreeNode> nodes = new ArrayList<>();
        for (TreeNode item : root_elements) {
            if (item.getParent() == null) {
                nodes.addAll(item.getLeafNode());
            }
        }
        return nodes;
    }

    /**
     * Applies isSel to every province node and all nodes below it.
     */
    private void selAll(boolean isSel) {
        for (TreeNode node : root_elements) {
            node.setAllChildNodeSelect(isSel);
        }
    }

    /**
     * Back cannot leave this screen without a selection, whether from ll_back or the system key,
     * unless there is nothing to select. In single mode it also blocks more than one leaf.
     */
    @Override
    public void onBackPressed() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        HashMap<String, String> locMap = new HashMap<>();
        // Only single mode checks the count; otherwise any non-empty selection is accepted.
        ArrayList<ItemBean> selectBeans = getSelectDatas();
        if (!selectBeans.isEmpty()) {
            if (isSingle) {
                if (selectBeans.size() > 1) {
                    ToastUtils.displayToast(this, "只能选择一个地点");
                    return;
                }
            }
            for (int i = 0; i < selectBeans.size(); i++) {
                String id = selectBeans.get(i).getId();
                String name = selectBeans.get(i).getName();

                // Keyed by name, so two leaves with the same describe keep only the later id in
                // the map, while ids and names keep both.
                locMap.put(name, id);
                if (i == 0) {
                    // For ids A1 and B2 named X and Y, ids becomes 'A1','B2' and names becomes X,Y.
                    ids.append("'" + id + "'");
                    names.append(name);
                } else {
                    ids.append(",'" + id + "'");
                    names.append("," + name);
                }
            }
            // The result carries three extras: loc holds the quoted, comma-separated ids, loc2 the
            // names, and locMap the name-to-id map, sent as a Serializable HashMap.
            Intent intent = new Intent();
            intent.putExtra("loc", ids.toString());
            intent.putExtra("loc2", names.toString());
            intent.putExtra("locMap", locMap);
            setResult(RESULT_OK, intent);
            finish();
        } else if (root_elements.isEmpty()) {
            // With no tree there is nothing to choose, so the screen closes without setResult, and
            // the caller gets the default canceled result.
            finish();
        } else {
            ToastUtils.displayToast(this, "至少选择一个地点");
        }

    }
}
