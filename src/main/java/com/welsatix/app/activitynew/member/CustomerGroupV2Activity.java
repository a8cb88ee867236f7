/*
 * Shows the dictionary's tags in a three-column grid with the passed tags preselected. It returns
 * the selection as a joined string and does not call the server to save. onCreate builds the
 * adapter on tagList, and one request then refills that list in place on the main thread. Taps
 * flip select flags, which onClick reads when confirm is pressed.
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
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.adapter.DataDictionaryAdapter;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;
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
 * Tag choice of the member forms (NewMembersActivity, AlterMemberActivity pass "customerTag").
 * The tags come from the data dictionary ("顾客标签"); the current ones start selected and a tap
 * switches one. Nothing is saved here: the chosen tags, joined with "、", go back as "tagAndGroup",
 * which the form shows and sends as CustTag when it saves the member.
 */
public class CustomerGroupV2Activity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Empty unless a tag extra is passed. It is trimmed as a whole, while each piece after
     * splitting is compared untrimmed.
     */
    private String customerTag = "";
    /**
     * The adapter holds this list object, so the reply refills it in place instead of replacing
     * it.
     */
    private List<DataDictionaryBean.DataBean> tagList = new ArrayList<>();
    private DataDictionaryAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_group_v2);
        ButterKnife.bind(this);
        String tag = getIntent().getStringExtra("customerTag");
        if (tag != null) {
            customerTag = tag.trim();
        }

        rvTag.setLayoutManager(new GridLayoutManager(this, 3));
        tagAdapter = new DataDictionaryAdapter(R.layout.item_filter, tagList);
        rvTag.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tagList.get(position).setSelect(!tagList.get(position).isSelect());
                tagAdapter.notifyItemChanged(position);
            }
        });

        // Dismissed by the success callback once the dictionary reply arrives.
        LoadingDialog.showWithStatus(this, "加载中...");
        getDataDictionary();
    }

    private void getDataDictionary() {
        // The service and credentials are taken at call time from the shared client and the login
        // user; the query asks only for the tag dictionary.
        NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class)
                .getDataDictionary(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, "'顾客标签'")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataDictionaryBean>() {
                    @Override
                    public void accept(DataDictionaryBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            // For example, customerTag "A、B" gives ["A", "B"], so a dictionary
                            // name " B " trims to "B" and starts selected.
                            List<String> tags = Arrays.asList(customerTag.split("、"));
                            tagList.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                DataDictionaryBean.DataBean dataBean = bean.getData().get(i);
                                // Every returned entry is added without a key check, since only
                                // the tag dictionary was requested.
                                dataBean.setSelect(tags.contains(dataBean.getName().trim()));
                                tagList.add(dataBean);
                            }
                            tagAdapter.notifyDataSetChanged();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(CustomerGroupV2Activity.this);
                        } else {
                            ToastUtils.displayToast(CustomerGroupV2Activity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the grid stays empty, and confirm then returns an empty
                        // string.
                        LoadingDialog.showErrorWithStatus(CustomerGroupV2Activity.this, "获取顾客标签异常：" + throwable.toString());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back finishes without calling setResult, so the caller receives RESULT_CANCELED
                // and no "tagAndGroup" extra.
                finish();
                break;
            case R.id.btn_save:
                // Selected names are joined in grid order with "、", so A and C give "A、C". With
                // nothing selected, "" is still returned with RESULT_OK.
                StringBuilder tag = new StringBuilder();
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).isSelect()) {
                        if (tag.length() > 0) {
                            tag.append("、");
                        }
                        tag.append(tagList.get(i).getName().trim());
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("tagAndGroup", tag.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
