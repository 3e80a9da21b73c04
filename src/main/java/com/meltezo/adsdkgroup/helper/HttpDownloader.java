/*
 * Streams an HTTP body into a file on a new thread. It reports readiness, progress, success or
 * failure to a callback, each posted to the main thread through one handler.
 */
package com.meltezo.adsdkgroup.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

    /**
     * Each step is told on the main thread.
     */
    public interface DownloadCallback {
        void onLoading(long progress, long total);

        void onReady(long total);

        void onSuccess(File file);

        void onFailure(String strMsg);
    }

    /**
     * Downloads url into file on a worker thread.
     */
    public static void download(String url, File file, DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200 becomes an IOException, so it ends in onFailure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // This is -1 when the server sends no length; onReady and onLoading then get -1 as
                // total.
                long total = connection.getContentLengthLong();
                main.post(() -> callback.onReady(total));
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    // Each read takes at most 8192 bytes, so a 20000-byte body gives at least
                    // three onLoading calls, the last with progress 20000.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Copied to a final local because the posted lambda must capture a value
                        // that no longer changes.
                        long progress = done;
                        main.post(() -> callback.onLoading(progress, total));
                    }
                }
                // Posted after try-with-resources has closed the file, so the callback sees the
                // complete file.
                main.post(() -> callback.onSuccess(file));
            } catch (IOException e) {
                // e.toString() keeps the exception's class name along with its message.
                main.post(() -> callback.onFailure(e.toString()));
            }
        }).start();
    }
}
