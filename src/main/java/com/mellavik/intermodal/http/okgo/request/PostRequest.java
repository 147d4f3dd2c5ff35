/*
 * Builds a form POST from chained calls, sends it on a shared OkHttp client and reports the
 * outcome to a JsonCallback on the main thread. Parameters gather in call order, execute adds the
 * saved user's token last and enqueues the call, and the OkHttp worker thread has the callback
 * convert the reply before onSuccess or onError is posted through a main-looper Handler.
 */
package com.mellavik.intermodal.http.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A form POST. The saved user's token is sent with every request; the callback runs on the main
 * thread.
 */
public class PostRequest<T> {

    /**
     * One client for every request, so calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private Object tag;
    /**
     * Keeps fields in call order; a repeated key replaces the value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public void execute(JsonCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        DBUser user = SQLiteDbHelper.getUser();
        if (user != null) {
            form.add("token", user.token);
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response at all, such as a failed connection, reaches onError with the
                // IOException.
                mainHandler.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Closing the response in try-with-resources frees it even when conversion throws.
                try (okhttp3.Response r = response) {
                    // Reading and parsing run here, off the main thread; an HTTP error or a
                    // McResponse code other than 200 throws into the catch.
                    T body = callback.convertResponse(r);
                    mainHandler.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(Response.error(e)));
                }
            }
        });
    }
}
