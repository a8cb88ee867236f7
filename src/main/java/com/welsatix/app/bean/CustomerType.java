/*
 * Gson target for a customer lookup response: the top-level "Rows" array becomes a list of
 * RowsBean objects, one per customer record. Every RowsBean field except status is bound to a
 * Chinese JSON key through @SerializedName. Renaming a Java field therefore leaves parsing
 * unchanged, but editing an annotation string changes which key is read. All fields are strings,
 * so any numeric or date-like value must be parsed by the caller, and each stays null when its key
 * is absent.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerType {

        /**
         * Matched by exact field name, so the JSON must spell the key "Rows" with a capital R. A
         * missing key leaves this list null rather than empty.
         */
        public List<RowsBean> Rows;

    /**
     * Non-static inner class, so every instance carries a hidden reference to an enclosing
     * CustomerType and cannot be constructed without one.
     */
    public class RowsBean {
        @SerializedName("微信号")
        public String weixinhao;
        @SerializedName("QQ")
        public String QQ;

        @SerializedName("电话")
        public String dianHua;
        @SerializedName("移动电话")
        public String yidongdianhua;
        @SerializedName("移动电话1")
        public String yiDongDianHua1;
        @SerializedName("移动电话2")
        public String yiDongDianHua2;
        @SerializedName("地址")
        public String diZhi;
        @SerializedName("邮箱地址")
        public String youXiang;
        @SerializedName("部门")
        public String bumen;
        @SerializedName("顾客编码")
        public String gukebianma;
        @SerializedName("顾客姓名")
        public String gukexingming;
        @SerializedName("跟进员工")
        public String genJinYuanGong;
        @SerializedName("开卡员工")
        public String kaiKaYuanGong;
        @SerializedName("员工编码")
        public String yuangongbianma;
        @SerializedName("员工姓名")
        public String yuangongxingming;
        @SerializedName("性别")
        public String xiangBie;
        @SerializedName("出生日期")
        public String chuShengRiqi;
        @SerializedName("会员卡号")
        public String huiyuankahao;
        @SerializedName("身份证号")
        public String shenFenZheng;
        @SerializedName("会员类型")
        public String huiyuanleixing;
        @SerializedName("店长评价")
        public String pingJia;
        @SerializedName("婚姻状况")
        public String hunYinZhuangKuang;

        @SerializedName("农历生日")
        public String nongLiShengRi;
        @SerializedName("配偶生日")
        public String peiOuShengri;
        @SerializedName("备注")
        public String beiZhu;
        @SerializedName("订婚日期")
        public String dingHun;
        @SerializedName("订婚日期1")
        public String dingHu2;
        @SerializedName("顾客标签")
        public String guGuBiaoQian;
        @SerializedName("喜好性格")
        public String xiHao;
        @SerializedName("消费力度评估")
        public String xiaoFeiLiDu;
        @SerializedName("讨厌的事或禁忌")
        public String taoYan;
        @SerializedName("二维码URL")
        public String QRURL;
        @SerializedName("职位")
        public String zhiwei;
        @SerializedName("职业")
        public String zhiYe;
        @SerializedName("学历")
        public String xueLi;
        /**
         * Has no annotation, so it is filled only from a key spelled exactly "status".
         */
        public String status;

        }
}
