/*
 * Holds one material option as five String fields plus a boolean selection flag that isSelect
 * reads and setSelect writes. Three constructors fill one, two or all five Strings. The class is
 * Serializable, so instances can pass through Java serialization.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

public class OldMaterial  implements Serializable {

    /**
     * type : 黄金类型
     * majorclass : 质地
     * code : 材质编号
     * description : 材质描述
     */

    private String type;
    private String majorclass;
    private String code;
    private String description;
    private String itemcalmethod;
    /**
     * Not marked transient, so Java serialization carries the selection state along with the other
     * fields; every constructor leaves it false.
     */
    private boolean isSelect;

    /**
     * Sets only description, leaving code, type, majorclass and itemcalmethod null.
     */
    public OldMaterial(String description) {
        this.description = description;
    }

    /**
     * Sets code and description; type, majorclass and itemcalmethod stay null.
     */
    public OldMaterial(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The one constructor that fills all five String fields, taking them in the order type,
     * majorclass, code, description, itemcalmethod.
     */
    public OldMaterial(String type, String majorclass, String code, String description, String itemcalmethod) {
        this.type = type;
        this.majorclass = majorclass;
        this.code = code;
        this.description = description;
        this.itemcalmethod = itemcalmethod;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMajorclass() {
        return majorclass;
    }

    public void setMajorclass(String majorclass) {
        this.majorclass = majorclass;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemcalmethod() {
        return itemcalmethod;
    }

    public void setItemcalmethod(String itemcalmethod) {
        this.itemcalmethod = itemcalmethod;
    }
}
