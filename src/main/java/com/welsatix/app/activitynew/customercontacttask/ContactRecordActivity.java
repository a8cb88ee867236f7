/*
 * Shows one customer's finished contact record for a task. The header is filled at once from the
 * customer list item passed in the launching Intent. A single request then fetches the contact log
 * by access token, union id, task id and customer id. On success the response is parsed with Gson,
 * and the remarks, formatted creation time and a three-column image grid are shown; tapping an
 * image opens a preview screen. Every outcome of the request hides the progress bar, and each
 * error path reports itself by toast.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.customercontacttask.bean.ContactCustomerListBean;
import com.welsatix.app.activitynew.customercontacttask.bean.ContactLogBean;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.TaskApiService;
import com.welsatix.app.network.TaskRetrofitClient;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactRecordActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_location_desc)
    TextView tvLocationDesc;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.ll_way)
    LinearLayout llWay;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private TaskApiService apiService;
    /**
     * Request parameters read once in onCreate and used only by the contact-log request;
     * customer_id stays null when no list item extra is passed.
     */
    private String sxunionid;
    private String access_token;
    private String task_id;
    private String customer_id;
    /**
     * Filled once from the comma-separated image string; the same list is given to the grid
     * adapter and to the preview Intent, so a grid position is also an index into the preview
     * list.
     */
    private ArrayList<String> imageLinkList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_record);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Needs a logged-in user to be set on the application before this screen opens, since both
        // fields are read from it.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        task_id = getIntent().getStringExtra("taskId");
        // The list item serialized by the task list screen; if it is absent the header keeps its
        // layout defaults and customer_id is sent as null.
        ContactCustomerListBean.DataBean.ListsBean listBean = (ContactCustomerListBean.DataBean.ListsBean) getIntent().getSerializableExtra("listBean");
        if (listBean != null) {
            customer_id = listBean.getCustomer_id();
            String customer_name = listBean.getCustomer_name();
            String firstWord="";
            // The first character serves as the avatar letter, for example a name of "王五" shows
            // "王"; a null or empty name gives empty text instead of a substring error.
            if (customer_name!=null&&!customer_name.equals("")){
                firstWord = customer_name.substring(0, 1);
            }
            tvFirst.setText(firstWord);
            tvItemName.setText(customer_name);
            tvPhone.setText(listBean.getCustomer_mobile());
            tvItemMember.setText(listBean.getMember_type());
            tvLocationDesc.setText("注册地点："+listBean.getLocation_desc());
            // The constant is compared against the value so a null gender cannot throw; any value
            // other than the two known ones keeps the layout's default image.
            if ("先生".equals(listBean.getGender())) {
                ivSex.setImageResource(R.mipmap.ic_man);
            } else if ("女士".equals(listBean.getGender())) {
                ivSex.setImageResource(R.mipmap.ic_women);
            }
        }

        rvPicture.setLayoutManager(new GridLayoutManager(this,3));

        // 以上数据请求初始化完成
        apiService = TaskRetrofitClient.INSTANCE.getRetrofit().create(TaskApiService.class);
        // The call runs asynchronously and Retrofit delivers these callbacks on the main thread,
        // which is why they can touch views directly.
        apiService.getContactLog(access_token,sxunionid,task_id,customer_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // Retrofit gives a null body for a non-2xx response, so the toast shows the
                    // HTTP status code instead of parsed content.
                    if (body == null) {
                        pbLoading.setVisibility(View.GONE);
                        ToastUtils.displayToast2(ContactRecordActivity.this, "获取异常："+response.code());
                        return;
                    }
                    // Reads the whole stream into a string; this can throw IOException, handled by
                    // the catch below.
                    String loadJson = body.string();
                    Gson gson = new Gson();
                    ContactLogBean contactLogBean = gson.fromJson(loadJson, ContactLogBean.class);
                    // Hidden before the code check so the bar goes away on both the success and
                    // the server-error branch.
                    pbLoading.setVisibility(View.GONE);
                    // Code 0 means success; any other code shows the server's message and leaves
                    // the record fields empty.
                    if (contactLogBean.getCode()==0){
                        ContactLogBean.DataBean data = contactLogBean.getData();
                        if (data!=null){
                            // 处理信息
                            tvRemark.setText(data.getRemarks());
                            String time = MyUtil.stampToDateV2(data.getCreate_time());
                            tvTime.setText(time);
                            // The links come as one comma-separated string, for example
                            // "a.jpg,b.jpg" becomes two grid entries; a null string leaves the
                            // list, and so the grid, empty.
                            String s = data.getImage_link_list();
                            if (s != null) {
                                String[] split = s.split(",");
                                imageLinkList.addAll(Arrays.asList(split));
                            }
                            PictureAdapter pictureAdapter = new PictureAdapter(R.layout.item_picture_grid,imageLinkList,ContactRecordActivity.this,true);
                            rvPicture.setAdapter(pictureAdapter);
                            pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //预览图片
                                    Intent intent = new Intent(ContactRecordActivity.this, ReviewImagesActivity.class);
                                    // The whole list and the tapped index are both passed so the
                                    // preview can page through all images starting at the one
                                    // tapped.
                                    intent.putStringArrayListExtra("imageLinkList",imageLinkList);
                                    intent.putExtra("position",position);
                                    startActivity(intent);
                                }
                            });
                        }
                    }else {
                        ToastUtils.displayToast2(ContactRecordActivity.this,contactLogBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pbLoading.setVisibility(View.GONE);
                    ToastUtils.displayToast2(ContactRecordActivity.this, "捕获异常："+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pbLoading.setVisibility(View.GONE);
                ToastUtils.displayToast2(ContactRecordActivity.this, "获取异常："+t.getMessage());
            }
        });
    }


}
