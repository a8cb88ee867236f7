/*
 * Reads every stored ShoppingCar row through the DAO and builds two structures for the adapter.
 * groups holds one StoreInfo per customer, and childs maps each group's id to that customer's
 * GoodsInfo lines. The adapter reports ticks through checkGroup and checkChild, which update the
 * choice flags, then recompute the select-all box and the total. Deleting removes rows from the
 * database and rebuilds everything. Any return from CreateOrderActivity also rebuilds, so ticks
 * never outlive a reload.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ShoppingCarAdapter;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart of the older sale screens: the stored cart lines grouped by customer. Lines are chosen
 * and totalled, deleted in "管理" mode, and one customer's chosen lines go to CreateOrderActivity.
 */
public class ShoppingCarActivity extends BaseActivity implements ShoppingCarAdapter.CheckInterface {
    private static String TAG = "ShoppingCarActivity";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.elv_shopping_car)
    ExpandableListView elvShoppingCar;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_del_goods)
    TextView tvDelGoods;
    @BindView(R.id.ll_del_info)
    LinearLayout llDelInfo;

    /**
     * shoppingCars keeps the rows last read. deleteChosen uses it to map a chosen line back to its
     * stored row by uuId.
     */
    private ShoppingCarDao shoppingCarDao;
    private List<ShoppingCar> shoppingCars;
    private ArrayList<StoreInfo> groups;
    /**
     * Keyed by the group's id, which is the id of the first cart row met for that customer, not by
     * the member id.
     */
    private Map<Long, ArrayList<GoodsInfo>> childs;
    private ShoppingCarAdapter adapter;
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car2);
        ButterKnife.bind(this);
        shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        initData();
    }

    /**
     * Reads every cart line and groups the lines by customer, in the order the customers are
     * first met.
     */
    private void initData() {
        // No ordering is given, so the group and line order is whatever order the DAO's list
        // returns.
        shoppingCars = shoppingCarDao.queryBuilder().list();
        groups = new ArrayList<>();
        childs = new HashMap<>();
        Map<String, StoreInfo> byMember = new HashMap<>();
        for (ShoppingCar car : shoppingCars) {
            // Grouping is by memberId through a HashMap. Rows with a null memberId fall into one
            // shared group.
            StoreInfo group = byMember.get(car.getMemberId());
            if (group == null) {
                // The customer's details come from the first row met. Later rows with the same
                // memberId but different name or phone do not change the group.
                group = new StoreInfo(car.getId(), car.getMemberId(), car.getMember(), car.getMark(), car.getMemberLevel(), car.getPhone(), car.getSex());
                byMember.put(car.getMemberId(), group);
                groups.add(group);
                childs.put(group.getId(), new ArrayList<GoodsInfo>());
            }
            // Gift rows, tagged "礼品", show gift_name and other rows show partno_desc. A row with a
            // null tag throws here.
            String name = car.getTag().equals("礼品") ? car.getGift_name() : car.getPartno_desc();
            childs.get(group.getId()).add(new GoodsInfo(car.getUuId(), car.getLocation_code(), car.getTag(), name,
                    car.getGold_weight(), car.getSale_price(), car.getImageUrl(), car.getProduct_id(), car.getQty(),
                    car.getDiscount_rate(), car.getInv_shopPrice(), car.getItem_type(), car.getExchange_invoiceno(),
                    car.getGift_type(), car.getMarks(), car.getSort_code(), car.getMaterial_code(), car.getStyle_code(),
                    car.getChangeSort(), car.getOldBarCode(), car.getProductOldBarCode(), car.getExchangeMark(),
                    car.getDiscount_message(), car.getG5desc(), car.getGov_barCode()));
        }
        // A fresh adapter over newly built lists replaces the old one. Ticks held on the previous
        // objects are gone, and select-all is reset just below.
        adapter = new ShoppingCarAdapter(groups, childs, this);
        adapter.setCheckInterface(this);
        elvShoppingCar.setGroupIndicator(null);
        elvShoppingCar.setAdapter(adapter);
        // All groups are expanded so every line is visible without tapping a customer header.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvShoppingCar.expandGroup(i);
        }
        cbAll.setChecked(false);
        calculate();
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every line of the group to the group's new state, then re-derives select-all and
        // the total.
        for (GoodsInfo goodsInfo : childs.get(groups.get(groupPosition).getId())) {
            goodsInfo.setChoosed(isChecked);
        }
        cbAll.setChecked(isCheckAll());
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * childPosition and isChecked are not used. The group flag is recomputed from the lines'
     * current flags, so the tapped line's flag must already be updated when this runs.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);
        boolean allChosen = true;
        for (GoodsInfo goodsInfo : childs.get(group.getId())) {
            if (!goodsInfo.isChoosed()) {
                allChosen = false;
                break;
            }
        }
        group.setChoosed(allChosen);
        cbAll.setChecked(isCheckAll());
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Returns false for an empty cart, so the select-all box is never shown checked with no lines.
     */
    private boolean isCheckAll() {
        for (StoreInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return !groups.isEmpty();
    }

    /** Sums the prices of the chosen lines, rounded half-up to two places. */
    private void calculate() {
        // Prices are summed as BigDecimal from their strings, so a non-numeric price throws. For
        // example, 12.345 + 1.1 = 13.445 shows as 13.45 with half-up rounding.
        BigDecimal total = new BigDecimal("0");
        for (StoreInfo group : groups) {
            for (GoodsInfo goodsInfo : childs.get(group.getId())) {
                if (goodsInfo.isChoosed() && goodsInfo.getPrice() != null && !goodsInfo.getPrice().equals("")) {
                    total = total.add(new BigDecimal(goodsInfo.getPrice()));
                }
            }
        }
        tvFinalPrice.setText(total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    @OnClick({R.id.ll_back, R.id.btn_create_order, R.id.tv_edit, R.id.cb_all, R.id.tv_del_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The click has already toggled cbAll when this runs. Its new state is copied to every
            // group, both flags, and to every line.
            case R.id.cb_all:
                for (StoreInfo group : groups) {
                    group.setChoosed(cbAll.isChecked());
                    group.setCheck(cbAll.isChecked());
                    for (GoodsInfo goodsInfo : childs.get(group.getId())) {
                        goodsInfo.setChoosed(cbAll.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                calculate();
                break;
            case R.id.tv_edit:
                // Edit mode swaps the bottom bars. The delete bar shows only while editing, and
                // the order bar only while not.
                isEdit = !isEdit;
                llOrderInfo.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                llDelInfo.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                tvEdit.setText(isEdit ? "完成" : "管理");
                break;
            case R.id.tv_del_goods:
                deleteChosen();
                break;
            case R.id.btn_create_order:
                createOrder();
                break;
        }
    }

    private void deleteChosen() {
        boolean deleted = false;
        for (StoreInfo group : groups) {
            for (GoodsInfo goodsInfo : childs.get(group.getId())) {
                if (!goodsInfo.isChoosed()) {
                    continue;
                }
                // Every stored row whose uuId equals the chosen line's id is deleted, so duplicate
                // uuIds are all removed.
                for (ShoppingCar car : shoppingCars) {
                    if (car.getUuId().equals(goodsInfo.getId())) {
                        shoppingCarDao.delete(car);
                        deleted = true;
                    }
                }
            }
        }
        // With nothing chosen, the toast is shown and no reload happens, so existing ticks stay.
        if (!deleted) {
            ToastUtils.displayToast(this, "请选择需删除的商品");
            return;
        }
        ToastUtils.displayToast(this, "删除成功");
        // The rebuild reads the table again, which drops the deleted rows and clears all ticks.
        initData();
    }

    /** The chosen lines of one customer go to the order confirmation. */
    private void createOrder() {
        ArrayList<StoreInfo> members = new ArrayList<>();
        ArrayList<GoodsInfo> goods = new ArrayList<>();
        for (StoreInfo group : groups) {
            boolean chosen = false;
            for (GoodsInfo goodsInfo : childs.get(group.getId())) {
                if (goodsInfo.isChoosed()) {
                    goods.add(goodsInfo);
                    chosen = true;
                }
            }
            if (chosen) {
                members.add(group);
            }
        }
        if (goods.isEmpty()) {
            ToastUtils.displayToast(this, "请选择需生成的顾客订单");
            return;
        }
        // Chosen lines spread over two or more customers are refused. An order carries exactly one
        // customer.
        if (members.size() > 1) {
            ToastUtils.displayToast(this, "一次只能生成一份顾客订单");
            return;
        }
        float allMark = 0f;
        for (GoodsInfo goodsInfo : goods) {
            // Only gift lines with a non-empty exchangeMark count, and a non-numeric mark throws.
            // For example, marks "100" and "50.5" give 150.5, sent as the string "150.5".
            if (goodsInfo.getType().equals("礼品") && goodsInfo.getExchangeMark() != null && !goodsInfo.getExchangeMark().equals("")) {
                allMark = allMark + Float.valueOf(goodsInfo.getExchangeMark());
            }
        }
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("tag", TAG);
        intent.putExtra("createMember", members);
        intent.putExtra("createGoods", goods);
        // Float concatenated into a string, so no gift lines gives "0.0".
        intent.putExtra("allMark", "" + allMark);
        // The total is taken from the displayed text, the two-decimal figure that calculate last
        // produced.
        intent.putExtra("finalPrice", tvFinalPrice.getText().toString());
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so the list reflects the cart table as it
        // stands on return and all ticks are cleared.
        initData();
    }
}
