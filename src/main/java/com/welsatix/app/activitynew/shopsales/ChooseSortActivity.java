/*
 * Shows a two-level category tree (major class, then the categories under it) and returns the
 * user's picks to the calling activity. getProductTypeInfo reads the local Sort table when it has
 * any rows and otherwise asks the server; either way it keeps only rows of the goods-category type
 * and hands them to a builder. The builder groups the rows into root_elements, the list the
 * adapter displays. The toggle button selects or clears every leaf, and leaving the screen
 * collects the selected leaves into a result intent.
 */
package com.welsatix.app.activitynew.shopsales;

import android.app.Activity;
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

import com.welsatix.app.Items.ItemBean;
import com.welsatix.app.Items.TreeNode;
import com.welsatix.app.Items.TreeViewAdapter;
import com.welsatix.app.Items.TreeViewItemClickListener;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseSortActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.treeview)
    ListView treeview;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    /**
     * The adapter is given this same list instance in onCreate, so roots the builders append here
     * appear once notifyDataSetChanged is called; the selection helpers also walk this list.
     */
    private ArrayList<TreeNode> root_elements;//根节点数据
    private TreeViewAdapter treeViewAdapter;
    /**
     * Tells the toggle button which action comes next: true means every leaf is currently
     * selected, so the next tap clears them; it starts true to match the label set in onCreate.
     */
    boolean isAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort2);
        ButterKnife.bind(this);

        tvTitle.setText("首饰类别");
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText("全不选");

        root_elements = new ArrayList<>();
        // The adapter and the click listener share this adapter, so taps on rows change the same
        // TreeNode objects that getSelectDatas later reads.
        treeViewAdapter = new TreeViewAdapter(this, root_elements);
        TreeViewItemClickListener itemclick = new TreeViewItemClickListener(treeViewAdapter);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(itemclick);

        getProductTypeInfo();
    }

    /**
     * Takes the local path whenever the Sort table has at least one row, even if none of those
     * rows has the goods-category type; in that case the tree stays empty and no request is made.
     */
    private void getProductTypeInfo() {
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        if(sortDao.queryBuilder().list().size() > 0){
            Log.d("localData", "查本地 -- 旧版门店销售"   );
            List<Sort> sorts = sortDao.queryBuilder().list();
            List<Sort> sorts1 = new ArrayList<>();
            for(int i = 0;i<sorts.size();i++){
                Sort dataBean = sorts.get(i);
                if(dataBean.getType().equals("货品种类")){
                    sorts1.add(dataBean);
                }
            }
            initViewForDataBase(sorts1);
        }else{
            Log.d("localData", "调接口 -- 旧版门店销售"   );
            // Runs the request on a new thread and delivers the result on the main thread, because
            // initView changes the adapter's list and notifies the ListView.
            NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                    .getProductTypeInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean materialBean) throws Exception {
                            // Only errcode "1" counts as success; a null or empty data list then
                            // leaves the tree empty with no message, while any other code shows
                            // the server's errmsg.
                            if (materialBean.getErrcode().equals("1")) {
                                List<OldMaterialBean.DataBean> dataBeanList = materialBean.getData();
                                if (dataBeanList != null && !dataBeanList.isEmpty()) {
                                    List<OldMaterialBean.DataBean> dataBeans = new ArrayList<>();
                                    for(int i = 0;i<dataBeanList.size();i++){
                                        OldMaterialBean.DataBean dataBean = dataBeanList.get(i);
                                        if(dataBean.getType().equals("货品种类")){
                                            dataBeans.add(dataBean);
                                        }
                                    }
                                    initView(dataBeans);
                                }
                            } else {
                                LoadingDialog.showErrorWithStatus(ChooseSortActivity.this, materialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(ChooseSortActivity.this, "获取种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Groups rows by major class in order of first appearance; for example rows A/x, B/y, A/z give
     * root A with children x and z, then root B with child y. Each child stores the row's code as
     * its id and the description as its name, and that id is what onBackPressed returns.
     */
    private void initView(List<OldMaterialBean.DataBean> dataBeans) {
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            // list2 holds the major classes already turned into roots, so each class yields one
            // root even when its rows are scattered through the list.
            if(list2.contains(dataBeans.get(i).getMajorclass())){

            }else{
                //根节点
                ItemBean item = new ItemBean();
                item.setId("");
                item.setName(dataBeans.get(i).getMajorclass());

                TreeNode node = new TreeNode();
                node.setParent(null);
                node.setData(item);

                list2.add(dataBeans.get(i).getMajorclass());

                //子节点
                ArrayList<TreeNode> child = new ArrayList<>();
                // The inner scan covers the whole list, including row i itself, so the row that
                // creates a root also becomes its first child.
                for(int j = 0;j<dataBeans.size();j++){
                    if(dataBeans.get(i).getMajorclass().equals(dataBeans.get(j).getMajorclass())){
                        ItemBean item2 = new ItemBean();
                        item2.setId(dataBeans.get(j).getCode());
                        item2.setName(dataBeans.get(j).getDescription());

                        TreeNode node2 = new TreeNode();
                        node2.setData(item2);
                        node2.setParent(node);

                        child.add(node2);

                        node.setChildrens(child);
                    }
                }

                root_elements.add(node);
                treeViewAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds the same tree as initView from Sort rows; the two methods must stay in step so local
     * and network data look alike.
     */
    private void initViewForDataBase(List<Sort> dataBeans) {
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            if(list2.contains(dataBeans.get(i).getMajorclass())){

            }else{
                //根节点
                ItemBean item = new ItemBean();
                item.setId("");
                item.setName(dataBeans.get(i).getMajorclass());

                TreeNode node = new TreeNode();
                node.setParent(null);
                node.setData(item);

                list2.add(dataBeans.get(i).getMajorclass());

                //子节点
                ArrayList<TreeNode> child = new ArrayList<>();
                for(int j = 0;j<dataBeans.size();j++){
                    if(dataBeans.get(i).getMajorclass().equals(dataBeans.get(j).getMajorclass())){
                        ItemBean item2 = new ItemBean();
                        item2.setId(dataBeans.get(j).getCode());
                        item2.setName(dataBeans.get(j).getDescription());

                        TreeNode node2 = new TreeNode();
                        node2.setData(item2);
                        node2.setParent(node);

                        child.add(node2);

                        node.setChildrens(child);
                    }
                }

                root_elements.add(node);
                treeViewAdapter.notifyDataSetChanged();
            }
        }

    }


    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_ok:
                // When everything is selected, the tap clears every leaf and the label switches to
                // offer select-all; the next tap does the opposite.
                if(isAll){
                    tvOK.setText("全选");
                    selAll(false);
                    treeViewAdapter.notifyDataSetChanged();
                    isAll = false;
                }else{
                    tvOK.setText("全不选");
                    selAll(true);
                    treeViewAdapter.notifyDataSetChanged();
                    isAll = true;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from the back button's click, so both ways out return the current
        // selection.
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        ArrayList<ItemBean> datas = getSelectDatas();
        if(!datas.isEmpty()){
            for (int i = 0; i < datas.size(); i++) {
                String code = datas.get(i).getId();
                String name = datas.get(i).getName();
                // Codes are quoted and comma-joined while names are only comma-joined; for example
                // codes 01 and 02 named a and b give "'01','02'" and "a,b".
                if (i == 0) {
                    codes.append("'" + code + "'");
                    names.append(name);
                } else {
                    codes.append(",'" + code + "'");
                    names.append("," + name);
                }
            }
            Intent mIntent = new Intent();
            mIntent.putExtra("builder", codes.toString());
            Log.e("返回的货品编码", codes.toString());
            mIntent.putExtra("builder2", names.toString());
            Log.e("返回的货品编码2", names.toString());
            // The result is set only when something is selected; otherwise the activity finishes
            // after a toast without calling setResult, so the caller receives the default canceled
            // result.
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }else{
            ToastUtils.displayToast(this,"您未选择任何种类");
            finish();
        }
    }

    /**
     * Only leaves that are both selectable and selected are collected, so the roots themselves
     * never reach the result.
     */
    private ArrayList<ItemBean> getSelectDatas() {
        ArrayList<ItemBean> mDatas = new ArrayList<>();//存放所有选中节点
        List<TreeNode> leafNodes = getLastLeafNode();//得到所有子节点
        for (TreeNode node : leafNodes) {
            if (node.isCanSelect() && node.isSelect()) {//子节点可选并且选中
                mDatas.add(node.getData());//选中对象
            }
        }
        return mDatas;
    }

    private ArrayList<TreeNode> getLastLeafNode() {
        ArrayList<TreeNode> mDatas = new ArrayList<>();//存放所有子节点
        for (TreeNode root : root_elements) {
            // The builders add only nodes whose parent is null, so every entry in root_elements
            // passes this check.
            if (root.getParent() == null) {
                mDatas.addAll(root.getLeafNode());
            }
        }

        return mDatas;
    }

    /**
     * Applies the selection state through each root, which sets it on that root's child nodes.
     */
    private void selAll(boolean isSelectAll) {
        for (TreeNode root_element : root_elements) {
            root_element.setAllChildNodeSelect(isSelectAll);
        }
    }



}
