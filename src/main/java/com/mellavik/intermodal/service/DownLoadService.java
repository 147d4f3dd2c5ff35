package com.mellavik.intermodal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.tools.FileTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a game's APK through Aria into FileTools' path for the game, and keeps the game's
 * DBGame status in step with the task: 8 preparing, 4 downloading, 1 paused, 5 failed,
 * 2 downloaded (GameDetActivity then installs or opens it).
 * Started with the String extras url, id (the game id) and taskid (the task id stored before).
 */
public class DownLoadService extends Service {

    /** Game id of each download url this service started; the url is the task's key. */
    private final Map<String, String> gameIds = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering lets Aria route this service's task callbacks through the proxy. It is
        // undone in onDestroy.
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String id = intent.getStringExtra("id");
        // The map lives only as long as this service instance. setStatus ignores callbacks for a
        // url that is not in it.
        gameIds.put(url, id);
        // Aria hands back the url's task if it has one, started again from the bytes already
        // written, so the taskid extra from an earlier run is not needed to resume.
        long taskId = Aria.download(this)
                .load(url)
                .setFilePath(FileTools.getInstance().getGamePath(id))
                .create();
        // The game's record must already exist; url and taskid are written into it.
        DBGame game = SQLiteDbHelper.getGame(id);
        game.url = url;
        game.taskid = String.valueOf(taskId);
        SQLiteDbHelper.addGame(game);
        // The system does not restart the service after killing it, so a download continues only
        // when the service is started again.
        return START_NOT_STICKY;
    }

    void onPre(DownloadTask task) {
        setStatus(task, 8);
    }

    void taskStart(DownloadTask task) {
        setStatus(task, 4);
    }

    void taskResume(DownloadTask task) {
        setStatus(task, 4);
    }

    void taskStop(DownloadTask task) {
        setStatus(task, 1);
    }

    void taskFail(DownloadTask task) {
        setStatus(task, 5);
    }

    void taskComplete(DownloadTask task) {
        DBGame game = setStatus(task, 2);
        if (game != null) {
            // The package name lets GameDetActivity tell an installed game (open) from one still
            // to install; a file that is no APK gives none.
            AppUtils.AppInfo info = AppUtils.getApkInfo(FileTools.getInstance().getGamePath(game.id));
            if (info != null) {
                game.packageName = info.getPackageName();
                SQLiteDbHelper.addGame(game);
            }
        }
    }

    /**
     * Writes the status into the record of the task's game; tasks this service did not start
     * are left alone.
     */
    private DBGame setStatus(DownloadTask task, int status) {
        // Aria reports the url as the task key, which matches the key put into gameIds in
        // onStartCommand.
        String id = gameIds.get(task.getKey());
        DBGame game = id == null ? null : SQLiteDbHelper.getGame(id);
        if (game != null) {
            game.status = status;
            SQLiteDbHelper.addGame(game);
        }
        return game;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a start-only service and offers no binding.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }
}
