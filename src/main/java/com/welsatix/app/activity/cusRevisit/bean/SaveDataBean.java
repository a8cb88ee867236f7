/*
 * Plain carrier that pairs a list of customer records with request and user fields.
 */
package com.welsatix.app.activity.cusRevisit.bean;

import java.util.List;

public class SaveDataBean {
    public String dBName;
    public int requestSize;
    public String requestDate;
    public String displayName;
    public String userId;
    public String visitType;
    public List<GetCustomerListBean.DataBean> returnValues;
}
