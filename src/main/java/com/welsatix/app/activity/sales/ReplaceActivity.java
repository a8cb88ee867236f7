/*
 * Shows the details of one sold item, passed in as Intent string extras, lets the user enter a
 * replacement amount, and stores the item as a new shopping-cart row in the local database.
 * onCreate copies every extra into fields and then calls init, which fills the bound views, so
 * binding must happen before init. On confirm, isHavingProduct looks for a cart row with the same
 * order number and product id. Only when there is none does addReplaceProduct check the amount,
 * make it negative, insert the row and close the screen with result code 111 after a short pause.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplaceActivity extends AppCompatActivity {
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
    @BindView(R.id.iv_item_product)
    RoundCornerImageView ivItemProduct;
    @BindView(R.id.tv_item_product)
    TextView tvItemProduct;
    @BindView(R.id.tv_item_product_weight)
    TextView tvItemProductWeight;
    @BindView(R.id.tv_item_product_code)
    TextView tvItemProductCode;
    @BindView(R.id.tv_item_invprice)
    TextView tvItemInvprice;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.et_replace_price)
    EditText etReplacePrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;

    /**
     * These fields hold the Intent extras copied in onCreate, and any extra the caller did not
     * send is null here.
     */
    private String customerId;
    private String memberName;
    private String memberLevel;
    private String mark;
    private String phone;
    private String sex;
    private String salePrice;
    private String imageUrl;
    private String orderTime;
    private String orderNo;
    private String barCode;
    private String productId, goldWeight, productName, inv_shopPrice;
    private String replacePrice, diamond_price, work_UnitPrice, work_price, discount_value, detail_remark,
            NoMarksDiscountRate, item_type, discount_rate;
    private String locationCode, qty, weight, gold_unitPrice, sales_status;
    private String[] temp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        // Binding has to come before init, because init writes into the annotated view fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        memberName = intent.getStringExtra("memberName");
        memberLevel = intent.getStringExtra("memberLevel");
        // The phone field is filled from the "memberCard" extra, and init shows it in tvPhone.
        phone = intent.getStringExtra("memberCard");
        sex = intent.getStringExtra("sex");
        mark = intent.getStringExtra("mark");
        locationCode = intent.getStringExtra("locationCode");
        orderNo = intent.getStringExtra("orderNo");
        barCode = intent.getStringExtra("barCode");
        orderTime = intent.getStringExtra("orderTime");
        salePrice = intent.getStringExtra("salePrice");
        imageUrl = intent.getStringExtra("imageUrl");
        productName = intent.getStringExtra("productName");
        productId = intent.getStringExtra("productId");
        goldWeight = intent.getStringExtra("goldWeight");
        sales_status = intent.getStringExtra("sales_status");
        gold_unitPrice = intent.getStringExtra("gold_unitPrice");
        qty = intent.getStringExtra("qty");
        weight = intent.getStringExtra("weight");
        inv_shopPrice = intent.getStringExtra("inv_shopPrice");
        discount_rate = intent.getStringExtra("discount_rate");
        diamond_price = intent.getStringExtra("diamond_price");
        work_UnitPrice = intent.getStringExtra("work_UnitPrice");
        work_price = intent.getStringExtra("work_price");
        discount_value = intent.getStringExtra("discount_value");
        detail_remark = intent.getStringExtra("detail_remark");
        item_type = intent.getStringExtra("item_type");
        NoMarksDiscountRate = intent.getStringExtra("NoMarksDiscountRate");
        // init reads the fields set above, so it has to run after every extra has been copied.
        init();

    }
    /**
     * 初始化
     */
    private void init() {
        // Only a non-blank name gives the first character for the avatar letter in tvFirst, so
        // substring(0, 1) never runs on an empty string.
        if (memberName != null && !memberName.trim().equals("")) {
            String substring = memberName.substring(0, 1);
            tvFirst.setText(substring);
        }
        tvItemName.setText(memberName);
        // Only the two exact sex values set an icon, and any other value leaves the image set by
        // the layout.
        if (sex.equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (sex.equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        tvPhone.setText(phone);
        tvItemMember.setText(memberLevel);
        tvIntegral.setText(mark);
        // With an empty URL no Glide load starts, and the product image stays as the layout set
        // it.
        if (!imageUrl.equals("")) {
            Glide.with(this).load(imageUrl).into(ivItemProduct);
        }
        tvItemProduct.setText(productName);
        // The "g" suffix is added only when a weight is present, so an empty weight never shows as
        // a bare "g".
        if (!goldWeight.equals("")) {
            tvItemProductWeight.setText(goldWeight + "g");
        }
        tvItemInvprice.setText(inv_shopPrice);
        tvSaleType.setText(salePrice);
        tvOrderNum.setText(orderNo);
        tvItemProductCode.setText(barCode);
        tvPayDate.setText(orderTime);
        // The edit box starts with the original sale price, so confirming without typing submits
        // that price as the replacement amount.
        etReplacePrice.setText(salePrice);
    }

    @OnClick({R.id.btn_ok, R.id.ll_back})
    public void onClick(View v) {
        // A single handler serves both bound views, and the clicked view's id picks the branch.
        switch (v.getId()) {
            case R.id.btn_ok:
                // A second confirm for the same order and product stops here with a toast, so no
                // duplicate cart row is inserted.
                if (!isHavingProduct()) {
                    addReplaceProduct();
                } else {
                    ToastUtils.displayToast(this, "该换款货品已在购物车");
                }

                break;
            case R.id.ll_back:
                // The soft keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * Returns true when at least one cart row matches both the exchange invoice number (orderNo)
     * and the product id (productId), which addReplaceProduct stores on every row it inserts.
     */
    private boolean isHavingProduct() {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> list = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.Exchange_invoiceno.eq(orderNo),
                ShoppingCarDao.Properties.Product_id.eq(productId)).list();
        if (list.size() > 0) {
            return true;
        }
        return false;
    }


    private void addReplaceProduct() {
        // Each insert gets a new random UUID as the cart row's id, even when the product and order
        // are the same.
        String uuid = UUID.randomUUID().toString();
        replacePrice = etReplacePrice.getText().toString();
        // The "#0.00" pattern keeps at least one integer digit and exactly two decimals, for
        // example 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        // An empty amount or a non-numeric amount shows a toast and stores nothing.
        if (!replacePrice.equals("")) {
            if (isNumber(replacePrice)) {
                Double price = Double.valueOf(replacePrice);
                // The stored amount is always negative or zero. For example, "-35.5" stays
                // negative and becomes "-35.50", while "120" is multiplied by -1 and becomes
                // "-120.00".
                if (price < 0) {
                    etReplacePrice.setText(df.format(price));
                } else {
                    Double negated = -1 * price;
                    etReplacePrice.setText(df.format(negated));
                }
                ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
                ShoppingCar shoppingCar = new ShoppingCar();
                shoppingCar.setUuId(uuid);
                shoppingCar.setMemberId(customerId);
                shoppingCar.setMember(memberName);
                shoppingCar.setMark(mark);
                shoppingCar.setMemberLevel(memberLevel);
                shoppingCar.setSex(sex);
                shoppingCar.setPhone(phone);
                shoppingCar.setImageUrl(imageUrl);
                shoppingCar.setLocation_code(locationCode);
                // The fixed tag marks this cart row as a replacement entry, separate from other
                // cart rows.
                shoppingCar.setTag("换款");
                shoppingCar.setSales_status(sales_status);
                shoppingCar.setProduct_id(productId);
                shoppingCar.setGold_unitPrice(gold_unitPrice);
                // The same gold unit price from the extras goes into both the gold price and the
                // inventory gold price.
                shoppingCar.setInvgold_unitPrice(gold_unitPrice);
                shoppingCar.setGold_weight(goldWeight);
                shoppingCar.setQty(qty);
                shoppingCar.setWeight(weight);
                shoppingCar.setPartno_desc(productName);
                shoppingCar.setInv_shopPrice(inv_shopPrice);
                shoppingCar.setDiscount_rate(discount_rate);
                shoppingCar.setDiamond_price(diamond_price);
                shoppingCar.setWork_UnitPrice(work_UnitPrice);
                shoppingCar.setWork_price(work_price);
                shoppingCar.setDiscount_value(discount_value);
                // The sale price is read back from the edit box after the rewrite above, so the
                // stored text is the negated two-decimal value, such as "-120.00".
                shoppingCar.setSale_price(etReplacePrice.getText().toString().trim());
                shoppingCar.setDetail_remark(detail_remark);
                shoppingCar.setNoMarksDiscountRate(NoMarksDiscountRate);
                shoppingCar.setItem_type(item_type);
                // The order number is stored as the exchange invoice number, which is the key
                // isHavingProduct queries, so a later confirm for this order and product is
                // refused.
                shoppingCar.setExchange_invoiceno(orderNo);
                shoppingCar.setBuyDate(orderTime);
                shoppingCar.setDiscount_message("");
                shoppingCar.setOldBarCode(barCode);
                shoppingCarDao.insert(shoppingCar);
                LoadingDialog.showSuccessWithStatus(this, "换款成功，已添加到购物车");
                // The background thread waits 1200 ms so the success dialog can be seen, then
                // returns result code 111 with an empty Intent and closes the screen.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1200);
                            Intent intent2 = new Intent();
                            setResult(111, intent2);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            } else {
                ToastUtils.displayToast(this, "请输入有效的数字");
            }

        } else {
            ToastUtils.displayToast(this, "请先输入换款金额");
        }
    }
    /**
     * Accepts an optional leading minus, one or more digits, and an optional dot that must be
     * followed by at least one digit. Because matches() tests the whole string, "-12.5" and "7"
     * pass, while "12.", ".5", "+3" and "1e3" fail.
     */
    private static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^-[0-9]+(\\.[0-9]+)?|^[0-9]+(\\.[0-9]+)?");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
