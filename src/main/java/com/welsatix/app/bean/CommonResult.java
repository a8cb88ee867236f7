/*
 * Error code, message and a data list whose element type is unknown, so readers must cast each
 * element.
 */
package com.welsatix.app.bean;

import java.util.List;

public class CommonResult {

	public String errcode;
	public String errmsg;
	public List<?> data;
}
