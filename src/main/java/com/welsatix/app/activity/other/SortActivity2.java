/*
 * Lets the user pick categories from a two-level tree and returns the picked ids and names to the
 * caller as the activity result. The category list comes from a cached response string when one is
 * present. Otherwise it comes from a network request, and that body is cached once it yields a
 * non-empty tree. parseData turns a response into root_elements, the list the adapter shares, so
 * the adapter must be notified after a rebuild. The header button flips the selection of every
 * node, and back gathers the selected leaves into the result.
 */
package com.welsatix.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.Items.ItemBean;
import com.welsatix.app.Items.TreeNode;
import com.welsatix.app.Items.TreeViewAdapter;
import com.welsatix.app.Items.TreeViewItemClickListener;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SortListBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SortActivity2 extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.treeview)
    ListView treeview;

    /**
     * Top-level nodes, one per distinct sortClass. The same list instance is handed to
     * TreeViewAdapter, so parseData clears and refills it in place rather than replacing it.
     */
    private ArrayList<TreeNode> root_elements = new ArrayList<>();
    private String groupListStr;
    private TreeViewAdapter treeViewAdapter;
    /**
     * True while the next header-button tap will deselect everything; it flips together with the
     * button's label on each tap.
     */
    boolean isAll=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort2);
        ButterKnife.bind(this);

        tvTitle.setText("首饰类别");
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText("全不选");

        // A cached body is parsed synchronously, before the adapter exists, so the adapter is
        // built over a filled list. The network path fills the list later and then notifies the
        // adapter.
        groupListStr = getSortListCache(SortActivity2.this);
        if (groupListStr.isEmpty()) {
            requestSort();
        } else {
            parseData(groupListStr);
        }

        treeViewAdapter = new TreeViewAdapter(this, root_elements);
        TreeViewItemClickListener listener = new TreeViewItemClickListener(treeViewAdapter);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(listener);
    }

    /**
     * Fetches the category list with the stored union id and token, showing a progress overlay
     * that either callback dismisses.
     */
    private void requestSort() {
        SVProgressHUD.showWithStatus(SortActivity2.this, "加载中...");
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                .getSortList(getsxUnionID(SortActivity2.this), getaccess_token(SortActivity2.this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (SVProgressHUD.isShowing(SortActivity2.this)) {
                            SVProgressHUD.dismiss(SortActivity2.this);
                        }
                        // A null body, as Retrofit gives for an error status, leaves the tree
                        // unchanged and shows no message.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String postJson = response.body().string();
                            parseData(postJson);
                            // The reply arrives after onCreate has built the adapter, so the
                            // shared list can be redrawn here.
                            treeViewAdapter.notifyDataSetChanged();
                            ACache mCache = ACache.get(SortActivity2.this, "LoginCache");
                            // This stores a body that builds a tree under "sortList" in the "LoginCache" cache.
                            if (!root_elements.isEmpty()) {
                                mCache.put("sortList", postJson);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (SVProgressHUD.isShowing(SortActivity2.this)) {
                            SVProgressHUD.dismiss(SortActivity2.this);
                        }
                        ToastUtils.displayToast(SortActivity2.this, "网络未连接，请求失败");
                    }
                });
    }

    @OnClick({R.id.ll_back,R.id.tv_ok})
    public void doOnClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_ok:
                // Each tap either clears or sets every node, switches the label to offer the
                // opposite action, and redraws the list.
                if(isAll){
                    tvOK.setText("全选");
                    selAll(false);
                    treeViewAdapter.notifyDataSetChanged();
                    isAll=false;
                }else{
                    tvOK.setText("全不选");
                    selAll(true);
                    treeViewAdapter.notifyDataSetChanged();
                    isAll=true;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // ids gets quoted, comma-separated ids and names gets plain comma-separated names.
        // For example, ids 01 and 02 named Ring and Chain give "'01','02'" and "Ring,Chain".
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        ArrayList<ItemBean> selectDatas = getSelectDatas();
        // With nothing selected the activity stays open and only shows a toast, so back cannot
        // leave this screen until something is chosen, unless there is nothing to choose.
        if(!selectDatas.isEmpty()){
            for(int i = 0;i<selectDatas.size();i++){
                String id = selectDatas.get(i).getId();
                String name = selectDatas.get(i).getName();
                if(i==0){
                    ids.append("'"+id+"'");
                    names.append(name);
                }else{
                    ids.append(","+"'"+id+"'");
                    names.append(","+name);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("builder",ids.toString());
            Log.e("返回的货品编码",ids.toString());

            intent.putExtra("builder2",names.toString());
            Log.e("返回的货品编码2",names.toString());
            // The result and its extras, builder for the quoted ids and builder2 for the names,
            // are set only when at least one leaf is selected.
            setResult(RESULT_OK,intent);
            finish();
        }else if(root_elements.isEmpty()){
            finish();
        }else{
            ToastUtils.displayToast(this,"您未选择任何种类");
        }
    }

    /**
     * Groups the response rows by sortClass into one root per class, with one child per row; roots
     * get an empty id, so only children carry real ids. Rows (A,01,x), (B,02,y), (A,03,z) as
     * (sortClass, sortNum, sortType) give root A with children 01 x and 03 z, then root B with
     * child 02 y, in first-seen order.
     */
    private void parseData(String response) {
        // Each call rebuilds the tree from scratch, so a repeated parse does not add roots twice.
        root_elements.clear();
        List<String> nameList = new ArrayList<>();
        String obtainPostJson = null;
        try {
            // OutXmlJson turns the raw response into the JSON text that Gson parses below.
            obtainPostJson = OutXMLJson.OutXmlJson(response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        // A parse failure above returns early and leaves the tree empty.
        List<SortListBean.RowsBean> sortListBeanList = gson.fromJson(obtainPostJson, SortListBean.class).getRows();
        for (int i = 0; i < sortListBeanList.size(); i++) {
            // A class already seen was fully handled at its first row, because the inner loop
            // gathers every row of that class.
            if(nameList.contains(sortListBeanList.get(i).sortClass)){
                continue;
            }
            ItemBean bean = new ItemBean();
            bean.setId("");
            bean.setName(sortListBeanList.get(i).sortClass);
            TreeNode treeNode = new TreeNode();
            treeNode.setParent(null);
            treeNode.setData(bean);
            nameList.add(sortListBeanList.get(i).sortClass);
            ArrayList<TreeNode> children = new ArrayList<>();
            // Scans all rows, including row i itself, so the first row of a class also becomes a
            // child; the grouping is therefore quadratic in the row count.
            for (int j = 0; j < sortListBeanList.size(); j++) {
                if (sortListBeanList.get(i).sortClass.equals(sortListBeanList.get(j).sortClass)) {
                    ItemBean itemBean = new ItemBean();
                    itemBean.setId(sortListBeanList.get(j).sortNum);
                    itemBean.setName(sortListBeanList.get(j).sortType);
                    TreeNode nodeChild = new TreeNode();
                    nodeChild.setData(itemBean);
                    nodeChild.setParent(treeNode);
                    children.add(nodeChild);
                    // Setting the list on every match is harmless, since it is one list instance
                    // that keeps growing.
                    treeNode.setChildrens(children);
                }
            }
            root_elements.add(treeNode);
        }
    }

    /**
     * Asks each root to set the selection of its child nodes to wantSel; the caller must redraw
     * afterwards.
     */
    private void selAll(boolean wantSel) {
        for (TreeNode element : root_elements) {
            element.setAllChildNodeSelect(wantSel);
        }
    }

    /**
     * Collects what getLeafNode returns for each root. The null-parent check keeps only roots,
     * which parseData always builds with a null parent.
     */
    private ArrayList<TreeNode> getLastLeafNode(){
        ArrayList<TreeNode> mTreeList = new ArrayList<>();
        for (TreeNode node : root_elements) {
            if (node.getParent() == null) {
                mTreeList.addAll(node.getLeafNode());
            }
        }
        return mTreeList;
    }

    /**
     * Returns the data of leaves that are both selectable and selected, in tree order, which fixes
     * the order of ids and names in the result.
     */
    private ArrayList<ItemBean> getSelectDatas(){
        ArrayList<ItemBean> itemBeanList = new ArrayList<>();
        for (TreeNode node : getLastLeafNode()) {
            if (node.isCanSelect() && node.isSelect()) {
                ItemBean bean = node.getData();
                itemBeanList.add(bean);
            }
        }
        return itemBeanList;
    }
}
