/*
 * Lets staff pick a member's tags and groups from two three-column grids and save the choice to
 * the server. onCreate reads the intent extras and the login user's credentials, builds both
 * adapters on the tagList and groupList objects, then starts one dictionary request. Its callback
 * refills those lists in place and presets selection from the passed values. A tap only flips a
 * bean's select flag, and saveTagAndGroup later reads those flags to build the request body. Both
 * requests run on a new thread and deliver on the main thread, where every list and view change
 * happens.
 */
package com.welsatix.app.activitynew.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.adapter.DataDictionaryAdapter;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A member's tags and groups (RelevantInfoFragment passes "customerId", "customerTag" and
 * "groups"). Both choices come from the data dictionary ("顾客标签", "顾客组别"); the current ones
 * start selected and a tap switches one. Saving stores both for the member, in the keys of the
 * member record (顾客编码, 顾客标签 joined with "、", 顾客组别 as [{组别名称}]), and returns an intent,
 * on which the caller reloads the member.
 */
public class CustomerGroupActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Built once in onCreate from the shared Retrofit instance and used by both requests.
     */
    private MemberApiService apiService;
    private String sxUnionID;
    private String accessToken;
    /**
     * Sent back unchanged in the save body and in the result intent; getStringExtra returns null
     * if the caller passed no id.
     */
    private String customerId = "";
    /**
     * Stays empty when no tag extra is given. Otherwise the string is trimmed as a whole, but the
     * pieces between separators are not trimmed later.
     */
    private String customerTag = "";
    /**
     * The member's current groups; if the list is null, the callback treats the member as having
     * no group selected.
     */
    private List<CustomerInfoBean.DataBean.GroupBean> groups;
    /**
     * The adapters keep these exact list objects, so they are cleared and refilled, never
     * reassigned, for notifyDataSetChanged to show new data.
     */
    private List<DataDictionaryBean.DataBean> tagList = new ArrayList<>();
    private List<DataDictionaryBean.DataBean> groupList = new ArrayList<>();
    private DataDictionaryAdapter tagAdapter;
    private DataDictionaryAdapter groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_group);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);

        customerId = getIntent().getStringExtra("customerId");
        String tag = getIntent().getStringExtra("customerTag");
        if (tag != null) {
            customerTag = tag.trim();
        }
        // Read as a serialized list; only each element's groupName is used, to preset group
        // selection.
        groups = (List<CustomerInfoBean.DataBean.GroupBean>) getIntent().getSerializableExtra("groups");

        rvTag.setLayoutManager(new GridLayoutManager(this, 3));
        rvGroup.setLayoutManager(new GridLayoutManager(this, 3));
        tagAdapter = new DataDictionaryAdapter(R.layout.item_filter, tagList);
        groupAdapter = new DataDictionaryAdapter(R.layout.item_filter, groupList);
        rvTag.setAdapter(tagAdapter);
        rvGroup.setAdapter(groupAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the bean the adapter shows at this position and redraws only that cell;
                // nothing is sent until save.
                tagList.get(position).setSelect(!tagList.get(position).isSelect());
                tagAdapter.notifyItemChanged(position);
            }
        });
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                groupList.get(position).setSelect(!groupList.get(position).isSelect());
                groupAdapter.notifyItemChanged(position);
            }
        });

        // The dialog stays up until the dictionary reply arrives, and the success callback
        // dismisses it.
        LoadingDialog.showWithStatus(this, "加载中...");
        getDataDictionary();
    }

    private void getDataDictionary() {
        // One request fetches both dictionaries by passing the two quoted keys in one string. The
        // reply mixes their entries, which the callback splits by key.
        apiService.getDataDictionary(sxUnionID, accessToken, "'顾客标签','顾客组别'")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataDictionaryBean>() {
                    @Override
                    public void accept(DataDictionaryBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" marks success. An errmsg containing the access-token text
                        // sends the user to log in again, and any other errmsg is shown as a
                        // toast.
                        if (bean.getErrcode().equals("1")) {
                            // For example, customerTag "A、B" splits to ["A", "B"], so an entry
                            // named " A " (trimmed to "A") starts selected, while a stored " B"
                            // would not match "B". An empty customerTag splits to one empty
                            // string, so no non-empty name matches.
                            List<String> tags = Arrays.asList(customerTag.split("、"));
                            List<String> groupNames = new ArrayList<>();
                            if (groups != null) {
                                for (int i = 0; i < groups.size(); i++) {
                                    groupNames.add(groups.get(i).groupName.trim());
                                }
                            }
                            // Clearing first keeps a repeated load from duplicating entries.
                            tagList.clear();
                            groupList.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                DataDictionaryBean.DataBean dataBean = bean.getData().get(i);
                                String key = dataBean.getKey().trim();
                                String name = dataBean.getName().trim();
                                // Entries whose key matches neither dictionary are dropped.
                                if (key.equals("顾客标签")) {
                                    dataBean.setSelect(tags.contains(name));
                                    tagList.add(dataBean);
                                } else if (key.equals("顾客组别")) {
                                    dataBean.setSelect(groupNames.contains(name));
                                    groupList.add(dataBean);
                                }
                            }
                            tagAdapter.notifyDataSetChanged();
                            groupAdapter.notifyDataSetChanged();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CustomerGroupActivity.this);
                        } else {
                            ToastUtils.displayToast(CustomerGroupActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parse failure the lists keep their previous contents,
                        // which are empty on first load.
                        LoadingDialog.showErrorWithStatus(CustomerGroupActivity.this, "获取标签和组别异常：" + throwable.toString());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                saveTagAndGroup();
                break;
        }
    }

    private void saveTagAndGroup() {
        // Joins the selected tag names in grid order with "、", so A and C selected give "A、C".
        // With nothing selected the server receives an empty string as the tag value.
        StringBuilder tag = new StringBuilder();
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).isSelect()) {
                if (tag.length() > 0) {
                    tag.append("、");
                }
                tag.append(tagList.get(i).getName().trim());
            }
        }
        // Each selected group becomes an object with one 组别名称 property, e.g. [{"组别名称":"G1"}]; with
        // no selection the array is empty.
        JsonArray groupArray = new JsonArray();
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).isSelect()) {
                JsonObject group = new JsonObject();
                group.addProperty("组别名称", groupList.get(i).getName().trim());
                groupArray.add(group);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("顾客编码", customerId);
        json.addProperty("顾客标签", tag.toString());
        json.add("顾客组别", groupArray);

        // The button is disabled for the length of the request so the body cannot be sent twice;
        // both callbacks enable it again.
        btnSave.setEnabled(false);
        LoadingDialog.showWithStatus(this, "保存中...");
        apiService.saveTagAndGroup(sxUnionID, accessToken, json.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Re-enabled before the reply is checked, so the button is usable again
                        // after an error reply or a re-login reply.
                        btnSave.setEnabled(true);
                        if (responseBean.errcode.equals("1")) {
                            ToastUtils.displayToast(CustomerGroupActivity.this, "保存成功");
                            // The result carries only customerId, not the saved values.
                            Intent intent = new Intent();
                            intent.putExtra("customerId", customerId);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (responseBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(CustomerGroupActivity.this);
                        } else {
                            ToastUtils.displayToast(CustomerGroupActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        btnSave.setEnabled(true);
                        LoadingDialog.showErrorWithStatus(CustomerGroupActivity.this, "保存异常：" + throwable.toString());
                    }
                });
    }
}
