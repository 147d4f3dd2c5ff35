package com.mellavik.intermodal.adapter;

import android.app.Activity;

/**
 * 已开服: the rows of ServerTodayGroupAdapter for servers already opened.
 */
public class ServerAlreadAdapter extends ServerTodayGroupAdapter {

    /**
     * Same rows and taps as ServerTodayGroupAdapter, for its own list.
     */
    public ServerAlreadAdapter(Activity activity) {
        super(activity);
    }
}
