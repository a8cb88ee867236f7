/*
 * Shows the images stored for one invoice as a three-column grid and opens a single image when it
 * is tapped. onCreate reads the invoice number from the intent and loads the logged-in user's
 * credentials. It then wires the grid to a PictureAdapter over the imageInfoBeans list and calls
 * getImageInfo. getImageInfo queries the report service off the main thread and, on success,
 * refills that same list and notifies the adapter. A tap reads the tapped entry from the list by
 * position and starts ImageActivity for a result.
 */
package com.welsatix.app.activitynew.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.homepage.adapter.PictureAdapter;
import com.welsatix.app.activitynew.homepage.bean.ImageInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShowBillsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private ReportApiService reportApiService;
    private String sxUnionID;
    private String access_token;
    private String seqnum;
    /**
     * Fixed query values sent with every image request: the image kind and the line number "0".
     */
    private String image_type = "invoice";
    private String line_number = "0";

    /**
     * Backs the grid, and both the adapter and the item-click handler index into it, so it is
     * refilled in place instead of replaced.
     */
    private List<ImageInfoBean.DataBean> imageInfoBeans = new ArrayList<>();

    private PictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bills);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent must carry an invoiceNo extra, because a missing one makes toLowerCase throw.
        // The lowercased value is used as seqnum both in the request and in the extras passed to
        // ImageActivity.
        seqnum = getIntent().getStringExtra("invoiceNo").toLowerCase();

        reportApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;


        rvPicture.setLayoutManager(new GridLayoutManager(ShowBillsActivity.this,3));

        pictureAdapter = new PictureAdapter(R.layout.item_picture_grid,imageInfoBeans,ShowBillsActivity.this,true);
        rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShowBillsActivity.this, ImageActivity.class);
                intent.putExtra("imgUrl",imageInfoBeans.get(position).getImageurl());
                intent.putExtra("image_lineno",imageInfoBeans.get(position).getImage_lineno());
                intent.putExtra("seqnum",seqnum);
                // Request code 1000 identifies this launch when a result comes back.
                startActivityForResult(intent,1000);
            }
        });
        getImageInfo();
    }

    private void getImageInfo() {
        reportApiService.getImageInfo(sxUnionID, access_token, image_type,seqnum,line_number)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImageInfoBean>() {
                    @Override
                    public void accept(ImageInfoBean imageInfoBean) throws Exception {
                        // The progress bar is hidden on every reply, success or not, and the error
                        // handler hides it too.
                        pbLoading.setVisibility(View.GONE);
                        // Only errcode "1" counts as success. An empty data list then leaves the
                        // grid showing whatever it held, which on the first load is nothing.
                        if (imageInfoBean.getErrcode().equals("1")) {
                            if (imageInfoBean.getData().size() != 0) {
                                imageInfoBeans.clear();
                                imageInfoBeans.addAll(imageInfoBean.getData());
                                pictureAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.displayToast2(ShowBillsActivity.this, imageInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Network or parsing failures land here, and the exception text is shown
                        // in the error dialog.
                        LoadingDialog.showErrorWithStatus(ShowBillsActivity.this,"获取图片异常："+ throwable.toString());
                    }
                });
    }

}
