package com.welsatix.app.activitynew.potentialcustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps the customer-detail response onto this class. errcode is text, so compare it as a
 * string such as "0", not as a number.
 */
public class CustomerInfoBean {


    /**
     * errcode : 0
     * errmsg : ok
     * data : [{"顾客编码":"45000009","顾客姓名":"","会员类型":"","会员卡号":"","移动电话":"","mobile":"",
     * "hidden_mobile":"","微信号":"","关注微信":"关注","性别":"男","开卡员工":"","开卡员工姓名":"",
     * "跟进员工":"","跟进员工姓名":"","顾客组别":[{"组别名称":"未消费"}],"顾客标签":"","婚姻状况":"","学历":"","职业":"",
     * "店长评价":"","喜好性格":"","讨厌的事或禁忌":"","消费力度评估":"","注册地点编码":"450003","注册地点描述":"",
     * "身份证号":"","移动电话2":"","移动电话1":"","电话":"","qq":"","邮箱地址":"","地址":"",
     * "备注":"","出生日期":"","农历生日":"0000-00-00","新版农历生日":"","订婚日期":"","结婚纪念日":"","配偶生日":"",
     * "会员建档日期":"","介绍人顾客编码":"","介绍人姓名":"","可用积分":"","总共消费金额":"","总共消费次数":"","回访次数":""}]
     * summary_data : [{"会员总数":"5578"}]
     */

    public String errcode;
    public String errmsg;
    /**
     * Holds a list even when one customer is asked for. It stays null if the response omits the
     * key, so check before reading index 0.
     */
    public List<DataBean> data;
    public List<SummaryDataBean> summary_data;

    /**
     * Must stay Serializable, and so must GroupBean, because Java serialization fails on any
     * non-serializable object held in the group list.
     */
    public static class DataBean implements Serializable {
        /**
         * 顾客编码 : 45000009
         * 顾客姓名 :
         * 会员类型 :
         * 会员卡号 :
         * 移动电话 :
         * mobile :
         * hidden_mobile :
         * 微信号 :
         * 关注微信 : 关注
         * 性别 : 男
         * 开卡员工 :
         * 开卡员工姓名 :
         * 跟进员工 :
         * 跟进员工姓名 :
         * 顾客组别 : [{"组别名称":"未消费"}]
         * 顾客标签 :
         * 婚姻状况 :
         * 学历 :
         * 职业 :
         * 店长评价 :
         * 喜好性格 :
         * 讨厌的事或禁忌 :
         * 消费力度评估 :
         * 注册地点编码 : 450003
         * 注册地点描述 :
         * 身份证号 :
         * 移动电话2 :
         * 移动电话1 :
         * 电话 :
         * qq :
         * 邮箱地址 :
         * 地址 :
         * 备注 :
         * 出生日期 :
         * 农历生日 : 0000-00-00
         * 新版农历生日 :
         * 订婚日期 :
         * 结婚纪念日 :
         * 配偶生日 :
         * 会员建档日期 :
         * 介绍人顾客编码 :
         * 介绍人姓名 :
         * 可用积分 :
         * 总共消费金额 :
         * 总共消费次数 :
         * 回访次数 :
         */

        @SerializedName("顾客编码")
        public String customerCode="";//顾客编码
        @SerializedName("顾客姓名")
        public String customerName="";//顾客姓名
        @SerializedName("会员类型")
        public String memberType="";//会员类型
        @SerializedName("会员卡号")
        public String memberCard="";//会员卡号
        @SerializedName("移动电话")
        public String mobilePhone="";//移动电话
        public String mobile="";
        public String hidden_mobile="";
        @SerializedName("微信号")
        public String weiXin="";//微信号
        @SerializedName("关注微信")
        public String payWx;//关注微信
        @SerializedName("性别")
        public String sex="";//性别
        @SerializedName("开卡员工")
        public String kaiKaStaff="";//开卡员工
        @SerializedName("开卡员工姓名")
        public String kaiKaStaffName="";//开卡员工姓名
        @SerializedName("跟进员工")
        public String genJinStaff="";//跟进员工
        @SerializedName("跟进员工姓名")
        public String genJinStaffName="";//跟进员工姓名
        @SerializedName("顾客组别")
        public List<GroupBean> group;//顾客组别
        @SerializedName("顾客标签")
        public String customerTag ="";//顾客标签
        @SerializedName("婚姻状况")
        public String maritalStatus="";//婚姻状况
        @SerializedName("学历")
        public String educationLevel="";//学历
        @SerializedName("职业")
        public String career="";//职业
        @SerializedName("店长评价")
        public String storeManagerComments="";//店长评价
        @SerializedName("喜好性格")
        public String preference="";//喜好性格
        @SerializedName("讨厌的事或禁忌")
        public String nastyOrTaboo="";//讨厌的事或禁忌
        @SerializedName("消费力度评估")
        public String xiaoFeiLiDuEvaluate="";//消费力度评估
        @SerializedName("注册地点编码")
        public String locationCode;//注册地点编码
        @SerializedName("注册地点描述")
        public String locationDesc;//注册地点描述
        @SerializedName("身份证号")
        public String IDNumber="";//身份证号
        @SerializedName("移动电话2")
        public String mobilePhone2="";//移动电话2
        @SerializedName("移动电话1")
        public String mobilePhone1="";//移动电话1
        @SerializedName("电话")
        public String phone="";//电话
        @SerializedName("qq")
        public String qq="";//qq
        @SerializedName("邮箱地址")
        public String mailAddress="";//邮箱地址
        @SerializedName("地址")
        public String address="";//地址
        @SerializedName("备注")
        public String remarks="";//备注
        @SerializedName("出生日期")
        public String birthday="";//出生日期
        @SerializedName("农历生日")
        public String lunarBirthday="";//农历生日
        @SerializedName("新版农历生日")
        public String newLunarBirthday="";//新版农历生日
        @SerializedName("订婚日期")
        public String dingHunDate="";//订婚日期
        @SerializedName("结婚纪念日")
        public String jieHunAnniversary="";//结婚纪念日
        @SerializedName("配偶生日")
        public String peiOuBirthday="";//配偶生日
        @SerializedName("会员建档日期")
        public String createDate="";//会员建档日期
        @SerializedName("介绍人顾客编码")
        public String jieShaoRenId="";//介绍人顾客编码
        @SerializedName("介绍人姓名")
        public String jieShaoRenName="";//介绍人姓名
        /**
         * Points, spend and visit counts arrive as strings, empty in the sample, so check for ""
         * before parsing them as numbers.
         */
        @SerializedName("可用积分")
        public String marks="";//可用积分
        @SerializedName("总共消费金额")
        public String allPayPrice="";//总共消费金额
        @SerializedName("总共消费次数")
        public String allPayTime="";//总共消费次数
        @SerializedName("回访次数")
        public String revisitNo="";//回访次数
        /**
         * This key does not appear in the sample response. When it is absent, the "" initializer
         * survives because Gson only overwrites keys it finds. An explicit JSON null still sets
         * the field to null.
         */
        @SerializedName("戒指圈口")
        public String ringSize="";//戒指圈口
        @SerializedName("手镯圈口")
        public String braceletSize="";//手镯圈口

        public static class GroupBean implements Serializable{
            /**
             * 组别名称 : 未消费
             */

            @SerializedName("组别名称")
            public String groupName;
        }
    }

    /**
     * Not Serializable, unlike DataBean. memberTotal is a string, for example "5578".
     */
    public static class SummaryDataBean {
        /**
         * 会员总数 : 5578
         */

        @SerializedName("会员总数")
        public String memberTotal;
    }
}
