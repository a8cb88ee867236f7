/*
 * A single type, value and description triple, all stored as Strings.
 */
package com.welsatix.app.activity.visitorcounts.bean;

public class Statistics {

    public String type;
    public String value;
    public String description;
}
