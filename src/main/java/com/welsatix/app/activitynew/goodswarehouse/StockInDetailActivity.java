/*
 * Loads the line items of one stock-in order from the warehouse service and shows them as a
 * scrollable table with a locked header row and a locked first column. onCreate reads the login
 * credentials and the order filters passed in the Intent, creates the service, and starts
 * getStockInDetail. On a successful reply, parseData builds mTableDatas: one header row, one row
 * per item, and a final totals row. sortData then hands mTableDatas to LockTableView. When
 * canViewNetPrice is "true" (any letter case), 13 cost columns are inserted at the same position
 * in the header, every item row and the totals row, so all rows keep the same column count.
 */
package com.welsatix.app.activitynew.goodswarehouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodswarehouse.bean.StockInDetailBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.WarehouseApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.locktableview.LockTableView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockInDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    private String sxunionid;
    private String access_token;
    private String dingdan;
    private String location_desc;
    private String sort_desc;
    private String canViewNetPrice;
    private String approve_status;
    private String import_method;

    private WarehouseApiService apiService;
    /**
     * Table model handed to LockTableView. Row 0 holds the column titles, the rows after it hold
     * one item each, and the last row holds the totals. It is rebuilt from scratch by parseData.
     */
    private ArrayList<ArrayList<String>> mTableDatas;


    /**
     * Reads every request parameter before the service is created and the request starts. The
     * fields must be filled first because getStockInDetail reads them directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_in_detail);
        ButterKnife.bind(this);
        // The back area simply closes this screen.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The user id and token go into every request, next to the order filters that follow.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        dingdan = getIntent().getStringExtra("dingdan");
        location_desc = getIntent().getStringExtra("location_desc");
        sort_desc = getIntent().getStringExtra("sort_desc");
        // parseData calls equalsIgnoreCase on this value, so the caller must always put this extra
        // in the Intent.
        canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");
        approve_status = getIntent().getStringExtra("approve_status");
        // Only approve_status is turned from null into an empty string, so the request carries an
        // empty value rather than none. The other extras are passed as received.
        if (approve_status == null) {
            approve_status = "";
        }
        import_method = getIntent().getStringExtra("import_method");

        // The service must exist before getStockInDetail runs, since that method uses it straight
        // away.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit()
                .create(WarehouseApiService.class);
        getStockInDetail();
    }

    /**
     * Sends a single request, and both outcomes end with the progress bar hidden. The work runs on
     * a new thread, and the result comes back on the main thread so the callbacks can change
     * views.
     */
    private void getStockInDetail() {
        // Arguments follow the service method's parameter order. The fifth parameter is always
        // sent as an empty string.
        apiService.getStockInDetail(sxunionid, access_token, dingdan, location_desc, "", sort_desc,
                canViewNetPrice, approve_status, import_method)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockInDetailBean>() {
                    @Override
                    public void accept(StockInDetailBean body) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // An errcode of "1" means success, and only then is the table built. Any
                        // other code shows the server's errmsg as a toast and leaves the table
                        // empty.
                        if (body.getErrcode().equals("1")) {
                            parseData(body.getData());
                        } else {
                            ToastUtils.displayToast2(StockInDetailActivity.this, body.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure hides the progress bar and shows the
                        // throwable's text in an error dialog. No table is built.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(StockInDetailActivity.this,
                                "获取明细异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds the table in three parts: the header, the item rows, and the totals row. The column
     * order must match across all three, because LockTableView places cells by position. Without
     * cost columns there are 42 columns, with them 55 (30 + 8 + 13 + 4). An empty list still
     * produces the header and a totals row in which every sum shows "0.00".
     */
    private void parseData(List<StockInDetailBean.DataBean> data) {
        mTableDatas = new ArrayList<>();
        ArrayList<String> head = new ArrayList<>();     //表头数据
        head.add("订单号");
        head.add("地点描述");
        head.add("首饰编码");
        head.add("货品种类");
        head.add("序号");
        head.add("成色");
        head.add("款式");
        head.add("首饰描述");
        head.add("条码号");
        head.add("证书类型");
        head.add("证书编号");
        head.add("工厂名称");
        head.add("工厂模号");
        head.add("主石粒数");
        head.add("主石石重");
        head.add("净度");
        head.add("颜色");
        head.add("副石粒数");
        head.add("副石石重");
        head.add("副石净度");
        head.add("副石颜色");
        head.add("证书金重");
        head.add("件重");
        head.add("手寸");
        head.add("配件名称");
        head.add("配件重量");
        head.add("外观形状");
        head.add("货品规格");
        head.add("工艺");
        head.add("工厂出货单号");

        head.add("计件方式");
        head.add("主石零售价");
        head.add("副石零售价");
        head.add("零售工费");
        head.add("零售金费");
        head.add("精品工费单价");
        head.add("精品工费");
        head.add("零售价格");
        if (canViewNetPrice.equalsIgnoreCase("true")) {
            head.add("主石成本");
            head.add("副石成本");
            head.add("工费成本");
            head.add("金费成本");
            head.add("运营成本");
            head.add("配件成本");
            head.add("证书成本");
            head.add("超镶嵌费");
            head.add("工艺费");
            head.add("其他成本单价");
            head.add("其他成本");
            head.add("总成本");
            head.add("成本倍率");
        }

        head.add("销售类型");
        head.add("销售款式");
        head.add("备注");
        head.add("建单人");
        mTableDatas.add(head);

        // Running sums, one per numeric column. They are printed in the totals row in the same
        // order as the header.
        double m_num_total = 0.0;
        double m_weight_total = 0.0;
        double p_num_total = 0.0;
        double p_weight_total = 0.0;
        double cert_gold_w_total = 0.0;
        double item_weight_total = 0.0;
        double shou_cun_total = 0.0;
        double accessories_w_total = 0.0;
        double main_sale_price_total = 0.0;
        double accessories_sale_price_total = 0.0;
        double labour_sale_price_total = 0.0;
        double gold_sale_price_total = 0.0;
        double other_sale_price_total = 0.0;
        double other_price_total = 0.0;
        double sale_price_total = 0.0;

        // Cost sums. They only grow when canViewNetPrice is "true", and they are printed only in
        // that case.
        double main_cost_price_total = 0.0;
        double accessories_cost_total = 0.0;
        double labour_cost_total = 0.0;
        double gold_cost_total = 0.0;
        double operation_cost_total = 0.0;
        double accessories_price_total = 0.0;
        double cert_price_total = 0.0;
        double inlay_total = 0.0;
        double process_total = 0.0;
        double other_cost_price_total = 0.0;
        double other_cost_total = 0.0;
        double price_total = 0.0;
        double cost_total = 0.0;

        // Each item is read field by field into local strings, which are added to the row in
        // header order. The numeric ones are then added to the running sums.
        for (int i = 0; i < data.size(); i++) {
            String dingdan = data.get(i).getInvoiceNo();    //订单号
            String location_desc = data.get(i).getLocationDesc();   //地点描述
            String wengkuan_no = data.get(i).getPartNo();   //首饰编码
            String jiesuan_way = data.get(i).getSort(); //货品种类
            String fen_no = data.get(i).getNo();    //序号
            String gold_colour = data.get(i).getColour();   //成色
            String fen_kuan = data.get(i).getStyle();   //款式
            String quantity = data.get(i).getProductDesc(); //首饰描述
            String tiaoma_no = data.get(i).getBarcode();    //条码号
            String cert_type = data.get(i).getGovType();    //证书类型
            String cert_no = data.get(i).getGovbarcode();   //证书编号
            String gongchang_name = data.get(i).getFactoryName();   //工厂名称
            String gongchang_export_no = data.get(i).getFactoryModel(); //工厂模号
            String m_num = data.get(i).getmNum();   //主石粒数
            String m_weight = data.get(i).getmWight();  //主石石重
            String J_qiegongdu = data.get(i).getClarity();  //净度
            String J_yanse = data.get(i).getColor();    //颜色
            String p_num = data.get(i).getpNum();   //副石粒数
            String p_weight = data.get(i).getpWight();  //副石石重
            String p_qiegongdu = data.get(i).getpClarity(); //副石净度
            String p_yanse = data.get(i).getpColor();   //副石颜色
            String cert_gold_w = data.get(i).getGovGoldWeight();    //证书金重
            String item_weight = data.get(i).getItemWeight();   //件重
            String shou_cun = data.get(i).getShouCun();     //手寸
            String accessories_name = data.get(i).getAccessoriesName();   //配件名称
            String accessories_w = data.get(i).getAccessoriesWeight();    //配件重量
            String shape = data.get(i).getShape();//外观形状
            String specification_no = data.get(i).getSpecifications();  //货品规格
            String gongyi = data.get(i).getProcess();   //工艺
            String chuhuo_dan = data.get(i).getFactoryInvoiceNo(); //工厂出货单号

            String jiesuan_type = data.get(i).getSaleWay(); //计件方式
            String main_sale_price = data.get(i).getmPrice();  //主石零售价
            String accessories_sale_price = data.get(i).getpPrice();  //副石零售价
            String labour_sale_sale_fee = data.get(i).getSaleWage();  //零售工费
            String gold_sale_fee = data.get(i).getSaleGoldPrice();  //零售金费
            String jingpin_fee = data.get(i).getUntilWage(); //精品工费单价
            String other_fee = data.get(i).getWage(); //精品工费
            String sale_price = data.get(i).getSalePrice(); //零售价格

            String main_cost_price = data.get(i).getmCost();   //主石成本
            String accessories_cost = data.get(i).getpCost();   //副石成本
            String labour_cost = data.get(i).getWageCost();     //工费成本
            String gold_cost_price = data.get(i).getGoldPriceCost(); //金费成本
            String operation_cost = data.get(i).getOperatingCost();     //运营成本
            String accessories_cost_price = data.get(i).getAccessoriesCost(); //配件成本
            String cert_cost_price = data.get(i).getGovCost();      //证书成本
            String inlay_cost = data.get(i).getInlayPrice();
            String process_cost = data.get(i).getProcessPrice();
            String other_cost_price = data.get(i).getOtherUntilCost();
            String other_cost = data.get(i).getOtherCost();
            String cost_price = data.get(i).getTotalCost();     //总成本
            String cost_rate = data.get(i).getCost();   //成本倍率

            String sale_type = data.get(i).getSaleType(); // 销售类型
            String sale_style = data.get(i).getSaleStyle(); // 销售款式
            String remark = data.get(i).getRemark();   // 备注
            String construction_man = data.get(i).getMaker();      //建单人

            // Cells are added exactly as received. A null value stays null here and is later shown
            // as "" through setNullableString.
            ArrayList<String> list = new ArrayList<>();
            list.add(dingdan);
            list.add(location_desc);
            list.add(wengkuan_no);
            list.add(jiesuan_way);
            list.add(fen_no);
            list.add(gold_colour);
            list.add(fen_kuan);
            list.add(quantity);
            list.add(tiaoma_no);
            list.add(cert_type);
            list.add(cert_no);
            list.add(gongchang_name);
            list.add(gongchang_export_no);
            list.add(m_num);
            list.add(m_weight);
            list.add(J_qiegongdu);
            list.add(J_yanse);
            list.add(p_num);
            list.add(p_weight);
            list.add(p_qiegongdu);
            list.add(p_yanse);
            list.add(cert_gold_w);
            list.add(item_weight);
            list.add(shou_cun);
            list.add(accessories_name);
            list.add(accessories_w);
            list.add(shape);
            list.add(specification_no);
            list.add(gongyi);
            list.add(chuhuo_dan);

            list.add(jiesuan_type);
            list.add(main_sale_price);
            list.add(accessories_sale_price);
            list.add(labour_sale_sale_fee);
            list.add(gold_sale_fee);
            list.add(jingpin_fee);
            list.add(other_fee);
            list.add(sale_price);
            if (canViewNetPrice.equalsIgnoreCase("true")) {
                list.add(main_cost_price);
                list.add(accessories_cost);
                list.add(labour_cost);
                list.add(gold_cost_price);
                list.add(operation_cost);
                list.add(accessories_cost_price);
                list.add(cert_cost_price);
                list.add(inlay_cost);
                list.add(process_cost);
                list.add(other_cost_price);
                list.add(other_cost);
                list.add(cost_price);
                list.add(cost_rate);
            }

            list.add(sale_type);
            list.add(sale_style);
            list.add(remark);
            list.add(construction_man);

            // The row is stored before its numbers are parsed. If a number fails to parse, the
            // exception ends parseData after the item rows are already in place but before the
            // totals row and the table are built.
            mTableDatas.add(list);

            // Only a null or empty string counts as 0. Any other text must be a number that
            // Double.parseDouble can read.
            double dm_num = TextUtils.isEmpty(m_num) ? 0 : Double.parseDouble(m_num);
            double dm_weight = TextUtils.isEmpty(m_weight) ? 0 : Double.parseDouble(m_weight);
            double dp_num = TextUtils.isEmpty(p_num) ? 0 : Double.parseDouble(p_num);
            double dp_weight = TextUtils.isEmpty(p_weight) ? 0 : Double.parseDouble(p_weight);
            double dcert_gold_w = TextUtils.isEmpty(cert_gold_w) ? 0 : Double.parseDouble(cert_gold_w);
            double ditem_weight = TextUtils.isEmpty(item_weight) ? 0 : Double.parseDouble(item_weight);
            double dshou_cun = TextUtils.isEmpty(shou_cun) ? 0 : Double.parseDouble(shou_cun);
            double daccessories_w = TextUtils.isEmpty(accessories_w) ? 0 : Double.parseDouble(accessories_w);
            double dmain_sale_price = TextUtils.isEmpty(main_sale_price) ? 0 : Double.parseDouble(main_sale_price);
            double daccessories_sale_price = TextUtils.isEmpty(accessories_sale_price) ? 0 : Double.parseDouble(accessories_sale_price);
            double dlabour_sale_sale_fee = TextUtils.isEmpty(labour_sale_sale_fee) ? 0 : Double.parseDouble(labour_sale_sale_fee);
            double dgold_sale_fee = TextUtils.isEmpty(gold_sale_fee) ? 0 : Double.parseDouble(gold_sale_fee);
            double djingpin_fee = TextUtils.isEmpty(jingpin_fee) ? 0 : Double.parseDouble(jingpin_fee);
            double dother_fee = TextUtils.isEmpty(other_fee) ? 0 : Double.parseDouble(other_fee);
            double dsale_price = TextUtils.isEmpty(sale_price) ? 0 : Double.parseDouble(sale_price);

            // Example: if two items have main-stone counts "2" and "", the sum becomes 2.0 + 0 =
            // 2.0, and the totals row shows "2.00".
            m_num_total = m_num_total + dm_num;
            m_weight_total = m_weight_total + dm_weight;
            p_num_total = p_num_total + dp_num;
            p_weight_total = p_weight_total + dp_weight;
            cert_gold_w_total = cert_gold_w_total + dcert_gold_w;
            item_weight_total = item_weight_total + ditem_weight;
            shou_cun_total = shou_cun_total + dshou_cun;
            accessories_w_total = accessories_w_total + daccessories_w;
            main_sale_price_total = main_sale_price_total + dmain_sale_price;
            accessories_sale_price_total = accessories_sale_price_total + daccessories_sale_price;
            labour_sale_price_total = labour_sale_price_total + dlabour_sale_sale_fee;
            gold_sale_price_total = gold_sale_price_total + dgold_sale_fee;
            // The unit value of the boutique labour fee goes into other_sale_price_total, and the
            // boutique labour fee itself goes into other_price_total. These fill header columns 36
            // and 37.
            other_sale_price_total = other_sale_price_total + djingpin_fee;
            other_price_total = other_price_total + dother_fee;
            sale_price_total = sale_price_total + dsale_price;
            // Cost strings are parsed only when the cost columns are shown. Otherwise their
            // content is never read.
            if (canViewNetPrice.equalsIgnoreCase("true")) {
                double dmain_cost_price = TextUtils.isEmpty(main_cost_price)?0:Double.parseDouble(main_cost_price);
                double daccessories_cost = TextUtils.isEmpty(accessories_cost)?0:Double.parseDouble(accessories_cost);
                double dlabour_cost = TextUtils.isEmpty(labour_cost)?0:Double.parseDouble(labour_cost);
                double dgold_cost_price = TextUtils.isEmpty(gold_cost_price)?0:Double.parseDouble(gold_cost_price);
                double doperation_cost = TextUtils.isEmpty(operation_cost)?0:Double.parseDouble(operation_cost);
                double daccessories_cost_price = TextUtils.isEmpty(accessories_cost_price)?0:Double.parseDouble(accessories_cost_price);
                double dcert_cost_price = TextUtils.isEmpty(cert_cost_price)?0:Double.parseDouble(cert_cost_price);
                double dinlay_cost = TextUtils.isEmpty(inlay_cost)?0:Double.parseDouble(inlay_cost);
                double dprocess_cost = TextUtils.isEmpty(process_cost)?0:Double.parseDouble(process_cost);
                double dother_cost_price = TextUtils.isEmpty(other_cost_price)?0:Double.parseDouble(other_cost_price);
                double dother_cost = TextUtils.isEmpty(other_cost)?0:Double.parseDouble(other_cost);
                double dcost_price = TextUtils.isEmpty(cost_price)?0:Double.parseDouble(cost_price);
                double dcost_rate = TextUtils.isEmpty(cost_rate)?0:Double.parseDouble(cost_rate);

                main_cost_price_total = main_cost_price_total + dmain_cost_price;
                accessories_cost_total = accessories_cost_total + daccessories_cost;
                labour_cost_total = labour_cost_total + dlabour_cost;
                gold_cost_total = gold_cost_total + dgold_cost_price;
                operation_cost_total = operation_cost_total + doperation_cost;
                accessories_price_total = accessories_price_total + daccessories_cost_price;
                cert_price_total = cert_price_total + dcert_cost_price;
                inlay_total = inlay_total + dinlay_cost;
                process_total = process_total + dprocess_cost;
                other_cost_price_total = other_cost_price_total + dother_cost_price;
                other_cost_total = other_cost_total + dother_cost;
                cost_total = cost_total + dcost_price;
                // The cost-rate column is added up like the others. For two items with rates "1.5"
                // and "2", price_total is 3.5, and the last cost cell of the totals row shows
                // "3.50".
                price_total = price_total + dcost_rate;
            }
        }

        // The totals row starts with its label in column 1, followed by 12 blanks for columns 2 to
        // 13. Each number or blank that follows sits under the header at the same index. For
        // example, the main-stone count and weight land in columns 14 and 15.
        ArrayList<String> headList = new ArrayList<>();
        headList.add("合计");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        // Locale.CHINA formats with a '.' decimal point, and %.2f rounds each sum to two decimals.
        // For example, 3.456 becomes "3.46".
        headList.add(String.format(Locale.CHINA,"%.2f",m_num_total));
        headList.add(String.format(Locale.CHINA,"%.2f",m_weight_total));
        // Clarity and colour (columns 16 and 17) have no total.
        headList.add("");
        headList.add("");
        headList.add(String.format(Locale.CHINA,"%.2f",p_num_total));
        headList.add(String.format(Locale.CHINA,"%.2f",p_weight_total));
        headList.add("");
        headList.add("");
        // Certificate gold weight, piece weight and ring size are columns 22 to 24. The accessory
        // name in column 25 has no total.
        headList.add(String.format(Locale.CHINA,"%.2f",cert_gold_w_total));
        headList.add(String.format(Locale.CHINA,"%.2f",item_weight_total));
        headList.add(String.format(Locale.CHINA,"%.2f",shou_cun_total));
        headList.add("");
        headList.add(String.format(Locale.CHINA,"%.2f",accessories_w_total));
        // Shape, specification, process, factory invoice number and pricing method (columns 27 to
        // 31) have no total.
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        // Retail columns 32 to 38, in header order.
        headList.add(String.format(Locale.CHINA,"%.2f",main_sale_price_total));
        headList.add(String.format(Locale.CHINA,"%.2f",accessories_sale_price_total));
        headList.add(String.format(Locale.CHINA,"%.2f",labour_sale_price_total));
        headList.add(String.format(Locale.CHINA,"%.2f",gold_sale_price_total));
        headList.add(String.format(Locale.CHINA,"%.2f",other_sale_price_total));
        headList.add(String.format(Locale.CHINA,"%.2f",other_price_total));
        headList.add(String.format(Locale.CHINA,"%.2f",sale_price_total));

        // This adds 13 cost totals to match the 13 cost columns, so that the final blanks stay
        // under the last four titles.
        if (canViewNetPrice.equalsIgnoreCase("true")) {
            headList.add(String.format(Locale.CHINA,"%.2f",main_cost_price_total));
            headList.add(String.format(Locale.CHINA,"%.2f",accessories_cost_total));
            headList.add(String.format(Locale.CHINA,"%.2f",labour_cost_total));
            headList.add(String.format(Locale.CHINA,"%.2f",gold_cost_total));
            headList.add(String.format(Locale.CHINA,"%.2f",operation_cost_total));
            headList.add(String.format(Locale.CHINA,"%.2f",accessories_price_total));
            headList.add(String.format(Locale.CHINA,"%.2f",cert_price_total));
            headList.add(String.format(Locale.CHINA,"%.2f",inlay_total));
            headList.add(String.format(Locale.CHINA,"%.2f",process_total));
            headList.add(String.format(Locale.CHINA,"%.2f",other_cost_price_total));
            headList.add(String.format(Locale.CHINA,"%.2f",other_cost_total));
            headList.add(String.format(Locale.CHINA,"%.2f",cost_total));
            headList.add(String.format(Locale.CHINA,"%.2f",price_total));
        }

        // The sale type, sale style, remark and creator columns have no total.
        headList.add("");
        headList.add("");
        headList.add("");
        headList.add("");
        mTableDatas.add(headList);
        // At this point head always holds at least 42 titles, so the table is built each time
        // parseData reaches here.
        if (head.size() > 0) {
            sortData();
        }
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Creates a new LockTableView inside llDetail from mTableDatas. Locking the first row and
     * first column keeps the column titles and order numbers visible while the user scrolls.
     * Column widths are clamped between 10 and 120, and row heights between 10 and 40.
     */
    private void sortData() {
        LockTableView mLockTableView = new LockTableView
                (this, llDetail, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(120) //列最大宽度
                .setMinColumnWidth(10) //列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(40)//行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.analyse_gray) //表头行背景色
                .setTableHeadTextColor(R.color.textColor_svprogresshuddefault_msg) //表头字体颜色
                .setTableContentTextColor(R.color.textColor_svprogresshuddefault_msg) //单元格字体颜色
                .setNullableString("") //null值替换文本
                .show(); //显示表格

        // All rows come from a single request, so pull-to-refresh and load-more are switched off
        // on the table's scroll view.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
    }
}
