/*
 * Lets the user pick one location from a three-level tree and then asks the stock-take service to
 * create a new count for it. onCreate reads the raw location XML and a type from the intent.
 * paresData turns the rows into province, region and address nodes kept in root_elements, and the
 * adapter shows them. Pressing tv_ok collects the selected leaves, requires exactly one, keeps its
 * id and calls request, whose response goes to parse. On success parse opens a batch or single
 * count screen with the new number and the screen's date, then closes this one.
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
import com.welsatix.app.Items.TreeNode2;
import com.welsatix.app.Items.TreeViewAdapter2;
import com.welsatix.app.Items.TreeViewItemClickListener2;
import com.welsatix.app.R;
import com.welsatix.app.activity.stockTaking.BatchTakeActivity;
import com.welsatix.app.activity.stockTaking.SingleTakeActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.LocationListBean;
import com.welsatix.app.bean.NewInventory;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseAddress extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.treeview)
    ListView treeview;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TreeViewAdapter2 treeViewAdapter;
    /**
     * Holds only province nodes; regions and addresses hang below them as children. paresData
     * replaces it with a new list each time it runs.
     */
    private ArrayList<TreeNode2> root_elements;
    /**
     * Set by the caller. parse compares it to "bacth" to pick the batch screen, and any other
     * value opens the single screen.
     */
    private String type="";
    /**
     * Raw location XML passed in by the caller; it is the only source of the tree on this screen.
     */
    private String locationListStr = "";
    /**
     * The addressCode of the one selected leaf, set in doClick just before request sends it.
     */
    private String id;
    /**
     * Set once in onCreate and reused both in the request and in the next screen's extras, so both
     * carry the same day.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort2);

        ButterKnife.bind(this);
        tvTitle.setText("选择盘点地点");

        locationListStr = getIntent().getStringExtra("locationListStr");
        type = getIntent().getStringExtra("type");
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText("确定");

        // The tree has to exist before the adapter is built, because the adapter is given
        // root_elements as it stands after this call.
        paresData(locationListStr);

        treeViewAdapter = new TreeViewAdapter2(this, root_elements);
        TreeViewItemClickListener2 itemClickLis = new TreeViewItemClickListener2(treeViewAdapter);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(itemClickLis);
        // A four-digit year, then two-digit month and day, separated by slashes. It is fixed when
        // the screen opens, so a count started later still uses that day.
        date = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
    }

    /**
     * Groups the flat rows by peovince, then region, with each row becoming an address leaf whose
     * id is addressCode and whose name is describe. Province and region nodes get an empty id, and
     * roots keep the order in which they first appear. For rows (P1,R1,a), (P1,R2,b), (P1,R1,c),
     * (P2,R1,d) the result is P1 with R1 [a, c] and R2 [b], then P2 with R1 [d]. Any exception is
     * printed and swallowed, which leaves only the roots added before it.
     */
    private void paresData(String xmlStr) {
        root_elements = new ArrayList<>();
        ArrayList<String> province_elements = new ArrayList<String>();
        ArrayList<String> cityStr = new ArrayList<>();
        try {
            String locStr = OutXMLJson.OutXmlJson(xmlStr);

            LocationListBean locationListBean = new GsonBuilder().serializeNulls().create().fromJson(locStr, LocationListBean.class);
            List<LocationListBean.RowsBean> mlist = locationListBean.getRows();
            TreeNode2<ItemBean> node;
            TreeNode2<ItemBean> node2;
            TreeNode2<ItemBean> node3;
            for (int i = 0; i < mlist.size(); i++) {
                // Only the first row of each province builds its subtree. Later rows of that
                // province are skipped here because the inner loops already covered them.
                if (!province_elements.contains(mlist.get(i).peovince)) {
                    ItemBean item = new ItemBean();
                    item.setId("");
                    item.setName(mlist.get(i).peovince);
                    node = new TreeNode2<>();
                    node.setParent(null);
                    node.setData(item);
                    province_elements.add(mlist.get(i).peovince);
                    // cityStr tracks the regions already made for the current province only, so
                    // the same region name under another province still gets its own node.
                    cityStr.clear();
                    ArrayList<TreeNode2> cityNodes = new ArrayList<>();
                    //循环加入市区
                    for (int j = 0; j < mlist.size(); j++) {
                        //如果省市相同并且城市不包含
                        if (mlist.get(i).peovince.equals(mlist.get(j).peovince) && (!cityStr.contains(mlist.get(j).region))) {
                            ItemBean item2 = new ItemBean();
                            item2.setId("");
                            item2.setName(mlist.get(j).region);
                            node2 = new TreeNode2<>();
                            node2.setData(item2);
                            node2.setParent(node);
                            cityNodes.add(node2);
                            cityStr.add(mlist.get(j).region);
                            //生成地址list
                            ArrayList<TreeNode2> addressNodes = new ArrayList<>();
                            // Matches on both region and province, so a region name shared by two
                            // provinces does not pull in the other province's addresses.
                            for (int k = 0; k < mlist.size(); k++) {
                                if (mlist.get(j).region.equals(mlist.get(k).region) && mlist.get(j).peovince.equals(mlist.get(k).peovince)) {
                                    ItemBean item3 = new ItemBean();
                                    item3.setId(mlist.get(k).addressCode);
                                    item3.setName(mlist.get(k).describe);
                                    node3 = new TreeNode2<>();
                                    node3.setData(item3);
                                    node3.setParent(node2);
                                    addressNodes.add(node3);
                                    node2.setChildrens(addressNodes);
                                }
                            }
                            // The same cityNodes list is set again on each new region, so the last
                            // call leaves the complete list in place.
                            node.setChildrens(cityNodes);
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
     * Back only calls onBackPressed. tv_ok needs exactly one selected address leaf; none, or more
     * than one, only shows a toast and nothing is sent.
     */
    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_ok:
                ArrayList<ItemBean> selectBeans = getSelectDatas();

                if (!selectBeans.isEmpty()){
                    if (selectBeans.size()>1){
                        ToastUtils.displayToast(this,"只能选择一个地点");
                    }else {
                        id = selectBeans.get(0).getId();
                        request();
                    }
                }else {
                    ToastUtils.displayToast(this,"至少选择一个地点");
                }
                break;
        }
    }

    /**
     * Shows the progress HUD and posts a "New" request carrying the session's getsxUnionID and
     * getaccess_token values, the chosen id and date. The HUD is dismissed in parse on success, in
     * the catch when reading or converting the body throws, and in onFailure when the call itself
     * fails.
     */
    private void request() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        RetrofitClient.STOCK_TAKE.getRetrofit().create(APIService.class).getStockTakeNumber(getsxUnionID(this), getaccess_token(this), "New",id,date).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit returns a null body for a non-success status. That makes
                            // this line throw and lands in the catch, so such a response only
                            // hides the HUD, with no toast.
                            String xmlStr = response.body().string();
                            String jsonStr = OutXMLJson.OutXmlJson(xmlStr);
                            parse(jsonStr);

                        } catch (Exception e) {
                            if (SVProgressHUD.isShowing(ChooseAddress.this)) {
                                SVProgressHUD.dismiss(ChooseAddress.this);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(ChooseAddress.this, "新建盘点单失败");
                        if (SVProgressHUD.isShowing(ChooseAddress.this)) {
                            SVProgressHUD.dismiss(ChooseAddress.this);
                        }
                    }
                });
    }

    /**
     * Only errcode "1" counts as success, and only the first entry of data is read. The batch
     * screen also gets addressDesc, while the single screen gets just the number and date. finish
     * follows startActivity, so backing out of the count screen does not return here. Any other
     * errcode shows a toast and keeps this screen open.
     */
    private void parse(String jsonStr) {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
        NewInventory newInventory = new GsonBuilder().serializeNulls().create().fromJson(jsonStr, NewInventory.class);
        if (newInventory.errcode.equals("1")) {
            String number = newInventory.data.get(0).pandiandanhao;
            String addressDesc = newInventory.data.get(0).didianmiaoshu;
            if (type.equals("bacth")) {
                Intent intent = new Intent(this, BatchTakeActivity.class);
                intent.putExtra("takeNum", number);
                intent.putExtra("date", date);
                intent.putExtra("addressDesc", addressDesc);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, SingleTakeActivity.class);
                intent.putExtra("takeNum", number);
                intent.putExtra("date", date);
                startActivity(intent);
                finish();
            }

        } else {
            ToastUtils.displayToast(this, "创建盘点单失败，请尝试重新登录");
        }

    }

    /**
     * Returns the data of every leaf that is both selectable and selected, as the list's click
     * handling left them.
     */
    private ArrayList<ItemBean> getSelectDatas() {
        ArrayList<ItemBean> list = new ArrayList<>();
        ArrayList<TreeNode2> nodes = getLastLeafNode();
        for (TreeNode2 item : nodes) {

            if (item.isCanSelect() && item.isSelect()) {
                list.add(item.getData());
            }
        }
        return list;
    }

    /**
     * Gathers leaves from every root. paresData gives each province a null parent, so every root
     * passes the check.
     */
    private ArrayList<TreeNode2> getLastLeafNode() {
        ArrayList<TreeNode2> nodes = new ArrayList<>();
        for (TreeNode2 item : root_elements) {
            if (item.getParent() == null) {
                nodes.addAll(item.getLeafNode());
            }
        }
        return nodes;
    }

    /**
     * Sets the selection of every province node and everything under it to isSel.
     */
    private void selAll(boolean isSel) {
        for (TreeNode2 node : root_elements) {
            node.setAllChildNodeSelect(isSel);
        }
    }


}
