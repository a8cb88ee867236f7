/*
 * Holds one member's contact and account details as Strings, filled through one of two
 * constructors and changed afterwards through setters.
 */
package com.welsatix.app.activity.sales.bean;

/**
 * No equals or hashCode is defined, so two instances with identical field values are still unequal
 * under equals.
 */
public class Member {

    /**
     * The empty-string default never survives construction, because both constructors assign this
     * field from their argument, null included.
     */
    private String locationDesc = "";
    private String wxId;
    private String marks;
    private String customerId;
    private String name;
    private String memberLevel;
    private String phone;
    private String sex;

    /**
     * Leaves wxId null. Every parameter is a String, so swapping two arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public Member(String locationDesc, String marks, String customerId, String name, String memberLevel, String phone, String sex) {
        this.locationDesc = locationDesc;
        this.marks = marks;
        this.customerId = customerId;
        this.name = name;
        this.memberLevel = memberLevel;
        this.phone = phone;
        this.sex = sex;
    }

    /**
     * Same as the other constructor but takes wxId as the second argument, which shifts every
     * later argument one place compared with the seven-argument form.
     */
    public Member(String locationDesc, String wxId, String marks, String customerId, String name, String memberLevel, String phone, String sex) {
        this.locationDesc = locationDesc;
        this.wxId = wxId;
        this.marks = marks;
        this.customerId = customerId;
        this.name = name;
        this.memberLevel = memberLevel;
        this.phone = phone;
        this.sex = sex;
    }


    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
