/*
 * Downloads the file at the URL in the url extra to sxApp.apk in the external Download folder,
 * showing progress in one notification. onHandleIntent runs on the IntentService worker thread and
 * calls downloadFile, which updates fileLength and downloadLength. A Runnable posted to the
 * main-thread handler reads those fields each second to refresh the notification. The
 * downloadSuccess flag decides whether the notification ends as failed or done, and success also
 * broadcasts the saved file path.
 */
package com.welsatix.app.loadupdate;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.welsatix.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadFileService extends IntentService {

    private static final String TAG =DownloadFileService.class.getSimpleName();

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Written by the worker thread and read by the progress runnable on the main thread;
     * fileLength is -1 when the server sends no length.
     */
    private int fileLength;
    private int downloadLength;
    private boolean downloadSuccess;
    /**
     * Created when the service object is built on the main thread, so posted runnables run there.
     */
    private Handler handler = new Handler();
    /**
     * Fixed id, so every notify call updates the same notification.
     */
    private int notificationID = 1024;

    public DownloadFileService(){
        super("com.test.download");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        initNotification();
        // getExtras is dereferenced directly, so the starting intent must carry extras holding the
        // url string.
        String urlString = intent.getExtras().getString("url");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
        if (!file.exists()) {
            /**
             * 创建路径下文件夹
             */
            file.mkdir();
        }
        // The name is fixed, so each download overwrites the previous file.
        file = new File(file,"sxApp.apk");
        notificationManager.notify(notificationID, builder.build());
        /**
         * 开始下载文件
         */
        downloadFile(urlString,file);

        if (!downloadSuccess) {
            // Stops the progress loop first so it cannot overwrite the failure text.
            handler.removeCallbacks(runnable);
            builder.setProgress(0, 0, false);
            builder.setContentText("下载失败");
            notificationManager.notify(notificationID, builder.build());
            return;
        }

        builder.setProgress(0, 0, false);

        builder.setContentText("下载完成");
        notificationManager.notify(notificationID, builder.build());
        // Listeners receive the saved file's path under the downloadFile extra.
        Intent intent1 = new Intent("com.welsatix.app.service.downloadComplete");
        intent1.putExtra("downloadFile",file.getPath());
        sendBroadcast(intent1);

    }

    private void downloadFile(String url,File file){
        // Reset on each call so a failure at any step below leaves it false.
        downloadSuccess = false;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            // The output file is opened before any network work, so a missing folder ends the
            // download without connecting.
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(TAG,"找不到保存下载文件的目录");
            e.printStackTrace();
            return;
        }
        try{
            URL downloadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)downloadUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(3000);
            fileLength = conn.getContentLength();

            is = conn.getInputStream();
            int responseCode =  conn.getResponseCode();
            // Only a 200 response is streamed; the progress loop starts here and the body is
            // copied in 8 KB chunks until read returns -1.
            if(responseCode==HttpURLConnection.HTTP_OK){
                handler.post(runnable);
                byte[] bytes = new byte[8*1024];
                int len = 0;
                while ((len = is.read(bytes))!=-1){
                    fos.write(bytes,0,len);
                    downloadLength+=len;
                }
                downloadSuccess = true;
            }else{
                Log.e(TAG,"服务器返回码"+responseCode);
            }
        }catch (ProtocolException e){
            e.printStackTrace();
        }catch (MalformedURLException e){
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }finally {
            // Both streams are closed whatever the outcome of the download.
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            }catch (IOException e1){
                e1.printStackTrace();
            }
        }


    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Percentage received: 500,000 of 2,000,000 bytes gives 25; with no known length it
            // shows 0 and an indeterminate bar.
            int progress = fileLength > 0 ? downloadLength * 100 / fileLength : 0;

            builder.setContentText("下载中……" + progress + "%");
            builder.setProgress(100, progress, fileLength <= 0);
            notificationManager.notify(notificationID, builder.build());

            // Reposts itself each second; only the failure path in onHandleIntent and onDestroy
            // remove it.
            handler.postDelayed(runnable, 1000);

        }
    };


    @Override
    public void onDestroy() {
        // Removes the self-reposting progress updates once the service finishes.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public void initNotification() {
        // Must run before the runnable first posts, since the runnable reads builder and
        // notificationManager.
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_sx_logo)
        .setContentTitle("下载文件")
        .setContentText("下载中……");

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
