package com.welsatix.app.activity.sales.bean;

/**
 * A pickable person or text: employee (id, name), approver (sxUnionID, id, name), or a remark or
 * format name (name).
 */
public class Employee {
    private String sxUnionID;
    private String id;
    private String name;

    public Employee(String name) {
        this.name = name;
    }

    public Employee(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Employee(String sxUnionID, String id, String name) {
        this.sxUnionID = sxUnionID;
        this.id = id;
        this.name = name;
    }

    public String getSxUnionID() {
        return sxUnionID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
