/*
 * Lets the user pick a product, adjust its gold weight, stone count, stone weight, colour and
 * clarity, and ask the server for a quotation. On creation it loads the colour and clarity option
 * lists in the background. Picking a product starts SearchProductActivity, and its result in
 * onActivityResult fills the form and preselects the matching colour and clarity entries. The
 * colour and clarity rows open a full-screen popup anchored at the bottom, and a tap there writes
 * the choice back to the form. The OK button checks that a product and a gold weight are present,
 * then sends the current field values and shows the three returned prices as currency.
 */
package com.welsatix.app.activity.offer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.OldMaterialAdapter;
import com.welsatix.app.activity.sales.bean.ClarityBean;
import com.welsatix.app.activity.sales.bean.ColorBean;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.QuotationPriceBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chosen product and form values in fields shared by the result handler, the popup and
 * the quotation request. productId stays null until a product comes back from search, and the OK
 * handler relies on that as its guard.
 */
public class MakeOffersActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.iv_product)
    RoundCornerImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_weight)
    TextView tvProductWeight;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_main_stone)
    TextView tvMainStone;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.et_gold_weight)
    EditText etGoldWeight;
    @BindView(R.id.ll_gold_weight)
    LinearLayout llGoldWeight;
    @BindView(R.id.et_stone_weight)
    EditText etStoneWeight;
    @BindView(R.id.ll_stone_weight)
    LinearLayout llStoneWeight;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.ll_clarity)
    LinearLayout llClarity;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_quotation)
    TextView tvQuotation;
    @BindView(R.id.ll_quotation)
    LinearLayout llQuotation;
    @BindView(R.id.tv_ringprice)
    TextView tvRingprice;
    @BindView(R.id.ll_ringprice)
    LinearLayout llRingprice;
    @BindView(R.id.tv_diamondprice)
    TextView tvDiamondprice;
    @BindView(R.id.ll_diamondprice)
    LinearLayout llDiamondprice;
    @BindView(R.id.tv_main_stone_no)
    TextView tvMainStoneNo;
    @BindView(R.id.et_stone_no)
    EditText etStoneNo;
    @BindView(R.id.ll_stone_no)
    LinearLayout llStoneNo;

    private String sxUnionID;//盛讯号
    private String accessToken;//token
    /**
     * Null until onActivityResult receives a product; btn_ok refuses to calculate while it is
     * null. initView does not reset it.
     */
    private String productId;//货品Id
    /**
     * First set from the search result intent, then overwritten by the stone-count field's text
     * each time a quotation is requested.
     */
    private String diamondNo;//主石数量
    private String diamondWeight;//主石重量
    private String clarity;//净度
    private String color;//颜色
    private String goldWeight;//金重

    /**
     * These two are filled from the colour and clarity text views when a request is built, and
     * they are what gets sent. The color and clarity fields above hold only the last popup pick
     * and are never sent.
     */
    private String productColor;
    private String productClarity;

    /**
     * Option lists for the two popups. Each stays null until its request succeeds with errcode 1.
     * The OldMaterial objects also carry the selected flag that setSelect updates.
     */
    private List<OldMaterial> colors;
    private List<OldMaterial> claritys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_offers);
        ButterKnife.bind(this);
        // The user id and token are read before the two option requests because both requests send
        // them.
        sxUnionID = getsxUnionID(this);
        accessToken = getaccess_token(this);
        // The two requests run on separate new threads, and their results arrive on the main
        // thread in either order.
        getItemColor();
        getItemClarity();
    }

    //获取净度
    private void getItemClarity(){
        // Builds the service, requests clarities on a new thread and handles the reply on the main
        // thread. Only errcode "1" replaces claritys, with a fresh list made from each entry's
        // clarity text. Any other errcode leaves the previous list, which is null at first.
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        service.getClarity(sxUnionID,accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ClarityBean>() {
                    @Override
                    public void accept(ClarityBean bean) throws Exception {
                        if(bean.getErrcode().trim().equals("1")){
                            claritys = new ArrayList<>();
                            for(int i=0;i<bean.getData().size();i++){
                                claritys.add(new OldMaterial(bean.getData().get(i).getClarity()));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A message containing the token error text sends the user to log in
                        // again. Any other error, including one with a null message, is shown as a
                        // toast.
                        if(throwable.getMessage() != null && throwable.getMessage().contains("access token错误")){
                            AccessToken.reLogin(MakeOffersActivity.this);
                        }else{
                            ToastUtils.displayToast(MakeOffersActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    //获取颜色
    private void getItemColor(){
        // Works like getItemClarity but fills colors from each entry's color text, with the same
        // errcode and error handling.
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        service.getColor(sxUnionID,accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ColorBean>() {
                    @Override
                    public void accept(ColorBean bean) throws Exception {
                        if(bean.getErrcode().trim().equals("1")){
                            colors = new ArrayList<>();
                            for(int i=0;i<bean.getData().size();i++){
                                colors.add(new OldMaterial(bean.getData().get(i).getColor()));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(throwable.getMessage() != null && throwable.getMessage().contains("access token错误")){
                            AccessToken.reLogin(MakeOffersActivity.this);
                        }else{
                            ToastUtils.displayToast(MakeOffersActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * type is both the popup title and the key that decides which field a tap updates. Only the
     * two exact colour and clarity titles are handled, so any other title shows the list but
     * ignores taps. A new PopupWindow and adapter are built on every call.
     */
    private void showPopwindow(final String type, final List<OldMaterial> oldMaterial) {//显示选择弹出框
        // 获取外部的根布局
        View root = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // 利用layoutInflater获得View
        View view = View.inflate(this, R.layout.item_colour, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = view.findViewById(R.id.rv_colour);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        tvTitle.setText(type);

        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置popupwindow窗口宽度和高度
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        // 设置popupwindow窗口弹出和退出动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 获得焦点
        popupWindow.setFocusable(true);
        // 设置popupwindow外部不可点击
        popupWindow.setOutsideTouchable(false);

        // Options are laid out four per row.
        rvColour.setLayoutManager(new GridLayoutManager(this,4));
        // The list passed in is the same one held in colors or claritys, so flags set by setSelect
        // stay on those OldMaterial objects between popups.
        final OldMaterialAdapter colourAdapter = new OldMaterialAdapter(oldMaterial);
        rvColour.setAdapter(colourAdapter);
        colourAdapter.setOnItemClickListener(new OldMaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped entry's description becomes both the stored choice and the displayed
                // text. The popup closes only for the two known titles.
                String description = oldMaterial.get(position).getDescription();
                if(type.equals("选择颜色")){
                    color = description;
                    tvColor.setText(color);
                    // With form 0, only the tapped position is marked and the empty description is
                    // ignored.
                    setSelect(oldMaterial,position,0,"");
                    popupWindow.dismiss();
                }else if(type.equals("选择净度")){
                    clarity = description;
                    tvClarity.setText(clarity);
                    setSelect(oldMaterial,position,0,"");
                    popupWindow.dismiss();
                }
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.ll_nothing:
                        // 点击取消按钮后popupwindow消失
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        // Gives the full-screen popup a translucent backdrop behind the option panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // 调用showAtLocation方法后popupwindow显示在指定的位置
        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    /**
     * 设置选中项
     * @param datas 数据集
     * @param position 选中下标
     */
    private void setSelect(List<OldMaterial> datas, int position, int form, String selectedDescription){
        // form 0 marks only the item at position. form 1 is used with position -1, so this loop
        // first clears every flag and the loop below marks the first item whose description equals
        // selectedDescription. If nothing matches, no item stays selected.
        for(int i=0; i<datas.size(); i++){
            // An index outside 0..size-1, such as -1, matches no item, so this loop then only
            // clears flags. Example: position 2 in a list of four leaves only item 2 selected.
            if(i == position){
                datas.get(i).setSelect(true);
            }else{
                datas.get(i).setSelect(false);
            }
        }

        if(form==1){
            for(int i=0; i<datas.size(); i++){
                // Only the first equal description is marked, so later duplicates stay unselected.
                if(datas.get(i).getDescription().equals(selectedDescription)){
                    datas.get(i).setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * Clicks on these five views reach this method through the binding's debounced listeners, and
     * the method tells them apart by id.
     */
    @OnClick({R.id.ll_back, R.id.ll_goods_search, R.id.ll_color, R.id.ll_clarity, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_goods_search:
                // Request code 1000 is the one onActivityResult checks. startActivityForResult
                // returns at once, so initView clears the shown fields before any result arrives.
                startActivityForResult(new Intent(this,SearchProductActivity.class),1000);
                initView();
                break;
            case R.id.ll_color:
                showPopwindow("选择颜色",colors);
                break;
            case R.id.ll_clarity:
                showPopwindow("选择净度",claritys);
                break;
            case R.id.btn_ok:
                // Checks stop at the first missing input: first the product, then an empty gold
                // weight. Other inputs may be empty and are sent as empty strings.
                if(productId==null){
                    ToastUtils.displayToast(this, "请选择需报价货品");
                    break;
                }
                if(etGoldWeight.getText().toString().trim().equals("")){
                    ToastUtils.displayToast(this, "请填写金重");
                    break;
                }
                // The loading dialog opened here is replaced by a success or error status in
                // calculateQuotation's callbacks.
                KeyboardUtil.hideKeyboard(this);
                LoadingDialog.showWithStatus(this, "计算中...");
                calculateQuotation();
                break;
            default:
                break;
        }
    }

    //选择货品前，初始化界面
    private void initView(){
        // Empties the product details, the weight inputs, colour, clarity and prices. The image,
        // the stone-count fields, productId and the list selection flags keep their values.
        tvProductName.setText("");
        tvProductWeight.setText("");
        tvBarCode.setText("");
        tvMaterial.setText("");
        tvMainStone.setText("");
        etGoldWeight.setText("");
        etStoneWeight.setText("");
        tvColor.setText("");
        tvClarity.setText("");
        tvRingprice.setText("");
        tvDiamondprice.setText("");
        tvQuotation.setText("");
    }

    //获取格式化金额
    private String getFormatPrice(String _str_Price){
        // Returns an empty string for null or empty input. Otherwise it parses a double and
        // formats it with grouping, at most two decimals and no trailing zeros, behind a yen sign.
        // For example, "12345.678" gives "￥12,345.68" and "5.00" gives "￥5". Text that is not a
        // number makes Double.valueOf throw NumberFormatException.
        String _str="";
        if((_str_Price!=null) && (!"".equals(_str_Price))){
            DecimalFormat df = new DecimalFormat(",###.##");//保留两位小数，不足两位不补零，例：0.00000==>0
            double a=Double.valueOf(_str_Price);
            _str = "￥"+df.format(a);
        }
        return _str;
    }

    //计算报价
    private void calculateQuotation(){
        // Takes the current text of every input when the request is built, so edits made after
        // that do not affect this request.
        goldWeight = etGoldWeight.getText().toString().trim();
        diamondNo = etStoneNo.getText().toString().trim();
        diamondWeight = etStoneWeight.getText().toString().trim();
        productColor = tvColor.getText().toString().trim();
        productClarity = tvClarity.getText().toString().trim();

        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        service.getQuotationPrice(sxUnionID,accessToken,productId,goldWeight,diamondNo,diamondWeight,productColor,productClarity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuotationPriceBean>() {
                    @Override
                    public void accept(QuotationPriceBean bean) throws Exception {
                        // On errcode 1 only the first data entry supplies the three prices. Any
                        // other errcode shows the server's errmsg through the loading dialog.
                        if(bean.getErrcode().trim().equals("1")){
                            LoadingDialog.showSuccessWithStatus(MakeOffersActivity.this, "计算成功");
                            tvRingprice.setText(getFormatPrice(bean.getData().get(0).getRingprice()));
                            tvDiamondprice.setText(getFormatPrice(bean.getData().get(0).getDiamondprice()));
                            tvQuotation.setText(getFormatPrice(bean.getData().get(0).getQuotationprice()));
                        }else{
                            LoadingDialog.showErrorWithStatus(MakeOffersActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Uses the same token check as the option requests, but other errors
                        // replace the loading status with an error status instead of showing a
                        // toast.
                        if(throwable.getMessage() != null && throwable.getMessage().contains("access token错误")){
                            AccessToken.reLogin(MakeOffersActivity.this);
                        }else{
                            LoadingDialog.showErrorWithStatus(MakeOffersActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with a non-null intent is handled. resultCode is not checked, so any
        // returned intent fills the form.
        if(requestCode == 1000 && data!=null){
            // The default image is shown first and is replaced through Glide only when pictureUrl
            // is non-empty.
            ivProduct.setImageResource(R.mipmap.ic_default);
            diamondNo =data.getStringExtra("diamondNo");
            // An empty stone count from search is shown and entered as 1.
            if(diamondNo.equals("")){
                tvMainStoneNo.setText("1");
                etStoneNo.setText("1");
            }else {
                tvMainStoneNo.setText(diamondNo);
                etStoneNo.setText(diamondNo);
            }
            productId = data.getStringExtra("productId");
            tvProductName.setText(data.getStringExtra("productName"));
            tvProductWeight.setText(data.getStringExtra("productWeight"));
            // The gold and stone weight inputs are prefilled from the productWeight and
            // diamondWeight extras.
            etGoldWeight.setText(data.getStringExtra("productWeight"));
            tvBarCode.setText(data.getStringExtra("barCode"));
            tvMaterial.setText(data.getStringExtra("material"));
            tvMainStone.setText(data.getStringExtra("diamondWeight"));
            etStoneWeight.setText(data.getStringExtra("diamondWeight"));
            if(!data.getStringExtra("pictureUrl").equals("")){
                Glide.with(this).load(data.getStringExtra("pictureUrl")).into(ivProduct);
            }
            tvColor.setText(data.getStringExtra("color"));
            tvClarity.setText(data.getStringExtra("clarity"));
            // Preselects the returned colour and clarity in the option lists with form 1. A list
            // that has not loaded yet is skipped, so its flags are not updated.
            if(colors!=null){
                setSelect(colors,-1,1,data.getStringExtra("color"));
            }
            if(claritys!=null){
                setSelect(claritys,-1,1,data.getStringExtra("clarity"));
            }
        }
    }
}
