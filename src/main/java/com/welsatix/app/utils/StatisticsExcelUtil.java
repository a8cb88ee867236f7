package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.activity.visitorcounts.bean.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Export of the visitor statistics (type, description, value) to an .xls file.
 */
public class StatisticsExcelUtil {

    /**
     * Makes the file at fileName with a sheet named sheetName and the header row colName.
     */
    public static void initExcel(String fileName, String sheetName, String[] colName, Context context) {
        ExcelSheets.create(fileName, sheetName, colName, context);
    }

    /**
     * Appends one row per entry below the header: type, description, value.
     */
    public static void writeObjListToExcel(List<Statistics> objList, String fileName, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (Statistics statistics : objList) {
            rows.add(new String[]{statistics.type, statistics.description, statistics.value});
        }
        ExcelSheets.append(fileName, rows, context);
    }
}
