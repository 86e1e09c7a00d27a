/*
 * A Downloader is set up with chained setters and then started. start either reports an existing
 * file at once, or sends a streaming GET through Retrofit, whose callbacks run on a background
 * pool. There the body is written to a ".part" file and renamed into place. The outcome is posted
 * to the main thread, which cancels the notification, runs finished to install or open the file,
 * and calls the caller's callback. The notification, keyed by the URL's hash, is posted before the
 * request is sent.
 */
package com.talrelin.fastandroiddev3.http;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.webkit.MimeTypeMap;

import com.talrelin.fastandroiddev3.IApplication;
import com.talrelin.fastandroiddev3.common.util.ApkInstaller;
import com.talrelin.fastandroiddev3.common.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads one URL into a file of the app's "download" directory, optionally with a
 * notification while it runs, and installs (an APK) or opens the file when it is in. The
 * callback hears, on the main thread, once the file is written (or the download failed).
 */
public class Downloader {

    interface Service {
        @Streaming
        @GET
        Call<ResponseBody> get(@Url String url);
    }

    /**
     * One client and one cached pool serve every download. The pool runs the Retrofit callbacks,
     * so file writing stays off the main thread.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Executor background = Executors.newCachedThreadPool();

    private final String url;
    private final File file;
    private boolean overwrite = true;
    private boolean showNotification;
    private String notificationTitle, notificationText;
    private int notificationIcon;
    private boolean autoInstall, autoOpen;

    /** A download of the URL into the file of that name (by default the URL's last path part). */
    public static Downloader create(String url, String fileName) {
        return new Downloader(url, fileName);
    }

    protected Downloader(String url, String fileName) {
        this.url = url;
        String name = fileName;
        if (name == null || name.isEmpty()) {
            String path = Uri.parse(url).getLastPathSegment();
            // A URL whose path ends in "/files/app.apk" gives "app.apk". With no last path
            // segment, the file is called "download".
            name = path == null || path.isEmpty() ? "download" : path;
        }
        this.file = new File(FileUtils.getDirPath("download"), name);
    }

    public File getFile() {
        return file;
    }

    /** Whether a file already there is downloaded again (by default it is). */
    public Downloader setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
        return this;
    }

    public Downloader setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public Downloader setSilent(boolean silent) {
        // The last call of setSilent, setShowNotification or setNotification decides whether the
        // notification shows.
        return setShowNotification(!silent);
    }

    /** The notification's title, text and icon; they also turn the notification on. */
    public Downloader setNotification(String title, String text, int icon) {
        notificationTitle = title;
        notificationText = text;
        notificationIcon = icon;
        showNotification = true;
        return this;
    }

    public Downloader setNotificationInfo(String title, String text, int icon) {
        return setNotification(title, text, icon);
    }

    /** Hands the file to the system installer when it is in. */
    public Downloader setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    /** Opens the file in the app that shows its type when it is in. */
    public Downloader setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    /** Starts the download; the callback may be null. */
    public void start(final Callback<ResponseBody> callback) {
        final Context context = IApplication.getInstance();
        final Handler main = new Handler(Looper.getMainLooper());
        // With overwrite off and the file present, no request is made. finished still runs, and
        // the callback gets a success response with a null call and a null body. Both are posted,
        // so they arrive on the main thread after start returns.
        if (file.exists() && !overwrite) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    finished(context);
                    if (callback != null) callback.onResponse(null, Response.success((ResponseBody) null));
                }
            });
            return;
        }
        // Two downloads of the same URL share this notification id, so they show one notification,
        // and the first to finish cancels it.
        final int id = url.hashCode();
        notify(context, id);
        // The base URL is only the URL's origin, since the full URL is passed again through @Url.
        Service service = new Retrofit.Builder().baseUrl(origin(url)).client(client).callbackExecutor(background).build().create(Service.class);
        service.get(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // This runs on the background pool, so the write happens there. A non-2xx status,
                // a missing body and a failed write all count as not written.
                final boolean written = response.isSuccessful() && response.body() != null && write(response.body());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cancel(context, id);
                        if (!written) {
                            // The message carries the HTTP code even when the status was fine and
                            // only the write failed, e.g. "HTTP 200".
                            if (callback != null) callback.onFailure(call, new IOException("download of " + url + " failed: HTTP " + response.code()));
                            return;
                        }
                        finished(context);
                        if (callback != null) callback.onResponse(call, response);
                    }
                });
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cancel(context, id);
                        if (callback != null) callback.onFailure(call, t);
                    }
                });
            }
        });
    }

    private boolean write(ResponseBody body) {
        // Writing to a ".part" file and renaming it means the final name never holds a partial
        // download, and an old file stays until the new one is complete.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            part.delete();
            return false;
        }
        // The old file is deleted first because renameTo may fail when the target exists. The
        // result is false when either step fails.
        return (!file.exists() || file.delete()) && part.renameTo(file);
    }

    private void finished(Context context) {
        if (autoInstall) {
            ApkInstaller.install(file, context);
        } else if (autoOpen) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private void notify(Context context, int id) {
        if (!showNotification) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // The notification is ongoing with an indeterminate bar, as no byte counts are tracked.
        // Without an icon set, the system download icon is used.
        manager.notify(id, new NotificationCompat.Builder(context)
                .setSmallIcon(notificationIcon != 0 ? notificationIcon : android.R.drawable.stat_sys_download)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setOngoing(true)
                .setProgress(0, 0, true)
                .build());
    }

    private void cancel(Context context, int id) {
        // Nothing is cancelled unless showNotification is true at the time of cancelling, so the
        // flag must not change while a download runs.
        NotificationManager manager = showNotification ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        if (manager != null) manager.cancel(id);
    }

    private static String origin(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("not an http(s) URL: " + url);
        return parsed.scheme() + "://" + parsed.host() + ":" + parsed.port() + "/";
    }
}
