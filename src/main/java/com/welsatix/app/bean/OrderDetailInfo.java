/*
 * Gson target for order line rows under "Rows". Each RowsBean binds sixteen Chinese keys to fields
 * whose names match those in OrderDetailInfoBean, so values can be copied across field by field.
 * Every field except xiangmu is a string.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailInfo  {


        public List<RowsBean> Rows;

        public class RowsBean {

            /**
             * Declared int: a missing key leaves 0, a quoted number is still accepted by Gson, and
             * a non-numeric value makes parsing fail.
             */
            @SerializedName("项目")
            public int xiangmu;
            @SerializedName("货品名称")
            public String huoPingMingChen;
            @SerializedName("颜色")
            public String yanse;
            @SerializedName("下单件数")
            public String xiaDianJianShu;
            @SerializedName("石料")
            public String shiLiao;
            @SerializedName("特别规则")
            public String teBieGuiGe;
            @SerializedName("成色")
            public String chengSe;
            @SerializedName("备注")
            public String beiZhu;
            @SerializedName("净度")
            public String jingdu;
            @SerializedName("款式")
            public String kuanShi;
            @SerializedName("主石石重")
            public String zhuShiShiZhong;
            @SerializedName("系列名称")
            public String xiLieMingChen;
            @SerializedName("系列款式")
            public String xiLieKuanShi;
            @SerializedName("手寸")
            public String shouCun;
            /**
             * Kept as a raw string, and nothing here checks its form.
             */
            @SerializedName("图片连接")
            public String tuPianLianJie;
            @SerializedName("模号")
            public String moHao;


        }
}
