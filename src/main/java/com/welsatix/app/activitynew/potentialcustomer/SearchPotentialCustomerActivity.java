/*
 * Searches potential customers locally. On creation it downloads the employee's full
 * potential-customer list once into dataBeans without showing it. Each keyboard search action then
 * filters that cached list into searchList, which is the very list the adapter displays. The
 * filter field is either mobile phone or customer name, chosen from a drop-down popup under the
 * sort bar. When the logged-in user's secretphone setting is "是", name search is fixed, the arrow
 * is hidden and the popup never opens. Tapping a result opens PotentialDetailsActivity with that
 * entry.
 */
package com.welsatix.app.activitynew.potentialcustomer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PotentialCustomerAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SearchPotentialCustomerActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.rv_potential)
    RecyclerView rvPotential;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Full list returned by the server. It is filled only by the load callback and is never shown
     * directly.
     */
    private List<PotentialCustomerListBean.DataBean> dataBeans;
    /**
     * Filtered results. The adapter is built on this exact list object, so refreshList clears and
     * refills it in place and only notifies the adapter rather than replacing the list.
     */
    private List<PotentialCustomerListBean.DataBean> searchList;

    private PotentialCustomerAdapter adapter;
    /**
     * True filters on mobilePhone and false on cusName. It starts true unless private-phone mode
     * forces name search.
     */
    private boolean isPhone = true;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    /**
     * tag is taken from the starting intent and sent as Status. enablePrivatePhone falls back to
     * "否", so the equals checks in onCreate and onClick never run on null.
     */
    private String tag = "", enablePrivatePhone = "否";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_potential_customer);
        ButterKnife.bind(this);
        dataBeans = new ArrayList<>();
        enablePrivatePhone = MyApplication.getLoginUser().secretphone;
        if (enablePrivatePhone == null) {
            enablePrivatePhone = "否";
        }
        if (enablePrivatePhone.equals("是")) {
            tvSort.setText("顾客姓名");
            isPhone = false;
            ivDown.setVisibility(View.GONE);
        }
        tag = getIntent().getStringExtra("tag");
        searchList = new ArrayList<>();
        rvPotential.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets today's date in the same yyyy/MM/dd format used for EndDate.
        adapter = new PotentialCustomerAdapter(R.layout.item_potential_customer, searchList, sdf.format(new Date()));
        rvPotential.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes searchList because that is the list the adapter shows.
                PotentialCustomerListBean.DataBean bean = searchList.get(position);
                Intent intent = new Intent(SearchPotentialCustomerActivity.this, PotentialDetailsActivity.class);
                intent.putExtra("dataBean", bean);
                // Details are opened with an empty tag, unlike the unapproved list, which passes
                // its own tag.
                intent.putExtra("tag", "");
                startActivity(intent);
            }
        });
        // The load runs once per activity creation. A search made before it completes filters
        // whatever has arrived so far, possibly nothing.
        getPotentialCustomerList();
        etContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers filtering; typing alone leaves the
                // results unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the query from the login identity, a fixed start date up to today, and tag as Status.
     * It fetches on a new thread and handles the response on the main thread.
     */
    private void getPotentialCustomerList() {
        pbLoading.setVisibility(View.VISIBLE);
        PotentialApiService potentialApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(PotentialApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("EmployeeID", MyApplication.getLoginUser().employeeid);
        map.put("StartDate", "2018/05/20");
        map.put("EndDate", sdf.format(new Date()));
        map.put("Status", tag);
        Log.d("潜在", tag + " -- fragment -- 开始调用接口");
        potentialApiService.getPotentialCustomerList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PotentialCustomerListBean>() {
            @Override
            public void accept(PotentialCustomerListBean listBean) throws Exception {
                // This endpoint reports failure with errcode "0". An errmsg mentioning an access
                // token error sends the user to log in again; any other failure is shown as a
                // toast.
                if (listBean.errcode.equals("0")) {
                    pbLoading.setVisibility(View.GONE);
                    if (listBean.errmsg.contains("access token错误")) {
                        AccessToken.reLogin(SearchPotentialCustomerActivity.this);
                    } else {
                        ToastUtils.displayToast(SearchPotentialCustomerActivity.this, listBean.errmsg);
                    }
                    return;
                }
                if (listBean.data.isEmpty()) {
                    pbLoading.setVisibility(View.GONE);
                    return;
                }
                // Results are appended, not swapped in, and no list is refreshed here. They only
                // appear once the user searches.
                dataBeans.addAll(listBean.data);
                pbLoading.setVisibility(View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // Network or parse failures show the exception text in an error dialog.
                LoadingDialog.showErrorWithStatus(SearchPotentialCustomerActivity.this, "获取列表异常：" + throwable.toString());
            }
        });
    }

    /*刷新列表*/
    private void refreshList() {
        pbLoading.setVisibility(View.VISIBLE);
        // Clearing first means each search starts from the whole cache instead of narrowing the
        // previous results.
        searchList.clear();
        if (dataBeans != null) {
            if (isPhone) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    // Matching is a case-sensitive substring test on the trimmed input, so an
                    // empty query matches every entry and a blank search lists the whole cache.
                    // For example, input " 138 " becomes "138" and matches any phone number
                    // containing those three digits.
                    if (dataBeans.get(i).mobilePhone.contains(etContext.getText().toString().trim())) {
                        searchList.add(dataBeans.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).cusName.contains(etContext.getText().toString().trim())) {
                        searchList.add(dataBeans.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }
        // Filtering runs synchronously on the main thread, so the progress bar shown at the start
        // is hidden again within the same call.
        pbLoading.setVisibility(View.GONE);
    }

    //按钮组点击事件
    @OnClick({R.id.ll_back, R.id.ll_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Hides the soft keyboard opened for the search box before the screen closes.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_sort:
                // The popup is offered only when private-phone mode is off; otherwise search stays
                // on customer name.
                if (enablePrivatePhone.equals("否")) {
                    // Flips the arrow before showing the popup, and the dismiss listener flips it
                    // back. The arrow therefore points the other way only while the popup is open.
                    initImage();
                    showSort();
                }
                break;
        }
    }

    //条件选择框
    private void showSort() {
        // Reuses the item_set_type layout and relabels its day and month entries as the phone and
        // name options.
        View popupWindow_view = View.inflate(this, R.layout.item_set_type, null);
        final TextView tvDay = popupWindow_view.findViewById(R.id.tv_day);
        final TextView tvMonth = popupWindow_view.findViewById(R.id.tv_month);
        tvDay.setText("手机号码");
        tvMonth.setText("顾客姓名");

        // The popup is a third of the screen wide and 138 dp tall, converted to pixels.
        final PopupWindow popWindow = new PopupWindow(popupWindow_view,
                MyUtil.getScreenWidth(this) / 3, dp2px(138));
        //动画效果 从底部弹起
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_day:
                        tvSort.setText("手机号码");
                        isPhone = true;
                        break;

                    case R.id.tv_month:
                        tvSort.setText("顾客姓名");
                        isPhone = false;
                        break;
                }
                // Either choice dismisses the popup, and the dismiss listener then restores the
                // arrow. Choosing does not re-run the search; the new field applies from the next
                // search action.
                popWindow.dismiss();
            }
        };
        tvDay.setOnClickListener(listener);
        tvMonth.setOnClickListener(listener);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored below the sort bar and shifted 4 pixels down.
        popWindow.showAsDropDown(llSort, 0, 4);
    }

    /**
     * Multiplies by the screen density and truncates the result. For example, 138 dp is 414 px at
     * density 3.0 and 207 px at density 1.5.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /*箭头图片切换*/
    private void initImage() {
        // Compares the current drawable's constant state with each arrow resource to tell which
        // one is shown, then swaps to the other. If neither matches, nothing changes.
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }
}
