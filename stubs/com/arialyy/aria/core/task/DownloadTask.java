// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core.task;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Consumer;

/**
 * An HTTP GET of the entity's url into its file path, on a thread of its own. Every callback goes
 * to all registered listeners, on the main thread: onPre, then onTaskStart (onTaskResume when it
 * goes on from bytes already written), onTaskRunning whenever the percentage changes, and one of
 * onTaskStop, onTaskFail or onTaskComplete.
 */
public class DownloadTask {

    private final DownloadEntity entity;
    private final Collection<AptNormalTaskListener<DownloadTask>> listeners;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The thread downloading now; null while stopped or done. */
    private volatile Thread worker;
    /** The thread started last, which a new start waits for so that only one writes the file. */
    private Thread last;

    public DownloadTask(DownloadEntity entity, Collection<AptNormalTaskListener<DownloadTask>> listeners) {
        this.entity = entity;
        this.listeners = listeners;
    }

    public void start() {
        if (worker != null) return;
        if (entity.isComplete()) {
            entity.setComplete(false);
            entity.setCurrentProgress(0);
        }
        deliver(l -> l.onPre(this));
        Thread previous = last;
        Thread thread = new Thread(() -> {
            try {
                if (previous != null) previous.join();
            } catch (InterruptedException e) {
                return;
            }
            download(Thread.currentThread());
        });
        worker = last = thread;
        thread.start();
    }

    public void stop() {
        worker = null;
    }

    private void download(Thread self) {
        File file = new File(entity.getFilePath());
        long offset = Math.min(entity.getCurrentProgress(), file.length());
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(entity.getKey()).openConnection();
            if (offset > 0) conn.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + entity.getKey());
            }
            long length = conn.getContentLengthLong();
            entity.setFileSize(length < 0 ? -1 : offset + length);
            entity.setCurrentProgress(offset);
            deliver(offset > 0 ? l -> l.onTaskResume(this) : l -> l.onTaskStart(this));
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                byte[] buffer = new byte[8192];
                int percent = entity.getPercent();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (worker != self) {
                        if (worker == null) deliver(l -> l.onTaskStop(this));
                        return;
                    }
                    out.write(buffer, 0, n);
                    entity.setCurrentProgress(entity.getCurrentProgress() + n);
                    if (entity.getPercent() != percent) {
                        percent = entity.getPercent();
                        deliver(l -> l.onTaskRunning(this));
                    }
                }
            }
            if (entity.getFileSize() < 0) entity.setFileSize(entity.getCurrentProgress());
            entity.setComplete(true);
            if (worker == self) worker = null;
            deliver(l -> l.onTaskComplete(this));
        } catch (IOException e) {
            if (worker == self) worker = null;
            deliver(l -> l.onTaskFail(this, e));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void deliver(Consumer<AptNormalTaskListener<DownloadTask>> callback) {
        main.post(() -> {
            for (AptNormalTaskListener<DownloadTask> listener : new ArrayList<>(listeners)) {
                callback.accept(listener);
            }
        });
    }

    /** The url. */
    public String getKey() {
        return entity.getKey();
    }

    public int getPercent() {
        return entity.getPercent();
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    public long getCurrentProgress() {
        return entity.getCurrentProgress();
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }
}
