/*
 * Fetches the update answer and downloads the package on OkHttp worker threads, then hands each
 * result to the update library's callbacks through mainHandler. asyncGet builds a query URL,
 * checks the status, unwraps XML-wrapped JSON via OutXMLJson and posts the text. download streams
 * the body to path/fileName, posts progress at most once per whole percent, then posts the file or
 * an error. A partial file is deleted on a write failure.
 */
package com.welsatix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.welsatix.app.common.OKHttpFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP work of the app update dialog (UpdateAppManager), on the app's shared OkHttp client. The
 * version answer of the .asmx service comes wrapped in XML and is unwrapped to its JSON here. Every
 * callback is posted to the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May be null; only download reads it, to set the isUpdate flag.
     */
    private final Context context;

    /**
     * @param context where a finished download notes (isUpdate) that the next home sends the update log
     *                (the login page's update); null (the versions screen's) notes nothing
     */
    public UpdateAppHttpUtil(Context context) {
        this.context = context;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // HttpUrl.parse returns null for a malformed URL; that error reaches the callback at once,
        // on the caller's thread, not through mainHandler.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError("bad url: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(urlBuilder.build()).build();
        OKHttpFactory.INSTANCE.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postError(callBack, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read before the status check; string() also closes the body, so no
                // separate close is needed here.
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    postError(callBack, "HTTP " + response.code());
                    return;
                }
                String json = text;
                // Only a reply whose trimmed text starts with '<' is unwrapped; plain JSON goes to
                // the callback unchanged.
                if (text.trim().startsWith("<")) {
                    // A reply that does not fit the expected XML shape can throw from OutXMLJson
                    // (for example an index or number-format error); it is caught and turned into
                    // an error callback instead of breaking the worker thread.
                    try {
                        json = OutXMLJson.OutXmlJson(text);
                    } catch (Exception e) {
                        postError(callBack, e.toString());
                        return;
                    }
                }
                final String result = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                });
            }
        });
    }

    private void postError(final Callback callBack, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        // onBefore runs synchronously on the calling thread, before the request is queued.
        callback.onBefore();
        Request request = new Request.Builder().url(url).build();
        OKHttpFactory.INSTANCE.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postFileError(callback, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closed here because the try/finally below, which closes it on the other
                    // paths, is never reached on this one.
                    response.close();
                    postFileError(callback, "HTTP " + response.code());
                    return;
                }
                // contentLength is -1 when the server sends no length; progress then stays 0 and
                // only one report is posted.
                final long total = body.contentLength();
                InputStream in = body.byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final float progress = total > 0 ? (float) done / total : 0f;
                        // one progress report per whole percent
                        int percent = (int) (progress * 100);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                    // Closed before success is posted so the file is complete when onResponse gets
                    // it; setting out to null keeps the finally block from closing it twice.
                    out.close();
                    out = null;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null) {
                                // commit writes synchronously on the main thread, so the flag is
                                // stored before onResponse runs.
                                context.getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE).edit().putBoolean("isUpdate", true).commit();
                            }
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    // Drops the partly written file so a failed download leaves no truncated
                    // package behind.
                    file.delete();
                    postFileError(callback, e.toString());
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                            // the error is already reported
                        }
                    }
                    // Runs on every path past the status check, releasing the connection after a
                    // success or a failure.
                    response.close();
                }
            }
        });
    }

    private void postFileError(final FileCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
