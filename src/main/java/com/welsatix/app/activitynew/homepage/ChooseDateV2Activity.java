package com.welsatix.app.activitynew.homepage;

/**
 * Date range for the WeChat Work (企业微信) behaviour figures of the member tab: the same screen and
 * extras as ChooseDateActivity (the server answers a span it does not keep with its own message).
 */
public class ChooseDateV2Activity extends ChooseDateActivity {
}
