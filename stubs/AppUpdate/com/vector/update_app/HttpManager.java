// Replacement of the AppUpdate library (UpdateAppManager), written for this app from its callers.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/**
 * The HTTP work UpdateAppManager hands to the app. Every callback comes on the main thread.
 */
public interface HttpManager {

    /** GETs the url with these query parameters and passes on the answer as JSON text. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** Downloads the url into the file fileName in the directory path. */
    void download(String url, String path, String fileName, FileCallback callback);

    /** The answer of asyncGet. */
    interface Callback {

        void onResponse(String result);

        void onError(String error);
    }

    /** The course of a download. */
    interface FileCallback {

        void onBefore();

        /** progress from 0 to 1 of total bytes (total is -1 when unknown). */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
