package com.mellavik.intermodal.bean;

import android.graphics.drawable.Drawable;

/**
 * One tile of the user centre's grids.
 */
public class MyGridBean {

    /**
     * img is a Drawable, not an address, so a tile is built in code, not from a reply.
     */
    public Drawable img;
    public String name;
}
