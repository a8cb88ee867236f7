package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.activity.shopSale.bean.ShopSaleResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Export of the shop sales results (one row per shop) to an .xls file.
 */
public class ExcelUtil {

    /**
     * Makes the file at fileName with a sheet named sheetName and the header row colName.
     */
    public static void initExcel(String fileName, String sheetName, String[] colName, Context context) {
        ExcelSheets.create(fileName, sheetName, colName, context);
    }

    /**
     * Appends one row per shop below the header, in the header's order: shop, non-plain-gold
     * sale / trade-in / total, plain-gold sale / trade-in / total, points, total without and with
     * points.
     */
    public static void writeObjListToExcel(List<ShopSaleResultBean> objList, String fileName, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (ShopSaleResultBean bean : objList) {
            rows.add(new String[]{bean.shop, bean.noPlainGoldSale, bean.noPlainGoldOlder, bean.noPlainGoldTotal,
                    bean.plainGoldSale, bean.plainGoldOlder, bean.plainGoldTotal, bean.giftMarks,
                    bean.totalWithoutMarks, bean.totalWithMarks});
        }
        ExcelSheets.append(fileName, rows, context);
    }
}
