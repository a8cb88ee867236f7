/*
 * Formats a numeric string to a chosen number of decimals under one of ten modes. keepPoint
 * pre-rounds the input, then picks an offset digit placed just past the last kept decimal
 * according to the mode. calculate adds or subtracts that offset and rounds half-up to the
 * requested scale. Shifting the value first is what moves the point at which half-up rounding
 * carries.
 */
package com.welsatix.app.activity.sales.utils;

import java.math.BigDecimal;

public class KeepPointUtil {
    /**
     * @param a        被保留小数位的数字
     * @param roundway 保留小数方式
     * @param scale    保留小数位数
     * @return 返回数字的字符串表达方式
     */
    public static String keepPoint(String a, String roundway, String scale) {
        // Empty input and any value that parses to zero both return "0" without applying scale.
        // Non-numeric input throws NumberFormatException from parseFloat.
        if (a.equals("")) {
            return "0";
        } else if (Float.valueOf(Float.parseFloat(a)) == 0) {
            return "0";

        }else {
            String bf = "0.";
            BigDecimal bd = new BigDecimal(a);
            String value;
            // Scales 0 to 2 are pre-rounded to three places, keeping the decimal where the offset
            // digit lands; scale 4 keeps four. For example, 1.2345 becomes "1.235".
            if (scale.equals("4")) {
                value = String.valueOf(bd.setScale(4,
                        BigDecimal.ROUND_HALF_UP).doubleValue());      // 直接截取保留位，后位四舍五入
            } else {
                value = String.valueOf(bd.setScale(3,
                        BigDecimal.ROUND_HALF_UP).doubleValue());      // 直接截取保留3位，后位四舍五入
            }
            int level; // 0 表示加上补码 1 表示减去补码

            // bf prefixes the offset digit so it falls one place past the last kept decimal. Any
            // scale other than 0, 1, 2 or 4 keeps "0.".
            if (scale.trim().equals("0")) {
                bf = "0.";
            } else if (scale.trim().equals("1")) {
                bf = "0.0";
            } else if (scale.trim().equals("2")) {
                bf = "0.00";
            } else if (scale.trim().equals("4")) {
                bf = "0.0000";
            }

            // 每种方式在末位加减一个固定数字后再四舍五入；未知方式原样返回
            switch (roundway) {
                case "0":
                    level = 1;
                    a = calculate(value, level, String.format(bf + "%s", 5), scale);
                    break;
                case "1":
                    level = 0;
                    a = calculate(value, level, String.format(bf + "%s", 4), scale);
                    break;
                case "2":
                    level = 0;
                    a = calculate(value, level, String.format(bf + "%s", 5), scale);
                    break;
                case "3":
                    level = 0;
                    a = calculate(value, level, String.format(bf + "%s", 2), scale);
                    break;
                case "4":
                    level = 0;
                    a = calculate(value, level, String.format(bf + "%s", 5), scale);
                    break;
                case "5":
                    level = 0;
                    a = calculate(value, level, String.format(bf + "%s", 0), scale);
                    break;
                case "6":
                    level = 1;
                    a = calculate(value, level, String.format(bf + "%s", 1), scale);
                    break;
                case "7":
                    level = 1;
                    a = calculate(value, level, String.format(bf + "%s", 2), scale);
                    break;
                case "8":
                    level = 1;
                    a = calculate(value, level, String.format(bf + "%s", 3), scale);
                    break;
                case "9":
                    level = 1;
                    a = calculate(value, level, String.format(bf + "%s", 4), scale);
                    break;
                default:
                    // a still holds the caller's original string, not the pre-rounded value.
                    break;
            }
            return a;
        }

    }

    /**
     * @param a     被计算包含小数位的数字
     * @param level 0 加上补码，其他减去补码
     * @param bgw   保留小数位补码
     * @return 处理后的数字字符串
     */
    private static String calculate(String a, int level, String bgw, String scale) {
        // Returns an empty string when scale is not 0, 1, 2 or 4, since no branch assigns reStr. A
        // non-integer scale throws from parseInt.
        String reStr = "";
        BigDecimal bd = new BigDecimal(a);
        BigDecimal bc = new BigDecimal(bgw);
        BigDecimal result;
        if (level == 0) {
            result = bd.add(bc);
        } else {
            result = bd.subtract(bc);
        }

        if (Integer.parseInt(scale) == 0) {
            // Scale 0 rounds twice: half-up to one decimal, then Math.round on the float. For
            // example, 2.449 becomes 2.4 and then "2".
            return "" + Math.round(Float.valueOf(result.setScale(1,
                    BigDecimal.ROUND_HALF_UP).toString()));  // 保留0位小数
        } else if (Integer.parseInt(scale) == 1) {
            reStr = result.setScale(1,
                    BigDecimal.ROUND_HALF_UP).toString();  // 保留一位小数
        } else if (Integer.parseInt(scale) == 2) {
            reStr = result.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toString();     // 保留两位小数
        } else if (Integer.parseInt(scale) == 4) {
            reStr = result.setScale(4,
                    BigDecimal.ROUND_HALF_UP).toString();
        }
        return reStr;
    }
}
