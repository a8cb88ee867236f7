package com.welsatix.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ProductBean;

import java.util.List;

/**
 * Products that can be ordered from the head office: picture, name, model number, series, stock
 * and price.
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductBean.RowsBean, BaseViewHolder> {

    /** The login's customer code (dbName); the rows show the same for every code. */
    private String dbName;

    public ProductListAdapter(int layoutResId, @Nullable List<ProductBean.RowsBean> data, String dbName) {
        super(layoutResId, data);
        this.dbName = dbName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.RowsBean item) {
        ImageView ivProduct = helper.getView(R.id.iv_product);
        // Any pending load is cleared and the placeholder set first, so a recycled row never shows another product's picture.
        Glide.clear(ivProduct);
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (item.Imageurl != null && !item.Imageurl.isEmpty()) {
            Glide.with(mContext).load(item.Imageurl).error(R.mipmap.ic_no_picture).into(ivProduct);
        }
        String name = item.PartNoDesc != null && !item.PartNoDesc.isEmpty() ? item.PartNoDesc : item.PartNoName;
        helper.setText(R.id.tv_product_name, name == null ? "" : name)
                .setText(R.id.tv_model_no, "模号：" + text(item.ModelNo))
                .setText(R.id.tv_collection, "系列：" + text(item.CollectionName))
                .setText(R.id.tv_stock, "库存：" + item.StockQty)
                .setText(R.id.tv_price, "￥" + text(item.ShopPrice));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
