/*
 * Holds one parsed sale-detail response on three levels: the errcode and errmsg envelope, a list
 * of DataBeanX invoice headers, and a list of DataBean line items under each header. Gson fills
 * most fields from the Chinese keys in @SerializedName. Among the mapped fields, only the nested
 * data list has no annotation. Every mapped value is a String; the only other field is the boolean
 * isFirstOne, which no annotation maps.
 */
package com.welsatix.app.activitynew.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleDetailBean {

	private String errcode;
	private String errmsg;
	/**
	 * The element type DataBeanX also has a field named data, so getData on this object and
	 * getData on a header return lists of different types.
	 */
	private List<DataBeanX> data;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public List<DataBeanX> getData() {
		return data;
	}

	public void setData(List<DataBeanX> data) {
		this.data = data;
	}

	/**
	 * Invoice header. Its name differs from the nested line-item type DataBean, so both types can
	 * be referenced inside SaleDetailBean without qualification.
	 */
	public static class DataBeanX {

		@SerializedName("销售单号")
		private String invoiceNo;
		@SerializedName("建单日期")
		private String createDate;
		@SerializedName("销售日期")
		private String invoiceDate;
		@SerializedName("销售金额")
		private String invoiceAmount;
		/**
		 * sales and salesass start as empty strings. DataBeanX has an implicit no-argument
		 * constructor, so when the 主销 or 副销 key is absent the initializer's "" stays in place. The
		 * other header fields stay null in that case. A key that is present with a JSON null still
		 * sets the field to null.
		 */
		@SerializedName("主销")
		private String sales = "";
		@SerializedName("副销")
		private String salesass = "";
		@SerializedName("顾客姓名")
		private String customerName;
		@SerializedName("顾客电话")
		private String customerPhone;
		@SerializedName("审核状态")
		private String checkStatus;
		@SerializedName("审核人")
		private String checker;
		/**
		 * Line items for this invoice. The field is unannotated, so it is read from a key named
		 * data, the same key name as the outer list one level up.
		 */
		private List<DataBean> data;

		public String getInvoiceNo() {
			return invoiceNo;
		}

		public void setInvoiceNo(String invoiceNo) {
			this.invoiceNo = invoiceNo;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public String getInvoiceDate() {
			return invoiceDate;
		}

		public void setInvoiceDate(String invoiceDate) {
			this.invoiceDate = invoiceDate;
		}

		public String getInvoiceAmount() {
			return invoiceAmount;
		}

		public void setInvoiceAmount(String invoiceAmount) {
			this.invoiceAmount = invoiceAmount;
		}

		public String getSales() {
			return sales;
		}

		public void setSales(String sales) {
			this.sales = sales;
		}

		public String getSalesass() {
			return salesass;
		}

		public void setSalesass(String salesass) {
			this.salesass = salesass;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getCustomerPhone() {
			return customerPhone;
		}

		public void setCustomerPhone(String customerPhone) {
			this.customerPhone = customerPhone;
		}

		public String getCheckStatus() {
			return checkStatus;
		}

		public void setCheckStatus(String checkStatus) {
			this.checkStatus = checkStatus;
		}

		public String getChecker() {
			return checker;
		}

		public void setChecker(String checker) {
			this.checker = checker;
		}

		public List<DataBean> getData() {
			return data;
		}

		public void setData(List<DataBean> data) {
			this.data = data;
		}

		/**
		 * Line item; every value except isFirstOne comes from an annotated Chinese key.
		 */
		public static class DataBean {
			@SerializedName("条码号")
			private String barcode;
			/**
			 * No key maps this field, and it is false until setFirstOne is called; that setter is
			 * the only shown way to change it. The isFirstOne and setFirstOne pair follows boolean
			 * property naming for a property called firstOne.
			 */
			private boolean isFirstOne;
			public boolean isFirstOne() {
				return isFirstOne;
			}

			public void setFirstOne(boolean firstOne) {
				isFirstOne = firstOne;
			}
			@SerializedName("旧条码号")
			private String oldBarcode;
			@SerializedName("金含量")
			private String goldContent;
			@SerializedName("金重")
			private String goldWeight;
			@SerializedName("件重")
			private String itemWeight;
			@SerializedName("标签价")
			private String labelPrice;
			@SerializedName("标签")
			private String tag;

			@SerializedName("折扣")
			private String count;
			@SerializedName("工费")
			private String wage;
			@SerializedName("最终售价")
			private String salesPrice;
			@SerializedName("成本")
			private String cost;
			@SerializedName("毛利")
			private String margin;

			/**
			 * These accessors sit above the productDesc declaration further down. Java resolves a
			 * field by name anywhere in its class, so moving either the accessors or the field
			 * changes nothing.
			 */
			public String getProductDesc() {
				return productDesc;
			}

			public void setProductDesc(String productDesc) {
				this.productDesc = productDesc;
			}

			/**
			 * A numeric JSON value such as 12.35 is read into these String fields as "12.35", so
			 * callers parse it before arithmetic. A key absent from the item leaves its field
			 * null.
			 */
			@SerializedName("货品种类")
			private String sort;
			@SerializedName("计价方式")
			private String itemType;
			@SerializedName("销售件数")
			private String saleQty;
			@SerializedName("销售重量")
			private String saleWeight;
			@SerializedName("成交金价")
			private String finishCost;
			@SerializedName("工费单价")
			private String untilWage;
			/**
			 * Stored exactly as received; nothing in this class resolves or checks the path.
			 */
			@SerializedName("图片路径")
			private String imageUrl;
			@SerializedName("利润贡献点数")
			private String profitPoint;
			@SerializedName("销售备注")
			private String remark;
			@SerializedName("成本金费单价")
			private String costGoldWage;
			@SerializedName("成本工费单价")
			private String costUntilWage;
			@SerializedName("证书号")
			private String govBarcode;
			/**
			 * Declared after its accessors; like the other keyed fields, it stays null when 货品描述
			 * is absent.
			 */
			@SerializedName("货品描述")
			private String productDesc;

			/**
			 * Accessor order here does not follow field order; each pair only reads or replaces
			 * its own field.
			 */
			public String getGovBarcode() {
				return govBarcode;
			}

			public void setGovBarcode(String govBarcode) {
				this.govBarcode = govBarcode;
			}
			public String getTag() {
				return tag;
			}

			public void setTag(String tag) {
				this.tag = tag;
			}

			public String getBarcode() {
				return barcode;
			}

			public void setBarcode(String barcode) {
				this.barcode = barcode;
			}

			public String getOldBarcode() {
				return oldBarcode;
			}

			public void setOldBarcode(String oldBarcode) {
				this.oldBarcode = oldBarcode;
			}

			public String getGoldContent() {
				return goldContent;
			}

			public void setGoldContent(String goldContent) {
				this.goldContent = goldContent;
			}

			public String getGoldWeight() {
				return goldWeight;
			}

			public void setGoldWeight(String goldWeight) {
				this.goldWeight = goldWeight;
			}

			public String getItemWeight() {
				return itemWeight;
			}

			public void setItemWeight(String itemWeight) {
				this.itemWeight = itemWeight;
			}

			public String getLabelPrice() {
				return labelPrice;
			}

			public void setLabelPrice(String labelPrice) {
				this.labelPrice = labelPrice;
			}

			public String getCount() {
				return count;
			}

			public void setCount(String count) {
				this.count = count;
			}

			public String getWage() {
				return wage;
			}

			public void setWage(String wage) {
				this.wage = wage;
			}

			public String getSalesPrice() {
				return salesPrice;
			}

			public void setSalesPrice(String salesPrice) {
				this.salesPrice = salesPrice;
			}

			public String getCost() {
				return cost;
			}

			public void setCost(String cost) {
				this.cost = cost;
			}

			public String getMargin() {
				return margin;
			}

			public void setMargin(String margin) {
				this.margin = margin;
			}

			public String getSort() {
				return sort;
			}

			public void setSort(String sort) {
				this.sort = sort;
			}

			public String getItemType() {
				return itemType;
			}

			public void setItemType(String itemType) {
				this.itemType = itemType;
			}

			public String getSaleQty() {
				return saleQty;
			}

			public void setSaleQty(String saleQty) {
				this.saleQty = saleQty;
			}

			public String getSaleWeight() {
				return saleWeight;
			}

			public void setSaleWeight(String saleWeight) {
				this.saleWeight = saleWeight;
			}

			public String getFinishCost() {
				return finishCost;
			}

			public void setFinishCost(String finishCost) {
				this.finishCost = finishCost;
			}

			public String getUntilWage() {
				return untilWage;
			}

			public void setUntilWage(String untilWage) {
				this.untilWage = untilWage;
			}

			public String getImageUrl() {
				return imageUrl;
			}

			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl;
			}

			public String getProfitPoint() {
				return profitPoint;
			}

			public void setProfitPoint(String profitPoint) {
				this.profitPoint = profitPoint;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getCostGoldWage() {
				return costGoldWage;
			}

			public void setCostGoldWage(String costGoldWage) {
				this.costGoldWage = costGoldWage;
			}

			public String getCostUntilWage() {
				return costUntilWage;
			}

			public void setCostUntilWage(String costUntilWage) {
				this.costUntilWage = costUntilWage;
			}
		}
	}
}
