package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.activitynew.followtask.bean.ReviewPerformanceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Export of the follow-up task summary (per task kind and employee) to an .xls file.
 */
public class TaskExcelUtil {

    /**
     * Makes the file at fileName with a sheet named sheetName and the header row colName.
     */
    public static void initExcel(String fileName, String sheetName, String[] colName, Context context) {
        ExcelSheets.create(fileName, sheetName, colName, context);
    }

    /**
     * Appends one row per entry below the header: kind, employee, target, done, completion rate.
     */
    public static void writeObjListToExcel(List<ReviewPerformanceBean> objList, String fileName, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (ReviewPerformanceBean bean : objList) {
            rows.add(new String[]{bean.description, bean.displayname, bean.counter, bean.finish, bean.percentage});
        }
        ExcelSheets.append(fileName, rows, context);
    }
}
