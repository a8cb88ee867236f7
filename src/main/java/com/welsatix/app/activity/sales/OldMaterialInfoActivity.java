/*
 * Shows an old-material form (stone, weight, barcode and price fields) and returns the entered
 * values to the caller through setResult. The "tag" extra names the launching screen.
 * "AlterOldMaterialActivity" fills the form from a ShoppingCar row, and "OldMaterialActivity"
 * fills it from an OldProductBean.DataBean. A barcode search starts SearchOldMaterialInfoActivity;
 * its reply refills the form and switches tag to "SearchOldMaterialInfoActivity". On save, onClick
 * copies each field into the string fields, hasOldData checks them, and jumpActivity builds the
 * result for whichever tag is current, so tag decides both how the page is filled and what is
 * returned.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldProductBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.utils.ToastUtils;

/**
 * 增加旧料页面
 */
public class OldMaterialInfoActivity extends BaseActivity {
    /**
     * Sent back as the "tag" extra when a new bean is created, so the caller can tell that this
     * page produced the result.
     */
    private static String TAG = "OldMaterialInfoActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.et_main_stone)
    EditText etMainStone;
    @BindView(R.id.et_deputy_stone)
    EditText etDeputyStone;
    @BindView(R.id.et_main_stone_num)
    EditText etMainStoneNum;
    @BindView(R.id.et_main_stone_weight)
    EditText etMainStoneWeight;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.et_clarity)
    EditText etClarity;
    @BindView(R.id.et_deputy_stone_num)
    EditText etDeputyStoneNum;
    @BindView(R.id.et_deputy_stone_weight)
    EditText etDeputyStoneWeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_item_weight)
    EditText etItemWeight;
    @BindView(R.id.et_gov_barCode)
    EditText etGovBarCode;
    @BindView(R.id.et_bar_code)
    EditText etBarCode;
    @BindView(R.id.et_model_no)
    EditText etModelNo;
    @BindView(R.id.et_inv_price)
    EditText etInvPrice;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Cart row being edited. It is set only in the "AlterOldMaterialActivity" mode, and
     * jumpActivity writes it back to the database.
     */
    private ShoppingCar shoppingCar;
    /**
     * Bean given at launch or returned by the search page. In search mode jumpActivity updates
     * this same object, so properties the form does not edit, such as the description, carry over.
     */
    private OldProductBean.DataBean oldDataBean;
    /**
     * Caller mode read from the "tag" extra. onActivityResult may replace it, and jumpActivity
     * branches on its value at save time.
     */
    private String tag = "";

    /**
     * Trimmed snapshots of the form, taken when OK is pressed. hasOldData and jumpActivity read
     * them; they are null before the first press.
     */
    private String dmaterial;
    private String pmaterial;
    private String diamondno;
    private String diamondweight;
    private String color;
    private String clarity;
    private String goldweight;
    private String pno;
    private String pweight;
    private String govbarcode;
    private String itemweight;
    private String barcode;
    private String manupartno;
    private String shopprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_material_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extra must be present, since equals is called on it. Any other value leaves the form
        // empty, with neither shoppingCar nor oldDataBean set.
        tag = intent.getStringExtra("tag");
        if (tag.equals("AlterOldMaterialActivity")) {
            shoppingCar = (ShoppingCar) intent.getSerializableExtra("shoppingCar");
            // initView dereferences shoppingCar directly, so this mode expects the extra to hold a
            // ShoppingCar.
            initView();
        } else if(tag.equals("OldMaterialActivity")){
            oldDataBean = (OldProductBean.DataBean) intent.getSerializableExtra("oldDataBean");
            initOldView();
        }
    }

    /**
     * 旧料服务显示
     */
    private void initOldView(){
        // With no bean in the intent, the form simply stays empty.
        if(oldDataBean!=null){
            tvProductDesc.setText(oldDataBean.getPartnodesc());
            etMainStone.setText(oldDataBean.getDmaterial());
            etDeputyStone.setText(oldDataBean.getPmaterial());
            etMainStoneNum.setText(oldDataBean.getDiamondno());
            etMainStoneWeight.setText(oldDataBean.getDiamondweight());
            etColor.setText(oldDataBean.getColor());
            etClarity.setText(oldDataBean.getClarity());
            etDeputyStoneNum.setText(oldDataBean.getPno());
            etDeputyStoneWeight.setText(oldDataBean.getPweight());
            etWeight.setText(oldDataBean.getGoldweight());
            etItemWeight.setText(oldDataBean.getItemweight());
            etGovBarCode.setText(oldDataBean.getGovbarcode());
            etBarCode.setText(oldDataBean.getBarcode());
            etModelNo.setText(oldDataBean.getManupartno());
            etInvPrice.setText(oldDataBean.getShopprice());
        }
    }

    /**
     * Fills the form from the cart row. getOldBarCode fills the barcode field, and jumpActivity
     * writes that field back with setOldBarCode.
     */
    private void initView() {
        tvProductDesc.setText(shoppingCar.getPartno_desc());
        etMainStone.setText(shoppingCar.getDMaterial());
        etDeputyStone.setText(shoppingCar.getPMaterial());
        etMainStoneNum.setText(shoppingCar.getDiamond_no());
        etMainStoneWeight.setText(shoppingCar.getDiamond_weight());
        etColor.setText(shoppingCar.getColor());
        etClarity.setText(shoppingCar.getClarity());
        etDeputyStoneNum.setText(shoppingCar.getPeripheral_no());
        etDeputyStoneWeight.setText(shoppingCar.getPeripheral_weight());
        etWeight.setText(shoppingCar.getGold_weight());
        etItemWeight.setText(shoppingCar.getItem_weight());
        etGovBarCode.setText(shoppingCar.getGov_barCode());
        etBarCode.setText(shoppingCar.getOldBarCode());
        etModelNo.setText(shoppingCar.getModel_no());
        etInvPrice.setText(shoppingCar.getInv_shopPrice());
    }

    @OnClick({R.id.ll_back, R.id.btn_search, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                // The trimmed text is sent even when empty. The search page's reply arrives in
                // onActivityResult under request code 1000.
                String barCode = etSearch.getText().toString().trim();
                Intent intent = new Intent(this, SearchOldMaterialInfoActivity.class);
                intent.putExtra("barCode", barCode);
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_ok:// 保存
                // Each value is trimmed, so a field holding only spaces counts as empty in
                // hasOldData.
                dmaterial = etMainStone.getText().toString().trim();
                pmaterial = etDeputyStone.getText().toString().trim();
                diamondno = etMainStoneNum.getText().toString().trim();
                diamondweight = etMainStoneWeight.getText().toString().trim();
                color = etColor.getText().toString().trim();
                clarity = etClarity.getText().toString().trim();
                pno = etDeputyStoneNum.getText().toString().trim();
                pweight = etDeputyStoneWeight.getText().toString().trim();
                goldweight = etWeight.getText().toString().trim();
                itemweight = etItemWeight.getText().toString().trim();
                govbarcode = etGovBarCode.getText().toString().trim();
                barcode = etBarCode.getText().toString().trim();
                manupartno = etModelNo.getText().toString().trim();
                shopprice = etInvPrice.getText().toString().trim();
                // Saving needs at least one non-empty field; otherwise a toast is shown and the
                // page stays open.
                if (hasOldData()) {
                    jumpActivity();
                } else {
                    ToastUtils.displayToast(this, "不能保存空资料");
                }
                break;
        }
    }

    /**
     * 判断是否至少有一项不为空
     */
    private boolean hasOldData() {

        // The shop price is not part of the check, so a form holding only a price is refused as
        // empty. For example, all fields blank except colour "D" returns true.
        return !dmaterial.isEmpty() || !pmaterial.isEmpty() || !diamondno.isEmpty() || !diamondweight.isEmpty() || !color.isEmpty()
                || !clarity.isEmpty() || !goldweight.isEmpty() || !pno.isEmpty() || !pweight.isEmpty()
                || !govbarcode.isEmpty() || !itemweight.isEmpty() || !barcode.isEmpty() || !manupartno.isEmpty();

    }

    /**
     * 跳转
     */
    private void jumpActivity() {
        // The branches below put either "oldDataBean" with a "tag" into the result intent, or
        // "shoppingCar" without one.
        Intent intent = new Intent();

        if (tag.equals("OldMaterialActivity")) {
            // A fresh bean holds only the form values; partnodesc from the earlier bean is not
            // copied.
            oldDataBean = new OldProductBean.DataBean();
            oldDataBean.setBarcode(barcode);
            oldDataBean.setGovbarcode(govbarcode);
            oldDataBean.setGoldweight(goldweight);
            oldDataBean.setItemweight(itemweight);
            oldDataBean.setDiamondweight(diamondweight);
            oldDataBean.setDiamondno(diamondno);
            oldDataBean.setDmaterial(dmaterial);
            oldDataBean.setPweight(pweight);
            oldDataBean.setPno(pno);
            oldDataBean.setPmaterial(pmaterial);
            oldDataBean.setColor(color);
            oldDataBean.setClarity(clarity);
            oldDataBean.setManupartno(manupartno);
            oldDataBean.setShopprice(shopprice);
            intent.putExtra("tag", TAG);
            intent.putExtra("oldDataBean", oldDataBean);
        } else if (tag.equals("SearchOldMaterialInfoActivity")) {
            // Updates the bean returned by the search page in place, keeping its other properties.
            oldDataBean.setBarcode(barcode);
            oldDataBean.setGovbarcode(govbarcode);
            oldDataBean.setGoldweight(goldweight);
            oldDataBean.setItemweight(itemweight);
            oldDataBean.setDiamondweight(diamondweight);
            oldDataBean.setDiamondno(diamondno);
            oldDataBean.setDmaterial(dmaterial);
            oldDataBean.setPweight(pweight);
            oldDataBean.setPno(pno);
            oldDataBean.setPmaterial(pmaterial);
            oldDataBean.setColor(color);
            oldDataBean.setClarity(clarity);
            oldDataBean.setManupartno(manupartno);
            oldDataBean.setShopprice(shopprice);
            intent.putExtra("tag", "SearchOldMaterialInfoActivity");
            intent.putExtra("oldDataBean", oldDataBean);
        } else if (tag.equals("AlterOldMaterialActivity")) {
            // Edits the cart row in place, saves it through the DAO, then returns it to the
            // caller.
            ShoppingCarDao shoppingCarDao = EntityManager.getInstance().getShoppingCarDao();
            String purity = shoppingCar.getPurity();
            // Gold weight and the row's purity must both parse as floats. An empty or non-numeric
            // gold weight shows a toast and keeps the page open; a bad purity throws
            // NumberFormatException before anything is saved.
            Float goldWeight;
            try {
                goldWeight = Float.parseFloat(goldweight);
            } catch (NumberFormatException e) {
                ToastUtils.displayToast(this, "金重格式不正确");
                return;
            }
            Float mpurity = Float.parseFloat(purity);
            // Example: gold weight "10" and purity "0.75" give 7.5, which the string concatenation
            // below stores as "7.5".
            Float pureWeight = goldWeight * mpurity;
            shoppingCar.setDMaterial(dmaterial);
            shoppingCar.setPMaterial(pmaterial);
            shoppingCar.setDiamond_no(diamondno);
            shoppingCar.setDiamond_weight(diamondweight);
            shoppingCar.setColor(color);
            shoppingCar.setClarity(clarity);
            shoppingCar.setPeripheral_no(pno);
            shoppingCar.setPeripheral_weight(pweight);
            shoppingCar.setGold_weight(goldweight);
            shoppingCar.setPure_weight(pureWeight + "");
            shoppingCar.setItem_weight(itemweight);
            shoppingCar.setGov_barCode(govbarcode);
            shoppingCar.setOldBarCode(barcode);
            shoppingCar.setModel_no(manupartno);
            shoppingCar.setInv_shopPrice(shopprice);
            // The database update happens before setResult, so the row is saved even if the caller
            // ignores the result.
            shoppingCarDao.update(shoppingCar);
            intent.putExtra("shoppingCar",shoppingCar);
        }
        // Every mode returns result code 111. A tag that matches no branch returns an intent with
        // no extras.
        setResult(111, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search request is handled. resultCode is not checked, so any reply that carries
        // data refills the form.
        if (requestCode == 1000) {
            if (data != null) {
                // Switching the mode sends the next save through the search branch of
                // jumpActivity, even if the page was opened to edit a cart row.
                tag = "SearchOldMaterialInfoActivity";
                // The reply must hold an "oldDataBean", because its getters are called straight
                // after.
                oldDataBean = (OldProductBean.DataBean) data.getSerializableExtra("oldDataBean");
                tvProductDesc.setText(oldDataBean.getPartnodesc());
                etMainStone.setText(oldDataBean.getDmaterial());
                etDeputyStone.setText(oldDataBean.getPmaterial());
                etMainStoneNum.setText(oldDataBean.getDiamondno());
                etMainStoneWeight.setText(oldDataBean.getDiamondweight());
                etColor.setText(oldDataBean.getColor());
                etClarity.setText(oldDataBean.getClarity());
                etDeputyStoneNum.setText(oldDataBean.getPno());
                etDeputyStoneWeight.setText(oldDataBean.getPweight());
                etWeight.setText(oldDataBean.getGoldweight());
                etItemWeight.setText(oldDataBean.getItemweight());
                etGovBarCode.setText(oldDataBean.getGovbarcode());
                etBarCode.setText(oldDataBean.getBarcode());
                etModelNo.setText(oldDataBean.getManupartno());
                etInvPrice.setText(oldDataBean.getShopprice());
            }
        }
    }
}
