/*
 * A plain greenDAO entity holding one employee record as ten nullable fields: a Long id marked @Id
 * and nine strings, with only getters and setters. EmployeeAllInfoDao turns it into rows of
 * EMPLOYEE_ALL_INFO, building instances through the all-argument constructor when reading and
 * calling the getters when binding. The constructor's parameter order is therefore tied to the
 * DAO's column order.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of an employee of the whole company, with the shop (location) the employee belongs to.
 */
@Entity
public class EmployeeAllInfo {

    /**
     * Maps to the _id INTEGER PRIMARY KEY column. It stays null until it is set by hand or the DAO
     * writes back the rowid after an insert.
     */
    @Id
    private Long id;
    private String location_code;
    private String location_desc;
    private String employeeid;
    private String employeeno;
    private String displayname;
    private String title;
    private String shiftgroup;
    /**
     * Kept as raw text: nothing here parses or checks it as a date, and null is allowed.
     */
    private String resigndate;
    private String counter;

    /**
     * Arguments arrive in column order from EmployeeAllInfoDao.readEntity, so reordering these
     * parameters would silently swap fields.
     */
    public EmployeeAllInfo(Long id, String location_code, String location_desc, String employeeid, String employeeno, String displayname, String title, String shiftgroup, String resigndate, String counter) {
        this.id = id;
        this.location_code = location_code;
        this.location_desc = location_desc;
        this.employeeid = employeeid;
        this.employeeno = employeeno;
        this.displayname = displayname;
        this.title = title;
        this.shiftgroup = shiftgroup;
        this.resigndate = resigndate;
        this.counter = counter;
    }

    /**
     * Leaves every field null, including id, so inserting such an object lets the database choose
     * the key.
     */
    public EmployeeAllInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_desc() {
        return location_desc;
    }

    public void setLocation_desc(String location_desc) {
        this.location_desc = location_desc;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getEmployeeno() {
        return employeeno;
    }

    public void setEmployeeno(String employeeno) {
        this.employeeno = employeeno;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShiftgroup() {
        return shiftgroup;
    }

    public void setShiftgroup(String shiftgroup) {
        this.shiftgroup = shiftgroup;
    }

    public String getResigndate() {
        return resigndate;
    }

    public void setResigndate(String resigndate) {
        this.resigndate = resigndate;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }
}
