/*
 * Gson-mapped holder for a list of rows read from the key "Rows", each row holding string fields
 * for one try-on record. Gson fills each RowsBean field from the JSON key in its @SerializedName
 * annotation, or from the field name itself where there is none. The getters and setters only read
 * and write those fields, with no checks or conversion.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryOnList {
    /**
     * With no annotation Gson uses the field name, so the JSON key must be "Rows" with a capital
     * R; if that key is absent this stays null rather than an empty list.
     */
    private List<RowsBean> Rows;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    /**
     * Static nested, so Gson can build rows without an enclosing TryOnList; every field is a
     * String, so dates and phone numbers arrive unparsed.
     */
    public static class RowsBean {
        @SerializedName("试戴单号")
        private String shiDaiDanHao;

        private String xuHao;

        public String getXuHao() {
            return xuHao;
        }

        public void setXuHao(String xuHao) {
            this.xuHao = xuHao;
        }

        @SerializedName("项目")
        private String xiangMu;
        /**
         * The annotated key, not the field name, decides what this holds, and getHuiFangRiQi
         * returns whatever the JSON had under that key.
         */
        @SerializedName("试戴日期")
        private String huiFangRiQi;
        @SerializedName("经手人")
        private String jingShouRen;
        @SerializedName("顾客姓名")
        private String guKeXingMing;
        @SerializedName("顾客电话")
        private String guKeDianHua;
        @SerializedName("首饰编码")
        private String shouShiBianMa;
        @SerializedName("首饰描述")
        private String shouShiMiaoShu;
        @SerializedName("原因")
        private String yuanYin;
        @SerializedName("顾客评估")
        private String guKePingGu;

        /**
         * Public and unannotated, so it is read from the key "status" and can be set directly
         * without a setter.
         */
        public String status; //状态
        public String getShiDaiDanHao() {
            return shiDaiDanHao;
        }

        public void setShiDaiDanHao(String shiDaiDanHao) {
            this.shiDaiDanHao = shiDaiDanHao;
        }

        public String getXiangMu() {
            return xiangMu;
        }

        public void setXiangMu(String xiangMu) {
            this.xiangMu = xiangMu;
        }

        public String getHuiFangRiQi() {
            return huiFangRiQi;
        }

        public void setHuiFangRiQi(String huiFangRiQi) {
            this.huiFangRiQi = huiFangRiQi;
        }

        public String getJingShouRen() {
            return jingShouRen;
        }

        public void setJingShouRen(String jingShouRen) {
            this.jingShouRen = jingShouRen;
        }

        public String getGuKeXingMing() {
            return guKeXingMing;
        }

        public void setGuKeXingMing(String guKeXingMing) {
            this.guKeXingMing = guKeXingMing;
        }

        public String getGuKeDianHua() {
            return guKeDianHua;
        }

        public void setGuKeDianHua(String guKeDianHua) {
            this.guKeDianHua = guKeDianHua;
        }

        public String getShouShiBianMa() {
            return shouShiBianMa;
        }

        public void setShouShiBianMa(String shouShiBianMa) {
            this.shouShiBianMa = shouShiBianMa;
        }

        public String getShouShiMiaoShu() {
            return shouShiMiaoShu;
        }

        public void setShouShiMiaoShu(String shouShiMiaoShu) {
            this.shouShiMiaoShu = shouShiMiaoShu;
        }

        public String getYuanYin() {
            return yuanYin;
        }

        public void setYuanYin(String yuanYin) {
            this.yuanYin = yuanYin;
        }

        public String getGuKePingGu() {
            return guKePingGu;
        }

        public void setGuKePingGu(String guKePingGu) {
            this.guKePingGu = guKePingGu;
        }
    }
}
