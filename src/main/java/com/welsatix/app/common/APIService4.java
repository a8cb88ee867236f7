/*
 * Declares an interface in the common package with no methods.
 */
package com.welsatix.app.common;

public interface APIService4 {
}
