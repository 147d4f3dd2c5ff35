package com.mellavik.intermodal.http.okgo;

import com.google.gson.Gson;
import com.mellavik.intermodal.http.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads a reply into T, the type argument of the anonymous subclass, and reports it on the main
 * thread. A McResponse whose code is not 200 fails with the server's msg as the exception message.
 */
public abstract class JsonCallback<T> {

    private static final Gson gson = new Gson();

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(Response<T> response);

    /**
     * Runs on OkHttp's worker thread, not the main thread. Anything thrown here reaches onError
     * instead of onSuccess.
     */
    public T convertResponse(okhttp3.Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
        }
        // T is read from the generic superclass, so a callback must subclass JsonCallback with a
        // concrete type argument, e.g. new JsonCallback<McResponse<String>>() { ... }.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = gson.fromJson(response.body().string(), type);
        // Only McResponse bodies have their code checked; any other T is returned as parsed.
        if (body instanceof McResponse && ((McResponse<?>) body).code != 200) {
            throw new IllegalStateException(((McResponse<?>) body).msg);
        }
        return body;
    }
}
