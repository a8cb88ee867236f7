/*
 * Plain holder for one summary row, with camel-case forms of StockSummary.RowsBean's fields plus
 * an index that starts at 0.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class StockSummaryBean implements Serializable{
	public int index;
	
	public String huoPinZhongLei;
	
	public String kuanShi;
	
	public String chengSe;
	
	public String diDianBianMa;

	public String diDianMiaoShu;

	public double jianShu;

	public double zongJinZhong;

	public double zongLingShouJia;

	public double zongJianZhong;

	public double zongChengBen;
}
