// Stand-in for AppUpdate (com.azhon.appupdate.manager): downloads a new APK on a background thread
// into the app's files dir, then opens it with the system installer (ACTION_VIEW).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "AppUpdate";

    /**
     * Authority of the FileProvider that hands the APK to the installer on Android 7 and later:
     * the app's package name plus this suffix.
     */
    private static final String PROVIDER_SUFFIX = ".fileProvider";

    private static DownloadManager instance;

    private final Context context;

    private String apkName;

    private String apkUrl;

    /**
     * Recorded setting (icon of a download notification; none is shown here).
     */
    private int smallIcon;

    private UpdateConfiguration configuration = new UpdateConfiguration();

    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * File name of the APK in the app's files dir, for example "update.apk".
     */
    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(@DrawableRes int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Starts the download; a second call while one runs does nothing. When it is complete the
     * installer is opened; a failed download is logged and the partial file deleted.
     */
    public synchronized void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final File file = new File(context.getFilesDir(), apkName);
        new Thread(() -> {
            boolean ok = fetch(url, file);
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (DownloadManager.this) {
                    downloading = false;
                }
                if (ok) {
                    install(file);
                }
            });
        }, "AppUpdate-download").start();
    }

    private boolean fetch(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            log("downloading " + percent + "%");
                        }
                    }
                }
            }
            log("downloaded " + file);
            return true;
        } catch (IOException e) {
            if (configuration.isEnableLog()) {
                Log.e(TAG, "download failed: " + url, e);
            }
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.d(TAG, message);
        }
    }
}
