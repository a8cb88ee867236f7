package com.welsatix.app.receiver;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends alias and tag requests to the push service: action 2 with isAliasAction sets the alias (the login
 * user), action 1 without it adds tags (the chat groups) to those this process has set before. A request the push
 * service accepts (code 0) is told to the screens as the EventBus event "success" (GroupActivity reloads its groups).
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    private static final int ACTION_ADD = 1;
    private static final int ACTION_SET = 2;

    /** The request number callers without their own numbering pass. */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    private final Set<String> tags = new LinkedHashSet<>();

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, final int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            return;
        }
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.d(TAG, "sequence " + sequence + ": code " + code + ", alias " + alias + ", tags " + tags);
                if (code == 0) {
                    EventBus.getDefault().post("success");
                }
            }
        };
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, tagAliasBean.alias, callback);
        } else if (!tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_ADD && tagAliasBean.tags != null) {
            synchronized (tags) {
                tags.addAll(tagAliasBean.tags);
                JPushInterface.setTags(context, new LinkedHashSet<>(tags), callback);
            }
        } else {
            Log.w(TAG, "sequence " + sequence + ": action " + tagAliasBean.action + " is not used by this app");
        }
    }

    /** One request: what to do, and on which alias or tags. */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
