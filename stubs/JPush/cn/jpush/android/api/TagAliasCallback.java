// Plain stand-in of the JPush push service, written for this app from its callers: calls are accepted, alias and tag requests are answered with code 0, and messages arrive through the app's own receiver.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the result of an alias or tag request (code 0 is success).
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
