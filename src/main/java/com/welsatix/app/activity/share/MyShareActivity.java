/*
 * Hosts two tabs in one container, one showing a ShareMyGoodsFragment and one a
 * ShareMyOrderFragment, and swaps them by hiding one and showing the other. goodsSelected records
 * which tab is active. click checks it to ignore taps on the active tab, and changeTabStatus
 * repaints the tab bar and flips it. The order fragment is created and added only on the first
 * switch to its tab. Values from the launching Intent are exposed through getters, and the back
 * key returns pos to the caller.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ShareGoodItem;

import java.util.ArrayList;

public class MyShareActivity extends BaseActivity {
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * The goods fragment exists from the start and is placed by initDefultView; sof stays null
     * until the order tab is first chosen.
     */
    private ShareMyGoodsFragment smf = new ShareMyGoodsFragment();
    private ShareMyOrderFragment sof = null;
    /**
     * True while the goods tab is active; it starts true to match the fragment shown by
     * initDefultView.
     */
    private boolean goodsSelected = true;
    private String idNo;
    @BindView(R.id.iv_share_my_goods)
    ImageView ivShareMyGoods;
    @BindView(R.id.tv_share_my_goods)
    TextView tvShareMyGoods;
    @BindView(R.id.ll_share_my_goods)
    LinearLayout llShareMyGoods;
    @BindView(R.id.iv_share_my_order)
    ImageView ivShareMyOrder;
    @BindView(R.id.tv_share_my_order)
    TextView tvShareMyOrder;
    @BindView(R.id.ll_share_my_order)
    LinearLayout llShareMyOrder;

    public int pos;
    /**
     * Read from the Intent only when idNo is "-1"; otherwise it stays null, and getAllData returns
     * null.
     */
    public ArrayList<ShareGoodItem.DataBean> allData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        ButterKnife.bind(this);
        idNo = getIntent().getStringExtra("idNo");
        if(idNo.equals("-1")){
            allData = (ArrayList<ShareGoodItem.DataBean>) getIntent().getSerializableExtra("allData");
        }
        initDefultView();
    }

    private void initDefultView() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever is already in fl_content before adding smf.
        transaction.replace(R.id.fl_content,smf);
        transaction.commit();

    }

    public String getIdNo() {
        return idNo;
    }

    public ArrayList<ShareGoodItem.DataBean> getAllData() {
        return allData;
    }

    @OnClick({R.id.iv_add,R.id.ll_share_my_goods, R.id.ll_share_my_order})
    public void click(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_share_my_order:
                if(!goodsSelected){
                    return;
                }
                // Hides whichever fragments exist before the chosen one is shown; changeTabStatus
                // must run after the goodsSelected check above, because it flips that flag.
                hidtFragment(transaction);
                changeTabStatus();
                // The first visit adds the fragment; later visits only show the instance already
                // added, so its state is kept.
                if(sof == null){
                    sof = new ShareMyOrderFragment();
                    transaction.add(R.id.fl_content,sof);
                }else{
                    transaction.show(sof);
                }
                break;
            case R.id.ll_share_my_goods:
                if(goodsSelected){
                    return;
                }

                hidtFragment(transaction);
                changeTabStatus();
                transaction.show(smf);
                break;
            case R.id.iv_add:
                Intent addIntent = new Intent(this,AddShareItem.class);
                addIntent.putExtra("idNo",idNo);
                addIntent.putExtra("type","add");
                startActivity(addIntent);
                break;
        }
    }

    /**
     * Reads goodsSelected before flipping it. If goods was active, goods turns grey (#797979) and
     * order red (#F9211F), and the reverse otherwise; after the call the flag names the tab now
     * highlighted.
     */
    public void changeTabStatus() {
        if(goodsSelected){
            ivShareMyGoods.setImageResource(R.drawable.share_my_goods_nor);
            tvShareMyGoods.setTextColor(Color.parseColor("#797979"));
            ivShareMyOrder.setImageResource(R.drawable.share_my_order_high);
            tvShareMyOrder.setTextColor(Color.parseColor("#F9211F"));

        }else{
            ivShareMyGoods.setImageResource(R.drawable.share_my_goods_high);
            tvShareMyGoods.setTextColor(Color.parseColor("#F9211F"));
            ivShareMyOrder.setImageResource(R.drawable.share_my_order_nor);
            tvShareMyOrder.setTextColor(Color.parseColor("#797979"));
        }
        goodsSelected = !goodsSelected;
    }

    private void hidtFragment(FragmentTransaction transaction) {
        transaction.hide(smf);
        if(sof!=null)
            transaction.hide(sof);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // pos is 0 unless other code assigns it; the result is always RESULT_OK, and finish
        // replaces the default back handling.
        Intent intent = new Intent();
        intent.putExtra("pos",pos);
        setResult(RESULT_OK,intent);
        finish();
    }
}
