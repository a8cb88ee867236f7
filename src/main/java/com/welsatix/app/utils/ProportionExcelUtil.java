package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.activitynew.proportion.bean.ProportionBean;
import com.welsatix.app.activitynew.proportion.bean.SortRatioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Export of the sales comparisons to an .xls file: year on year ("同比") and month on month
 * ("环比") rows of ProportionBean.DataBean, and the sales share by kind ("占比") rows of
 * SortRatioBean.DataBean.
 */
public class ProportionExcelUtil {

    /**
     * Makes the file at fileName with a sheet named sheetName and the header row colName.
     */
    public static void initExcel(String fileName, String sheetName, String[] colName, Context context) {
        ExcelSheets.create(fileName, sheetName, colName, context);
    }

    /**
     * Appends one row per entry below the header. "同比": period, date, total, pure sales,
     * trade-in, returns. "环比": the same without the period, the date as the screen shows it
     * (总合计 on the total row). "占比": goods kind, trade-in kind, total sales, share.
     */
    public static void writeObjListToExcel(List<?> objList, String fileName, Context context, String type) {
        List<String[]> rows = new ArrayList<>();
        for (Object obj : objList) {
            if ("同比".equals(type)) {
                ProportionBean.DataBean bean = (ProportionBean.DataBean) obj;
                rows.add(new String[]{bean.getCounter(), bean.getInvoice_date(), bean.getTotal_amount(),
                        bean.getSales_amount(), bean.getTrade_amount(), bean.getChange_amount()});
            } else if ("环比".equals(type)) {
                ProportionBean.DataBean bean = (ProportionBean.DataBean) obj;
                rows.add(new String[]{"total".equals(bean.getType()) ? "总合计" : bean.getInvoice_date().split(" ")[0],
                        bean.getTotal_amount(), bean.getSales_amount(), bean.getTrade_amount(), bean.getChange_amount()});
            } else if ("占比".equals(type)) {
                SortRatioBean.DataBean bean = (SortRatioBean.DataBean) obj;
                rows.add(new String[]{bean.getSort(), bean.getTsort(), bean.getAmount(), bean.getProportion()});
            }
        }
        ExcelSheets.append(fileName, rows, context);
    }
}
