// Plain stand-in of the JPush push service, written for this app from its callers: calls are accepted, alias and tag requests are answered with code 0, and messages arrive through the app's own receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * The push service's entry points. Nothing connects anywhere: init is accepted, and alias and tag
 * requests succeed (their callback gets code 0 on the main thread).
 */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        answer(callback, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        answer(callback, null, tags);
    }

    private static void answer(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
