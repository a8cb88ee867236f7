/*
 * Model contract with one hook, onDestroy, that takes no arguments and returns nothing.
 */
package com.welsatix.app.base;

public interface BaseModel {
	void onDestroy();
}
