// Plain stand-in of the Tencent LiteAV SDK's TXLiveBase (a streaming service), written for this app from its callers.
package com.tencent.rtmp;

/**
 * The SDK's base entry point; only its version is asked for.
 */
public class TXLiveBase {

    private TXLiveBase() {
    }

    /** This stand-in's version text. */
    public static String getSDKVersionStr() {
        return "stand-in";
    }
}
