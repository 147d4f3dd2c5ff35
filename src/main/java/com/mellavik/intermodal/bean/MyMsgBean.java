package com.mellavik.intermodal.bean;

/**
 * A message of HttpCom.MY_MSG. jump_event 1 links to the coupon page, 0 has no link; read_status 1
 * means read.
 */
public class MyMsgBean {

    private String title;
    private String content;
    private String create_time;
    /**
     * read_status has no setter, so a message shows as read only after the list is parsed again.
     */
    private int jump_event;
    private int read_status;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getJump_event() {
        return jump_event;
    }

    public int getRead_status() {
        return read_status;
    }
}
