package com.welsatix.app.activity.shopSale.bean;

/**
 * Every figure is kept as the string it arrives as, with no numeric conversion.
 */
public class ShopSaleResultBean {
    public String shop;//门店

    public String totalWithoutMarks;//多金分摊（含贴牌）

    public String totalWithMarks;//无金分摊（含贴牌）

    public String giftMarks;//赠送积分

    public String plainGoldTotal;//纯金变更会员总量

    public String plainGoldSale;//变更会员纯金用量

    public String plainGoldOlder;//期初会员纯金数

    public String noPlainGoldTotal;//非纯金变更会员总量

    public String noPlainGoldSale;//非纯金变更会员用

    public String noPlainGoldOlder;//期初会员非纯金
}
