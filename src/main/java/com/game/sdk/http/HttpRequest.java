/*
 * Runs each request on its own daemon thread and reports through an HttpCallback on the main
 * looper. execute posts onPreHttp, starts the thread that runs the request's Call, and then posts
 * the result plus onFinish. Both posts go to the same main Handler with no delay, and onPreHttp is
 * queued before the thread starts, so onPreHttp always runs before the result. post and download
 * differ only in the Call they build; both read the body through copy, which rejects any status
 * but 200.
 */
package com.game.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;
import com.kymjs.rxvolley.http.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP on a background thread. The callback's steps run on the main thread: onPreHttp, then
 * onSuccess or onFailure (an HTTP status other than 200 is a failure), then onFinish.
 */
public class HttpRequest {
    /**
     * Applies separately to connecting and to each read, so one request can take longer than 15 s
     * in total.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * The body of one request, run on the background thread. Its returned string goes to
     * onSuccess, and the main Handler is passed along for progress posts.
     */
    private interface Call {
        String run(Handler main) throws IOException;
    }

    /** POSTs params (HttpParamsBuild.getHttpParams()) as JSON; onSuccess gets the answer body. */
    public static void post(final String url, final String params, HttpCallback callback) {
        execute(callback, new Call() {
            @Override
            public String run(Handler main) throws IOException {
                HttpURLConnection conn = open(url);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The output stream is closed before the response is read, which ends the request
                // body.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn, body, null, main);
                // The answer is decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            }
        });
    }

    /** Writes the file at url to filePath, reporting progress; onSuccess gets filePath. */
    public static void download(final String filePath, final String url, final ProgressListener listener, HttpCallback callback) {
        execute(callback, new Call() {
            @Override
            public String run(Handler main) throws IOException {
                HttpURLConnection conn = open(url);
                File file = new File(filePath);
                // If filePath has no parent directory, getParentFile is null. The resulting
                // NullPointerException is caught in execute as a RuntimeException and reported
                // through onFailure.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(conn, out, listener, main);
                } catch (IOException e) {
                    // A partly written file is removed so no truncated download remains, and the
                    // exception is rethrown to become the failure.
                    file.delete();
                    throw e;
                }
                return filePath;
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /** Copies the answer body to out; the listener (if any) hears each chunk on the main thread. */
    private static void copy(HttpURLConnection conn, OutputStream out, final ProgressListener listener, Handler main) throws IOException {
        // getResponseCode sends the request if it has not gone yet. Any status other than 200,
        // including 201 or 204, fails.
        int status = conn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + status + " " + conn.getURL());
        }
        // This is -1 when the server sends no length, and the listener then receives -1 as the
        // total.
        final long total = conn.getContentLengthLong();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = conn.getInputStream()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    // done is copied into a final so each posted event keeps its own count. A
                    // 20000-byte body read in full 8192-byte chunks gives three events: 8192,
                    // 16384 and 20000.
                    final long transferred = done;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(transferred, total);
                        }
                    });
                }
            }
        }
    }

    private static void execute(final HttpCallback callback, final Call call) {
        // Because the Handler is bound to the main looper, every callback runs there no matter
        // which thread called post or download.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onPreHttp();
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String error = null;
                try {
                    result = call.run(main);
                } catch (IOException | RuntimeException e) {
                    // String.valueOf turns a null message into the text "null". failure therefore
                    // stays non-null whenever an exception was caught, and the null check below
                    // can tell success from failure.
                    error = String.valueOf(e.getMessage());
                }
                final String answer = result;
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onFailure(new VolleyError(failure));
                        }
                        // onFinish runs after either branch, so a loading dialog opened in
                        // onPreHttp is closed on success and on failure.
                        callback.onFinish();
                    }
                });
            }
        }, "HttpRequest");
        // As a daemon thread, a pending request does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }
}
