/*
 * Serializable record made of public String fields, plus a private group title and a checked flag
 * reached through accessors.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class Child implements Serializable {
	public String DiamondCost;

	public String Remark;

	public String DiscountValue;

	public  String CusID;

	public  String InvQty;

	public  String Status;

	public  String InvWeight;

	public String GoldCost;

	public  String SalesStatus;

	public  String GoldUnitPrice;

	public  String GoldWeight;

	public  String Desc;

	public  String WorkUnitPrice;

	public  String Style;

	public  String TradeType;

	public  String Code;

	public  String CurrentTime;

	public  String InvShopPrice;

	public  String WorkCost;

	public  String ItemCalMethod;

	public  String PartNo;

	public  String Material;

	public  String Amount;

	public  String PureWeight;
	private String groupTitle;
	/**
	 * Set to false explicitly, which is also the default, so every new Child starts unchecked.
	 */
	private boolean isChecked = false;


	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked( boolean checked ) {
		isChecked = checked;
	}


	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle( String groupTitle ) {
		this.groupTitle = groupTitle;
	}

	/**
	 * Flips the flag: false becomes true, and a second call returns it to false.
	 */
	public void toggle() {
        isChecked = !isChecked;
    }
}
