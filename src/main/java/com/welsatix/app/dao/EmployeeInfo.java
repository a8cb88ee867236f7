/*
 * A plain greenDAO entity with a Long key and four nullable strings. EmployeeInfoDao reads and
 * writes it through the all-argument constructor, the getters and the setters.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of an employee of the logged-in shop.
 */
@Entity
public class EmployeeInfo {

    /**
     * Maps to _id. It stays null until set, or until the DAO writes back the rowid SQLite assigned
     * on insert.
     */
    @Id
    private Long id;
    private String employeeid;
    private String employeeno;
    private String displayname;
    private String shiftgroup;

    /**
     * The parameter order matches the EMPLOYEE_INFO column order that EmployeeInfoDao.readEntity
     * passes in.
     */
    public EmployeeInfo(Long id, String employeeid, String employeeno, String displayname, String shiftgroup) {
        this.id = id;
        this.employeeid = employeeid;
        this.employeeno = employeeno;
        this.displayname = displayname;
        this.shiftgroup = shiftgroup;
    }

    public EmployeeInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getShiftgroup() {
        return shiftgroup;
    }

    public void setShiftgroup(String shiftgroup) {
        this.shiftgroup = shiftgroup;
    }
}
