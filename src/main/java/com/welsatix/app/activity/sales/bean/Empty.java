package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

//空json
public class Empty implements Serializable {

}
