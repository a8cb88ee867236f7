/*
 * Shows a home-page stock report: it fetches per-sort stock totals from ReportApiService and
 * renders them as header totals, a pie chart with a text grid as its key, and an expandable
 * sort/style list. getStockVol is the single entry point for data; tab clicks, updateData,
 * lazyLoad and the ChooseSortActivity result only change the shared filters (location, tradeStock,
 * sortList) and call it again. Each response rebuilds dataBeans (sorted by quantity) and
 * oldDataBeans (sorted by cost) and caches the grand totals, so switching the pie between quantity
 * and cost redraws from memory without a new request. getStockVol depends on apiService and the
 * login credentials, which onCreateView sets before its first call.
 */
package com.welsatix.app.activitynew.homepage.reportfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.homepage.ChooseSortActivity;
import com.welsatix.app.activitynew.homepage.InventoryDetailActivity;
import com.welsatix.app.activitynew.homepage.adapter.SortVolAdapter;
import com.welsatix.app.activitynew.homepage.bean.SortListNode;
import com.welsatix.app.activitynew.homepage.bean.StockVolBean;
import com.welsatix.app.adapter.PiechartAdapter;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.MyGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页 报表 库存
 */


public class InventoryReportFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_total_retail_price)
    TextView tvTotalRetailPrice;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_item_weight)
    TextView tvItemWeight;

    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;

    @BindView(R.id.pc_come)
    PieChart pcCome;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private Resources res;
    private String[] colorsArray;
    private ReportApiService apiService;
    /**
     * Location filter as handed in by the constructor or updateData; it may hold a comma-separated
     * list, while the request itself sends location.
     */
    private String locationList = "";
    /**
     * Sort filter sent with every request; replaced by the "sortList" extra returned from
     * ChooseSortActivity.
     */
    private String sortList = "";
    /**
     * Stays "False" unless the permission entry supplies viewnetprice; every check compares it to
     * "True" ignoring case, and it also goes to the server and the detail screen.
     */
    private String canViewNetPrice = "False";
    /**
     * The location actually sent to the server; stays "" when onCreateView sees a comma in
     * locationList, until updateData copies locationList over it.
     */
    private String location = "";
    private String sxUnionID;
    private String access_token;
    private String tradeStock = "N";  //Y(旧)  N(货)
    /**
     * Grand totals from the last successful response, kept as strings so the pie can be redrawn in
     * either mode later; allQtyStr and allCostStr serve as the percentage denominators.
     */
    private String allQtyStr = "0";
    private String allWeightStr = "";
    private String allCostStr = "0";
    /**
     * True until the first response arrives; the first load shows only pbLoading, so LoadingDialog
     * is dismissed only on later responses.
     */
    private boolean isFirst = true;
    private List<StockVolBean.JsonDataBean> jsonDataBeans;
    /**
     * Both lists hold the same rows but are sorted differently: dataBeans by quantity for the
     * quantity pie, oldDataBeans by cost for the cost pie.
     */
    private List<StockVolBean.DataBean> dataBeans;
    private List<StockVolBean.DataBean> oldDataBeans;
    /**
     * Flattened parent/child rows shared with sortVolAdapter, so a click position indexes this
     * list directly.
     */
    private List<SortListNode> sortListNodes;
    private SortVolAdapter sortVolAdapter;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_old_material)
    TextView tvOldMaterial;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.tv_all_qty)
    TextView tvAllQty;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_all_item_weight)
    TextView tvAllItemWeight;
    @BindView(R.id.iv_real_down)
    ImageView ivRealDown;
    @BindView(R.id.gv_come)
    MyGridView gvCome;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_pie_chart_title)
    TextView tvPieChartTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Pie mode: true draws quantity shares, false draws cost shares; it picks both the denominator
     * and which sorted list is read.
     */
    private boolean isQty = true;
    /**
     * Passed to ChooseSortActivity and replaced by what it returns, so earlier choices carry into
     * the next visit.
     */
    private List<OldMaterial> olderTypes = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public InventoryReportFragment(String location, String sort) {
        this.locationList = location;
        this.sortList = sort;
    }

    /**
     * Leaves locationList and sortList as empty strings, so requests go out with no location or
     * sort filter.
     */
    public InventoryReportFragment() {

    }

    private View view;

    /**
     * Stores the new location for both fields without the comma check onCreateView applies; with
     * show false nothing is fetched now and the value is used by the next getStockVol call.
     */
    public void updateData(String location, boolean show) {
        this.locationList = location;
        this.location = locationList;
        if (show) {
            LoadingDialog.showWithStatus(getActivity(), "加载中...");
            getStockVol();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("初始化", "报表 -- 库存view");
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_inventory_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Default selections match the initial state isQty = true and tradeStock = "N".
        tvItemWeight.setSelected(true);
        tvProduct.setSelected(true);
        // Credentials are read once per view creation and reused by every later request from this
        // view.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        //加载颜色
        res = getResources();
        // Colour strings parsed with Color.parseColor and assigned to pie slices and grid rows by
        // position.
        colorsArray = res.getStringArray(R.array.inventory);

        PermissionBean.DataBean dataBean = MyApplication.getPermission("APP_库存查询");

        if (dataBean != null) {
            canViewNetPrice = dataBean.getViewnetprice().trim();
        }

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);//创建ApiService
        // A single location is used as is; a list such as "A,B" leaves location at "" for the
        // initial request.
        if (!locationList.contains(",")) {
            location = locationList;
        }
        // Cost widgets stay in their layout state unless the permission allows net prices.
        if (canViewNetPrice.equalsIgnoreCase("True")) {
            tvCost.setVisibility(View.VISIBLE);
            tvGoldWeight.setVisibility(View.VISIBLE);
            tvItemWeight.setBackgroundResource(R.drawable.sale_7_day_selector);
            llCost.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvSort.setLayoutManager(layoutManager);
        getStockVol();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Runs only after onCreateView, because getStockVol needs the bound views and apiService
        // set there.
        if (view != null) {
            getStockVol();
        }
        Log.d("初始化", "报表 -- 库存数据");
    }

    /**
     * 获取库存报表数据
     */
    private void getStockVol() {
        Log.d("报表", "InventoryReportFragment -- location：" + location + "\n" + "sort：" + sortList);
        // The request runs on a new thread, and both consumers run on the main thread because they
        // update views.
        apiService.getStockVolBySortV2(sxUnionID, access_token, canViewNetPrice, location, tradeStock, sortList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockVolBean>() {
                    @Override
                    public void accept(StockVolBean stockVolBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        if (!isFirst) {
                            LoadingDialog.dismiss();
                        }
                        isFirst = false;
                        // Only errcode "1" counts as success; otherwise an access-token error
                        // message triggers re-login and any other message is toasted.
                        if (stockVolBean.getErrcode().equals("1")) {
                            // New list objects each time, so the adapter and pie never see rows
                            // from an earlier response mixed in.
                            dataBeans = new ArrayList<>();
                            oldDataBeans = new ArrayList<>();
                            jsonDataBeans = new ArrayList<>();
                            dataBeans.addAll(stockVolBean.getData());
                            oldDataBeans.addAll(stockVolBean.getData());
                            jsonDataBeans.addAll(stockVolBean.getJson_data());
                            //排序
                            collections();
                            // Running sums: a retail price, b cost, c quantity, d gold weight, e
                            // item weight.
                            BigDecimal a = new BigDecimal("0");
                            BigDecimal b = new BigDecimal("0");
                            BigDecimal c = new BigDecimal("0");
                            BigDecimal d = new BigDecimal("0");
                            BigDecimal e = new BigDecimal("0");
                            //相加计算总计
                            for (int i = 0; i < stockVolBean.getData().size(); i++) {
                                StockVolBean.DataBean dataBean = stockVolBean.getData().get(i);
                                String totalPrice = dataBean.getTotalPrice().trim();
                                String totalCost = dataBean.getTotalCost().trim();
                                String inventoryQty = dataBean.getInventoryQty().trim();
                                String totalGoldWeight = dataBean.getTotalGoldWeight().trim();
                                String totalItemWeight = dataBean.getTotalItemWeight().trim();
                                BigDecimal price = new BigDecimal(totalPrice);
                                // Blank cost and quantity count as zero; price and the weights are
                                // parsed as sent.
                                BigDecimal cost = new BigDecimal(totalCost.equals("") ? "0" : totalCost);
                                BigDecimal qty = new BigDecimal(inventoryQty.equals("") ? "0" : inventoryQty);
                                BigDecimal goldWeight = new BigDecimal(totalGoldWeight);
                                BigDecimal itemWeight = new BigDecimal(totalItemWeight);
                                a = a.add(price);
                                b = b.add(cost);
                                c = c.add(qty);
                                d = d.add(goldWeight);
                                e = e.add(itemWeight);
                            }
                            // Money keeps two places, count none and weights three, all HALF_UP;
                            // for example weights 1.2345 and 0.5 sum to 1.7345 and show as 1.735.
                            a = a.setScale(2, BigDecimal.ROUND_HALF_UP);//金额 2位小数，四舍五入
                            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                            c = c.setScale(0, BigDecimal.ROUND_HALF_UP);
                            d = d.setScale(3, BigDecimal.ROUND_HALF_UP);
                            e = e.setScale(3, BigDecimal.ROUND_HALF_UP);
                            tvTotalRetailPrice.setText(String.valueOf(a));
                            tvAllQty.setText(String.valueOf(c));
                            tvAllGoldWeight.setText(String.valueOf(d));
                            tvAllItemWeight.setText(String.valueOf(e));
                            // Total cost is written only with net-price permission; otherwise the
                            // view keeps its layout text.
                            if (canViewNetPrice.equalsIgnoreCase("True")) {
                                tvTotalCost.setText(String.valueOf(b));
                            }
                            // These strings are later passed to disposalData as denominators, both
                            // here and on mode switches.
                            allQtyStr = String.valueOf(c);
                            allWeightStr = String.valueOf(d);
                            allCostStr = String.valueOf(b);
                            // Redraws in whichever mode the user last chose, so a refetch keeps
                            // the current pie mode.
                            if (isQty) {
                                disposalData(allQtyStr, pcCome, gvCome); //绘制饼图
                            } else {
                                disposalData(allCostStr, pcCome, gvCome); //绘制饼图
                            }
                            // A new adapter is built each time because sortListNodes is replaced
                            // and itemClick indexes that new list.
                            sortListNodes = parseSort(stockVolBean);
                            sortVolAdapter = new SortVolAdapter(sortListNodes, canViewNetPrice);
                            sortVolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    itemClick(position);
                                }
                            });
                            rvSort.setAdapter(sortVolAdapter);


                        } else if (stockVolBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), stockVolBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure path hides the inline progress bar and reports the throwable
                        // text in an error dialog.
                        throwable.printStackTrace();
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取库存表异常：" + throwable.toString());
                    }
                });

    }

    /**
     * position indexes sortListNodes, the same flattened list the adapter shows.
     */
    private void itemClick(int position) {
        SortListNode node = sortListNodes.get(position);
        // The expanded flag flips before the level is checked, so it flips for both row kinds.
        node.setExpanded(!node.isExpanded());
        // A level-1 row shows or hides its style rows by copying its new expanded state onto each
        // child, then refreshes the whole list.
        if (node.getLevel() == 1) {
            for (int i = 0; i < node.getChildren().size(); i++) {
                node.getChildren().get(i).setShow(node.isExpanded());
            }
            sortVolAdapter.notifyDataSetChanged();
        } else if (node.getLevel() == 2) {
            Log.d("InventoryReportFragment", "locationList = " + location + "\n" + "tradeStock = " + tradeStock + "\n" + "sortDesc = " + node.getItem().getSort() + "\n" + "styleDesc = " + node.getItem().getStyle());
            String sortDesc = node.getItem().getSort();
            // A sort such as "Ring(旧料)" is sent as "Ring", the text before the first "(".
            if (sortDesc.contains("(旧料)")) {
                sortDesc = sortDesc.split("\\(")[0];
            }
            String styleDesc = node.getItem().getStyle();
            Intent intent = new Intent(getActivity(), InventoryDetailActivity.class);
            intent.putExtra("canViewNetPrice", canViewNetPrice);
            intent.putExtra("locationList", location);
            intent.putExtra("tradeStock", tradeStock);
            intent.putExtra("sortDesc", sortDesc);
            intent.putExtra("styleDesc", styleDesc);
            startActivity(intent);
        }
    }

    //将数据分为2级，1级是品类，2级是该品类下的款式，再展开成一个列表
    private List<SortListNode> parseSort(StockVolBean bean) {
        List<SortListNode> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            StockVolBean.DataBean one = bean.getData().get(i);
            // The parent row reuses the style bean type with an empty style, carrying the sort's
            // own trimmed totals so the adapter can show both levels.
            StockVolBean.JsonDataBean sortItem = new StockVolBean.JsonDataBean();
            sortItem.setSort(one.getSort().trim());
            sortItem.setStyle("");
            sortItem.setTotalGoldWeight(one.getTotalGoldWeight().trim());
            sortItem.setTotalItemWeight(one.getTotalItemWeight().trim());
            sortItem.setInventoryQty(one.getInventoryQty().trim());
            sortItem.setInventoryWeight(one.getInventoryWeight().trim());
            sortItem.setTotalPrice(one.getTotalPrice().trim());
            sortItem.setTotalCost(one.getTotalCost().trim());
            sortItem.setTotalCostQty(one.getTotalCostQty().trim());
            sortItem.setTotalCostGram(one.getTotalCostGram().trim());
            SortListNode node = new SortListNode(1);
            node.setItem(sortItem);
            // Parents are always shown; only children are hidden or shown by itemClick.
            node.setShow(true);
            List<SortListNode> two = new ArrayList<>();
            for (int j = 0; j < bean.getJson_data().size(); j++) {
                StockVolBean.JsonDataBean styleItem = bean.getJson_data().get(j);
                if (one.getSort().trim().equals(styleItem.getSort().trim())) {
                    SortListNode nodeChild = new SortListNode(2);
                    nodeChild.setItem(styleItem);
                    nodeChild.setParentNode(node);
                    two.add(nodeChild);
                }
            }
            node.setChildren(two);
            list.add(node);
        }
        // Flattening puts each parent directly before its children, which is the order itemClick
        // and the adapter rely on.
        List<SortListNode> clone = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SortListNode sortListNode = list.get(i);
            clone.add(sortListNode);
            for (int j = 0; j < sortListNode.getChildren().size(); j++) {
                clone.add(sortListNode.getChildren().get(j));
            }
        }
        return clone;
    }

    //饼图排序
    private void collections() {
        // Descending by whole-number quantity, blank as 0; quantities 5, 12 and blank sort to 12,
        // 5, blank.
        Collections.sort(dataBeans, new Comparator<StockVolBean.DataBean>() {
            @Override
            public int compare(StockVolBean.DataBean o1, StockVolBean.DataBean o2) {
                String o2Str = o2.getInventoryQty().trim();
                String o1Str = o1.getInventoryQty().trim();
                Integer o2Int = o2Str.equals("") ? 0 : Integer.parseInt(o2Str);
                Integer o1Int = o1Str.equals("") ? 0 : Integer.parseInt(o1Str);
                return o2Int - o1Int;
            }
        });
        // Descending by cost rounded HALF_UP to a whole number, blank as 0; 10.6 (11) comes before
        // 10.4 (10), while 10.2 and 10.4 both round to 10 and keep their order, because
        // Collections.sort is stable.
        Collections.sort(oldDataBeans, new Comparator<StockVolBean.DataBean>() {
            @Override
            public int compare(StockVolBean.DataBean o1, StockVolBean.DataBean o2) {
                String o1Str = o1.getTotalCost();
                String o2Str = o2.getTotalCost();
                if (o1Str.trim().equals("")) {
                    o1Str = "0";
                }
                if (o2Str.trim().equals("")) {
                    o2Str = "0";
                }

                BigDecimal o2BigDe = new BigDecimal(o2Str);
                BigDecimal o1BigDe = new BigDecimal(o1Str);
                BigDecimal o2BigDe2 = o2BigDe.setScale(0, BigDecimal.ROUND_HALF_UP);//结果保留0位小数，四舍五入;
                BigDecimal o1BigDe2 = o1BigDe.setScale(0, BigDecimal.ROUND_HALF_UP);//结果保留0位小数，四舍五入;
                Integer o2Int = Integer.parseInt(o2BigDe2.toString());
                Integer o1Int = Integer.parseInt(o1BigDe2.toString());
                return o2Int - o1Int;
            }
        });
    }

    /**
     * The sort picker, the two pie-mode buttons and the two trade-mode tabs share this handler.
     */
    @OnClick({R.id.tv_choose, R.id.tv_item_weight, R.id.tv_gold_weight, R.id.tv_product, R.id.tv_old_material})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                Intent intent = new Intent(getActivity(), ChooseSortActivity.class);
                intent.putExtra("olderTypes", (Serializable) olderTypes);
                // Request code 1000 is what onActivityResult checks for.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_item_weight:
                // Quantity mode redraws from the cached total and the sorted lists without a new
                // request.
                tvItemWeight.setSelected(true);
                tvGoldWeight.setSelected(false);
                isQty = true;
                disposalData(allQtyStr, pcCome, gvCome); //绘制饼图
                break;
            case R.id.tv_gold_weight:
                // Cost mode needs net-price permission; without it the selection and mode stay
                // unchanged.
                if (canViewNetPrice.equalsIgnoreCase("True")) {
                    tvItemWeight.setSelected(false);
                    tvGoldWeight.setSelected(true);
                    isQty = false;
                    disposalData(allCostStr, pcCome, gvCome); //绘制饼图
                } else
                    ToastUtils.displayToast(getActivity(), "暂无查看权限");

                break;
            case R.id.tv_product:
                tvProduct.setSelected(true);
                tvOldMaterial.setSelected(false);
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                // Switching trade mode sets tradeStock before the fetch so the request carries it;
                // titles change right away while the data arrives later.
                tradeStock = "N";
                getStockVol();
                tvPieChartTitle.setText("货品种类分析");
                tvListTitle.setText("货品种类列表");
                tvType.setText("货品种类");
                break;
            case R.id.tv_old_material:
                tvProduct.setSelected(false);
                tvOldMaterial.setSelected(true);
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                tradeStock = "Y";
                getStockVol();
                tvPieChartTitle.setText("旧料种类分析");
                tvListTitle.setText("旧料种类列表");
                tvType.setText("旧料种类");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 处理数据 -----> 绘制饼图
     *
     * @param allResult
     */
    private void disposalData(String allResult, PieChart pieChart, GridView gridView) {
        // Each row becomes a percentage: MyUtil.div is called with scale 4 and its result
        // multiplied by 100, so a result of 0.375 becomes 37.5.
        try {
            ArrayList<Float> floats = new ArrayList<>();
            if (isQty) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    String qty = dataBeans.get(i).getInventoryQty().trim();
                    double proportion = MyUtil.div(qty.equals("") ? "0" : qty, allResult, 4);
                    floats.add((float) (100 * proportion));
                }
            } else {
                for (int i = 0; i < oldDataBeans.size(); i++) {
                    String cost = oldDataBeans.get(i).getTotalCost().trim();
                    // In cost mode a row whose trimmed cost is exactly "0" gets no slice, while a
                    // blank cost yields a zero share.
                    if (!cost.equals("0")) {
                        double proportion = MyUtil.div(cost.equals("") ? "0" : cost, allResult, 4);
                        floats.add((float) (100 * proportion));
                    }
                }
            }
            initChart(pieChart, floats, gridView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化饼图
     *
     * @param pieChart1
     * @param values
     */
    private void initChart(PieChart pieChart1, ArrayList<Float> values, GridView gridView1) {
        // Styles the donut before getPieData builds the data and showChart applies it.
        pieChart1.setExtraOffsets(5, 5, 5, 5);

        pieChart1.setDrawHoleEnabled(true);
        pieChart1.setHoleColor(Color.WHITE);
        pieChart1.setHoleRadius(50f);

        //不显示饼形图中间文字
        pieChart1.setDrawCenterText(false);

        //设置初始旋转角度
        pieChart1.setRotationAngle(20f);

        //禁止手动旋转
        pieChart1.getLegend();
        pieChart1.setRotationEnabled(false);

        //不显示底部图例
        pieChart1.getLegend().setEnabled(false);
        PieData pieData = getPieData(values, gridView1);
        showChart(pieChart1, pieData);
    }

    /**
     * 饼图展示
     *
     * @param pieChart
     * @param pieData
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleRadius(50f);  //半径
        pieChart.setTransparentCircleRadius(0f); // 透明空心半径
        Description description = new Description();
        description.setPosition(10, 0);
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawCenterText(false);  //饼状图中间不显示文字
        pieChart.setCenterTextSize(17);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationEnabled(false); // 禁止手动旋转
        // Slice values are already percentages, so the chart must not convert them again.
        pieChart.setUsePercentValues(false);  //不使用百分比值
        pieChart.setData(pieData);

        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setXEntrySpace(5);
        l.setYEntrySpace(5);
        // Animation is started on the bound pcCome view, then the passed chart is redrawn.
        pcCome.animateY(1000);//设置初始动画
        pieChart.invalidate(); // 刷新
    }

    /**
     * 饼状图数据集合
     *
     * @param value
     */
    private PieData getPieData(ArrayList<Float> value, GridView gridView) {
        // Placeholder labels, one per value.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            xValues.add("Quarterly" + (i + 1));
        }

        ArrayList<PieEntry> yValues = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) { //将值添加到 yValues 中
            // The entry's data object is its index, which matches the colour and grid row at the
            // same index.
            PieEntry pieEntry = new PieEntry(value.get(i), i);
            yValues.add(pieEntry);
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        //设置扇形之间的间距，0为没有间距
        pieDataSet.setSliceSpace(0f);

        pieDataSet.setValueLinePart1OffsetPercentage(60f);//数据连接线距图形片内部边界的距离，为百分数
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.8f);

        // Text size 0 hides values on the slices; the grid rows show them instead.
        pieDataSet.setValueTextSize(0);  //0表示不显示饼图上的数值

        pieDataSet.setValueFormatter(new PercentFormatter());


        //设置饼图每块的颜色及下方列表的文字
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        if (isQty) {
            // Each grid row reads "sort:count\t\tpercent%", so "Ring(旧料)" with quantity "4" at
            // 50.0 shows "Ring:4\t\t50.0%" with the suffix removed.
            for (int i = 0; i < value.size(); i++) {
                colors.add(Color.parseColor(colorsArray[i]));
                if (dataBeans.get(i).getSort().contains("(旧料)")) {
                    String a = dataBeans.get(i).getSort().split("\\(")[0];
                    int qty = 0;
                    String qtyStr = dataBeans.get(i).getInventoryQty().trim();
                    if (!qtyStr.equals("")) {
                        qty = Integer.parseInt(qtyStr);
                    }
                    stringArrayList.add(a + ":" + qty + "\t\t" + value.get(i) + "%");
                } else {
                    int qty = 0;
                    String qtyStr = dataBeans.get(i).getInventoryQty().trim();
                    if (!qtyStr.equals("")) {
                        qty = Integer.parseInt(qtyStr);
                    }
                    stringArrayList.add(dataBeans.get(i).getSort() + ":" + qty + "\t\t" + value.get(i) + "%");
                }
            }
        } else {
            // Cost rows show the cost string as sent rather than a parsed number.
            for (int i = 0; i < value.size(); i++) {
                colors.add(Color.parseColor(colorsArray[i]));
                if (oldDataBeans.get(i).getSort().contains("(旧料)")) {
                    String a = oldDataBeans.get(i).getSort().split("\\(")[0];
                    stringArrayList.add(a + ":" + oldDataBeans.get(i).getTotalCost() + "\t\t" + value.get(i) + "%");
                } else {
                    stringArrayList.add(oldDataBeans.get(i).getSort().trim() + ":" + oldDataBeans.get(i).getTotalCost().trim() + "\t\t" + value.get(i) + "%");
                }
            }
        }
        // Grid rows and slices share the same colours list, so row i and slice i match.
        PiechartAdapter adapter = new PiechartAdapter(getActivity(), stringArrayList, colors);
        gridView.setAdapter(adapter);

        //设置饼图
        pieDataSet.setColors(colors);
        float densityDpi = getResources().getDisplayMetrics().densityDpi;

        // Selection shift is 5 density-independent pixels in physical pixels; at 480 dpi that is
        // 15.
        pieDataSet.setSelectionShift((densityDpi / 160) * 5);//在点击饼块后 块的长度
        return new PieData(pieDataSet);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to request code 1000 only when data came back; resultCode is not checked.
        if (requestCode == 1000) {
            if (data != null) {
                pbLoading.setVisibility(View.VISIBLE);
                sortList = data.getStringExtra("sortList");
                // Both filters are replaced before the refetch so the request and the next picker
                // visit use the new choice.
                olderTypes = (List<OldMaterial>) data.getSerializableExtra("olderTypes");
                getStockVol();
            }
        }
    }
}
