package com.mellavik.intermodal.tools;

import android.os.Environment;

import java.io.File;

/**
 * Where a game's installer is downloaded: the app's own download folder, one APK a game id.
 */
public class FileTools {

    private static FileTools instance;

    public static FileTools getInstance() {
        if (instance == null) {
            instance = new FileTools();
        }
        return instance;
    }

    public String getGamePath(String gameId) {
        // The folder is app-specific storage, removed with the app, and needs no storage
        // permission. MCUtils.con must be set first.
        File dir = MCUtils.con.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Example: game id 42 gives 42.apk in that folder.
        return new File(dir, gameId + ".apk").getPath();
    }
}
