/*
 * Keeps the app's local state in one SQLite file through static methods: one table holds the
 * signed-in user, the other one row per game download, keyed by game id. Every public method
 * reaches the database through db(), which lazily makes one shared helper for the current
 * application context, so MCUtils.con must be set before the first call. Reads map cursor rows
 * into DBUser or DBGame objects and close the cursor in a finally block; writes replace whole rows
 * rather than update columns, so a saved object must carry every field.
 */
package com.mellavik.intermodal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellavik.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the signed-in user (one row at most) and the game download records.
 */
public class SQLiteDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "intermodal.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_USER = "user";
    private static final String TABLE_GAME = "game";

    /**
     * Shared instance, made on first use and rebuilt whenever MCUtils.con is a different object.
     */
    private static SQLiteDbHelper helper;
    private final Context context;

    private SQLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The user table has no key, so the one-row rule is kept by addUser deleting before it
        // inserts, not by the schema.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id TEXT, token TEXT, account TEXT)");
        // id is the primary key, which lets addGame's replace-on-conflict overwrite a game's
        // earlier record instead of adding a second row.
        db.execSQL("CREATE TABLE " + TABLE_GAME + " (id TEXT PRIMARY KEY, status INTEGER, url TEXT, taskid TEXT,"
                + " packageName TEXT, icon TEXT, name TEXT)");
    }

    /**
     * Empty while DB_VERSION is 1; a later schema change would need steps here, since existing
     * files keep the tables onCreate made.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The database of the running application (MCUtils.con).
     */
    private static SQLiteDatabase db() {
        // Compares by reference: a different context object makes a new helper for the same file.
        if (helper == null || helper.context != MCUtils.con) {
            helper = new SQLiteDbHelper(MCUtils.con);
        }
        // Called on each access; SQLiteOpenHelper opens the file on first use and returns the
        // already open database afterwards.
        return helper.getWritableDatabase();
    }

    /**
     * @return the signed-in user, or null when nobody is signed in
     */
    public static DBUser getUser() {
        // The last argument is the limit "1", so at most one row comes back even if the table held
        // more.
        Cursor cursor = db().query(TABLE_USER, null, null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DBUser user = new DBUser();
            // getColumnIndexOrThrow throws when a column is missing rather than reading from a
            // wrong index.
            user.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            user.token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
            user.account = cursor.getString(cursor.getColumnIndexOrThrow("account"));
            return user;
        } finally {
            cursor.close();
        }
    }

    /**
     * Saves the signed-in user in place of any earlier one.
     */
    public static void addUser(DBUser user) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put("id", user.id);
        values.put("token", user.token);
        values.put("account", user.account);
        // Delete and insert share one transaction, so an exception thrown before
        // setTransactionSuccessful rolls back the delete too.
        db.beginTransaction();
        try {
            db.delete(TABLE_USER, null, null);
            db.insert(TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears every row of the user table, after which getUser returns null.
     */
    public static void deleteLoginUser() {
        db().delete(TABLE_USER, null, null);
    }

    /**
     * @return the download record of the game, or null when there is none
     */
    public static DBGame getGame(String gameId) {
        Cursor cursor = db().query(TABLE_GAME, null, "id = ?", new String[]{gameId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return game(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * @return every download record
     */
    public static List<DBGame> getGames() {
        List<DBGame> games = new ArrayList<>();
        Cursor cursor = db().query(TABLE_GAME, null, null, null, null, null, null);
        try {
            // The cursor starts before the first row, so an empty table gives an empty list, never
            // null.
            while (cursor.moveToNext()) {
                games.add(game(cursor));
            }
        } finally {
            cursor.close();
        }
        return games;
    }

    /**
     * Shared by getGame and getGames; it reads only the cursor's current row, so the caller must
     * position the cursor first.
     */
    private static DBGame game(Cursor cursor) {
        DBGame game = new DBGame();
        game.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        game.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        game.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        game.taskid = cursor.getString(cursor.getColumnIndexOrThrow("taskid"));
        game.packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"));
        game.icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
        game.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        return game;
    }

    /**
     * Saves the record, adding it or replacing the one with the same game id.
     */
    public static void addGame(DBGame game) {
        ContentValues values = new ContentValues();
        values.put("id", game.id);
        values.put("status", game.status);
        values.put("url", game.url);
        values.put("taskid", game.taskid);
        values.put("packageName", game.packageName);
        values.put("icon", game.icon);
        values.put("name", game.name);
        // CONFLICT_REPLACE removes any row with the same id and inserts this one, so a field left
        // null here becomes null in the stored record.
        db().insertWithOnConflict(TABLE_GAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteGame(String gameId) {
        // A game id with no record deletes nothing and raises no error.
        db().delete(TABLE_GAME, "id = ?", new String[]{gameId});
    }
}
