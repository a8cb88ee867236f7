/*
 * Holds an error code, an error message and a list of entries, each pairing a group ID with an
 * image URL.
 */
package com.welsatix.app.base;

import java.util.List;

public class AddGroup {

	public String                 errcode;
	public String                 errmsg;
	public List<DataBean> data;

	public static class DataBean {

		public String groupid;
		public String groupimageurl;
	}
}
