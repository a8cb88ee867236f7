/*
 * Holds a list of rows, each with a URL, a status, a hyperlink and an error message.
 */
package com.welsatix.app.bean;

import java.util.List;

public class AdUrl {

	public List<RowsBean> Rows;

	public static class RowsBean {

		public String url;
		public String status;
		public String hyperlink;
		public String errmsg;
	}
}
