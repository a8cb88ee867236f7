package com.welsatix.app.utils;

import android.content.Context;

import java.io.File;

/**
 * The second key/value store: the same API as ACache, but its stores are kept apart from
 * ACache's (under the app's files folder), so ACache2.get(ctx, "LoginCache") and
 * ACache.get(ctx, "LoginCache") hold separate values.
 */
public class ACache2 extends ACache {

    private ACache2(File dir) {
        super(dir);
    }

    /**
     * The store called cacheName, e.g. "LoginCache". Every call for the same name returns the
     * same store.
     */
    public static ACache2 get(Context ctx, String cacheName) {
        File dir = new File(new File(ctx.getFilesDir(), "ACache2"), cacheName);
        return (ACache2) instanceFor("ACache2:" + dir.getAbsolutePath(), dir, new InstanceMaker() {
            @Override
            public ACache make(File dir) {
                return new ACache2(dir);
            }
        });
    }
}
