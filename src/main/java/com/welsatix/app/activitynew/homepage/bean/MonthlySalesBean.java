/*
 * Public-field holder for a monthly response: errcode, errmsg and rows of rank, location, quantity
 * and price strings.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class MonthlySalesBean {

	public String errcode;
	public String errmsg;
	public List<DataBean> data;
	public static class DataBean {
		public String rank;
		public String location;
		public String salesqty;
		public String salesprice;


	}
}
