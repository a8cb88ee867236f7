/*
 * Keeps shared static chat state: a screen-status code taken from the three constants, some
 * display toggles and two fixed image addresses, all readable and writable from anywhere in the
 * process.
 */
package com.welsatix.app.common;

public class ChatStatus {

    public static final int MAIN_OR_EXIT = 0;//未调用任何Activity
    public static final int HOME = 1;//在首页
    public static final int NOT_HOME = 2;//已离开聊天，跳转到其他Activity
    public static int STATUS = ChatStatus.MAIN_OR_EXIT;//初始状态为未调用任何Activity
    public static boolean showTime = false;//默认为不显示时间
    public static boolean SCREEN_OFF = false;//默认为不开启避免误操作锁屏

    public static String CURRENT_WHO;

    public static final String BOY = "http://oss.appvendor.example/images/boy.jpg";
    public static final String GIRL = "http://oss.appvendor.example/images/girl.jpg";

    public static boolean chatBackground = false;
}
