/*
 * Reads only the status pair of a reply, with data elements left untyped.
 */
package com.welsatix.app.activitynew.potentialcustomer.bean;

import java.util.List;

public class ResponseBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : []
     */

    public String errcode;
    public String errmsg;
    public List<?> data;
}
