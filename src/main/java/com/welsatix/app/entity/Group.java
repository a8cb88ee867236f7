package com.welsatix.app.entity;

/**
 * A category group (the lists that hold them stay empty).
 */
public class Group {
}
