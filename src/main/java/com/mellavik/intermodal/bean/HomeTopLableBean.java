package com.mellavik.intermodal.bean;

/**
 * One tab of the game home: its tag (Constant.TAG_*) and its page position.
 */
public class HomeTopLableBean {

    /**
     * Public fields with no accessors; callers set them directly.
     */
    public String tag;
    public int pos;
}
