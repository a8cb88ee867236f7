package com.welsatix.app.entity;

public class Group {
}
