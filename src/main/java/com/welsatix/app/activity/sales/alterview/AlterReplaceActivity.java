/*
 * Shows a member and one shopping-cart item passed in through the launching Intent, and lets the
 * user enter a replacement amount that is saved back to the cart as a negative price. onCreate
 * binds the views, reads the extras and fills the screen through initView. onClick either closes
 * the screen or validates, stores and returns the amount. On success the result reaches the caller
 * only after a 1.2 second delay, during which the success message is shown.
 */
package com.welsatix.app.activity.sales.alterview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class AlterReplaceActivity extends AppCompatActivity {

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
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.iv_item_product)
    RoundCornerImageView ivItemProduct;
    @BindView(R.id.tv_item_product)
    TextView tvItemProduct;
    @BindView(R.id.tv_item_product_code)
    TextView tvItemProductCode;
    @BindView(R.id.tv_item_product_weight)
    TextView tvItemProductWeight;
    @BindView(R.id.tv_item_invprice)
    TextView tvItemInvprice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.et_replace_price)
    EditText etReplacePrice;
    @BindView(R.id.btn_alter)
    Button btnAlter;

    /**
     * Both fields come from Serializable extras, and initView and onClick use them without null
     * checks.
     */
    private StoreInfo memberInfo;
    /**
     * shoppingCar is the row that the ShoppingCarDao update writes back, so its sale price must be
     * set before update is called.
     */
    private ShoppingCar shoppingCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_replace);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        //获取会员信息和商品信息
        Intent intent = getIntent();
        memberInfo = (StoreInfo) intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");
        initView();
    }

    private void initView() {
        // Shows the name's first character as an initial only when the name is non-blank;
        // substring(0,1) on an empty name would throw.
        if(memberInfo.getName() != null && !memberInfo.getName().trim().equals("")){
            String first = memberInfo.getName().substring(0,1);
            tvFirst.setText(first);
        }
        tvItemName.setText(memberInfo.getName());
        tvIntegral.setText(memberInfo.getMarks());
        tvItemMember.setText(memberInfo.getMemberLevel());
        tvPhone.setText(memberInfo.getPhone());
        // Only the exact strings 男 and 女 pick an icon. Any other value leaves ivSex with whatever
        // image the layout gives it.
        if(memberInfo.getSex().equals("男")){
            ivSex.setImageResource(R.mipmap.ic_man);
        }else if (memberInfo.getSex().equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        tvItemProduct.setText(shoppingCar.getPartno_desc());
        tvItemProductWeight.setText(shoppingCar.getGold_weight());
        tvItemProductCode.setText(shoppingCar.getOldBarCode());
        tvPrice.setText(shoppingCar.getSale_price());
        tvItemInvprice.setText(shoppingCar.getInv_shopPrice());
        // The editable amount starts from the current sale price, so submitting it unchanged
        // negates that price if it is positive.
        etReplacePrice.setText(shoppingCar.getSale_price());

        tvOrderNum.setText(shoppingCar.getExchange_invoiceno());
        tvPayDate.setText(shoppingCar.getBuyDate());

        // Glide is called only for a non-empty URL. With an empty URL the image view keeps its
        // layout image.
        if(!shoppingCar.getImageUrl().equals("")){
            Glide.with(this)
                    .load(shoppingCar.getImageUrl())
                    .into(ivItemProduct);
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_alter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_alter:      //修改，提交到购物车
                // Empty text is rejected here. Any other text goes to Double.parseDouble, and text it
                // cannot parse is rejected there.
                if(!etReplacePrice.getText().toString().equals("")){
                    ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
                    //修改购物车里金额
                    String priceStr = etReplacePrice.getText().toString();
                    Double price;
                    try {
                        price = Double.parseDouble(priceStr);
                    } catch (NumberFormatException e) {
                        ToastUtils.displayToast2(AlterReplaceActivity.this, "换款金额格式不正确");
                        break;
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");//保留两位小数
                    // A typed negative is stored exactly as typed, with no two-decimal formatting
                    // and no change to the field, so -3.456 stays -3.456. A non-negative value is
                    // negated and formatted, so 12.5 becomes -12.50 in both the cart and the
                    // field.
                    if(price < 0){            //已是负数，直接保存
                        shoppingCar.setSale_price(priceStr);
                    }else{                    //正数取反
                        Double paymentMoney = -price;    //换款金额
                        shoppingCar.setSale_price(decimalFormat.format(paymentMoney));
                        etReplacePrice.setText(decimalFormat.format(paymentMoney));
                    }
                    // The row is written before the delayed result, so it already holds the new
                    // price when result code 111 is delivered.
                    shoppingCarDao.update(shoppingCar);
                    LoadingDialog.showSuccessWithStatus(this, "修改成功");
                    // new Handler() binds to the current thread's looper, which is the main thread
                    // here, so run reads the field and finishes on the UI thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // num set to 1 marks a successful edit. price is read from the field,
                            // which by now holds either the negated value or the typed negative.
                            intent.putExtra("num", "1");          //修改成功后的特定标记
                            intent.putExtra("price",etReplacePrice.getText().toString());   //金额
                            intent.putExtra("productDesc", shoppingCar.getPartno_desc());   //商品描述
                            // Result code 111 is set only on this success path; the back path
                            // calls finish without setting any result.
                            setResult(111,intent);
                            finish();
                        }
                    }, 1200);
                }else{
                    ToastUtils.displayToast2(AlterReplaceActivity.this, "换款金额不能为空");
                }
                break;
        }
    }

    /**
     * 判断字符串是否是数字
     */
    private static boolean isNumber(String value) {
        return Pattern.compile("^-[0-9]+(.[0-9]+)?|^[0-9]+(.[0-9]+)?").matcher(value).matches();
    }

}
