/*
 * Plain holder for one record made of ten String fields and one boolean flag. It is filled either
 * all at once through the eleven-argument constructor or field by field through setters after the
 * empty constructor. Nothing here validates or converts values, so amounts and dates stay whatever
 * strings the caller supplies.
 */
package com.welsatix.app.dao;

public class CustomerVisit {

    /**
     * 销售日期
     */
    private String xiaoshouriqi;
    /**
     * 销售单号
     */
    private String xiaoshoudanhao;
    /**
     * 导购员名称
     */
    private String daogouyuan;
    /**
     * 顾客姓名
     */
    private String gukexingming;
    /**
     * 移动电话
     */
    private String yidongdianhua;
    /**
     * 实收金额
     */
    private String shishoujine;
    /**
     * 客户代码
     */
    private String CustomerID;
    /**
     * 客户名称
     */
    private String CustName;
    /**
     * 关注微信
     */
    private String wx;
    /**
     * Defaults to false when the empty constructor is used, and it is the only non-String field.
     */
    private boolean isHistory;
    /**
     * 备注
     */
    private String beiZhu;
    /**
     * Arguments are taken in field declaration order, with isHistory tenth and beiZhu last, and
     * each is stored exactly as given, nulls included.
     */
    public CustomerVisit(String xiaoshouriqi, String xiaoshoudanhao, String daogouyuan, String gukexingming, String yidongdianhua, String shishoujine, String customerID, String custName, String wx, boolean isHistory,String beiZhu) {
        this.xiaoshouriqi = xiaoshouriqi;
        this.xiaoshoudanhao = xiaoshoudanhao;
        this.daogouyuan = daogouyuan;
        this.gukexingming = gukexingming;
        this.yidongdianhua = yidongdianhua;
        this.shishoujine = shishoujine;
        // No this. is needed here because the field CustomerID differs in case from the parameter
        // customerID; the same holds for CustName.
        CustomerID = customerID;
        CustName = custName;
        this.wx = wx;
        this.isHistory = isHistory;
        this.beiZhu = beiZhu;
    }

    /**
     * Leaves every String field null and isHistory false until setters are called.
     */
    public CustomerVisit() {
    }

    public String getXiaoshouriqi() {
        return xiaoshouriqi;
    }

    public void setXiaoshouriqi(String xiaoshouriqi) {
        this.xiaoshouriqi = xiaoshouriqi;
    }

    public String getXiaoshoudanhao() {
        return xiaoshoudanhao;
    }

    public void setXiaoshoudanhao(String xiaoshoudanhao) {
        this.xiaoshoudanhao = xiaoshoudanhao;
    }

    public String getDaogouyuan() {
        return daogouyuan;
    }

    public void setDaogouyuan(String daogouyuan) {
        this.daogouyuan = daogouyuan;
    }

    public String getGukexingming() {
        return gukexingming;
    }

    public void setGukexingming(String gukexingming) {
        this.gukexingming = gukexingming;
    }

    public String getYidongdianhua() {
        return yidongdianhua;
    }

    public void setYidongdianhua(String yidongdianhua) {
        this.yidongdianhua = yidongdianhua;
    }

    public String getShishoujine() {
        return shishoujine;
    }

    public void setShishoujine(String shishoujine) {
        this.shishoujine = shishoujine;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
    /**
     * The accessor pair is getIsHistory and setIsHistory, not the isHistory() form usually used
     * for booleans, so callers must use these names.
     */
    public boolean getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(boolean history) {
        isHistory = history;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }
}
