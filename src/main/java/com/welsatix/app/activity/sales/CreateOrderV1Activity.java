/*
 * Shows a confirmation screen for a sale passed in through intent extras: the customer, the
 * ordered lines, the points left to use and the price. The user can pick a date, choose a deposit
 * through DingJinActivity and enter a remark. The deposit comes back through onActivityResult,
 * which sets the deposit fields and lowers the shown price. payFor then reads the current views
 * and those fields, checks the points entered and starts CashierV1Activity with everything.
 * finalPrice and usableMark are set once in onCreate and read later by the result handler and
 * payFor.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.CreateOrderAdapter;
import com.welsatix.app.activity.sales.bean.Coupon;
import com.welsatix.app.activity.sales.bean.DepositDetailBean;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.Order;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Order confirmation of the older sale screen (GoodsSaleV3Activity): the customer, the lines, the
 * points to use, a deposit, the invoice date and a remark, then CashierV1Activity. Coupons,
 * purchase purpose and line deletion belong to CreateOrderV2Activity and are not offered here.
 */
public class CreateOrderV1Activity extends BaseActivity {
    /**
     * Request code for the deposit picker; onActivityResult only handles results carrying this
     * code.
     */
    private static final int DATA_TAKE = 2000;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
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
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    @BindView(R.id.tv_int)
    TextView tvInt;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay_for)
    Button btnPayFor;
    @BindView(R.id.tv_use_mark)
    TextView tvUseMark;
    @BindView(R.id.tv_discounting)
    TextView tvDiscounting;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.ll_way)
    LinearLayout llWay;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.ll_dj)
    LinearLayout llDj;
    @BindView(R.id.switch_inventory)
    Switch switchInventory;

    /**
     * Used both for the initial date and for the picker's result, so the date sent to the cashier
     * is always yyyy-MM-dd.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private ArrayList<GoodsInfo> goodsInfos;
    private ArrayList<StoreInfo> storeInfos;
    private String finalPrice;
    /**
     * Points the customer may still spend: member points minus the allMark extra. For example, 500
     * minus 120 gives 380.0.
     */
    private float usableMark;
    /**
     * Start empty so the cashier intent carries empty strings, not nulls, when no deposit is
     * chosen.
     */
    private String deposit_type = "";
    private String deposit_no = "";
    private String deposit_amount = "";
    private DepositDetailBean.DataBean depositDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);

        // The intent must carry createGoods, createMember, finalPrice and a numeric allMark
        // string; Float.valueOf throws on a non-number.
        Intent intent = getIntent();
        goodsInfos = (ArrayList<GoodsInfo>) intent.getSerializableExtra("createGoods");
        storeInfos = (ArrayList<StoreInfo>) intent.getSerializableExtra("createMember");
        finalPrice = intent.getStringExtra("finalPrice");
        float allMark = Float.valueOf(intent.getStringExtra("allMark"));

        // Hides the views this screen does not use. Their ids can still reach onClick, where they
        // fall to default.
        tvDelete.setVisibility(View.GONE);
        llDiscountCoupon.setVisibility(View.GONE);
        llWay.setVisibility(View.GONE);
        llUse.setVisibility(View.GONE);
        tvDate.setText(formatter.format(new Date()));
        tvPrice.setText(finalPrice);

        // The first StoreInfo is taken as the customer, so createMember must not be empty.
        StoreInfo member = storeInfos.get(0);
        String name = text(member.getName());
        // Shows the first character of the name, or nothing when the name is null or empty, since
        // substring would throw on an empty string.
        tvFirst.setText(name.equals("") ? "" : name.substring(0, 1));
        tvItemName.setText(name);
        tvPhone.setText(member.getPhone());
        // Falls back to a fixed label when the member level is null or empty, and to "0" points
        // when marks are missing.
        tvItemMember.setText(text(member.getMemberLevel()).equals("") ? "普通顾客" : member.getMemberLevel());
        String mark = text(member.getMarks()).equals("") ? "0" : member.getMarks();
        tvIntegral.setText(mark);
        // Any other sex value keeps whatever image the layout sets.
        if ("男".equals(member.getSex())) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if ("女".equals(member.getSex())) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        // The points left to use are the member's points less those the chosen gifts take.
        usableMark = Float.valueOf(mark) - allMark;
        // String concatenation of a float shows a decimal point, so 380 displays as "380.0".
        tvInt.setText(usableMark + "");

        // Each GoodsInfo becomes an Order for display only, with nulls turned into empty strings.
        // The original goodsInfos list is what gets sent on to the cashier.
        ArrayList<Order> orders = new ArrayList<>();
        for (GoodsInfo goodsInfo : goodsInfos) {
            orders.add(new Order(text(goodsInfo.getPicture()), text(goodsInfo.getName()), text(goodsInfo.getGoldWeight()),
                    text(goodsInfo.getPrice()), text(goodsInfo.getType()), text(goodsInfo.getQty()), text(goodsInfo.getBarCode()),
                    text(goodsInfo.getOlsBarCode()), text(goodsInfo.getGovBarCode()), false));
        }
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProduct.setAdapter(new CreateOrderAdapter(orders, this));
    }

    /**
     * Maps null to "" so the equals, substring and Order calls above never see null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.ll_back, R.id.tv_delete, R.id.ll_discount_coupon, R.id.ll_remark, R.id.btn_pay_for, R.id.ll_date,
            R.id.ll_way, R.id.ll_dj})
    public void onClick(View view) {
        // Only back, date, deposit, remark and pay are handled; the other ids listed in @OnClick
        // reach default and do nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                // Hides the soft keyboard before finishing, so it does not linger over the screen
                // underneath.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_date:
                dateSelector();
                break;
            // Passes the first member's id and waits for the result under DATA_TAKE.
            case R.id.ll_dj:
                Intent intent = new Intent(this, DingJinActivity.class);
                intent.putExtra("customer_id", storeInfos.get(0).getMemberId());
                startActivityForResult(intent, DATA_TAKE);
                break;
            case R.id.ll_remark:
                etRemark.requestFocus();
                break;
            case R.id.btn_pay_for:
                payFor();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a year-month-day picker that cannot be dismissed by an outside tap; the chosen date
     * replaces tvDate's text.
     */
    private void dateSelector() {
        new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(formatter.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .build()
                .show();
    }

    /**
     * The price handed to the cashier is the order total less the deposit; the points to use are
     * checked against the points left.
     */
    private void payFor() {
        // An empty entry counts as zero points. A non-numeric entry makes parseFloat throw.
        String useMark = etIntegral.getText().toString().trim();
        if (useMark.equals("")) {
            useMark = "0";
        }
        // For example, with usableMark at 380.0, entering 400 shows a toast, resets the field to 0
        // and sends nothing. Entering 380 passes the check.
        if (Float.parseFloat(useMark) > usableMark) {
            ToastUtils.displayToast(this, "可用积分不足");
            etIntegral.setText("0");
            return;
        }
        // Reads the shown price, so any deposit already subtracted in onActivityResult is
        // included.
        String price = tvPrice.getText().toString().trim();
        // A list holding one blank Coupon is sent, so the cashier receives a non-empty coupons
        // list.
        ArrayList<Coupon> coupons = new ArrayList<>();
        coupons.add(new Coupon("", "", "", "", ""));

        Intent intent = new Intent(this, CashierV1Activity.class);
        intent.putExtra("price", price);
        intent.putExtra("useMark", useMark);
        intent.putExtra("remark", etRemark.getText().toString().trim());
        intent.putExtra("showDate", tvDate.getText().toString());
        intent.putExtra("createMember", storeInfos);
        intent.putExtra("createGoods", goodsInfos);
        intent.putExtra("coupons", coupons);
        intent.putExtra("buyWay", tvWay.getText().toString());
        intent.putExtra("deposit_type", deposit_type);
        intent.putExtra("deposit_no", deposit_no);
        intent.putExtra("deposit_amount", deposit_amount);
        intent.putExtra("depositDetailBean", depositDetailBean);
        // The switch state is sent as one of two fixed strings rather than a boolean.
        intent.putExtra("nomarks_invoice", switchInventory.isChecked() ? "是" : "否");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent is used; resultCode is not checked.
        if (requestCode == DATA_TAKE && data != null) {
            deposit_type = data.getStringExtra("deposit_type");
            deposit_no = data.getStringExtra("deposit_no");
            deposit_amount = data.getStringExtra("deposit_amount");
            // The detail bean is kept only for one deposit type; any other type clears it to null.
            depositDetailBean = deposit_type.equals("销售单")
                    ? (DepositDetailBean.DataBean) data.getSerializableExtra("dataBean") : null;
            // Subtracts from the original finalPrice, not from the shown price, so picking a
            // deposit again replaces the earlier deduction instead of stacking it. For example,
            // 1000 minus 200.5 gives 799.50, which is shown as "799.5".
            BigDecimal price = new BigDecimal(finalPrice).subtract(new BigDecimal(deposit_amount));
            tvPrice.setText(price.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            // Shows the deposit as a negative amount next to the price it was taken from.
            tvDj.setText("-" + deposit_amount);
        }
    }
}
