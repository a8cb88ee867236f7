package com.welsatix.app.utils;

import android.content.Context;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The .xls writing shared by the export helpers (ExcelUtil, ReportExcelUtil, ProportionExcelUtil,
 * StatisticsExcelUtil, TaskExcelUtil), through jxl: a file is first made with one sheet holding
 * the bold header row, then the data rows are appended below it, every cell as text.
 */
class ExcelSheets {

    /**
     * Characters a sheet name may not hold.
     */
    private static final String BAD_SHEET_CHARS = "/\\?*[]:";

    /**
     * Makes the .xls file at path (its folder too, if missing) with one sheet named after
     * sheetName and the titles as its first row. False, with a toast, when it cannot be written.
     */
    static boolean create(String path, String sheetName, String[] titles, Context context) {
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(cleanSheetName(sheetName), 0);
            WritableFont font = new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD);
            WritableCellFormat header = new WritableCellFormat(font);
            for (int col = 0; col < titles.length; col++) {
                sheet.addCell(new Label(col, 0, titles[col], header));
                sheet.setColumnView(col, 16);
            }
            workbook.write();
            workbook.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.displayToast(context, "创建Excel文件失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Appends rows (one String[] per row, null cells left empty) below what the first sheet of
     * the file at path already holds, then tells the user where the file is.
     */
    static void append(String path, List<String[]> rows, Context context) {
        try {
            File file = new File(path);
            Workbook existing = Workbook.getWorkbook(file);
            WritableWorkbook workbook = Workbook.createWorkbook(file, existing);
            WritableSheet sheet = workbook.getSheet(0);
            int row = sheet.getRows();
            for (String[] values : rows) {
                for (int col = 0; col < values.length; col++) {
                    if (values[col] != null) {
                        sheet.addCell(new Label(col, row, values[col]));
                    }
                }
                row++;
            }
            workbook.write();
            workbook.close();
            existing.close();
            ToastUtils.displayToast(context, "导出成功，文件保存在：" + path);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.displayToast(context, "导出Excel失败：" + e.getMessage());
        }
    }

    /**
     * The name given without the folder slash and the ".xls" ending the callers pass, and
     * without the characters a sheet name may not hold, at most 31 characters.
     */
    private static String cleanSheetName(String name) {
        String clean = name == null ? "" : name;
        if (clean.endsWith(".xls")) {
            clean = clean.substring(0, clean.length() - 4);
        }
        StringBuilder builder = new StringBuilder();
        for (char c : clean.toCharArray()) {
            if (BAD_SHEET_CHARS.indexOf(c) < 0) {
                builder.append(c);
            }
        }
        clean = builder.toString().trim();
        if (clean.isEmpty()) {
            clean = "Sheet1";
        }
        return clean.length() > 31 ? clean.substring(0, 31) : clean;
    }
}
