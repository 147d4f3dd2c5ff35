package com.mellavik.intermodal.tools;

import com.bumptech.glide.request.RequestOptions;
import com.mellavik.intermodal.R;

/**
 * The options every image load uses: a grey placeholder while loading and on failure.
 */
public class GlideUtils {

    private static GlideUtils instance;
    /**
     * Built once and shared by every caller of getApply.
     */
    private final RequestOptions apply = new RequestOptions()
            .placeholder(R.drawable.glide_placeholder)
            .error(R.drawable.glide_placeholder);

    public static GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public RequestOptions getApply() {
        return apply;
    }
}
