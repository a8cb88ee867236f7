package com.welsatix.app.bean;

public class WorkItem {
}
