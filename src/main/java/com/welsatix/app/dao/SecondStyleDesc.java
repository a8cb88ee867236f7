/*
 * Plain holder for one SECOND_STYLE_DESC row: a nullable Long id plus four text fields.
 * SecondStyleDescDao fills it from a cursor and reads it back when binding statements.
 */
package com.welsatix.app.dao;

public class SecondStyleDesc {

    /**
     * Null until the row is stored; updateKeyAfterInsert then sets it, and hasKey tests it.
     */
    private Long id;

    private String stylecode;
    private String secondstyledesc;
    private String style_desc;
    private String full_desc;

    /**
     * Parameter order matches column ordinals 0 to 4, which readEntity relies on when it passes
     * cursor values by position.
     */
    public SecondStyleDesc(Long id, String stylecode, String secondstyledesc,
                           String style_desc, String full_desc) {
        this.id = id;
        this.stylecode = stylecode;
        this.secondstyledesc = secondstyledesc;
        this.style_desc = style_desc;
        this.full_desc = full_desc;
    }

    public SecondStyleDesc() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStylecode() {
        return stylecode;
    }

    public void setStylecode(String stylecode) {
        this.stylecode = stylecode;
    }

    public String getSecondstyledesc() {
        return secondstyledesc;
    }

    public void setSecondstyledesc(String secondstyledesc) {
        this.secondstyledesc = secondstyledesc;
    }

    public String getStyle_desc() {
        return style_desc;
    }

    public void setStyle_desc(String style_desc) {
        this.style_desc = style_desc;
    }

    public String getFull_desc() {
        return full_desc;
    }

    public void setFull_desc(String full_desc) {
        this.full_desc = full_desc;
    }
}
