/*
 * Serializable holder of twenty public mutable String fields for one item line, with no accessors
 * or checks; with no serialVersionUID declared, Java derives one from the class shape, so adding
 * or removing a field breaks reading earlier serialized instances.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class SaleChild implements Serializable {


	public String TradeType;
	public String ItemCalMethod;
	public String PartNo;
	public String Status;
	public String Material;
	public String GoldUnitPrice;
	public String GoldWeight;
	public String GoldCost;
	public String WorkUnitPrice;
	public String WorkCost;
	public String PureWeight;
	public String Style;
	public String InvWeight;
	public String InvQty;
	public String InvShopPrice;
	public String Amount;
	public String SalesStatus;
	public String DiamondCost;
	public String DiscountValue;
	public String Remark;
}
