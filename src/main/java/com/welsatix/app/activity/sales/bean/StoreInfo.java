package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

/**
 * The member a cart group or an order belongs to.
 */
public class StoreInfo implements Serializable {
    private Long id;
    private String memberId;
    private String name;
    private String marks;
    private String memberLevel;
    private String phone;
    private String sex;
    private boolean isChoosed;
    private boolean check;

    public StoreInfo(String memberId, String name, String marks, String memberLevel, String phone, String sex) {
        this.memberId = memberId;
        this.name = name;
        this.marks = marks;
        this.memberLevel = memberLevel;
        this.phone = phone;
        this.sex = sex;
    }

    public StoreInfo(Long id, String memberId, String name, String marks, String memberLevel, String phone, String sex) {
        this.id = id;
        this.memberId = memberId;
        this.name = name;
        this.marks = marks;
        this.memberLevel = memberLevel;
        this.phone = phone;
        this.sex = sex;
    }

    public Long getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getMarks() {
        return marks;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
