package com.mellavik.intermodal.db;

/**
 * The signed-in user, as stored on the phone.
 */
public class DBUser {

    /**
     * One row at most: SQLiteDbHelper.addUser empties the table before saving.
     */
    public String id;
    public String token;
    public String account;
}
