package com.mellavik.intermodal.db;

/**
 * The local record of a game download.
 */
public class DBGame {

    /**
     * 0 new, 1 paused, 2 downloaded (install), 3 installed (open), 4 downloading, 5 failed,
     * 6 record without a package, 7 waiting, 8 preparing.
     */
    public int status;
    /**
     * The game id.
     */
    public String id;
    /**
     * The download url, also the key of the download task.
     */
    public String url;
    /**
     * These may be null; SQLiteDbHelper.addGame replaces the whole row, so no old value survives a
     * save.
     */
    public String taskid;
    public String packageName;
    public String icon;
    public String name;
}
