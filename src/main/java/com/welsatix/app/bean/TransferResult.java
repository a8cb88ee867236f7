/*
 * Reads a transfer reply whose data has no fixed element type, so Gson fills it with generic maps,
 * strings or numbers.
 */
package com.welsatix.app.bean;

import java.util.List;

public class TransferResult {

	public String errcode;
	public String errmsg;
	public List<?> data;
}
