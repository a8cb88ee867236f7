/*
 * Shows one tab of stock transfer orders in a list, with the tag given at creation selecting the
 * query and the filtering. onCreateView binds views, reads the login user, sets a range from one
 * month ago to today and loads. updateData reloads with a caller-given range and tag, and
 * onActivityResult reloads when the detail screen returns. Every load goes through
 * getStockTransferNumber, whose subscriptions share one CompositeDisposable that is cleared with
 * the view. Tapping a row opens TransferDetailActivity with that order's invoice number.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.adapter.TransferNumberAdapter;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferNumberBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @Description 调货单-菜单Fragment
 */
public class GoodsTransferFragment extends Fragment{

    @BindView(R.id.rv_make_inventory)
    RecyclerView rvMakeInventory;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    Unbinder unbinder;
    /**
     * startDate and endDate are yyyy-MM-dd strings sent as the query range; tag is one of the four
     * labels the branches below compare against.
     */
    private String tag,sxUnionID,access_token,startDate = "",endDate = "";
    private TransferApiService apiService;
    /**
     * Kept final and only cleared, not disposed, so it still accepts new requests when the view is
     * recreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used when the system recreates the fragment; tag then comes only from the arguments.
     */
    public GoodsTransferFragment(){}

    /**
     * tag is also stored in the fragment arguments, so a fragment the system recreates through the
     * empty constructor gets it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public GoodsTransferFragment(String tag){
        this.tag = tag;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        setArguments(bundle);
    }

    /**
     * Replaces the range and tag and reloads, rereading the login fields but reusing the
     * apiService built in onCreateView, so it must run after the view exists.
     */
    public void updateData(String startDate,String endDate,String tag){
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tag = tag;
        // Each label maps to an isFinal flag and a filter switch: 未处理 queries Y and keeps every
        // row, 全部 queries N and keeps every row, and 已点收 and 已回收 query N and keep only rows whose
        // trimmed tag equals the label. Any other tag loads nothing.
        if(tag.equals("全部")){
           getStockTransferNumber("N",false,"全部");
        }else if(tag.equals("已点收")){
            getStockTransferNumber("N",true,"已点收");
        }else if(tag.equals("未处理")){
            getStockTransferNumber("Y",false,"未处理");
        }else if(tag.equals("已回收")){
            getStockTransferNumber("N",true,"已回收");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_goods_transfer, container, false);
        unbinder = ButterKnife.bind(this,view);
        // Read from the arguments, not the field, so an instance recreated through the empty
        // constructor still gets its tag.
        tag = getArguments().getString("tag");

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        // endDate is today and startDate is the same day one month earlier; Calendar clamps the
        // day when that month is shorter, so a 31st becomes the last day of the previous month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        endDate = format.format(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -1);
        startDate = format.format(c.getTime());

        if(tag.equals("全部")){
            getStockTransferNumber("N",false,"全部");
        }else if(tag.equals("已点收")){
            getStockTransferNumber("N",true,"已点收");
        }else if(tag.equals("未处理")){
            getStockTransferNumber("Y",false,"未处理");
        }else if(tag.equals("已回收")){
            getStockTransferNumber("N",true,"已回收");
        }

        return view;
    }

    /**
     * 调取查询拨货单号接口
     * @param isFinal
     * @param finish
     * @param tag
     */
    private void getStockTransferNumber(String isFinal,final boolean finish,final String tag){
        // The request runs on a new thread and the result is handled on the main thread, where the
        // views are touched.
        disposables.add(apiService.getStockTransferNumberV2(sxUnionID,access_token,isFinal,startDate,endDate).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TransferNumberBean>() {
            @Override
            public void accept(final TransferNumberBean bean) throws Exception {
                // errcode 1 means success. Any other code shows errmsg as a toast, or sends the
                // user to log in again when the message reports a bad access token.
                if(bean.errcode.equals("1")){
                    // An empty result only shows the empty view; the list keeps whatever adapter
                    // it already had.
                    if(bean.data.isEmpty()){
                        llNothing.setVisibility(View.VISIBLE);
                    }else{
                        llNothing.setVisibility(View.GONE);
                        rvMakeInventory.setLayoutManager(new LinearLayoutManager(getActivity()));
                        final List<TransferNumberBean.DataBean> dataBeans;
                        if(finish){
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < bean.data.size(); i++) {
                                // Matches on the trimmed server tag, so surrounding spaces do not
                                // prevent a match.
                                String sourceFlag = bean.data.get(i).tag.trim();
                                if(sourceFlag.equals(tag)){
                                    dataBeans.add(bean.data.get(i));
                                }
                            }
                        }else{
                            // Without filtering this is the response's own list, so the reverse
                            // below reorders it in place.
                            dataBeans = bean.data;
                        }
                        // Rows show opposite to server order; for example, [A, B, C] is displayed
                        // as C, B, A.
                        Collections.reverse(dataBeans);
                        final TransferNumberAdapter adapter = new TransferNumberAdapter(R.layout.item_goods_transfer,dataBeans);
                        rvMakeInventory.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // position indexes dataBeans, the same list the adapter shows, so
                                // the filtered and reversed order matches the screen.
                                Intent intent = new Intent(getActivity(), TransferDetailActivity.class);
                                intent.putExtra("SeqNum",dataBeans.get(position).invoiceNo);
                                // onActivityResult reloads on any return, whatever the request or
                                // result code.
                                startActivityForResult(intent,1111);
                            }
                        });
                    }
                }else{
                    if (bean.errmsg.contains("access token错误")) {
                        AccessToken.reLogin(getActivity());
                    }else{
                        ToastUtils.displayToast(getActivity(),bean.errmsg);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing failures show the throwable's text in an error dialog and
                // leave the list unchanged.
                LoadingDialog.showErrorWithStatus(getActivity(),"获取调货单异常："+throwable.toString());
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so pending responses are dropped rather than writing to views
        // that are about to be nulled.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same label mapping as onCreateView, so changes made in the detail screen show
        // on return.
        if(tag.equals("全部")){
            getStockTransferNumber("N",false,"全部");
        }else if(tag.equals("已点收")){
            getStockTransferNumber("N",true,"已点收");
        }else if(tag.equals("未处理")){
            getStockTransferNumber("Y",false,"未处理");
        }else if(tag.equals("已回收")){
            getStockTransferNumber("N",true,"已回收");
        }
    }
}
