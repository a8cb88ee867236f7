package com.welsatix.app.utils;

import android.content.Context;
import android.content.Intent;

import com.welsatix.app.MainActivity;

/**
 * The expired-session path: the screens call reLogin when the server answers "access token错误"
 * (or an old screen's "fail" row).
 */
public class AccessToken {

    /**
     * Tells the user the login has expired, marks "reLogin" in the "LoginCache" store and goes
     * back to the login screen in a fresh task, so every open screen is closed.
     */
    public static void reLogin(Context context) {
        if (context == null) {
            return;
        }
        LoadingDialog.dismiss();
        ToastUtils.displayToast(context, "登录已过期，请重新登录");
        ACache.get(context, "LoginCache").put("reLogin", "true");
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
