/*
 * Stand-in for the com.zhy okhttp client (see stubs/ in the README), over okhttp3: a form-encoded
 * POST or a GET, whose callback runs on the main thread. When the system property
 * "backend.url" is set (e.g. http://127.0.0.1:8080), every request goes there instead, keeping
 * its path and query.
 */
package com.zhy.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final FormBody.Builder form = new FormBody.Builder();
    private final boolean post;
    private String url;

    private OkHttpUtils(boolean post) {
        this.post = post;
    }

    public static OkHttpUtils post() {
        return new OkHttpUtils(true);
    }

    public static OkHttpUtils get() {
        return new OkHttpUtils(false);
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils addParams(String key, String value) {
        form.add(key, value);
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    public void execute(final StringCallback callback) {
        HttpUrl target = HttpUrl.get(url);
        String backend = System.getProperty("backend.url");
        if (backend != null) {
            HttpUrl base = HttpUrl.get(backend);
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        Request.Builder request = new Request.Builder().url(target);
        // Only a POST sends the form, so addParams on a GET is dropped here, unlike the library,
        // whose GET builder appends the params to the URL's query.
        if (post) {
            request.post(form.build());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body = response.body().string();
                final boolean ok = response.isSuccessful();
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (ok) {
                            callback.onResponse(body);
                        } else {
                            callback.onError(call, new IOException("HTTP error: " + body));
                        }
                    }
                });
            }
        });
    }
}
