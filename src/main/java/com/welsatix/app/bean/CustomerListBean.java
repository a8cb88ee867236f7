/*
 * Serializable customer row with private fields, getters and setters, using the same field names
 * as CustomerList.RowsBean except status, plus an isHistory flag. Because it is Serializable, it
 * can be passed whole in an Intent or Bundle. No serialVersionUID is declared, so changing its
 * fields changes the computed one. Every field except isHistory is a String and starts null.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class CustomerListBean implements Serializable {


	private String CustomerID;
	private String CustName;

	private String xiaoshouriqi;
	private String xiaoshoudanhao;
	private String yidongdianhua;
	private String beiZhu;
	private String wx;
	private String gukexingming;
	private String daogouyuan;
	private String shishoujine;

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu( String beiZhu ) {
		this.beiZhu = beiZhu;
	}

	/**
	 * Starts false; the accessors are named isHistory and setHistory, which is the JavaBean
	 * pattern for a boolean property named history.
	 */
	private boolean isHistory;

	public boolean isHistory() {
		return isHistory;
	}

	public void setHistory( boolean history ) {
		isHistory = history;
	}

	public String getWx() {
		return wx;
	}

	public void setWx( String wx ) {
		this.wx = wx;
	}

	public String getXiaoshouriqi() {
		return xiaoshouriqi;
	}

	public void setXiaoshouriqi( String xiaoshouriqi ) {
		this.xiaoshouriqi = xiaoshouriqi;
	}

	public String getXiaoshoudanhao() {
		return xiaoshoudanhao;
	}

	public void setXiaoshoudanhao( String xiaoshoudanhao ) {
		this.xiaoshoudanhao = xiaoshoudanhao;
	}

	public String getDaogouyuan() {
		return daogouyuan;
	}

	public void setDaogouyuan( String daogouyuan ) {
		this.daogouyuan = daogouyuan;
	}

	public String getGukexingming() {
		return gukexingming;
	}

	public void setGukexingming( String gukexingming ) {
		this.gukexingming = gukexingming;
	}

	public String getYidongdianhua() {
		return yidongdianhua;
	}

	public void setYidongdianhua( String yidongdianhua ) {
		this.yidongdianhua = yidongdianhua;
	}

	public String getShishoujine() {
		return shishoujine;
	}

	public void setShishoujine( String shishoujine ) {
		this.shishoujine = shishoujine;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	/**
	 * The parameter has the same name as the field, so this. is what stores it; without it, the
	 * parameter would be assigned to itself.
	 */
	public void setCustomerID( String CustomerID ) {
		this.CustomerID = CustomerID;
	}

	public String getCustName() {
		return CustName;
	}

	public void setCustName( String CustName ) {
		this.CustName = CustName;
	}
}
