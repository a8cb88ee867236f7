package com.welsatix.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file-backed key/value store. Each named store is a folder under the app's cache
 * folder, one file per key (the file is named by the MD5 of the key), holding the value as a
 * serialized Java object. Values stay until they are removed or the store is cleared.
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    protected ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The store called cacheName, e.g. "LoginCache". Every call for the same name returns the
     * same store.
     */
    public static ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        return instanceFor("ACache:" + dir.getAbsolutePath(), dir, new InstanceMaker() {
            @Override
            public ACache make(File dir) {
                return new ACache(dir);
            }
        });
    }

    /**
     * Shared lookup for subclasses that keep their stores elsewhere.
     */
    protected static ACache instanceFor(String key, File dir, InstanceMaker maker) {
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(key);
            if (cache == null) {
                cache = maker.make(dir);
                INSTANCES.put(key, cache);
            }
            return cache;
        }
    }

    protected interface InstanceMaker {
        ACache make(File dir);
    }

    private File fileFor(String key) {
        return new File(dir, StrToMd5.stringToMD5(key));
    }

    /**
     * Stores value under key, replacing what was there. A null value removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileFor(key)));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The value stored under key, or null when there is none or it cannot be read.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The value stored under key as text (its toString for a non-string value), or null when
     * there is none.
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value == null ? null : value.toString();
    }

    /**
     * Removes key; true when it was there.
     */
    public synchronized boolean remove(String key) {
        return fileFor(key).delete();
    }

    /**
     * Removes every key of this store.
     */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
