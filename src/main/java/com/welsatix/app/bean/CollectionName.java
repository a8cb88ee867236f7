/*
 * Holds a list of rows, each with a status and a collection name.
 */
package com.welsatix.app.bean;

import java.util.List;

public class CollectionName {

	public List<RowsBean> Rows;

	public static class RowsBean {

		public String Status;
		public String CollectionName;
	}
}
