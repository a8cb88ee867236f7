/*
 * Callback contract that passes two values, of caller-chosen types T and P, in one call.
 */
package com.welsatix.app.base;

public interface SXCallBack<T, P> {
	void onSXCallBack( T t, P p );
}
