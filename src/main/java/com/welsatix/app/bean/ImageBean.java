/*
 * Holds a single image URL string, matched to an "imageUrl" key.
 */
package com.welsatix.app.bean;

public class ImageBean {

    public String imageUrl;
}
