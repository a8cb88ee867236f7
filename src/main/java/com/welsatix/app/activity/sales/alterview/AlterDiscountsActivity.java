/*
 * Shows one shopping-cart item with the member's details, and lets the user change the item's
 * discount amount and remark before saving it back to the local cart database. onCreate starts an
 * asynchronous fetch of sales-remark phrases, then fills the screen from the two serialized intent
 * extras. The fetched phrases are kept in dataBeans, which the remark popup reads, so the popup
 * opens only after a successful response. Saving writes the entered amount back as a negative sale
 * price and shows a success status. After a short delay it returns result code 111 with the new
 * price to the caller.
 */
package com.welsatix.app.activity.sales.alterview;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Expects the intent extras "memberInfo" (a StoreInfo) and "productInfo" (a ShoppingCar); both
 * must be present because initView reads them directly.
 */
public class AlterDiscountsActivity extends BaseActivity {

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
    @BindView(R.id.ll_member_info)
    LinearLayout llMemberInfo;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_you_hui)
    EditText etYouHui;
    @BindView(R.id.ll_remark_you_hui)
    LinearLayout llRemarkYouHui;
    @BindView(R.id.et_remark_you_hui)
    EditText etRemarkYouHui;
    @BindView(R.id.btn_alter)
    Button btnAlter;

    private StoreInfo memberInfo;
    /**
     * The same object is edited by alterShoppingCar and handed to the DAO update, so its fields
     * hold the saved values afterwards.
     */
    private ShoppingCar shoppingCar;

    /**
     * Read in onCreate and sent with the remark request; both must be set before getSaleRemark
     * runs.
     */
    private String sxUnionID;
    private String accessToken;
    /**
     * Holds the response entry currently being converted; only the loop in getSaleRemark writes
     * it.
     */
    private SalesRemarkBean.DataBean dataBean;
    /**
     * Stays null until a response with errcode "1" arrives, and onClick treats null as having no
     * phrases; each phrase is wrapped in an Employee so EmployeeAdapter can list it.
     */
    private ArrayList<Employee> dataBeans;//存储解析之后的所有销售备注信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_discounts);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);

        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        // The response may arrive after initView has run; only the remark popup depends on it.
        getSaleRemark();

        Intent intent = getIntent();
        memberInfo = (StoreInfo) intent.getSerializableExtra("memberInfo");
        shoppingCar = (ShoppingCar) intent.getSerializableExtra("productInfo");
        // initView reads memberInfo and shoppingCar, so it must come after both extras are read.
        initView();
    }

    private void initView() {
        tvItemName.setText(memberInfo.getName());
        tvIntegral.setText(memberInfo.getMarks());
        tvItemMember.setText(memberInfo.getMemberLevel());
        tvPhone.setText(memberInfo.getPhone());
        // Only the two listed sex values set an icon; any other value leaves the view's existing
        // image.
        if (memberInfo.getSex().equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else if (memberInfo.getSex().equals("女")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        tvProductName.setText(shoppingCar.getPartno_desc());
        tvProductWeight.setText(shoppingCar.getGold_weight());
        tvBarCode.setText(shoppingCar.getOldBarCode());
        tvSaleType.setText(shoppingCar.getItem_type());

        // An empty image URL skips Glide and leaves the view as it is.
        if (!shoppingCar.getImageUrl().equals("")) {
            Glide.with(this).load(shoppingCar.getImageUrl()).into(ivProduct);
        }

        // The stored sale price carries a minus sign for the discount, and every '-' is stripped
        // for editing, so "-50" shows as "50"; alterShoppingCar adds the sign back.
        String salePrice = shoppingCar.getSale_price().replace("-", "");
        etYouHui.setText(salePrice);

        etRemarkYouHui.setText(shoppingCar.getDetail_remark());

        tvPrice.setText(shoppingCar.getInv_shopPrice());
    }

    @OnClick({R.id.ll_back, R.id.btn_alter, R.id.ll_remark_you_hui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_remark_you_hui:
                KeyboardUtil.hideKeyboard(this);
                // dataBeans is null while the request is pending, after it failed, or after a
                // non-success code, and in those cases a toast is shown instead of the popup.
                if (dataBeans != null) {
                    showRemark();
                } else {
                    ToastUtils.displayToast(this,"暂无备注语句");
                }
                break;
            case R.id.btn_alter:
                alterShoppingCar();
                break;
        }
    }

    /**
     * Saves the edited values into the cart row, then reports back to the caller; the amount is
     * prefixed with '-', so typing "30" stores "-30" and an empty field stores just "-".
     */
    private void alterShoppingCar() {

        String remark = etRemarkYouHui.getText().toString().trim();
        final String price = "-"+etYouHui.getText().toString().trim();

        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        shoppingCar.setSale_price(price);
        shoppingCar.setDetail_remark(remark);//设置商品备注
        // Writes the changed sale price and remark for this cart item through the DAO before any
        // result is returned.
        shoppingCarDao.update(shoppingCar);//更新商品保存价格

        LoadingDialog.showSuccessWithStatus(this, "修改成功");

        // Finishing waits 1200 ms so the success status stays visible; the result carries the
        // signed price, a count of "1" and the product description under result code 111.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("num", "1");
                intent.putExtra("price", price);
                intent.putExtra("productDesc", shoppingCar.getPartno_desc());
                setResult(111, intent);
                finish();
            }
        }, 1200);
    }

    /**
     * Opens a full-screen popup listing the fetched remark phrases, anchored to the first child of
     * the activity's content view with the AnimBottom animation style. Picking a phrase adds it to
     * the remark field and closes the popup.
     */
    private void showRemark() {
        final View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.item_cust_type, null);
        RecyclerView rvCustType = (RecyclerView) contentView.findViewById(R.id.rv_cust_type);
        LinearLayout llNothing = (LinearLayout) contentView.findViewById(R.id.ll_nothing);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Outside touches are not used to close the popup; it closes only through the item click
        // or the ll_nothing click set below.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvCustType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final EmployeeAdapter employeeAdapter = new EmployeeAdapter(dataBeans);
        rvCustType.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String s = dataBeans.get(position).getName();
                String strRemark = etRemarkYouHui.getText().toString().trim();
                // An empty field takes the phrase as its whole text; otherwise the phrase goes on
                // a new line, so picking "A" then "B" gives "A" and "B" on separate lines.
                if (strRemark.equals("")) {
                    etRemarkYouHui.setText(s);
                } else {
                    etRemarkYouHui.append("\n"+s);//换行添加
                }
                Editable ss = etRemarkYouHui.getText();
                // Moves the cursor to the end, after the text just inserted.
                etRemarkYouHui.setSelection(ss.length());
                popWindow.dismiss();
            }
        });
        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 调用网络获取销售备注语句
     */
    private void getSaleRemark() {
        // The request runs on a new thread and its callbacks run on the main thread, so they can
        // update dataBeans and show dialogs directly.
        NewRetrofitClient.INSTANCE.getRetrofit()
                .create(NewApiService.class)
                .getSalesRemark(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesRemarkBean>() {
                    @Override
                    public void accept(SalesRemarkBean salesRemarkBean) throws Exception {
                        // errcode "1" marks success, and dataBeans is rebuilt as a fresh list from
                        // every entry in the response data.
                        if (salesRemarkBean.getErrcode().equals("1")) {
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < salesRemarkBean.getData().size(); i++) {
                                dataBean = salesRemarkBean.getData().get(i);
                                dataBeans.add(new Employee(dataBean.getMessageid(), dataBean.getSubject(), dataBean.getContent()));
                            }
                        } else if (salesRemarkBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(AlterDiscountsActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show an error status with the exception text
                        // and leave dataBeans unchanged.
                        LoadingDialog.showErrorWithStatus(AlterDiscountsActivity.this, "获取销售单备注异常：" + throwable.toString());
                    }
                });
    }
}
