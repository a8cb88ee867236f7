package com.welsatix.app.bean;

public class AllOrderInfo2 {
}
