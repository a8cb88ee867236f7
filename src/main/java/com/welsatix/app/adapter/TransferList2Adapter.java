/*
 * Binds transfer line items (TransferData.DataBean) to a row layout for a BaseQuickAdapter list,
 * copying each bean field as text into a fixed column view from tv_data2 to tv_data45. The row's
 * tv_data0 view acts as a selection box whose drawable follows the item's isCheck flag. Two cost
 * columns (tv_data40, tv_data41) and their companion views are made visible and filled only when
 * the adapter was built with the net-price flag "Y". The flag is fixed for the adapter's lifetime,
 * so every row takes the same branch.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.TransferData;

import java.util.List;

public class TransferList2Adapter extends BaseQuickAdapter<TransferData.DataBean, BaseViewHolder> {

    /**
     * Compared with equals("Y") on every bind, so it must not be null, or convert throws
     * NullPointerException; any other value, including "y", keeps the cost columns at their layout
     * visibility.
     */
    private String canViewNetPrice;

    public TransferList2Adapter(int layoutResId, @Nullable List<TransferData.DataBean> data, String canViewNetPrice) {
        super(layoutResId, data);
        this.canViewNetPrice = canViewNetPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferData.DataBean item) {
        helper.setText(R.id.tv_data2, item.xiangMu);
        // A TextView, not a CheckBox: its checked state shows only through the background
        // drawable, so toggling selection means flipping item.isCheck and rebinding the row.
        TextView checkBox = helper.getView(R.id.tv_data0);
        if (item.isCheck) {
            checkBox.setBackgroundResource(R.drawable.ic_check_box_black_24dp);
        } else {
            checkBox.setBackgroundResource(R.drawable.ic_check_box_outline_blank_black_24dp);
        }

        helper.setText(R.id.tv_data2, item.xiangMu);
        helper.setText(R.id.tv_data3, item.diaoHuoJianShu);
        helper.setText(R.id.tv_data4, item.diaoHuoZhongLiang);
        helper.setText(R.id.tv_data5, item.kuCunJianShu);
        helper.setText(R.id.tv_data6, item.kuCunZhongLiang);
        helper.setText(R.id.tv_data7, item.diDianMiaoShu);
        helper.setText(R.id.tv_data8, item.huoPinZhongLei);
        helper.setText(R.id.tv_data9, item.jiuLiaoHuoPin);
        helper.setText(R.id.tv_data10, item.shouShiBianMa);
        helper.setText(R.id.tv_data11, item.caiZhi);
        helper.setText(R.id.tv_data12, item.tiaoMaHao);
        helper.setText(R.id.tv_data13, item.wuLiaoMiaoShu);
        helper.setText(R.id.tv_data14, item.kuanShi);
        helper.setText(R.id.tv_data15, item.gongChangMingChen);
        helper.setText(R.id.tv_data16, item.moHao);
        helper.setText(R.id.tv_data17, item.zhengShuBianHao);
        helper.setText(R.id.tv_data18, item.zhuShiShiHao);
        helper.setText(R.id.tv_data19, item.zhuShiLiShu);
        helper.setText(R.id.tv_data20, item.zhuShiShiZhong);
        helper.setText(R.id.tv_data21, item.jingDu);
        helper.setText(R.id.tv_data22, item.yanSe);
        helper.setText(R.id.tv_data23, item.fuShiLiShu);
        helper.setText(R.id.tv_data24, item.fuShiShiZhong);
        helper.setText(R.id.tv_data25, item.jinZhong);
        helper.setText(R.id.tv_data26, item.jianZhong);
        helper.setText(R.id.tv_data27, item.zheQianJinZhong);
        helper.setText(R.id.tv_data28, item.shouCun);
        helper.setText(R.id.tv_data29, item.xiLieMingChen);
        helper.setText(R.id.tv_data30, item.xiLieKuanShi);
        helper.setText(R.id.tv_data31, item.biaoMianChuLi);
        helper.setText(R.id.tv_data32, item.xingZhuang);
        helper.setText(R.id.tv_data33, item.cunFangDiDian);
        helper.setText(R.id.tv_data34, item.cunFangWeiZhi);
        helper.setText(R.id.tv_data35, item.shouMaiLeiBie);
        helper.setText(R.id.tv_data36, item.shouMaiXiLie);
        helper.setText(R.id.tv_data37, item.jiJiaFangShi);
        helper.setText(R.id.tv_data38, item.shangPinLeiBie);
        helper.setText(R.id.tv_data39, item.lingShouJiaGe);
        // When the flag is not "Y" these four views are left untouched, so they show whatever
        // visibility the row layout declares.
        if(canViewNetPrice.equals("Y")){
            View tvData40View=helper.getView(R.id.tv_data40_view);
            View tvData41View=helper.getView(R.id.tv_data41_view);
            TextView tvData40=helper.getView(R.id.tv_data40);
            TextView tvData41=helper.getView(R.id.tv_data41);
            tvData40View.setVisibility(View.VISIBLE);
            tvData41View.setVisibility(View.VISIBLE);
            tvData40.setVisibility(View.VISIBLE);
            tvData41.setVisibility(View.VISIBLE);
            tvData40.setText(item.chengBenDanJia);
            tvData41.setText(item.chengBenZongJia);
        }

        // Ids 40 and 41 are skipped here because they belong to the price-gated block above.
        helper.setText(R.id.tv_data42, item.jiuLiaoYuanJia);
        helper.setText(R.id.tv_data43, item.ruKuRiQi);
        helper.setText(R.id.tv_data44, item.gukeWeiXiu);
        helper.setText(R.id.tv_data45, item.queRenZhuangTai);

    }
}
