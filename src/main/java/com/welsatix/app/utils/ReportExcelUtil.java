package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.activitynew.potentialreport.FollowSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Export of the follow-up reports to an .xls file: the daily-contact report ("日常", one
 * FollowBean per employee) and the potential-customer report ("潜在", one PotentialBean per
 * employee).
 */
public class ReportExcelUtil {

    /**
     * Makes the file at fileName with a sheet named sheetName and the header row colName.
     */
    public static void initExcel(String fileName, String sheetName, String[] colName, Context context) {
        ExcelSheets.create(fileName, sheetName, colName, context);
    }

    /**
     * Appends one row per employee below the header. "日常": employee, new, contacted people,
     * contacts in all. "潜在": employee, new, to revisit, revisited, bought, no follow-up needed.
     */
    public static void writeObjListToExcel(List<?> objList, String fileName, Context context, String type) {
        List<String[]> rows = new ArrayList<>();
        for (Object obj : objList) {
            if ("日常".equals(type)) {
                FollowSummaryBean.DataBean.FollowBean bean = (FollowSummaryBean.DataBean.FollowBean) obj;
                rows.add(new String[]{bean.getEmployeeName(), bean.getAddNum(), bean.getContactNum(),
                        bean.getContactCount()});
            } else if ("潜在".equals(type)) {
                FollowSummaryBean.DataBean.PotentialBean bean = (FollowSummaryBean.DataBean.PotentialBean) obj;
                rows.add(new String[]{bean.getEmployeeName(), bean.getAddNum(), bean.getNeedNum(),
                        bean.getRevisitNum(), bean.getBuyNum(), bean.getFinishNum()});
            }
        }
        ExcelSheets.append(fileName, rows, context);
    }
}
