package com.welsatix.app.bean;

public class JsonBean {
}
