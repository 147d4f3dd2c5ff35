package com.mellavik.intermodal.http.okgo;

import com.mellavik.intermodal.http.okgo.request.PostRequest;

/**
 * Entry point for requests to the backend.
 */
public class OkGo {

    /**
     * T is the callback's body type. Nothing is sent until execute is called.
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
