package com.mellavik.intermodal;

import android.app.Application;

import com.blankj.utilcode.util.BusPlugin;
import com.blankj.utilcode.util.Utils;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * Sets up the process-wide helpers before any screen opens.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so every adapter's Glide load through MCUtils.con has this
        // application context.
        MCUtils.con = this;
        Utils.init(this);
        BusPlugin.registerBuses();
    }
}
