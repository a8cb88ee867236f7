/*
 * Turns a sales query result into a table of stores, and each row opens a drill-down screen. The
 * XML in the host activity's "obj" extra is converted to JSON by OutXMLJson and parsed into
 * ShopSale1Bean. parseStr builds a header row, one row per store sorted by total in descending
 * order, and a final totals row. setData shows this table in a LockTableView. The click listener
 * reads the store-name map, sortmap and allData that onCreateView copies from the activity, and
 * passes them on to ShopSale2AResultActivity.
 */
package com.welsatix.app.fragment.shopSale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.ShopSale1ResultActivity;
import com.welsatix.app.activity.shopSale.ShopSale2AResultActivity;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.ShopSale1Bean;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.locktableview.LockTableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class ShopSale1ResultFragment extends BaseFragment {
    @BindView(R.id.contentView)
    LinearLayout mContentView;

    /**
     * The first row is the header and the last row is the totals row. The click handler treats the
     * last index as the totals row.
     */
    private ArrayList<ArrayList<String>> mTableDatas;
    Unbinder unbinder;
    /**
     * Maps a store's description, as shown in the first cell of a row, to its location code. The
     * click handler does this lookup.
     */
    public HashMap<String,String>map;

    /**
     * Overwritten on each row click with that row's first cell.
     */
    private String siteDescription = "";
    public ArrayList<String> allData;
    public HashMap<String,String> sortmap;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_saletable2, null);
        unbinder = ButterKnife.bind(this, view);
        // The host must be ShopSale1ResultActivity, otherwise this cast throws ClassCastException.
        ShopSale1ResultActivity activity = (ShopSale1ResultActivity) getActivity();
        Intent intent = activity.getIntent();
        String xml = intent.getStringExtra("obj");
        // A missing or empty extra skips table building, so the content view stays empty.
        if (xml!=null&&!xml.isEmpty()){
            parseStr(xml);
            // mTableDatas stays null when parseStr finds no rows or a "fail" status, so no table
            // is shown in those cases.
            if (mTableDatas != null&&mTableDatas.size()>0) {
                setData();
            }
        }
        // These are read after setData has run. The click listener only uses them when a row is
        // tapped, which happens after this method returns.
        map=activity.getmap();
        sortmap=activity.getsortmap();
        allData=activity.getAllData();
        return view;
    }

    /**
     * Builds the locked-header table over mTableDatas and wires row clicks to the drill-down
     * screen.
     */
    private void setData() {
        final LockTableView lock = new LockTableView(getActivity(), mContentView, mTableDatas);
         lock.setLockFristColumn(false) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(20) //列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(30)//行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3)//表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep) //单元格字体颜色
                .setNullableString("") //空值替换值
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes mTableDatas directly, and cell 0 holds the store
                        // description.
                        ArrayList<String> strings = mTableDatas.get(position);
                        siteDescription = strings.get(0);
                        String locationCode;
                        // The last row is the totals row that parseStr appends, so it has no
                        // location code. isSum=true tells the next screen to cover every store.
                        if (position == mTableDatas.size() - 1) {
                            Intent intent = new Intent(getActivity(), ShopSale2AResultActivity.class);
                            intent.putExtra("siteDescription", siteDescription);
                            intent.putExtra("allData", allData);
                            intent.putExtra("sortmap", sortmap);
                            intent.putExtra("isSum", true);
                            startActivity(intent);
                        } else {
                            // If the description is not in map, locationCode is null and that null
                            // is sent as the extra.
                            locationCode = map.get(siteDescription);
                            Intent intent = new Intent(getActivity(), ShopSale2AResultActivity.class);
                            intent.putExtra("siteDescription", siteDescription);
                            intent.putExtra("locationCode", locationCode);
                            intent.putExtra("allData", allData);
                            intent.putExtra("sortmap", sortmap);
                            intent.putExtra("isSum", false);
                            startActivity(intent);
                        }
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
                .setOnItemSeletor(R.color.dashline_color)
                .show(); //显示表格
        // Disables pull-to-refresh and load-more because the table holds one fixed result set.
        lock.getTableScrollView().setPullRefreshEnabled(false);//取消下拉刷新
        lock.getTableScrollView().setLoadingMoreEnabled(false);//取消加载
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mContentView through the binding. A second call would throw.
        unbinder.unbind();
    }
    /**
     * Converts the XML to JSON and fills mTableDatas. It shows a toast instead when there is no
     * data, and it also re-logins when the first row reports "fail".
     */
    private void parseStr(String xml) {
        String json = null;
        try {
            json = OutXMLJson.OutXmlJson(xml);
        } catch (Exception e) {
            // A conversion failure falls back to the empty-rows JSON, so it is reported as "no
            // data" rather than crashing.
            json = "{\"Rows\":[]}";
            e.printStackTrace();
        }
        // This is an exact string comparison, so only this precise empty-result text counts as no
        // data.
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(getActivity(), "未查询到数据");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            ShopSale1Bean shopSale1Bean = gson.fromJson(json, ShopSale1Bean.class);
            // Only the first row's status is checked. A "fail" status leaves mTableDatas null and
            // sends the user to log in again.
            if (shopSale1Bean.Rows.get(0).status != null && shopSale1Bean.Rows.get(0).status.equals("fail")) {
                ToastUtils.displayToast(getActivity(), "查询失败");
                AccessToken.reLogin(getActivity());
            } else {
                //表头数据
                mTableDatas = new ArrayList<>();
                ArrayList<String> strings = new ArrayList<>();
                strings.add("门店");
                strings.add("非素销售");
                strings.add("非素旧料");
                strings.add("非素合计");
                strings.add("素金销售");
                strings.add("素金旧料");
                strings.add("素金合计");
                strings.add("积分礼品");
                strings.add("合计(不含积分)");
                strings.add("合计(含积分)");
                mTableDatas.add(strings);


                ArrayList<ShopSale1Bean.RowsBean> rowsBeans = new ArrayList<>();

                // These are running totals over all stores. They are gathered before sorting, so
                // the sort does not change them.
                double zongfsh = 0.00;
                double zongfsj = 0.00;
                double zongfsx = 0.00;
                double zongfsxj =0.00;
                double zongsshj =0.00;
                double zongsjh =0.00;
                double zonghj =0.00;
                double zonghjjf =0.00;
                double zongjf =0.00;
                //拆分数据  求总和
                for (int i = 0; i < shopSale1Bean.Rows.size(); i++) {
                    // A fresh bean holds the raw amounts plus the four derived sums used by the
                    // sort and the formatting loop.
                    ShopSale1Bean.RowsBean rowsBean = new ShopSale1Bean.RowsBean();
                    String siteDescription = shopSale1Bean.Rows.get(i).siteDescription;
                    double fsx = shopSale1Bean.Rows.get(i).nonSelling;
                    double fsj = shopSale1Bean.Rows.get(i).onoPrimeMaterial;
                    double ssx = shopSale1Bean.Rows.get(i).primeSales;
                    double ssj = shopSale1Bean.Rows.get(i).primeGold;
                    double jf = shopSale1Bean.Rows.get(i).other;
                    // Worked example with fsx=100, fsj=-20, ssx=50, ssj=10 and jf=5. That gives
                    // ssxj=60, hjjf=60+100-20=140, hj=145 and fshj=80.
                    double ssxj = ssx + ssj;
                    double hjjf = ssxj + fsx + fsj;
                    double hj = hjjf + jf;
                    double fshj = fsx + fsj;

                    rowsBean.siteDescription = siteDescription;
                    rowsBean.nonSelling = fsx;
                    rowsBean.onoPrimeMaterial = fsj;
                    zongfsx += fsx;
                    zongfsj += fsj;
                    rowsBean.primeSales = ssx;
                    zongsshj += ssx;
                    rowsBean.primeGold = ssj;
                    zongsjh += ssj;
                    rowsBean.other = jf;
                    zongjf += jf;
                    rowsBean.sum = hj;
                    zonghjjf += hjjf;
                    rowsBean.sumNon = hjjf;
                    zonghj += hj;
                    rowsBean.nonHeji = fshj;
                    rowsBean.primeHeji = ssxj;
                    zongfsxj += ssxj;
                    zongfsh += fshj;
                    rowsBeans.add(rowsBean);
                }

                // The arguments are swapped (t1 before rowsBean), so stores sort from the largest
                // sum to the smallest. The totals row is added afterwards and stays last.
                Collections.sort(rowsBeans, new Comparator<ShopSale1Bean.RowsBean>() {
                    @Override
                    public int compare(ShopSale1Bean.RowsBean rowsBean, ShopSale1Bean.RowsBean t1) {
                        return Double.compare(t1.sum, rowsBean.sum);
                    }
                });

                //拆分第二行的数据
                for (int i = 0; i < rowsBeans.size(); i++) {
                    ShopSale1Bean.RowsBean rowsBean = rowsBeans.get(i);
                    ArrayList<String> rowCells = new ArrayList<>();
                    String siteDescription = rowsBean.siteDescription;
                    // Values are formatted to two decimals with a '.' separator. For example, 145
                    // becomes "145.00" and 12.345 becomes "12.35".
                    String fsx = String.format(Locale.CHINA, "%.2f", rowsBean.nonSelling);
                    String fsj = String.format(Locale.CHINA, "%.2f", rowsBean.onoPrimeMaterial);
                    String ssx = String.format(Locale.CHINA, "%.2f", rowsBean.primeSales);
                    String ssj = String.format(Locale.CHINA, "%.2f", rowsBean.primeGold);
                    String jf = String.format(Locale.CHINA, "%.2f", rowsBean.other);
                    String ssxj = String.format(Locale.CHINA, "%.2f", rowsBean.primeHeji);
                    String hjjf = String.format(Locale.CHINA, "%.2f", rowsBean.sumNon);
                    String hj = String.format(Locale.CHINA, "%.2f", rowsBean.sum);
                    String fshj = String.format(Locale.CHINA, "%.2f", rowsBean.nonHeji);

                    // Cell order follows the header: name, the three non-prime columns (sales, old
                    // material, subtotal), the three prime columns, then points, the total without
                    // points and the total with points.
                    rowCells.add(siteDescription);
                    rowCells.add(fsx);
                    rowCells.add(fsj);
                    rowCells.add(fshj);
                    rowCells.add(ssx);
                    rowCells.add(ssj);
                    rowCells.add(ssxj);
                    rowCells.add(jf);
                    rowCells.add(hjjf);
                    rowCells.add(hj);
                    mTableDatas.add(rowCells);
                }


                //总和的数据
                ArrayList<String> rowCells = new ArrayList<>();
                // The totals row always comes last, which is why the click handler checks for
                // size() - 1.
                String siteDescription = "合计";
                String fsx = String.format(Locale.CHINA, "%.2f", zongfsx);
                String fsj = String.format(Locale.CHINA, "%.2f", zongfsj);
                String ssx = String.format(Locale.CHINA, "%.2f", zongsshj);
                String ssj = String.format(Locale.CHINA, "%.2f", zongsjh);
                String jf = String.format(Locale.CHINA, "%.2f", zongjf);
                String ssxj = String.format(Locale.CHINA, "%.2f", zongfsxj);
                String hjjf = String.format(Locale.CHINA, "%.2f", zonghjjf);
                String hj = String.format(Locale.CHINA, "%.2f", zonghj);
                String fshj = String.format(Locale.CHINA, "%.2f", zongfsh);

                rowCells.add(siteDescription);
                rowCells.add(fsx);
                rowCells.add(fsj);
                rowCells.add(fshj);
                rowCells.add(ssx);
                rowCells.add(ssj);
                rowCells.add(ssxj);
                rowCells.add(jf);
                rowCells.add(hjjf);
                rowCells.add(hj);
                mTableDatas.add(rowCells);
            }
        }
    }

}
