/*
 * Shows every cart row in the local database as an expandable list of customers, each holding
 * their items, and lets the user select items to get a running price total. From that selection
 * the user can edit an item, delete chosen items, or hand one customer's chosen items to the order
 * screen. initData loads rows through the DAO into groups and childs, and initEvents then builds a
 * new adapter from those maps, so the two must run in that order. Every save, delete and return
 * from another screen reruns both, so the display always follows the database. Selection flags
 * live on the StoreInfo and GoodsInfo objects; calulate and createOrders read them to get the
 * totals and the lists passed to the order screen.
 */
package com.welsatix.app.activity.sales;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.ShoppingCarAdapter;
import com.welsatix.app.activity.sales.alterview.AlterDiscountsActivity;
import com.welsatix.app.activity.sales.alterview.AlterOldMaterialActivity;
import com.welsatix.app.activity.sales.alterview.AlterReplaceActivity;
import com.welsatix.app.activity.sales.alterview.AlterSaleV4Activity;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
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
 * Implements the adapter's CheckInterface, so checkbox taps inside the list arrive at checkGroup
 * and checkChild. Those methods update the flags on the model objects and then recompute the
 * total.
 */
public class ShoppingCarV2Activity extends BaseActivity implements ShoppingCarAdapter.CheckInterface {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.elv_shopping_car)
    ExpandableListView elvShoppingCar;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.btn_create_order)
    Button btnCreateOrder;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_del_goods)
    TextView tvDelGoods;
    @BindView(R.id.ll_del_info)
    LinearLayout llDelInfo;
    /**
     * Also sent as the "tag" extra to CreateOrderV2Activity, so changing it changes what that
     * screen receives.
     */
    private static String TAG = "ShoppingCarActivity";
    /**
     * One StoreInfo per distinct memberId, in the order each member first appears in the query
     * result; replaced on every initData.
     */
    private ArrayList<StoreInfo> groups;//组元素数据列表
    /**
     * Keyed by StoreInfo id, which initData takes from that member's first cart row, not from the
     * memberId.
     */
    private Map<Long, ArrayList<GoodsInfo>> childs;//子元素数据列表
    private ShoppingCarAdapter adapter;
    private double totalPrice = 0.00;//购买的商品总价
    /**
     * Count of chosen child rows from the last calulate; zero blocks both order creation and
     * deletion.
     */
    private int mtotalCount = 0;//购买的商品总数量
    private ShoppingCarDao shoppingCarDao;
    /**
     * Snapshot from the last initData; the edit and delete lookups by uuId search this list, so it
     * has to be reloaded after DAO writes, which initData does.
     */
    private List<ShoppingCar> shoppingCars;
    /**
     * memberId that showShoppingCar filters on; initData sets it before each call.
     */
    private String member;
    /**
     * Replaced in onCreate by the intent extra; "Y" turns on the check that rejects an order made
     * only of gift or material items.
     */
    private String salesWithGift = "N";
    /**
     * A new list is made on each createOrders call, so it stays null until the create button has
     * been pressed once.
     */
    ArrayList<StoreInfo> toBeCreateGroups;
    /**
     * Management mode toggled by tv_edit; setVisiable switches between the order bar and the
     * delete bar from it.
     */
    private boolean flag = false;
    /**
     * Sum of exchange marks of the chosen gifts, sent to the order screen as a string.
     */
    Float allMark = 0f;
    ArrayList<GoodsInfo> toBeCreateChilds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car2);
        ButterKnife.bind(this);
        // The extra replaces the field's default "N" outright.
        salesWithGift = getIntent().getStringExtra("salesWithGift");
        // initData fills groups and childs, which initEvents hands to the new adapter, so this
        // order matters.
        initData();
        initEvents();
        MyApplication.getInstance().addActivity(this);
    }


    private void initEvents() {

        // A new adapter is built on each call, so every refresh replaces both the previous adapter
        // and its listeners.
        adapter = new ShoppingCarAdapter(groups, childs, this);
        //设置勾选的监听器
        adapter.setCheckInterface(this);
        //设置不显示默认的组元素指示器
        elvShoppingCar.setGroupIndicator(null);
        elvShoppingCar.setAdapter(adapter);
        //初始化时,全部展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvShoppingCar.expandGroup(i);
        }
        //修改
        adapter.setAlterListener(new ShoppingCarAdapter.AlterListner() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                //成员
                StoreInfo storeInfo = groups.get(groupPosition);
                ArrayList<GoodsInfo> goodsInfos = childs.get(storeInfo.getId());
                GoodsInfo goodsInfo = goodsInfos.get(childPosition);
                // A GoodsInfo id is the row's uuId, because showShoppingCar passes getUuId as the
                // first constructor argument.
                String uuid = goodsInfo.getId();
                ShoppingCar shoppingCar = null;
                // Linear search over the snapshot; shoppingCar stays null when no row has that
                // uuId.
                for (int i = 0; i < shoppingCars.size(); i++) {
                    if (uuid.equals(shoppingCars.get(i).getUuId())) {
                        shoppingCar = shoppingCars.get(i);
                        break;
                    }
                }

                //商品
                if (goodsInfo.getType().equals("销售")) {//销售
                    Intent intent = new Intent(ShoppingCarV2Activity.this, AlterSaleV4Activity.class);
                    intent.putExtra("memberInfo", storeInfo);
                    intent.putExtra("productInfo", shoppingCar);
                    // onActivityResult ignores the request code and reloads in every case, so
                    // these codes only label the request.
                    startActivityForResult(intent, 1000);
                } else if (goodsInfo.getType().equals("礼品")) {//礼品
                    // The member's marks come from the group, which initData copied from the row's
                    // getMark, and act as the points ceiling in the popup.
                    String memberMarks = groups.get(groupPosition).getMarks();
                    showPopwindow(shoppingCar, memberMarks);
                } else if (goodsInfo.getType().equals("换款")) {//换款
                    Intent intent = new Intent(ShoppingCarV2Activity.this, AlterReplaceActivity.class);
                    intent.putExtra("memberInfo", storeInfo);
                    intent.putExtra("productInfo", shoppingCar);
                    startActivityForResult(intent, 1002);
                } else if (goodsInfo.getType().equals("旧料")) {//旧料
                    Intent intent = new Intent(ShoppingCarV2Activity.this, AlterOldMaterialActivity.class);
                    intent.putExtra("memberInfo", storeInfo);
                    intent.putExtra("productInfo", shoppingCar);
                    startActivityForResult(intent, 1003);
                } else if (goodsInfo.getType().equals("优惠")) {//优惠
                    Intent intent = new Intent(ShoppingCarV2Activity.this, AlterDiscountsActivity.class);
                    intent.putExtra("memberInfo", storeInfo);
                    intent.putExtra("productInfo", shoppingCar);
                    startActivityForResult(intent, 1000);
                }

            }
        });

    }

    /**
     * 礼品修改弹框
     *
     * @param shoppingCar
     * @param memberMarks
     */
    private void showPopwindow(ShoppingCar shoppingCar, String memberMarks) {
        // The content view's first child is used only as the anchor for showAtLocation.
        ViewGroup rootview = (ViewGroup) findViewById(android.R.id.content);
        View parent = rootview.getChildAt(0);
        View view = View.inflate(ShoppingCarV2Activity.this, R.layout.item_alter_present, null);
        Button btnAssign = view.findViewById(R.id.btn_ok);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        TextView tv_gift_name = view.findViewById(R.id.tv_gift_name);
        TextView tv_marks = view.findViewById(R.id.tv_marks);
        TextView tv_qty = view.findViewById(R.id.tv_qty);
        TextView tv_price = view.findViewById(R.id.tv_price);
        EditText et_alter_price = view.findViewById(R.id.et_alter_price);
        TextView tv_subtract = view.findViewById(R.id.tv_subtract);
        EditText tv_num = view.findViewById(R.id.tv_num);
        TextView tv_add = view.findViewById(R.id.tv_add);
        LinearLayout ll_nothing = view.findViewById(R.id.ll_nothing);


        // qty (from getTotalQty) is the upper limit checked by the add button and on confirm;
        // totalQty (from getQty) is the current quantity put in the editable field.
        final String qty = shoppingCar.getTotalQty();
        String totalQty = shoppingCar.getQty();
        String mMarks = shoppingCar.getMarks();
        // An empty image URL skips the Glide load and leaves the image view as the layout set it.
        if (!shoppingCar.getImageUrl().equals("")) {
            Glide.with(ShoppingCarV2Activity.this).load(shoppingCar.getImageUrl()).into(iv_image);
        }
        tv_gift_name.setText(shoppingCar.getGift_name());
        tv_marks.setText(mMarks);
        tv_qty.setText(qty);
        tv_num.setText(totalQty);
        tv_price.setText(shoppingCar.getSale_price());
        // The edited unit price text, together with the row's stored exchange price, decides on
        // confirm between the priced path and the points path.
        et_alter_price.setText(shoppingCar.getExchangPrice());


        // The popup spans the whole screen, and outside touches are off, so it closes only through
        // ll_nothing or a successful confirm.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable so the two EditTexts inside the popup can take keyboard input.
        popupWindow.setFocusable(true);// 取得焦点
        //点击外部不消失
        popupWindow.setOutsideTouchable(false);

        // One listener serves all four clickable views and switches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:
                        shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();

                        if (et_alter_price.getText().toString().equals("")) {
                            ToastUtils.displayToast(ShoppingCarV2Activity.this, "礼品单价不能为空");
                            return;
                        }
                        // The text is compared exactly, so only the literal "0" is raised to 1.
                        if (tv_num.getText().toString().trim().equals("0")) {
                            tv_num.setText("1");
                        }
                        // An empty quantity becomes 1; that setText also fires the tv_num watcher,
                        // which recomputes the total before the line below does.
                        if (tv_num.getText().toString().trim().equals("")) {
                            tv_num.setText("1");
                            Float unitPrice = Float.valueOf(et_alter_price.getText().toString());
                            Float f = Float.valueOf(tv_num.getText().toString());
                            Float sum = unitPrice * f;
                            tv_price.setText("" + sum);
                        }
                        //edittext 输入的商品单价，Textview输入的商品总价
                        String s = tv_price.getText().toString();//商品总价
                        String editText = et_alter_price.getText().toString();//商品单价
                        if(editText.equals("")){
                            ToastUtils.displayToast(ShoppingCarV2Activity.this,"礼品单价不能为空");
                            return;
                        }
                        // Exact text comparison: only "0" takes the else branch, while for example
                        // "0.0" counts as priced.
                        if (!editText.equals("0")) {
                            // The row's stored exchange price, not the edited one, picks the path:
                            // a nonzero stored price saves the quantity and the total as sale
                            // price, with no stock cap and no points check.
                            if (!shoppingCar.getExchangPrice().equals("0")) {
                                shoppingCar.setQty(tv_num.getText().toString());
                                shoppingCar.setSale_price(s);
                                shoppingCarDao.update(shoppingCar);
                            } else {
                                //只要都要判断是否满足兑换积分
                                Float memberMarksValue = Float.parseFloat(memberMarks);
                                Float giftMarksValue = Float.parseFloat(mMarks);
                                Float exchangeNum = Float.parseFloat(tv_num.getText().toString());
                                Float exchangeMarks = giftMarksValue * exchangeNum;
                                if (exchangeMarks <= memberMarksValue) {
                                    shoppingCar.setQty(tv_num.getText().toString());
                                    shoppingCar.setExchangeMark("" + exchangeMarks);
                                    shoppingCarDao.update(shoppingCar);
                                } else {
                                    ToastUtils.displayToast(ShoppingCarV2Activity.this, "积分不足");
                                    return;
                                }
                            }

                        } else {
                            // With a unit price of "0", only a row whose stored exchange price is
                            // also "0" can be saved, and it goes through the points path.
                            if (!shoppingCar.getExchangPrice().equals("0")) {
                                ToastUtils.displayToast(ShoppingCarV2Activity.this, "请输入礼品单价");
                                return;
                            } else {
                                Float numValue = Float.valueOf(tv_num.getText().toString());
                                Float qtyValue = Float.parseFloat(qty);
                                // e.g. stock 5 and typed 7: a toast shows, the field is reset to
                                // 5, and saving then goes on with 5 if the points allow it.
                                if (numValue > qtyValue) {
                                    ToastUtils.displayToast(ShoppingCarV2Activity.this, "库存不足");
                                    tv_num.setText(qty);
                                }

                                //只要都要判断是否满足兑换积分
                                Float memberMarksValue = Float.parseFloat(memberMarks);
                                Float giftMarksValue = Float.parseFloat(mMarks);
                                Float exchangeNum = Float.parseFloat(tv_num.getText().toString());
                                Float exchangeMarks = giftMarksValue * exchangeNum;
                                if (exchangeMarks <= memberMarksValue) {
                                    shoppingCar.setQty(tv_num.getText().toString());
                                    shoppingCar.setExchangeMark("" + exchangeMarks);
                                    shoppingCarDao.update(shoppingCar);
                                } else {
                                    ToastUtils.displayToast(ShoppingCarV2Activity.this, "积分不足");
                                    return;
                                }
                            }
                        }
                        // After the DAO update, initData and initEvents rebuild the lists from the
                        // database with a new adapter, so the row shows the saved values.
                        adapter.notifyDataSetChanged();
                        initData();
                        initEvents();
                        popupWindow.dismiss();
                        break;

                    // Closes the popup without saving anything.
                    case R.id.ll_nothing:
                        popupWindow.dismiss();
                        break;
                    case R.id.tv_subtract:
                        KeyboardUtil.hideKeyboard(ShoppingCarV2Activity.this);
                        // Quantity never goes below 1 here, and an empty field is left as it is.
                        if (!tv_num.getText().toString().equals("1") && !tv_num.getText().toString().equals("")) {

                            // parseInt means the quantity text has to be a whole number.
                            int i = Integer.parseInt(tv_num.getText().toString()) - 1;
                            tv_num.setText(i + "");

                            // Total = unit price × new quantity, e.g. 12.5 × 2 shown as "25.0" in
                            // Float's string form.
                            Float unitPrice = Float.valueOf(et_alter_price.getText().toString());
                            Float f = Float.valueOf(i);
                            Float sum = unitPrice * f;
                            Log.e("sum", sum + "");
                            tv_price.setText(sum + "");
                        }


                        break;
                    case R.id.tv_add:
                        KeyboardUtil.hideKeyboard(ShoppingCarV2Activity.this);

                        Float qtyValue = Float.parseFloat(qty);//当前库存
                        String numText = tv_num.getText().toString();
                        // An empty field counts as 0, so the first tap gives 1.
                        int i = (numText.equals("") ? 0 : Integer.parseInt(numText)) + 1;//输入框数量+1
                        Float f = Float.valueOf(i);//输入框数量+1

                        // e.g. stock 3: going from 2 to 3 is allowed, but from 3 the next value 4
                        // only shows the stock toast and the field stays at 3.
                        if (f <= qtyValue) {
                            tv_num.setText(i + "");
                            // The tv_num watcher already recomputed the total when setText ran;
                            // this block writes the same product again unless the price text is
                            // "0".
                            if (!et_alter_price.getText().toString().equals("0")) {
                                Float unitPrice = Float.valueOf(et_alter_price.getText().toString());
                                Float sum = unitPrice * f;
                                Log.e("sum", sum + "");
                                tv_price.setText(sum + "");
                            }

                        } else {
                            ToastUtils.displayToast(ShoppingCarV2Activity.this, "当前库存数不足");

                        }

                        break;
                }
            }
        };
        btnAssign.setOnClickListener(onClickListener);
        tv_subtract.setOnClickListener(onClickListener);
        tv_add.setOnClickListener(onClickListener);
        ll_nothing.setOnClickListener(onClickListener);

        // Keeps the total in step with the unit price as the user types.
        et_alter_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                try {
                    Float unitPrice = Float.valueOf(et_alter_price.getText().toString());
                    Float f = Float.valueOf(tv_num.getText().toString());
                    Float sum = unitPrice * f;
                    Log.e("sum", sum + "");
                    tv_price.setText(sum + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tv_price.setText("0");
                }

            }
        });


        // Same product for quantity edits, with both texts trimmed before parsing.
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    Float unitPrice = Float.valueOf(et_alter_price.getText().toString().trim());
                    Float f = Float.valueOf(tv_num.getText().toString().trim());
                    Float sum = unitPrice * f;
                    Log.e("sum", sum + "");
                    tv_price.setText(sum + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tv_price.setText("0");
                }

            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Shown at the bottom, horizontally centred over the anchor view.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }

    /**
     * Rebuilds groups and childs from every cart row. e.g. rows A(m1), B(m2), C(m1) give groups m1
     * (id of A) and m2 (id of B), with m1 holding A and C. Selections held on the old objects are
     * dropped.
     */
    private void initData() {
        // Shows the list again after a select-all delete has hidden it.
        elvShoppingCar.setVisibility(View.VISIBLE);
        // Count and price text are reset here; totalPrice is left alone because calulate zeroes it
        // before summing.
        mtotalCount = 0;
        tvFinalPrice.setText("0.00");
        shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        //查询所有
        shoppingCars = shoppingCarDao.queryBuilder().list();
        groups = new ArrayList<>();
        childs = new HashMap<>();
        // i mirrors groups.size(), starting at 0 and going up on each add, so i > 0 only means a
        // group already exists.
        int i = groups.size();
        for (int j = 0; j < shoppingCars.size(); j++) {
            boolean b = false;//没有
            if (i > 0) {
                for (int k = 0; k < groups.size(); k++) {
                    // Members are matched by memberId; names are not compared here.
                    if (groups.get(k).getMemberId().equals(shoppingCars.get(j).getMemberId())) {
                        b = true;//有
                        //有相同的成员
                        showShoppingCar();
                        break;
                    } else {
                        b = false;//没有
                    }
                }
                if (b == false) {

                    // The group's id is row j's id, i.e. the member's first row, and it becomes
                    // the key in childs; name, mark, level, phone and sex are copied from that
                    // row.
                    groups.add(new StoreInfo(shoppingCars.get(j).getId(), shoppingCars.get(j).getMemberId(), shoppingCars.get(j).getMember(), shoppingCars.get(j).getMark(), shoppingCars.get(j).getMemberLevel(), shoppingCars.get(j).getPhone(), shoppingCars.get(j).getSex()));

                    // member must be set before showShoppingCar so its filter targets the group
                    // just added.
                    member = groups.get(groups.size() - 1).getMemberId();
                    i++;
                    //没有
                    showShoppingCar();

                }


            } else {

                groups.add(new StoreInfo(shoppingCars.get(j).getId(), shoppingCars.get(j).getMemberId(), shoppingCars.get(j).getMember(), shoppingCars.get(j).getMark(), shoppingCars.get(j).getMemberLevel(), shoppingCars.get(j).getPhone(), shoppingCars.get(j).getSex()));
                member = groups.get(groups.size() - 1).getMemberId();
                i++;
                showShoppingCar();


            }

        }

    }

    /**
     * Builds a fresh list of every row for member and stores it under the last group's id. The
     * entry is put only when at least one of the member's rows carries one of the five tags; rows
     * with other tags are skipped.
     */
    private void showShoppingCar() {
        ArrayList<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
        for (int m = 0; m < shoppingCars.size(); m++) {//对member进行匹配
            if (shoppingCars.get(m).getMemberId().equals(member)) {

                // Each tag maps different row fields into the GoodsInfo constructor by position:
                // gifts use the gift name and carry marks and exchange mark, sales add the
                // government barcode, exchanges the exchange invoice, and old material the sort,
                // material and style codes. The sale price argument becomes the price that
                // calulate sums.
                if (shoppingCars.get(m).getTag().equals("礼品")) {
                    goodsInfos.add(new GoodsInfo(shoppingCars.get(m).getUuId(), shoppingCars.get(m).getLocation_code(), shoppingCars.get(m).getTag(), shoppingCars.get(m).getGift_name(), "", shoppingCars.get(m).getSale_price(), shoppingCars.get(m).getImageUrl(), shoppingCars.get(m).getProduct_id(), shoppingCars.get(m).getQty(), "", "", "", "", shoppingCars.get(m).getGift_type(), shoppingCars.get(m).getMarks(), "", "", "", "", "", "", shoppingCars.get(m).getExchangeMark(), shoppingCars.get(m).getDiscount_message(),shoppingCars.get(m).getG5desc(), ""));
                    // The same list object is put again on each match, so repeated puts leave one
                    // entry that grows with the list.
                    childs.put(groups.get(groups.size() - 1).getId(), goodsInfos);
                } else if (shoppingCars.get(m).getTag().equals("销售")) {
                    goodsInfos.add(new GoodsInfo(shoppingCars.get(m).getUuId(), shoppingCars.get(m).getLocation_code(), shoppingCars.get(m).getTag(), shoppingCars.get(m).getPartno_desc(), shoppingCars.get(m).getGold_weight(), shoppingCars.get(m).getSale_price(), shoppingCars.get(m).getImageUrl(), shoppingCars.get(m).getProduct_id(), shoppingCars.get(m).getQty(), shoppingCars.get(m).getDiscount_rate(), shoppingCars.get(m).getInv_shopPrice(), shoppingCars.get(m).getItem_type(), "", "", "", "", "", "", "", shoppingCars.get(m).getOldBarCode(), shoppingCars.get(m).getProductOldBarCode(), "", shoppingCars.get(m).getDiscount_message(),shoppingCars.get(m).getG5desc(), shoppingCars.get(m).getGov_barCode()));
                    childs.put(groups.get(groups.size() - 1).getId(), goodsInfos);
                } else if (shoppingCars.get(m).getTag().equals("换款")) {
                    goodsInfos.add(new GoodsInfo(shoppingCars.get(m).getUuId(), shoppingCars.get(m).getLocation_code(), shoppingCars.get(m).getTag(), shoppingCars.get(m).getPartno_desc(), shoppingCars.get(m).getGold_weight(), shoppingCars.get(m).getSale_price(), shoppingCars.get(m).getImageUrl(), shoppingCars.get(m).getProduct_id(), shoppingCars.get(m).getQty(), shoppingCars.get(m).getDiscount_rate(), shoppingCars.get(m).getInv_shopPrice(), shoppingCars.get(m).getItem_type(), shoppingCars.get(m).getExchange_invoiceno(), "", "", "", "", "", "", shoppingCars.get(m).getOldBarCode(), shoppingCars.get(m).getProductOldBarCode(), "", shoppingCars.get(m).getDiscount_message(),shoppingCars.get(m).getG5desc(), ""));
                    childs.put(groups.get(groups.size() - 1).getId(), goodsInfos);

                } else if (shoppingCars.get(m).getTag().equals("旧料")) {
                    goodsInfos.add(new GoodsInfo(shoppingCars.get(m).getUuId(), shoppingCars.get(m).getLocation_code(), shoppingCars.get(m).getTag(), shoppingCars.get(m).getPartno_desc(), shoppingCars.get(m).getGold_weight(), shoppingCars.get(m).getSale_price(), shoppingCars.get(m).getImageUrl(), shoppingCars.get(m).getProduct_id(), shoppingCars.get(m).getQty(), shoppingCars.get(m).getDiscount_rate(), shoppingCars.get(m).getInv_shopPrice(), shoppingCars.get(m).getItem_type(), "", "", "", shoppingCars.get(m).getSort_code(), shoppingCars.get(m).getMaterial_code(), shoppingCars.get(m).getStyle_code(), shoppingCars.get(m).getChangeSort(), shoppingCars.get(m).getOldBarCode(), shoppingCars.get(m).getProductOldBarCode(), "", shoppingCars.get(m).getDiscount_message(),shoppingCars.get(m).getG5desc(), ""));
                    childs.put(groups.get(groups.size() - 1).getId(), goodsInfos);
                } else if (shoppingCars.get(m).getTag().equals("优惠")) {
                    goodsInfos.add(new GoodsInfo(shoppingCars.get(m).getUuId(), shoppingCars.get(m).getLocation_code(), shoppingCars.get(m).getTag(), shoppingCars.get(m).getPartno_desc(), shoppingCars.get(m).getGold_weight(), shoppingCars.get(m).getSale_price(), shoppingCars.get(m).getImageUrl(), shoppingCars.get(m).getProduct_id(), shoppingCars.get(m).getQty(), shoppingCars.get(m).getDiscount_rate(), shoppingCars.get(m).getInv_shopPrice(), shoppingCars.get(m).getItem_type(), "", "", "", "", "", "", "", shoppingCars.get(m).getOldBarCode(), shoppingCars.get(m).getProductOldBarCode(), "", shoppingCars.get(m).getDiscount_message(),shoppingCars.get(m).getG5desc(), ""));
                    childs.put(groups.get(groups.size() - 1).getId(), goodsInfos);
                }

            }

        }

    }

    /**
     * 选择顾客组
     *
     * @param groupPosition 组元素位置
     * @param isChecked     组元素选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);//选中的那一组
        ArrayList<GoodsInfo> childList = childs.get(group.getId());//选中的那一组所有的商品
        // Every child of the group takes the new state.
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).setChoosed(isChecked);//将所有商品都设成选中
        }
        // The check flag is what createOrders reads; isCheckAll reads isChoosed instead.
        group.setCheck(isChecked);
        if (isCheckAll()) {//所有的group都全选
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        //统计
        calulate();
    }

    /**
     * 判断是否全选
     *
     * @return
     */
    private boolean isCheckAll() {
        // With no groups the loop is skipped and the result is true.
        for (StoreInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选择商品
     *
     * @param groupPosition
     * @param childPosition
     * @param isChecked
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);//指定的这一组
        ArrayList<GoodsInfo> childList = childs.get(group.getId());//指定的这一组中的商品

        boolean allChildSameState = true;
        //不全选中
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).isChoosed() != isChecked) {
                // A mixed group still has its check flag set true, so createOrders stages it even
                // when only some children are chosen.
                group.setCheck(true);
                allChildSameState = false;
                break;
            }
        }
        // When every child matches, e.g. all three now chosen, the group takes isChecked as both
        // its choosed and check state.
        if (allChildSameState) {//全选中
            group.setChoosed(isChecked);//这一组全部选中
            group.setCheck(isChecked);
        } else {
            group.setChoosed(false);
        }
        if (isCheckAll()) {
            cbAll.setChecked(true);//全部选中
        } else {
            cbAll.setChecked(false);//全部未选中
        }
        adapter.notifyDataSetChanged();
        //统计
        calulate();

    }

    /**
     * 统计操作
     * 1.先清空全局计数器<br>
     * 2.遍历所有的子元素，只要是被选中状态的，进行累加计算<br>
     * 3.给textView赋值
     */
    private void calulate() {
        totalPrice = 0.00;
        mtotalCount = 0;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            ArrayList<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                GoodsInfo good = childList.get(j);
                if (good.isChoosed()) {
                    mtotalCount++;
                    // The price string is the row's sale_price as passed in by showShoppingCar; an
                    // empty string counts as zero.
                    String price = good.getPrice();
                    if(price.equals("")){
                        price = "0";
                    }
                    Float priceValue = Float.parseFloat(price);
                    totalPrice = totalPrice + priceValue;
                }
            }
        }
        // Rounded half-up to two places, e.g. 12.5 + 3.456 gives 15.956 and shows "15.96"; the
        // double is printed as is, so 15.9 shows "15.9" and nothing chosen shows "0.0".
        BigDecimal b  =   new   BigDecimal(totalPrice);
        double finalMoney = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvFinalPrice.setText(finalMoney + "");
    }

    /**
     * 全选或全取消
     */
    private void doCheckAll() {
        // Runs after the click has already toggled cbAll, so isChecked holds the new state that
        // every group and child then copies.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            group.setChoosed(cbAll.isChecked());
            group.setCheck(cbAll.isChecked());
            List<GoodsInfo> childList;
            childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                childList.get(j).setChoosed(cbAll.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    private void setVisiable() {
        if (flag) {
            llOrderInfo.setVisibility(View.GONE);
            llDelInfo.setVisibility(View.VISIBLE);
            tvEdit.setText("完成");
        } else {
            llOrderInfo.setVisibility(View.VISIBLE);
            llDelInfo.setVisibility(View.GONE);
            tvEdit.setText("管理");
        }
    }

    @OnClick({R.id.ll_back, R.id.cb_all, R.id.btn_create_order, R.id.tv_edit, R.id.tv_del_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cb_all:
                doCheckAll();
                break;
            case R.id.btn_create_order://生成订单
                // The count comes from the last calulate and is reset to 0 after each launch and
                // by initData.
                if (mtotalCount == 0) {
                    ToastUtils.displayToast(this, "请选择需生成的顾客订单");
                    break;
                }
                // Fills toBeCreateGroups, toBeCreateChilds and allMark from the current flags.
                createOrders();
                // Only one customer's order is allowed at a time, so any second staged group stops
                // here.
                if (toBeCreateGroups.size() > 1) {
                    ToastUtils.displayToast(this, "一次只能生成一份顾客订单");
                } else {
                    // When all groups are chosen, the whole group's children are sent; otherwise
                    // only the staged chosen children go.
                    if (isCheckAll()) {//所有的都被选中
                        if (groups.size() > 1) {//有多个顾客
                            ToastUtils.displayToast(this, "一次只能生成一份顾客订单");
                        } else {//只有一个顾客
                            if (salesWithGift.equals("Y")) {
                                //判断当前只选中礼品的顾客不能下单
                                boolean flag = false;
                                // e.g. items [gift, ring] pass because the ring sets the flag,
                                // while [gift, material] end with it false and are rejected.
                                for (int i = 0; i < childs.get(groups.get(0).getId()).size(); i++) {
                                    GoodsInfo goodsInfo = childs.get(groups.get(0).getId()).get(i);
                                    // A null G5desc on any item stops the order and asks the user
                                    // to empty the cart and add the goods again.
                                    if (goodsInfo .getG5desc() == null){
                                        ToastUtils.displayToast2(ShoppingCarV2Activity.this, "请先清空购物车再重新添加货品");
                                        return;
                                    }
                                    if (goodsInfo.getG5desc().equals("礼品")||goodsInfo.getG5desc().equals("物料类")){
                                        flag = false;
                                    }else{
                                        flag = true;
                                        break;
                                    }
                                }
                                if (!flag){
                                    toBeCreateGroups.clear();
                                    toBeCreateChilds.clear();
                                    ToastUtils.displayToast2(ShoppingCarV2Activity.this, "礼品或物料类货品不能单独销售");
                                    return;
                                }else{
                                    String finalMoney = tvFinalPrice.getText().toString();
                                    Intent intent = new Intent(this, CreateOrderV2Activity.class);
                                    intent.putExtra("tag", TAG);
                                    // groups has exactly one element in this branch.
                                    intent.putExtra("createMember", groups);
                                    intent.putExtra("createGoods", childs.get(groups.get(0).getId()));
                                    intent.putExtra("allMark", "" + allMark);
                                    intent.putExtra("finalPrice", finalMoney);
                                    startActivityForResult(intent, 1000);
                                    // Staging lists, count, marks and shown total are reset after
                                    // the order screen is started.
                                    toBeCreateGroups.clear();
                                    toBeCreateChilds.clear();
                                    mtotalCount = 0;
                                    allMark = 0.0f;
                                    tvFinalPrice.setText("0.00");
                                }
                            }else {
                                String finalMoney = tvFinalPrice.getText().toString();
                                Intent intent = new Intent(this, CreateOrderV2Activity.class);
                                intent.putExtra("tag", TAG);
                                intent.putExtra("createMember", groups);
                                intent.putExtra("createGoods", childs.get(groups.get(0).getId()));
                                intent.putExtra("allMark", "" + allMark);
                                intent.putExtra("finalPrice", finalMoney);
                                startActivityForResult(intent, 1000);
                                toBeCreateGroups.clear();
                                toBeCreateChilds.clear();
                                mtotalCount = 0;
                                allMark = 0.0f;
                                tvFinalPrice.setText("0.00");
                            }

                        }
                    } else {//有的被选中
                        //单独挑选礼品下单
                        if (salesWithGift.equals("Y")) {
                            //判断当前只选中礼品的顾客不能下单
                            boolean flag = false;
                            // Same gift and material rule, applied to the chosen children across
                            // all groups.
                            for (int i = 0; i < toBeCreateChilds.size(); i++) {
                                GoodsInfo goodsInfo = toBeCreateChilds.get(i);
                                if (goodsInfo .getG5desc() == null){
                                    ToastUtils.displayToast2(ShoppingCarV2Activity.this, "请先清空购物车再重新添加货品");
                                    return;
                                }
                                if (goodsInfo.getG5desc().equals("礼品")||goodsInfo.getG5desc().equals("物料类")){
                                    flag = false;
                                }else{
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag){
                                toBeCreateGroups.clear();
                                toBeCreateChilds.clear();
                                ToastUtils.displayToast2(ShoppingCarV2Activity.this, "礼品或物料类货品不能单独");
                                return;
                            }else{
                                String finalMoney = tvFinalPrice.getText().toString();
                                Intent intent = new Intent(this, CreateOrderV2Activity.class);
                                intent.putExtra("tag", TAG);
                                // Sends only the staged groups and the chosen children, not whole
                                // groups.
                                intent.putExtra("createMember", toBeCreateGroups);
                                intent.putExtra("createGoods", toBeCreateChilds);
                                intent.putExtra("allMark", "" + allMark);
                                intent.putExtra("finalPrice", finalMoney);
                                startActivityForResult(intent, 1000);
                                toBeCreateGroups.clear();
                                toBeCreateChilds.clear();
                                mtotalCount = 0;
                                allMark = 0.0f;
                                tvFinalPrice.setText("0.00");
                            }

                        } else {
                            String finalMoney = tvFinalPrice.getText().toString();
                            Intent intent = new Intent(this, CreateOrderV2Activity.class);
                            intent.putExtra("tag", TAG);
                            intent.putExtra("createMember", toBeCreateGroups);
                            intent.putExtra("createGoods", toBeCreateChilds);
                            intent.putExtra("allMark", "" + allMark);
                            intent.putExtra("finalPrice", finalMoney);
                            startActivityForResult(intent, 1000);
                            toBeCreateGroups.clear();
                            toBeCreateChilds.clear();
                            mtotalCount = 0;
                            allMark = 0.0f;
                            tvFinalPrice.setText("0.00");
                        }

                    }
                }
                break;
            case R.id.tv_edit:
                // Flips between order mode and delete mode.
                flag = !flag;
                setVisiable();
                break;
            case R.id.tv_del_goods:
                if (mtotalCount == 0) {
                    ToastUtils.displayToast(this, "请选择需删除的商品");
                    return;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认要删除该商品吗?");
                // Only the confirm button deletes; cancel just closes the dialog.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDelete();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
                break;
        }
    }

    /**
     * Picks out groups flagged by isCheck and every chosen child across all groups. It also adds
     * up the exchange marks of chosen gifts into allMark, e.g. 100 + 50 gives 150.
     * toBeCreateChilds and allMark are reset at the start of each call.
     */
    private void createOrders() {
        // groups flagged by isCheck are staged even when only some of their children are chosen.
        toBeCreateGroups = new ArrayList<>();
        toBeCreateChilds.clear();
        allMark = 0f;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            if (group.isCheck()) {
                if (toBeCreateGroups.size() > 0) {
                    for (int j = 0; j < toBeCreateGroups.size(); j++) {
                        // Every staged entry with a different name appends the group once more,
                        // e.g. staged [A] plus B gives [A, B]; onClick only tests whether the size
                        // is over one.
                        if (!toBeCreateGroups.get(j).getName().equals(group.getName())) {
                            toBeCreateGroups.add(group);
                        }
                    }
                } else {
                    toBeCreateGroups.add(group);
                }
            }
            // Children are taken from every group, whether or not the group itself is staged.
            ArrayList<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                if (childList.get(j).isChoosed()) {
                    toBeCreateChilds.add(childList.get(j));
                    //累计礼品兑换积分
                    if (childList.get(j).getType().equals("礼品")) {
                        String marks = childList.get(j).getExchangeMark();
                        // Parsed with Float.valueOf, so each gift's exchange mark text has to be
                        // numeric.
                        allMark = allMark + Float.valueOf(marks);
                    }
                }
            }
        }
    }

    /**
     * With select-all on, every row in the table is deleted. Otherwise, fully chosen groups are
     * deleted as a whole by member id, and single chosen children are deleted by uuId among the
     * rows of that member name.
     */
    private void doDelete() {
        List<StoreInfo> toBeDeleteGroups = new ArrayList<>();//待删除的组元素列表
        if (cbAll.isChecked()) {
            // Hiding the list view is what clears the screen here.
            shoppingCarDao.deleteAll();
            groups.clear();
            childs.clear();
            mtotalCount = 0;
            elvShoppingCar.setVisibility(View.GONE);
            tvFinalPrice.setText("0.00");
            adapter.notifyDataSetChanged();
            // setChecked does not fire the click handler, so doCheckAll is not run again here.
            cbAll.setChecked(false);
            ToastUtils.displayToast(this, "删除成功");
        } else {
            for (int i = 0; i < groups.size(); i++) {
                StoreInfo group = groups.get(i);
                // A fully chosen group skips the per-child pass and is deleted below by memberId.
                if (group.isChoosed()) {
                    toBeDeleteGroups.add(group);//选中的这一组添加到待删除组元素列表
                    continue;
                }
                ArrayList<GoodsInfo> childList = childs.get(group.getId());
                for (int j = 0; j < childList.size(); j++) {
                    if (childList.get(j).isChoosed()) {
                        String uuId = childList.get(j).getId();
                        for (int k = 0; k < shoppingCars.size(); k++) {
                            // A row has to match both the group's member name and the child's
                            // uuId, and its tag has to be one of the five handled types.
                            if(shoppingCars.get(k).getMember().equals(group.getName())){
                                String tag = shoppingCars.get(k).getTag();
                                if(tag.equals("礼品")){
                                    if(uuId.equals(shoppingCars.get(k).getUuId())){
                                        ShoppingCar _shoppingCar  = shoppingCars.get(k);
                                        shoppingCarDao.delete(_shoppingCar);
                                    }
                                }else if(tag.equals("销售")||tag.equals("换款")||tag.equals("旧料")|| tag.equals("优惠")){
                                    if(uuId.equals(shoppingCars.get(k).getUuId())){
                                        ShoppingCar _shoppingCar  = shoppingCars.get(k);
                                        shoppingCarDao.delete(_shoppingCar);
                                    }
                                }
                            }
                        }
                    }
                }

            }
           //删除选中的组 和子元素
            groups.removeAll(toBeDeleteGroups);
            if(toBeDeleteGroups.size()>0){
                for(int i =0;i<toBeDeleteGroups.size();i++){
                    for(int j =0;j<shoppingCars.size();j++){
                        if(shoppingCars.get(j).getMemberId().equals(toBeDeleteGroups.get(i).getMemberId())){
                            ShoppingCar _shoppingCar  = shoppingCars.get(j);
                            shoppingCarDao.delete(_shoppingCar);
                         }
                    }
                }
            }
            // Reloading from the database afterwards drops removed rows and clears all selections.
            adapter.notifyDataSetChanged();
            tvFinalPrice.setText("0.00");
           initData();
            initEvents();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter and empties the lists and counters when the screen goes away.
        adapter = null;
        childs.clear();
        groups.clear();
        totalPrice = 0.00;//购买的商品总价
        mtotalCount = 0;//购买的商品总数量

    }

    /**
     * 从其他页面返回，购物车页面刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever the request or result code, unchecks select-all and rebuilds lists
        // and adapter from the database, so edits made in the other screens show here.
        adapter.notifyDataSetChanged();
        cbAll.setChecked(false);
        initData();
        initEvents();
    }
}
