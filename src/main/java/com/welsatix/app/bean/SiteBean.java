package com.welsatix.app.bean;

/**
 * A site of a City.
 */
public class SiteBean {
}
