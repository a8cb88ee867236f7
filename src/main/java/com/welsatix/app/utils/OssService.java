package com.welsatix.app.utils;

import android.content.Context;

import com.welsatix.app.common.OKHttpFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Upload of a chat or group picture to the object storage the chat screens name (endpoint and
 * bucket): an HTTP PUT of the file to http://&lt;bucket&gt;.&lt;endpoint host&gt;/&lt;object key&gt;
 * through the app's HTTP client. The access keys are not used (the request is not signed). The
 * progress callback hears 100 once the storage has taken the file; a failure is told to the user
 * and the callback hears -1.
 */
public class OssService {

    public interface ProgressCallback {
        /**
         * progress in percent, 0 to 100; -1 when the upload failed.
         */
        void onProgressCallback(double progress);
    }

    private final Context context;
    private final String endpoint;
    private final String bucket;
    private OkHttpClient client;
    private ProgressCallback progressCallback;
    private boolean uploaded;
    private boolean failed;

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucket) {
        this.context = context;
        this.endpoint = endpoint;
        this.bucket = bucket;
    }

    /**
     * Gets the HTTP client ready; called before beginupload.
     */
    public void initOSSClient() {
        client = OKHttpFactory.INSTANCE.getOkHttpClient();
    }

    /**
     * The callback that hears how the upload goes. It may be set just after beginupload: the
     * upload answers later, on a worker thread.
     */
    public void setProgressCallback(ProgressCallback progressCallback) {
        boolean done;
        boolean lost;
        synchronized (this) {
            this.progressCallback = progressCallback;
            done = uploaded;
            lost = failed;
        }
        if (done && progressCallback != null) {
            progressCallback.onProgressCallback(100);
        }
        if (lost && progressCallback != null) {
            progressCallback.onProgressCallback(-1);
        }
    }

    /**
     * Starts the upload of the file at localFile under objectKey (e.g. "appImages/x.jpg").
     */
    public void beginupload(final Context ctx, String objectKey, String localFile) {
        if (client == null) {
            initOSSClient();
        }
        final Context appContext = (ctx != null ? ctx : context).getApplicationContext();
        File file = new File(localFile);
        if (!file.exists()) {
            ToastUtils.displayToast(appContext, "图片上传失败：文件不存在");
            fail();
            return;
        }
        Request request = new Request.Builder()
                .url(objectUrl(objectKey))
                .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.displayToast(appContext, "图片上传失败：" + e.getMessage());
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        ProgressCallback callback;
                        synchronized (OssService.this) {
                            uploaded = true;
                            callback = progressCallback;
                        }
                        if (callback != null) {
                            callback.onProgressCallback(100);
                        }
                    } else {
                        ToastUtils.displayToast(appContext, "图片上传失败：HTTP " + response.code());
                        fail();
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Tells the callback, now or once it is set, that the upload failed.
     */
    private void fail() {
        ProgressCallback callback;
        synchronized (this) {
            failed = true;
            callback = progressCallback;
        }
        if (callback != null) {
            callback.onProgressCallback(-1);
        }
    }

    /**
     * http://bucket.host/objectKey for an endpoint "http://host" (the scheme of the endpoint is
     * kept).
     */
    private String objectUrl(String objectKey) {
        String scheme = "http://";
        String host = endpoint;
        int sep = host.indexOf("://");
        if (sep >= 0) {
            scheme = host.substring(0, sep + 3);
            host = host.substring(sep + 3);
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String key = objectKey.startsWith("/") ? objectKey.substring(1) : objectKey;
        return scheme + bucket + "." + host + "/" + key;
    }
}
