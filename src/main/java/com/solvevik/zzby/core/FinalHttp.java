/*
 * Downloads one URL per call on a new thread with HttpURLConnection, streams it to a file and
 * sends progress, success or failure to the listener through a main-thread Handler. The listener
 * is read when each posted message runs, so one set just after download starts still gets the
 * events. When resuming, the length of the existing file is sent as the Range start and is kept
 * only if the server answers 206.
 */
package com.solvevik.zzby.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on a background thread. The listener, which may be set after download starts,
 * is called on the main thread.
 */
public class FinalHttp {
    public interface OnDownLoadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDownLoadListener listener;

    public void setOnDownLoadListener(OnDownLoadListener listener) {
        this.listener = listener;
    }

    /** Saves url to path, reporting progress in percent; with isResume a partial file is continued. */
    public void download(final String url, final String path, final boolean isResume) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try {
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    // Counting starts from the existing length only when resuming; otherwise the
                    // file is rewritten from the start.
                    long done = isResume && file.exists() ? file.length() : 0;
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) throw new IOException("HTTP " + code);
                    // A full 200 reply to a range request holds the whole file, so the count is
                    // reset and the file is overwritten, not appended to.
                    if (code != HttpURLConnection.HTTP_PARTIAL) done = 0;
                    // With 4000 bytes kept and a 206 body of 6000, total is 10000; if the length
                    // is unknown (-1) and nothing is kept, total is -1 and the percent stays 0.
                    long total = done + connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out;
                    try {
                        out = new FileOutputStream(file, done > 0);
                    } catch (IOException e) {
                        // Closes the response stream before rethrowing, so the connection is not
                        // left open when the file can't be opened.
                        in.close();
                        throw e;
                    }
                    try {
                        byte[] buffer = new byte[8192];
                        int n, last = -1;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the whole percent changes; 5000 of 10000 bytes gives
                            // 50.
                            if (percent != last) post(last = percent, null, null);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Success is posted only after both streams have been closed.
                    post(100, file, null);
                } catch (IOException e) {
                    post(0, null, e.toString());
                }
            }
        }).start();
    }

    /**
     * Each post carries one event: an error beats a file, and with neither one it is a progress
     * update.
     */
    private void post(final int progress, final File file, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (error != null) listener.onFailure(error);
                else if (file != null) listener.onSuccess(file);
                else listener.onProgress(progress);
            }
        });
    }
}
