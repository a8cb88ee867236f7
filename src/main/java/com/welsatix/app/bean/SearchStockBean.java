/*
 * Describes a stock search reply for Gson. errcode, errmsg and row_count come back as text,
 * summary_data carries aggregate rows, and data carries one DataBean per item found. Each
 * annotated field takes its value only from the exact key in its @SerializedName, so one changed
 * character in a key leaves that field null instead of failing the parse. The outer class and both
 * nested classes implement Serializable, so a whole result, lists included, can go through Java
 * serialization.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchStockBean implements Serializable{

    public String errcode;
    public String errmsg;
    /**
     * row_count is kept as a String, so a caller that needs a number must parse it and handle null
     * when the key is absent.
     */
    public String row_count;
    /**
     * Gson fills this with one SummaryDataBean per object in the summary_data array; when the key
     * is missing it stays null, not empty.
     */
    public List<SummaryDataBean> summary_data;
    public List<DataBean> data;

    /**
     * Every total here is a String and arrives unparsed. Four of its keys reappear in DataBean
     * under other names: the key on inventoryQty is the one on kucunjianshu, inventoryWeight
     * matches kucunzhongliang, goldWeight matches jinzhong and itemWeight matches jianzhong.
     */
    public static class SummaryDataBean implements Serializable {
        @SerializedName("\u5e93\u5b58\u4ef6\u6570")public String inventoryQty;
        @SerializedName("\u5e93\u5b58\u91cd\u91cf")public String inventoryWeight;
        @SerializedName("\u9500\u552e\u4ef6\u6570")public String saleQty;
        @SerializedName("\u9500\u552e\u91cd\u91cf")public String saleWeight;
        @SerializedName("\u603b\u6210\u672c")public String totalCost;
        @SerializedName("\u8bb0\u5f55\u6761\u6570")public String recordNum;
        @SerializedName("\u91d1\u91cd")public String goldWeight;
        @SerializedName("\u4ef6\u91cd")public String itemWeight;
        @SerializedName("\u9500\u552e\u91d1\u91cd")public String saleGoldWeight;

    }

    public static class DataBean implements Serializable {
        /**
         * This field has no annotation, so Gson matches only a key spelled exactly ItemURL, case
         * included.
         */
        public String ItemURL;
        @SerializedName("\u8d27\u54c1\u5230\u5e97\u65e5\u671f") public String arriveDate;
        @SerializedName("\u8868\u9762\u5904\u7406") public String biaomianchuli;
        @SerializedName("\u8f66\u5de5") public String cheGong;
        @SerializedName("\u6210\u8272\u63cf\u8ff0") public String colour;
        @SerializedName("\u6210\u8272\u7f16\u7801") public String colourCode;
        @SerializedName("\u5de5\u827a") public String craft;
        @SerializedName("\u5b58\u653e\u5730\u70b9") public String cunfangdidian;
        @SerializedName("\u5b58\u653e\u4f4d\u7f6e") public String cunfangweizhi;
        /**
         * The deputyStone, deputyStoneNo, deputyStoneNum and deputyStoneWeight fields form a set
         * for each suffix 2, 3 and 4. The unnumbered set is fushi, deputyStoneNo, fushilishu and
         * fushishizhong, whose keys are the suffix-2 keys with the 2 removed.
         */
        @SerializedName("\u526f\u77f32\u77f3\u6599") public String deputyStone2;
        @SerializedName("\u526f\u77f33\u77f3\u6599") public String deputyStone3;
        @SerializedName("\u526f\u77f34\u77f3\u6599") public String deputyStone4;
        @SerializedName("\u526f\u77f3\u77f3\u53f7") public String deputyStoneNo;
        @SerializedName("\u526f\u77f32\u77f3\u53f7") public String deputyStoneNo2;
        @SerializedName("\u526f\u77f33\u77f3\u53f7") public String deputyStoneNo3;
        @SerializedName("\u526f\u77f34\u77f3\u53f7") public String deputyStoneNo4;
        @SerializedName("\u526f\u77f32\u7c92\u6570") public String deputyStoneNum2;
        @SerializedName("\u526f\u77f33\u7c92\u6570") public String deputyStoneNum3;
        @SerializedName("\u526f\u77f34\u7c92\u6570") public String deputyStoneNum4;
        @SerializedName("\u526f\u77f32\u77f3\u91cd") public String deputyStoneWeight2;
        @SerializedName("\u526f\u77f33\u77f3\u91cd") public String deputyStoneWeight3;
        @SerializedName("\u526f\u77f34\u77f3\u91cd") public String deputyStoneWeight4;
        @SerializedName("\u76f4\u5f84") public String diameter;
        @SerializedName("\u5730\u70b9") public String didian;
        @SerializedName("\u5bf9\u79f0\u6027") public String duiChen;
        @SerializedName("\u5de5\u5382\u51fa\u8d27\u5355\u53f7") public String factoryNo;
        @SerializedName("\u6700\u7ec8\u552e\u4ef7") public String finalPrice;
        @SerializedName("\u526f\u77f3\u77f3\u6599") public String fushi;
        @SerializedName("\u526f\u77f3\u7c92\u6570") public String fushilishu;
        @SerializedName("\u526f\u77f3\u77f3\u91cd") public String fushishizhong;
        /**
         * This key mixes plain ASCII with escaped characters, and the whole string must match the
         * response exactly.
         */
        @SerializedName("gia\u8bc1\u4e66\u53f7") public String gia;
        @SerializedName("\u6210\u672c\u91d1\u8d39") public String goldCost;
        @SerializedName("\u5de5\u5382\u540d\u79f0") public String gongchangmingchen;
        @SerializedName("\u8bc1\u4e66\u7f16\u53f72") public String govBarcode2;
        @SerializedName("\u8bc1\u4e66\u7c7b\u578b") public String govType;
        @SerializedName("\u8bc1\u4e66\u7c7b\u578b2") public String govType2;
        @SerializedName("\u8d27\u54c1\u79cd\u7c7b") public String huopinzhonglei;
        /**
         * This field is not annotated, so it stays 0 after parsing unless the reply has a key
         * spelled index.
         */
        public int index ;
        @SerializedName("\u96f6\u552e\u77f3\u4ef7") public String invStone;
        /**
         * This field is not annotated and starts false unless the response carries an isSelect
         * key; Java serialization keeps whatever value it holds.
         */
        public boolean isSelect;
        /**
         * Same key as itemWeight in SummaryDataBean; each class reads it independently.
         */
        @SerializedName("\u4ef6\u91cd") public String jianzhong;
        @SerializedName("\u51c0\u5ea6") public String jingdu;
        @SerializedName("\u91d1\u91cd") public String jinzhong;
        @SerializedName("\u6b3e\u5f0f\u63cf\u8ff0") public String kuanshimiaoshu;
        @SerializedName("\u5e93\u5b58\u4ef6\u6570") public String kucunjianshu;
        @SerializedName("\u5e93\u5b58\u91cd\u91cf") public String kucunzhongliang;
        @SerializedName("\u96f6\u552e\u4ef7\u683c") public String lingshoujiage;
        @SerializedName("\u5730\u70b9\u7f16\u7801") public String locationCode;
        @SerializedName("\u4e3b\u77f3\u77f3\u53f7") public String mainStoneNo;
        @SerializedName("\u5907\u6ce8") public String mark;
        @SerializedName("\u6a21\u53f7\u56fe\u7247\u8def\u5f84") public String modelPictureUrl;
        @SerializedName("\u6a21\u53f7") public String mohao;
        @SerializedName("\u65e7\u6761\u7801\u53f7") public String oldBarcode;
        @SerializedName("\u539f\u6a21\u53f7") public String oldModel;
        @SerializedName("\u539f\u96f6\u552e\u4ef7\u683c") public String oldSalesPrice;
        @SerializedName("\u539f\u5de5\u5382\u540d\u79f0") public String oldgongchangmingchen;
        @SerializedName("\u629b\u5149") public String paoGuang;
        @SerializedName("\u8d27\u54c1id") public String productId;
        @SerializedName("\u5546\u54c1\u79cd\u7c7b") public String productType;
        @SerializedName("\u9500\u552e\u60c5\u51b5") public String saleCondition;
        @SerializedName("\u9500\u552e\u65e5\u671f") public String saleDate;
        /**
         * saleQty and saleWeight use the same names and keys as their counterparts in
         * SummaryDataBean.
         */
        @SerializedName("\u9500\u552e\u4ef6\u6570") public String saleQty;
        @SerializedName("\u9500\u552e\u91cd\u91cf") public String saleWeight;
        @SerializedName("\u9500\u552e\u5907\u6ce8") public String salesMark;
        @SerializedName("\u4e8c\u7ea7\u6b3e\u5f0f") public String secondStyle;
        @SerializedName("\u624b\u5bf8") public String shoucun;
        @SerializedName("\u8d27\u54c1\u7f16\u7801") public String shoushibianma;
        @SerializedName("\u8d27\u54c1\u63cf\u8ff0") public String shoushimiaoshu;
        @SerializedName("\u8d27\u54c1\u79cd\u7c7b\u7f16\u7801") public String sortCode;
        @SerializedName("\u8d27\u54c1\u89c4\u683c") public String specification;
        /**
         * state reads the escaped key, while status below reads a key spelled status, so the two
         * hold separate values.
         */
        @SerializedName("\u72b6\u6001") public String state;
        public String status;
        @SerializedName("\u6b3e\u5f0f\u7f16\u7801") public String styleCode;
        @SerializedName("\u76d1\u7ba1\u7801") public String supervisionCode;
        @SerializedName("\u65e7\u6599\u8d27\u54c1\u79cd\u7c7b") public String tSort;
        @SerializedName("\u6761\u7801\u53f7") public String tiaomahao;
        @SerializedName("\u56fe\u7247\u8def\u5f84") public String tupianlujing;
        @SerializedName("\u5355\u4f4d") public String unit;
        @SerializedName("\u7cbe\u54c1\u5de5\u8d39") public String wage;
        @SerializedName("\u6210\u672c\u5de5\u8d39") public String wageCost;
        @SerializedName("\u7cbe\u54c1\u5de5\u8d39\u5355\u4ef7") public String wageUntil;
        @SerializedName("\u5916\u89c2\u5f62\u72b6") public String waiguanxingzhuang;
        @SerializedName("\u7cfb\u5217\u6b3e\u5f0f") public String xiLieKuanShi;
        @SerializedName("\u7cfb\u5217\u540d\u79f0") public String xiLieMingChen;
        @SerializedName("\u9500\u552e\u6b3e\u5f0f") public String xiaoshoukuanshi;
        @SerializedName("\u9500\u552e\u7c7b\u578b") public String xiaoshouleixing;
        @SerializedName("\u989c\u8272") public String yanse;
        @SerializedName("\u8424\u5149\u989c\u8272") public String yingGuangColor;
        @SerializedName("\u8424\u5149\u5f3a\u5ea6") public String yingGuangQiangDu;
        @SerializedName("\u8bc1\u4e66\u7f16\u53f7") public String zhengshubianhao;
        @SerializedName("\u4e3b\u77f3\u77f3\u6599") public String zhushi;
        @SerializedName("\u4e3b\u77f3\u7c92\u6570") public String zhushilishu;
        @SerializedName("\u4e3b\u77f3\u77f3\u91cd") public String zhushishizhong;
        @SerializedName("\u6210\u672c\u4ef7") public String zongchengben;
        /**
         * The empty-string initializer survives parsing when the key is missing, because Gson
         * builds DataBean through its implicit no-argument constructor. An explicit JSON null
         * still overwrites it with null.
         */
        @SerializedName("\u8ba1\u4ef7\u65b9\u5f0f") public String itemcalmethod="";

    }

}
