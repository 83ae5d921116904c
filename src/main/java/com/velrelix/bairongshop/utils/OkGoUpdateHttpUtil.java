/*
 * Serves the update library's GET, POST and file download over one OkHttp client. Calls run on
 * OkHttp's threads, and each result, error and progress step is posted to the main looper, so
 * callbacks arrive in the order they were posted. asyncGet puts params in the query string and
 * asyncPost in a form body. Both go through enqueue, which reads the whole body as a string before
 * posting it. download streams the body to path/fileName, posting progress per chunk when the
 * length is known.
 */
package com.velrelix.bairongshop.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check's network access, done with OkHttp. Every callback runs on the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * Static, so every instance shares one connection pool and thread pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, HttpManager.Callback callBack) {
        // HttpUrl.parse returns null for a url it cannot parse, and this line then throws
        // NullPointerException in the caller's thread.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        enqueue(request, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, HttpManager.Callback callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final HttpManager.Callback callBack) {
        // The Handler is bound to the main looper, so each post below runs there rather than on
        // OkHttp's callback thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status and body are read here on the worker thread, because the network read
                // must not happen on the main thread.
                final boolean successful = response.isSuccessful();
                final int code = response.code();
                final String body;
                try {
                    // string() reads the entire body into memory and closes it; a read failure is
                    // reported through onError instead of a response.
                    body = response.body().string();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(e.getMessage());
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successful) {
                            callBack.onResponse(body);
                        } else {
                            // A non-2xx status, such as 404, reaches the caller as onError("HTTP
                            // 404"), and the body is dropped.
                            callBack.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads url into path/fileName, reporting progress as a fraction of the total size.
     */
    @Override
    public void download(String url, final String path, final String fileName, final HttpManager.FileCallback callback) {
        // onBefore is posted before the request is queued, so on the main looper it always runs
        // ahead of any progress, result or error post.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore();
            }
        });
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Thrown so that a bad status takes the same onError path as a failed read
                        // or write.
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length; the total > 0 check
                    // below then skips progress entirely.
                    final long total = body.contentLength();
                    File dir = new File(path);
                    if (!dir.exists()) {
                        // mkdirs' result is not checked; if the dir still cannot be made,
                        // FileOutputStream throws FileNotFoundException, an IOException that ends
                        // in onError.
                        dir.mkdirs();
                    }
                    final File file = new File(dir, fileName);
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long sum = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Each chunk posts its own runnable. With total 100000, the first
                                // 8192-byte chunk reports 0.08192 and the last reports 1.0.
                                final float progress = sum * 1.0f / total;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                    } finally {
                        // Both streams close even when a read or write throws, and before
                        // onResponse is posted, so the file is complete when the callback sees it.
                        out.close();
                        in.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                } finally {
                    // Runs after both success and failure, releasing the connection in every path.
                    response.close();
                }
            }
        });
    }
}
