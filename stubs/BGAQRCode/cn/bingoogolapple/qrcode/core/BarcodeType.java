// Plain stand-in of the BGAQRCode-Android camera scanner, written for this app from its callers: there is no camera here, so the view delivers no scan.
package cn.bingoogolapple.qrcode.core;

/**
 * Which kinds of code a scanner looks for.
 */
public enum BarcodeType {
    ALL
}
