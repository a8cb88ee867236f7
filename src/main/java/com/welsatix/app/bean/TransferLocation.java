/*
 * Parses a list of transfer locations, each with a code, a description and a tag.
 */
package com.welsatix.app.bean;

import java.util.List;

public class TransferLocation {

	public String errcode;
	public String errmsg;
	public List<DataBean> data;

	public static class DataBean {

		public String locationcode;
		public String locationdesc;
		public String tag;

		/**
		 * Returns only the description, so any string rendering of a location shows locationdesc,
		 * or null when it was absent.
		 */
		@Override
		public String toString() {
			return locationdesc;
		}
	}
}
