/*
 * Pairs a classification string with a checked flag; the only constructor sets both, and the
 * setters can change them later. The getter isCheck and the setter setCheck follow the JavaBeans
 * naming for a boolean property.
 */
package com.welsatix.app.bean;

public class ProductClassificationBean {
    private String Classification; //规格
    private boolean isCheck;

    public ProductClassificationBean(String Classification, boolean isCheck) {
        this.Classification = Classification;
        this.isCheck = isCheck;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
