// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.task.DownloadTask;

public class HttpNormalTarget {

    private final DownloadTask task;

    HttpNormalTarget(long taskId) {
        task = DownloadReceiver.TASKS.get(taskId);
    }

    /** Stops the task; onTaskStop follows. An id this process never created does nothing. */
    public void stop() {
        if (task != null) task.stop();
    }

    /** Goes on from the bytes already written (onTaskResume), or from the start if the server can't. */
    public void resume() {
        if (task != null) task.start();
    }
}
