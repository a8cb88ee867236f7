/*
 * Shows the gifts available for a member's level at the user's location and turns the chosen ones
 * into shopping-cart rows. onCreate reads the member from the launching intent and starts
 * showPresent. showPresent fetches the gift list on a background thread and, back on the main
 * thread, fills data and wires the adapter's plus, minus and price callbacks, which edit rows in
 * place. The add-to-cart button then checks stock, points and duplicates already in the cart
 * before inserting one ShoppingCar row per chosen gift and closing the screen after a short delay.
 * data, price and exchangeNum are shared by these callbacks and dialogs.
 */
package com.welsatix.app.activity.sales;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.PresentAdapter;
import com.welsatix.app.activity.sales.bean.Present;
import com.welsatix.app.activity.sales.bean.PresentBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PresentActivity extends BaseActivity {

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Created only after a successful fetch, so the callbacks and dialogs that use it can fire
     * only after that.
     */
    private PresentAdapter adapter;
    /**
     * Session values read through the base activity and sent with the gift request.
     */
    private String accessToken;
    private String sxUnionID;
    private NewApiService apiService;
    private String locationCode;
    /**
     * Gift rows shown in the list; the adapter and every click handler read and change these same
     * objects.
     */
    private ArrayList<Present> data;
    private PresentBean.DataBean dataBean;
    /**
     * Member details from the launching intent, copied onto each cart row; marks is the raw point
     * text.
     */
    private String customerId, memberName, custType, phone, sex, marks;
    /**
     * Member's points parsed from marks; stays 0 when marks is missing or empty, so any gift
     * costing points then fails the points check.
     */
    private Float mark = 0.00f;//个人积分
    /**
     * Points needed by the chosen unpriced rows, rebuilt on each add-to-cart click.
     */
    private Float giftMark = 0.00f;//礼品积分
    /**
     * Copies of the chosen rows for one add-to-cart click.
     */
    private ArrayList<Present> datas;
    /**
     * Chosen state given to every new row; it is false.
     */
    private boolean isChoose = false;
    private boolean isHaving = false;
    /**
     * Set when at least one row is chosen; reset on each add-to-cart click.
     */
    private boolean tag = false;
    /**
     * Activity-wide, not per row. It holds the last price entered in any row.
     */
    private String price = "0";//兑换价格，默认为0,当该条不为0时,则是结价
    /**
     * Last count set by a plus, minus or count dialog in any row; it is read only when rows are
     * built in showPresent.
     */
    private String exchangeNum = "1";// 兑换数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        sxUnionID = this.getsxUnionID(this);
        accessToken = this.getaccess_token(this);
        // The returned location must be non-null, since it is trimmed before being used as the
        // query's location code.
        locationCode = this.getUserLocation(this).trim();

        // A service instance is created for this activity from the shared Retrofit client.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // The progress bar stays visible until the fetch succeeds or fails.
        pbLoading.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        custType = intent.getStringExtra("memberLevel");
        memberName = intent.getStringExtra("memberName");
        customerId = intent.getStringExtra("customerId");
        phone = intent.getStringExtra("phone");
        sex = intent.getStringExtra("sex");
        marks = intent.getStringExtra("mark");
        // Only non-empty point text is parsed; Float.parseFloat throws on text that is not a
        // number, and for example "12.5" gives 12.5.
        if (marks != null && !marks.equals("")) {
            mark = Float.parseFloat(marks);
        }
        showPresent();

    }

    /**
     * Requests the gift list for the member level and location, subscribing on a new thread and
     * handling results on the main thread, where views may be touched. On success it replaces
     * data, builds the adapter and wires its callbacks. On an error reply it either sends the user
     * to log in again or shows the message. On a thrown error it shows the exception text.
     */
    private void showPresent() {
        Log.d("礼品", "custType = " + custType + "\nlocationList = " + locationCode);
        apiService.getGiftInfoV2(sxUnionID, accessToken, custType, locationCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PresentBean>() {
                    @Override
                    public void accept(PresentBean presentBean) {
                        LoadingDialog.dismiss();
                        pbLoading.setVisibility(View.GONE);
                        // A fresh list is built on every reply, so earlier row edits are dropped.
                        data = new ArrayList<Present>();
                        rvSearch.setLayoutManager(new LinearLayoutManager(PresentActivity.this, LinearLayoutManager.VERTICAL, false));
                        // Only errcode "1" is handled as success; any other code goes to the error
                        // branch.
                        if (presentBean.getErrcode().equals("1")) {
                            for (int i = 0; i < presentBean.getData().size(); i++) {
                                dataBean = presentBean.getData().get(i);
                                // Each row starts unchosen, with the current activity-wide price
                                // and exchangeNum values; on the first load these are their
                                // defaults "0" and "1".
                                data.add(new Present(isChoose, dataBean.getImageurl(),
                                        dataBean.getGifttype(), dataBean.getGiftname(),
                                        dataBean.getMarks(), dataBean.getStockqty(),
                                        price,dataBean.getGiftcode(),exchangeNum,0));

                            }

                            adapter = new PresentAdapter(data, PresentActivity.this);
                            rvSearch.setAdapter(adapter);
                            // The price button opens the price dialog for that row.
                            adapter.setAlterPrice(new PresentAdapter.AlterPrice() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    showSetPriceDialog(position);
                                }
                            });
                            adapter.setSubtractListener(new PresentAdapter.SubtractListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // position indexes data, which is the same list the adapter
                                    // was given.
                                    Present choosePresent = data.get(position);
                                    // The count is never lowered below 0; at 0 the click only
                                    // refreshes the list.
                                    if (choosePresent.getChooseNum() >= 1) {
                                        int chooseNum = choosePresent.getChooseNum() - 1;
                                        choosePresent.setChooseNum(chooseNum);
                                        float singleMark = Float.parseFloat(choosePresent.getIntegral());
                                        exchangeNum = String.valueOf(chooseNum);
                                        // The row's exchange value becomes points per gift times
                                        // count, as text; for example integral "20" and count 2
                                        // give "40.0", and count 0 gives "0.0".
                                        choosePresent.setExchangeNum(singleMark * chooseNum+"");
                                        // Reaching 0 unchooses the row, so add-to-cart skips it.
                                        if (chooseNum == 0) {
                                            choosePresent.setChoose(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            adapter.setAddListener(new PresentAdapter.AddListener() {

                                @Override
                                public void onItemClick(View view, int position) {
                                    Present choosePresent = data.get(position);
                                    // Any plus click marks the row chosen and has no upper bound
                                    // here; stock is checked only on add-to-cart.
                                    choosePresent.setChoose(true);
                                    int chooseNum = choosePresent.getChooseNum() + 1;
                                    choosePresent.setChooseNum(chooseNum);
                                    float singleMark = Float.parseFloat(choosePresent.getIntegral());
                                    exchangeNum = String.valueOf(chooseNum);
                                    // Same points-times-count value as in the minus handler; for
                                    // example "20" and count 3 give "60.0".
                                    choosePresent.setExchangeNum(singleMark * chooseNum+"");
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            pbLoading.setVisibility(View.GONE);
                            String msg = presentBean.getErrmsg();
                            // A message containing the access-token error text sends the user to
                            // log in again instead of showing a toast.
                            if (msg.contains("access token错误")) {
                                AccessToken.reLogin(PresentActivity.this);
                            } else {
                                ToastUtils.displayToast(PresentActivity.this, presentBean.getErrmsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        pbLoading.setVisibility(View.GONE);
                        // Network or parse failures arrive here, and the exception text is shown.
                        LoadingDialog.showErrorWithStatus(PresentActivity.this, "获取礼品异常：" + throwable.toString());
                    }
                });
    }


    /**
     * 修改数量
     */
    private void showAlterDialog(final int position) {
        // The shared count is reset to "1" as soon as the dialog opens, before any input.
        exchangeNum = "1";
        View view = View.inflate(this, R.layout.item_set_num, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String chooseNum = etNum.getText().toString().trim();
                // Empty input means a count of 1; the text is stored as the row's exchange value
                // without being parsed.
                if (chooseNum.equals("")) {
                    chooseNum = "1";
                }
                data.get(position).setExchangeNum(chooseNum);
                exchangeNum = chooseNum;
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
                KeyboardUtil.hideKeyboard(PresentActivity.this);
            }
        });

    }

    /**
     * 修改单价
     */
    private void showSetPriceDialog(final int position) {
        // Opens a dialog whose OK button writes the entered unit price into the row at position.
        View view = View.inflate(this, R.layout.item_set_price, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        final EditText etPrice = (EditText) view.findViewById(R.id.et_price);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(PresentActivity.this);
                String price = etPrice.getText().toString().trim();
                // Empty input stores "0", which add-to-cart reads as a points-only row; any other
                // text, even "0.0", counts as a price.
                if (price.equals("")) {
                    price = "0";
                }
                data.get(position).setPrice(price);
                // The activity-wide copy only seeds rows built by a later reload; add-to-cart
                // reads each row's own price.
                PresentActivity.this.price = price;
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });

    }

    @OnClick({R.id.ll_back, R.id.btn_add_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Clears the list's child views before closing.
                rvSearch.removeAllViewsInLayout();
                finish();
                break;
            case R.id.btn_add_car://添加至购物车

                // The flags and datas are reset because the same fields serve every click.
                isHaving = false;
                tag = false;
                datas = new ArrayList<Present>();
                KeyboardUtil.hideKeyboard(PresentActivity.this);
                // This first pass only finds whether any row is chosen.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChoose()) {
                        tag = true;
                        break;
                    }
                }
                if (tag) {
                    // The points total restarts at 0 for this click.
                    giftMark = 0.00f;
                    boolean priced = false;
                    // This second pass sums the points of chosen rows whose price is "0", notes
                    // whether any chosen row has its own price, and checks stock.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChoose()) {
                            String singleMark = data.get(i).getIntegral();
                            String num = String.valueOf(data.get(i).getChooseNum());
                            Float singleMarks = Float.parseFloat(singleMark);
                            // The count goes through text to a float; getIntegral and getGiftNum
                            // must also be numeric text or parseFloat throws.
                            Float nums = Float.parseFloat(num);
                            Float giftNums = Float.parseFloat(data.get(i).getGiftNum());
                            if ( data.get(i).getPrice().equals("0")) {
                                // For example, integral "30" with count 2 adds 60.0.
                                giftMark = giftMark + singleMarks * nums;
                            } else {
                                priced = true;
                            }
                            // A count above the row's gift number stops the whole click before
                            // anything is inserted; the partial giftMark has no effect because it
                            // is rebuilt on the next click.
                            if (nums > giftNums) {
                                ToastUtils.displayToast(PresentActivity.this, "库存数量不足");
                                return;
                            }
                        }
                    }
                    // Takes the points branch when no chosen row has a price of its own.
                    if (!priced) {
                        // Logs the total as formatted by KeepPointUtil; the result is not used
                        // otherwise.
                        Log.e("giftMark", KeepPointUtil.keepPoint(String.valueOf(giftMark), "5", "0"));
                        // Equal is enough: 60 points against a balance of 60 passes, and 61 fails.
                        if (giftMark <= mark) {
                            ShoppingCarDao carDao = EntityManager.getInstance().getShoppingCarDao();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).isChoose()) {
                                    // Chosen rows are copied into datas, so the duplicate check
                                    // and inserts below read from one list.
                                    Present present = new Present();
                                    present.setChoose(true);
                                    present.setImageUrl(data.get(i).getImageUrl());
                                    present.setName(data.get(i).getName());
                                    present.setType(data.get(i).getType());
                                    present.setGiftNum(data.get(i).getGiftNum());
                                    present.setGiftCode(data.get(i).getGiftCode());
                                    present.setExchangeNum(data.get(i).getExchangeNum());
                                    present.setIntegral(data.get(i).getIntegral());
                                    present.setChooseNum(data.get(i).getChooseNum());
                                    present.setPrice(data.get(i).getPrice());
                                    datas.add(present);
                                }
                            }
                            // If any chosen gift name already has a cart row for this member,
                            // nothing is inserted.
                            for (int i = 0; i < datas.size(); i++) {
                                if (isHavingProduct(datas.get(i).getName())) {
                                    isHaving = true;
                                    break;
                                }
                            }
                            if (!isHaving) {
                                for (int i = 0; i < datas.size(); i++) {
                                    // Each cart row gets a new random id.
                                    String mUUID = UUID.randomUUID().toString();
                                    ShoppingCar carProduct = new ShoppingCar();
                                    carProduct.setUuId(mUUID);
                                    carProduct.setLocation_code(locationCode);
                                    carProduct.setImageUrl(datas.get(i).getImageUrl());
                                    carProduct.setMemberId(customerId);
                                    carProduct.setMember(memberName);
                                    // The member's raw point text is stored on each row, not the
                                    // remaining balance.
                                    carProduct.setMark(marks);
                                    carProduct.setMemberLevel(custType);
                                    carProduct.setSex(sex);
                                    carProduct.setPhone(phone);
                                    carProduct.setTag("礼品");
                                    carProduct.setSales_status("");
                                    carProduct.setGift_code(datas.get(i).getGiftCode());
                                    carProduct.setGift_type(datas.get(i).getType());
                                    carProduct.setGift_name(datas.get(i).getName());
                                    carProduct.setTotalQty(datas.get(i).getGiftNum());
                                    carProduct.setMarks(datas.get(i).getIntegral());
                                    // Every chosen row's price is "0" on this branch, so both
                                    // price fields get "0".
                                    carProduct.setSale_price(datas.get(i).getPrice());
                                    carProduct.setExchangPrice(datas.get(i).getPrice());
                                    carProduct.setQty(datas.get(i).getChooseNum() + "");
                                    // Stores the points-times-count value worked out by the plus
                                    // and minus handlers.
                                    carProduct.setExchangeMark(datas.get(i).getExchangeNum());
                                    carProduct.setG5desc("礼品");
                                    carDao.insert(carProduct);

                                }
                                // Success is shown once, after all rows are inserted.
                                LoadingDialog.showSuccessWithStatus(this, "添加成功");

                                //延时
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Waits 1200 ms on a background thread so the success
                                            // message is seen, then closes the screen.
                                            Thread.sleep(1200);
                                            finish();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                ToastUtils.displayToast(this, "不能添加相同的礼品");
                            }

                        } else {
                            LoadingDialog.showErrorWithStatus(this, "个人积分不足");

                        }

                    } else {
                        // Priced branch: points gifts among the chosen rows still need enough
                        // personal points and keep their marks. Priced rows store marks as "0".
                        if (giftMark > mark) {
                            LoadingDialog.showErrorWithStatus(this, "个人积分不足");
                            return;
                        }
                        // The rows inserted here come from both the unpriced and the priced chosen
                        // rows.
                        ShoppingCarDao carDao = EntityManager.getInstance().getShoppingCarDao();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isChoose()) {
                                Present present = new Present();
                                present.setChoose(true);
                                present.setImageUrl(data.get(i).getImageUrl());
                                present.setName(data.get(i).getName());
                                present.setType(data.get(i).getType());
                                present.setGiftNum(data.get(i).getGiftNum());
                                present.setGiftCode(data.get(i).getGiftCode());
                                present.setExchangeNum(data.get(i).getExchangeNum());
                                present.setIntegral(data.get(i).getIntegral());
                                present.setChooseNum(data.get(i).getChooseNum());
                                present.setPrice(data.get(i).getPrice());
                                datas.add(present);
                            }
                        }
                        for (int i = 0; i < datas.size(); i++) {
                            if (isHavingProduct(datas.get(i).getName())) {
                                isHaving = true;
                                break;
                            }
                        }
                        if (!isHaving) {
                            for (int i = 0; i < datas.size(); i++) {
                                String mUUID = UUID.randomUUID().toString();
                                String numMark = String.valueOf(datas.get(i).getChooseNum());
                                String pricePiece = datas.get(i).getPrice();
                                Float numMarks = Float.parseFloat(numMark);
                                Float pricePieces = Float.parseFloat(pricePiece);
                                // Sale price is the row's chosen count times its unit price. For
                                // example 2 and "15" give 30.0.
                                Float prices = numMarks * pricePieces;
                                ShoppingCar carProduct = new ShoppingCar();
                                carProduct.setUuId(mUUID);
                                carProduct.setLocation_code(locationCode);
                                carProduct.setImageUrl(datas.get(i).getImageUrl());
                                carProduct.setMemberId(customerId);
                                carProduct.setMember(memberName);
                                carProduct.setMark(marks);
                                carProduct.setMemberLevel(custType);
                                carProduct.setSex(sex);
                                carProduct.setPhone(phone);
                                carProduct.setTag("礼品");
                                carProduct.setSales_status("");
                                carProduct.setGift_code(datas.get(i).getGiftCode());
                                carProduct.setGift_type(datas.get(i).getType());
                                carProduct.setGift_name(datas.get(i).getName());
                                // Uses the row's own chosen count.
                                carProduct.setQty(datas.get(i).getChooseNum() + "");
                                carProduct.setTotalQty(datas.get(i).getGiftNum());
                                // A priced row stores "0" marks and "0" exchange mark, so it costs
                                // no points; an unpriced row keeps its integral and its
                                // points-times-count value.
                                carProduct.setMarks("0".equals(pricePiece) ? datas.get(i).getIntegral() : "0");
                                // The sale price is the total and the exchange price is the unit
                                // price, for example "30.0" and "15".
                                carProduct.setSale_price(prices + "");
                                carProduct.setExchangPrice(pricePiece);
                                carProduct.setExchangeMark("0".equals(pricePiece) ? datas.get(i).getExchangeNum() : "0");
                                carProduct.setG5desc("礼品");
                                carDao.insert(carProduct);
                                LoadingDialog.showSuccessWithStatus(this, "添加成功");

                                //延时
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1200);
                                            finish();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                            }
                        } else {
                            ToastUtils.displayToast(this, "不能添加相同的礼品");
                        }


                    }
                } else {
                    // Shown when no row is chosen.
                    ToastUtils.displayToast(this, "请先选择需兑换礼品");
                }

                break;
        }
    }

    /**
     * Returns true when the cart already holds a row for this member with the same gift name; the
     * match is on the name, not the gift code.
     */
    private boolean isHavingProduct(String name) {
        ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
        List<ShoppingCar> shoppingCarList = shoppingCarDao.queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId), ShoppingCarDao.Properties.Gift_name.eq(name)).list();
        return shoppingCarList.size() > 0 ? true : false;
    }
}
