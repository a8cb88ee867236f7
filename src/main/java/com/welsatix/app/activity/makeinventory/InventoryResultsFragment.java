/*
 * Shows the stock-take results for one stock-take number as a list with a total quantity, lets the
 * user filter the rows by product category in a popup, and opens a detail screen for a tapped row.
 * On the first view creation it loads the category options (local table first, else the server)
 * and requests the results. Each response fills two lists: dataBeans, which the adapter shows, and
 * dataBeansTemp, which keeps the full last response. Category filtering rebuilds dataBeans from
 * dataBeansTemp without a new request. updateData sends a new request with new tag, type and
 * include flags and replaces both lists. The quantity total is always recomputed from the rows
 * currently shown.
 */
package com.welsatix.app.activity.makeinventory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.InventoryResultsAdapter;
import com.welsatix.app.activity.makeinventory.bean.InventoryResultsBean;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点结果
 */

public class InventoryResultsFragment extends Fragment {

    /**
     * Assigned on every onCreateView and released in onDestroyView, so a view can be bound again
     * after it is kept and reused.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    /**
     * The login user's values are read once, when the fragment object is created, and are sent
     * with every request this fragment makes.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private View view;
    private RecyclerView rvInventoryResult;
    private InventoryResultsAdapter adapter;
    /**
     * The adapter holds this exact list, so it is only changed in place with clear and addAll and
     * never reassigned; a new list would not reach the adapter.
     */
    private List<InventoryResultsBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Holds the unfiltered rows of the last successful response; category filtering always starts
     * from this list, never from dataBeans.
     */
    private List<InventoryResultsBean.DataBean> dataBeansTemp = new ArrayList<>();
    private NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    private String StockTakeNumber;//盘点主单号
    private TextView tvNum;
    private String tag;
    private String type;
    /**
     * The flags are kept as strings and sent unchanged as request parameters, and also passed to
     * the detail screen.
     */
    private String include_tradeItem = "true";
    private String include_feeItem = "true";
    private String include_materialItem = "true";

    public InventoryResultsFragment() {
        // Required empty public constructor
    }

    /**
     * StockTakeNumber, tag and type are also kept in the arguments, so a fragment re-created
     * through the empty constructor reads them back in onCreate. The include flags are kept only
     * in fields and come back as their "true" defaults, as the activity's own flags do.
     */
    @SuppressLint("ValidFragment")
    public InventoryResultsFragment(String StockTakeNumber, String tag, String type, String include_tradeItem, String include_feeItem, String include_materialItem) {
        this.StockTakeNumber = StockTakeNumber;
        this.tag = tag;
        this.type = type;
        this.include_tradeItem = include_tradeItem;
        this.include_feeItem = include_feeItem;
        this.include_materialItem = include_materialItem;
        Bundle args = new Bundle();
        args.putString("StockTakeNumber", StockTakeNumber);
        args.putString("Tag", tag);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            StockTakeNumber = getArguments().getString("StockTakeNumber");
            tag = getArguments().getString("Tag");
            type = getArguments().getString("type");
        }
    }

    /**
     * Does nothing until the adapter exists, that is, until the first successful response has
     * arrived; earlier calls are dropped. The StockTakeNumber argument is used only for this
     * request and is not stored, so later row taps still send the field's value.
     */
    public void updateData(String StockTakeNumber, String tag, String type, String include_tradeItem, String include_feeItem, String include_materialItem) {
        if (adapter != null) {
            this.tag = tag;
            this.type = type;
            this.include_tradeItem = include_tradeItem;
            this.include_feeItem = include_feeItem;
            this.include_materialItem = include_materialItem;


            // Uses the same parameter keys as the first request in onCreateView, so both requests
            // are built the same way.
            Map<String, String> map = new HashMap<>();
            map.put("sxUnionID", sxUnionID);
            map.put("access_token", access_token);
            map.put("StockTakeNumber", StockTakeNumber);
            map.put("Tag", tag);
            map.put("type", type);
            map.put("include_TradeItem", include_tradeItem);
            map.put("include_FeeItem", include_feeItem);
            map.put("include_MaterialItem", include_materialItem);
            getStockTakeResult(map);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment's view is created again the
        // same view is returned and the loading and request below are skipped; the rows already
        // loaded stay on screen.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inventory_results, container, false);
            rvInventoryResult = view.findViewById(R.id.rv_inventory_result);
            rvInventoryResult.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            tvNum = view.findViewById(R.id.tv_num);

            // Loads the popup's category options; this runs alongside the results request and does
            // not depend on it.
            getProductTypeInfo();

            Map<String, String> map = new HashMap<>();
            map.put("sxUnionID", sxUnionID);
            map.put("access_token", access_token);
            map.put("StockTakeNumber", StockTakeNumber);
            map.put("Tag", tag);
            map.put("type", type);
            map.put("include_TradeItem", include_tradeItem);
            map.put("include_FeeItem", include_feeItem);
            map.put("include_MaterialItem", include_materialItem);
            // The request runs on a new thread and its result is handled on the main thread,
            // because the consumers below update views.
            apiService.getStockTakeResultV4(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<InventoryResultsBean>() {
                                   @Override
                                   public void accept(InventoryResultsBean bean) throws Exception {
                                       // For this endpoint errcode "1" means success; any other
                                       // value shows the server message.
                                       if (bean.getErrcode().equals("1")) {//请求成功
                                           // addAll without clear relies on both lists being empty
                                           // here, which holds because this block runs only once
                                           // per fragment instance.
                                           dataBeans.addAll(bean.getData());
                                           dataBeansTemp.addAll(bean.getData());

                                           // Sums the Qty of every row and skips blank values: for
                                           // example, Qty values "3", "" and "2" give 5. Each
                                           // value goes through KeepPointUtil.keepPoint and then
                                           // Integer.parseInt. If parsing fails, RxJava passes the
                                           // exception to the error consumer, which shows its
                                           // message.
                                           int quantity = 0;
                                           for (int i = 0; i < dataBeans.size(); i++) {
                                               InventoryResultsBean.DataBean dataBean = bean.getData().get(i);
                                               if (!dataBean.getQty().trim().equals("")) {
                                                   quantity += Integer.parseInt(KeepPointUtil.keepPoint(dataBean.getQty(), "5", "0"));
                                               }
                                           }

                                           tvNum.setText(String.valueOf(quantity));
                                           // The adapter is created only here, after the first
                                           // successful response, which is why updateData and
                                           // refreshList check it for null.
                                           showData();
                                       } else {
                                           LoadingDialog.showErrorWithStatus(getActivity(), bean.getErrmsg());
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LoadingDialog.showErrorWithStatus(getActivity(), throwable.getMessage());
                                }
                            });
        }

        // Binding runs on every call because onDestroyView unbinds. The click listener is set
        // again because unbinding clears ivScreen.
        unbinder = ButterKnife.bind(this, view);
        ivScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //筛选
                showPopWindow();
            }
        });

        return view;
    }

    //显示数据结果
    private void showData() {
        // The adapter receives dataBeans itself, so later in-place changes followed by
        // notifyDataSetChanged refresh what it shows.
        adapter = new InventoryResultsAdapter(R.layout.item_inventory_results, dataBeans, getActivity());
        rvInventoryResult.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转盘点结果详情
                Intent intent = new Intent(getActivity(), InventoryInfoActivity.class);
                intent.putExtra("StockTakeNumber", StockTakeNumber);
                intent.putExtra("Tag", tag);
                // position indexes dataBeans, which is the list currently shown, so the sort,
                // style and trade-sort codes come from the tapped row even after filtering.
                intent.putExtra("Sort", dataBeans.get(position).getSortcode());//种类
                intent.putExtra("Style", dataBeans.get(position).getStylecode());//款式
                intent.putExtra("TradeSort", dataBeans.get(position).getTradesortcode());//款号
                intent.putExtra("type", type);
                intent.putExtra("include_tradeItem", include_tradeItem);
                intent.putExtra("include_feeItem", include_feeItem);
                intent.putExtra("include_materialItem", include_materialItem);
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Replaces both lists with the new response and refreshes the existing adapter. Any category
     * filter that was applied is dropped, because dataBeans gets the full response, but the
     * selection flags in olderTypes stay set.
     */
    private void getStockTakeResult(Map<String, String> map) {
        Log.d("InventoryResults", "tag = " + tag + "\ntype = " + type + "\ninclude_TradeItem = " + include_tradeItem + "\ninclude_FeeItem = " + include_feeItem + "\ninclude_MaterialItem = " + include_materialItem);
        apiService.getStockTakeResultV4(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InventoryResultsBean>() {
                               @Override
                               public void accept(InventoryResultsBean bean) throws Exception {
                                   if (bean.getErrcode().equals("1")) {//请求成功
                                       // Clearing before adding makes the new response replace the
                                       // old rows instead of being appended to them.
                                       dataBeans.clear();
                                       dataBeans.addAll(bean.getData());
                                       dataBeansTemp.clear();
                                       dataBeansTemp.addAll(bean.getData());

                                       int quantity = 0;
                                       for (int i = 0; i < dataBeans.size(); i++) {
                                           InventoryResultsBean.DataBean dataBean = bean.getData().get(i);
                                           if (!dataBean.getQty().trim().equals("")) {
                                               quantity += Integer.parseInt(KeepPointUtil.keepPoint(dataBean.getQty(), "5", "0"));
                                           }
                                       }

                                       tvNum.setText(String.valueOf(quantity));
                                       // adapter is not null here, because this method is only
                                       // reached through updateData, which checks for it.
                                       adapter.notifyDataSetChanged();
                                   } else {
                                       LoadingDialog.showErrorWithStatus(getActivity(), bean.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(getActivity(), throwable.getMessage());
                            }
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets ivScreen to null; the view itself stays in the view field for reuse.
        unbinder.unbind();
    }

    /**
     * Data source for the category popup. The same objects are reused every time the popup opens,
     * so their selection flags carry over between openings.
     */
    private List<KindOrStyleBean> olderTypes;
    //获取货品种类
    private void getProductTypeInfo() {
        olderTypes = new ArrayList<>();
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // If the local Sort table has any rows, the options come only from it and the server is
        // not called, even if none of those rows are categories.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（会员筛选）");
            List<Sort> sortList = sortDao.queryBuilder().list();
            LoadingDialog.dismiss();
            for (int i = 0; i < sortList.size(); i++) {
                Sort sort = sortList.get(i);
                // Only rows whose type equals the product-category label become options; each
                // starts unselected.
                if (sort.getType().equals("货品种类")) {
                    KindOrStyleBean bean = new KindOrStyleBean(sort.getDescription(), sort.getCode(), false);
                    olderTypes.add(bean);
                }
            }
        } else {
            // The server result is not written to the local table here, so while that table stays
            // empty, every new fragment calls the server again.
            Log.d("localData", "调接口 -- 货品种类（会员筛选）");
            //调接口
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                                   @Override
                                   public void accept(OldMaterialBean returnInfo) throws Exception {
                                       // For this endpoint errcode "0" marks failure and any other
                                       // value is treated as success, which is the reverse of the
                                       // results request's check on "1".
                                       if (returnInfo.getErrcode().equals("0")) {//请求失败
                                           LoadingDialog.showErrorWithStatus(getActivity(), returnInfo.getErrmsg());
                                       } else {
                                           //请求成功
                                           LoadingDialog.dismiss();
                                           // With null or empty data, olderTypes stays empty and
                                           // the popup shows no options. Because the options
                                           // arrive asynchronously, a popup opened earlier shows
                                           // only what has loaded so far.
                                           if (returnInfo.getData()==null||returnInfo.getData().isEmpty()){
                                               return;
                                           }
                                           for (int i = 0; i < returnInfo.getData().size(); i++) {
                                               OldMaterialBean.DataBean dataBean = returnInfo.getData().get(i);
                                               if (dataBean.getType().equals("货品种类")) {
                                                   KindOrStyleBean bean = new KindOrStyleBean(dataBean.getDescription(), dataBean.getCode(), false);
                                                   olderTypes.add(bean);

                                               }
                                           }
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LoadingDialog.showErrorWithStatus(getActivity(), "获取种类异常：" + throwable.getMessage());
                                }
                            });
        }
    }

    private PopupWindow popWindow;

    /**
     * 筛选按钮弹窗
     */
    private void showPopWindow() {
        // The first child of the activity's content view serves only as the anchor that
        // showAtLocation needs to attach the window.
        ViewGroup group = getActivity().findViewById(android.R.id.content);
        View key = group.getChildAt(0);
        //设置弹窗
        final View popView = View.inflate(getActivity(), R.layout.item_kind_style, null);
        TextView tvDialogTitle = popView.findViewById(R.id.tv_dialog_title);//筛选标题
        RecyclerView rvKindStyle = popView.findViewById(R.id.rv_colour);//种类/款式
        Button btnKindOk = popView.findViewById(R.id.btn_ok);//筛选按钮
        LinearLayout llNothing = popView.findViewById(R.id.ll_nothing);//点外面 消失

        tvDialogTitle.setText("筛选货品种类");
        //设置全屏PopWindow
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可获取焦点
        popWindow.setFocusable(true);
        //设置点击外部不隐藏
        popWindow.setOutsideTouchable(false);
        // The category options are shown in a three-column grid.
        rvKindStyle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        final KindOrStyleAdapter kindOrStyleAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, olderTypes);
        rvKindStyle.setAdapter(kindOrStyleAdapter);
        kindOrStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KindOrStyleBean bean = olderTypes.get(position);

                // The flag is changed on the shared bean right away, so a selection stays changed
                // even if the popup is then closed through ll_nothing without applying it.
                bean.setSelect(!bean.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //按所选种类筛选盘点结果列表
                if (view.getId() == R.id.btn_ok) {//筛选
                    StringBuilder sortCodes = new StringBuilder();
                    List<KindOrStyleBean> kindOrStyleBeans = new ArrayList<>();
                    for (int i = 0; i < olderTypes.size(); i++) {
                        if (olderTypes.get(i).isSelect()) {
                            kindOrStyleBeans.add(olderTypes.get(i));
                            // Each selected entry adds a comma and its getCount value, in option
                            // order: for example, selected codes A and B build ",A,B".
                            sortCodes.append("," + olderTypes.get(i).getCount());
                        }
                    }
                    if (sortCodes.length() != 0) {
                        // substring(1) removes the leading comma, so ",A,B" becomes "A,B". If
                        // nothing is selected, the else branch restores the full list.
                        String sorts = sortCodes.toString().substring(1, sortCodes.toString().length());
                        //老数据中过滤出 新数据
                        refreshList(sorts, false);
                    } else {
                        refreshList("", true);
                    }
                }
                popWindow.dismiss();
            }
        };
        btnKindOk.setOnClickListener(onClickListener);
        llNothing.setOnClickListener(onClickListener);

        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);

        //主要代码：设置弹窗显示位置为底部
        popWindow.showAtLocation(key, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    //刷新recycleview
    private void refreshList(String sortCodes, boolean isAll) {
        // isAll restores every row of the last response into dataBeans and recomputes the total in
        // the same way as the response handlers.
        if (isAll) {//全选
            dataBeans.clear();
            dataBeans.addAll(dataBeansTemp);
            int quantity = 0;
            for (int i = 0; i < dataBeans.size(); i++) {
                InventoryResultsBean.DataBean dataBean = dataBeans.get(i);
                if (!dataBean.getQty().trim().equals("")) {
                    quantity += Integer.parseInt(KeepPointUtil.keepPoint(dataBean.getQty(), "5", "0"));
                }
            }

            tvNum.setText(String.valueOf(quantity));
            // Before the first successful response there is no adapter, so only the total label is
            // updated.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            //老数据中过滤出 新数据
            List<InventoryResultsBean.DataBean> newDataBeans = new ArrayList<>();
            // For example, "A,B" splits into ["A","B"]. Rows are collected one code at a time, so
            // the result is grouped in the order of the selected codes, and each group keeps the
            // server's order. Row codes are trimmed before the compare; selected codes are not.
            String[] sortcode = sortCodes.split(",");
            for (int i = 0; i < sortcode.length; i++) {
                for (int j = 0; j < dataBeansTemp.size(); j++) {
                    if (dataBeansTemp.get(j).getSortcode().trim().equals(sortcode[i])) {//包含所选 sort
                        newDataBeans.add(dataBeansTemp.get(j));
                    }
                }
            }

            dataBeans.clear();
            dataBeans.addAll(newDataBeans);
            int quantity = 0;
            for (int i = 0; i < dataBeans.size(); i++) {
                InventoryResultsBean.DataBean dataBean = dataBeans.get(i);
                if (!dataBean.getQty().trim().equals("")) {
                    // Here a NumberFormatException from parseInt is not caught by RxJava; it is
                    // thrown out of the OK button's click handler.
                    quantity += Integer.parseInt(KeepPointUtil.keepPoint(dataBean.getQty(), "5", "0"));
                }
            }

            tvNum.setText(String.valueOf(quantity));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
