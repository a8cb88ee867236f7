/*
 * Shows every field of one transfer line item on a read-only screen. onCreate binds the views and
 * reads a serialized TransferDataBean.DataBean and a permission string from the launching Intent.
 * initView then copies the bean's strings into the text views, colours the status, shows the cost
 * rows only for the permission value "True", and loads the picture when an image address is given.
 * A click on the back row closes the screen, and a click on the product-info row opens or
 * collapses a section by swapping its arrow icon.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferDataBean;
import com.welsatix.app.base.BaseActivity;

public class TransferMoreDetailActivity extends BaseActivity {

  /**
   * Views bound by ButterKnife.bind in onCreate; they are null until then.
   */
  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.tv_productDesc)
  TextView tvProductDesc;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.iv_picture)
  ImageView ivPicture;
  @BindView(R.id.tv_barcode)
  TextView tvBarcode;
  @BindView(R.id.tv_invPrice)
  TextView tvInvPrice;
  @BindView(R.id.tv_transfer_qty)
  TextView tvTransferQty;
  @BindView(R.id.tv_transfer_weight)
  TextView tvTransferWeight;
  @BindView(R.id.tv_gold_weight)
  TextView tvGoldWeight;
  @BindView(R.id.tv_item_weight)
  TextView tvItemWeight;
  @BindView(R.id.tv_before_weight)
  TextView tvBeforeWeight;
  @BindView(R.id.tv_diamond_num)
  TextView tvDiamondNum;
  @BindView(R.id.tv_diamond_no)
  TextView tvDiamondNo;
  @BindView(R.id.tv_diamond_weight)
  TextView tvDiamondWeight;
  @BindView(R.id.tv_p_no)
  TextView tvPNo;
  @BindView(R.id.tv_p_weight)
  TextView tvPWeight;
  @BindView(R.id.tv_color)
  TextView tvColor;
  @BindView(R.id.tv_clarity)
  TextView tvClarity;
  @BindView(R.id.tv_arrive_date)
  TextView tvArriveDate;
  @BindView(R.id.tv_series_style)
  TextView tvSeriesStyle;
  @BindView(R.id.tv_series_name)
  TextView tvSeriesName;
  @BindView(R.id.tv_material)
  TextView tvMaterial;
  @BindView(R.id.tv_style)
  TextView tvStyle;
  @BindView(R.id.tv_location_desc)
  TextView tvLocationDesc;
  @BindView(R.id.tv_inventory_qty)
  TextView tvInventoryQty;
  @BindView(R.id.tv_inventory_weight)
  TextView tvInventoryWeight;
  @BindView(R.id.tv_shou_cun)
  TextView tvShouCun;
  @BindView(R.id.tv_biao_mian)
  TextView tvBiaoMian;
  @BindView(R.id.tv_shape)
  TextView tvShape;
  @BindView(R.id.tv_sale_sort)
  TextView tvSaleSort;
  @BindView(R.id.tv_sale_series)
  TextView tvSaleSeries;
  @BindView(R.id.tv_price_type)
  TextView tvPriceType;
  @BindView(R.id.tv_shop_sort)
  TextView tvShopSort;
  @BindView(R.id.tv_product_code)
  TextView tvProductCode;
  @BindView(R.id.tv_product_style)
  TextView tvProductStyle;
  @BindView(R.id.tv_old_product_style)
  TextView tvOldProductStyle;
  @BindView(R.id.tv_factory_name)
  TextView tvFactoryName;
  @BindView(R.id.tv_until_cost)
  TextView tvUntilCost;
  @BindView(R.id.tv_total_cost)
  TextView tvTotalCost;
  @BindView(R.id.tv_old_price)
  TextView tvOldPrice;
  @BindView(R.id.tv_gov_barcode)
  TextView tvGovBarcode;
  @BindView(R.id.tv_model_no)
  TextView tvModelNo;
  @BindView(R.id.tv_cun_fang_loc)
  TextView tvCunFangLoc;
  @BindView(R.id.tv_cun_fang_place)
  TextView tvCunFangPlace;
  /**
   * Tapping this row toggles llInfoVisible, and the drawable shown in ivInfoDown records which
   * state the section is in.
   */
  @BindView(R.id.ll_product_info)
  LinearLayout llProductInfo;
  @BindView(R.id.iv_info_down)
  ImageView ivInfoDown;
  @BindView(R.id.ll_info_visible)
  LinearLayout llInfoVisible;
  /**
   * Wraps the cost rows that only the permission flag reveals.
   */
  @BindView(R.id.ll_permission_visible)
  LinearLayout llPermissionVisible;
  @BindView(R.id.tv_repair)
  TextView tvRepair;



  /**
   * The item shown on this screen, taken from the Intent extra "dataBean"; initView is the only
   * method that reads it.
   */
  private TransferDataBean.DataBean dataBean;
  /**
   * Permission flag kept as text. Only the exact string "True" reveals the cost rows; "true" or
   * any other value hides them.
   */
  private String canViewNetPrice;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_transfer_more_detail);

    // Binding must follow setContentView, because the views are looked up in the layout that was
    // just set.
    ButterKnife.bind(this);

    dataBean = (TransferDataBean.DataBean) getIntent().getSerializableExtra("dataBean");
    canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");

    // initView runs last because it needs both the bound views and the two extras.
    initView();

  }

  private void initView() {

    tvProductDesc.setText(dataBean.productDesc);
    // Trimming keeps stray spaces from breaking the exact matches below: "未处理" turns grey, "已点收"
    // blue, and every other status orange.
    String status = dataBean.confirmStatus.trim();
    tvStatus.setText(status);
    if (status.equals("未处理")) {
      tvStatus.setTextColor(Color.parseColor("#818181"));
    } else if (status.equals("已点收")) {
      tvStatus.setTextColor(Color.parseColor("#2888FF"));
    } else {
      tvStatus.setTextColor(Color.parseColor("#FF6F28"));
    }

    tvBarcode.setText(dataBean.barcode);
    tvInvPrice.setText(dataBean.invPrice);
    tvTransferQty.setText(dataBean.transferQty);
    tvTransferWeight.setText(dataBean.transferWeight);
    tvGoldWeight.setText(dataBean.goldWeight);
    tvItemWeight.setText(dataBean.itemWeight);
    tvBeforeWeight.setText(dataBean.beforeWeight);
    tvDiamondNum.setText(dataBean.mNum);
    tvDiamondNo.setText(dataBean.mNo);
    tvDiamondWeight.setText(dataBean.mWeight);
    tvPWeight.setText(dataBean.pWeight);
    tvPNo.setText(dataBean.pNum);
    tvColor.setText(dataBean.color);
    tvClarity.setText(dataBean.clarity);
    tvSeriesStyle.setText(dataBean.seriesStyle);
    tvSeriesName.setText(dataBean.seriesName);
    tvMaterial.setText(dataBean.material);
    tvStyle.setText(dataBean.style);
    //到货日期
    String[] dateArray = dataBean.date.split(" ");
    // Keeps only the text before the first space, so a date followed by a time of day shows just
    // the date. A value with no space is shown whole.
    tvArriveDate.setText(dateArray[0]);
    tvLocationDesc.setText(dataBean.location);
    tvInventoryQty.setText(dataBean.inventoryQty);
    tvInventoryWeight.setText(dataBean.inventoryWeight);
    // The view and bean names differ here: tvShouCun shows ringSize and tvBiaoMian shows dispose.
    tvShouCun.setText(dataBean.ringSize);
    tvBiaoMian.setText(dataBean.dispose);
    tvShape.setText(dataBean.shape);
    tvSaleSort.setText(dataBean.saleSort);
    tvSaleSeries.setText(dataBean.SaleSeries);
    tvPriceType.setText(dataBean.priceType);
    tvShopSort.setText(dataBean.shopSort);
    // tvProductCode shows partNo, and tvProductStyle shows productSort.
    tvProductCode.setText(dataBean.partNo);
    tvProductStyle.setText(dataBean.productSort);
    tvOldProductStyle.setText(dataBean.oldSort);
    tvFactoryName.setText(dataBean.factoryName);

    //判断当前账号是否可查看有标成本、总有标成本权限
    if(canViewNetPrice.equals("True")){
      // Cost values are written only when the section is shown. When it is hidden, the two cost
      // views keep whatever text the layout gives them.
      llPermissionVisible.setVisibility(View.VISIBLE);
      tvUntilCost.setText(dataBean.costUnitPrice);
      tvTotalCost.setText(dataBean.costTotalPrice);
    }else {
      llPermissionVisible.setVisibility(View.GONE);
    }

    // These rows are filled whatever the permission value is.
    tvOldPrice.setText(dataBean.oldPrice);
    tvGovBarcode.setText(dataBean.govbarcode);
    tvModelNo.setText(dataBean.modle);
    tvCunFangLoc.setText(dataBean.depositLocation);
    tvCunFangPlace.setText(dataBean.depositPlace);
    tvRepair.setText(dataBean.repair);

    // Loads only for a non-null, non-blank address; otherwise the image view keeps what the layout
    // sets.
    if (dataBean.imageUrl!=null && !dataBean.imageUrl.trim().equals("")) {
      // Memory and disk caching are both turned off, so each opening of this screen fetches the
      // image again.
      Glide.with(this)
          .load(dataBean.imageUrl)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .into(ivPicture);
    }
  }

  @OnClick({R.id.ll_back,
      R.id.ll_product_info
  })
  public void onClick(View view) {
    // Both bound ids arrive at this one handler and are told apart by view id; any other id does
    // nothing.
    switch (view.getId()) {
      case R.id.ll_back:
        // Closes this screen, so the one beneath it shows again.
        finish();
        break;
      case R.id.ll_product_info:
        //基本信息
        initInfoImage();
        break;
    }
  }

  /**
   * Toggles the info section based on which arrow is showing. The down arrow means collapsed, so
   * it becomes the up arrow and llInfoVisible is shown; the up arrow becomes the down arrow and
   * the section is hidden. The check compares drawable constant states, which match when both
   * drawables come from the same resource. If the icon is neither arrow, nothing changes.
   */
  private void initInfoImage() {
    if (ivInfoDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
      ivInfoDown.setImageResource(R.mipmap.ic_up);
      llInfoVisible.setVisibility(View.VISIBLE);
    } else if (ivInfoDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
      ivInfoDown.setImageResource(R.mipmap.ic_down);
      llInfoVisible.setVisibility(View.GONE);
    }
  }


}
