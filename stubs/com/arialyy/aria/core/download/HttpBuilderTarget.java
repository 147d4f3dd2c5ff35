// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.task.DownloadTask;

public class HttpBuilderTarget {

    /**
     * Ids start again from 1 in each process here, while Aria's ids are its database row ids,
     * which outlast the process.
     */
    private static long lastId;

    private final String url;
    private String filePath;

    HttpBuilderTarget(String url) {
        this.url = url;
    }

    public HttpBuilderTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Starts downloading the url into the file path and returns the task id. A url that already
     * has a task gets that task back, started again if it isn't running.
     */
    public long create() {
        for (DownloadTask task : DownloadReceiver.TASKS.values()) {
            if (task.getKey().equals(url)) {
                task.start();
                return task.getDownloadEntity().getId();
            }
        }
        DownloadTask task = new DownloadTask(new DownloadEntity(++lastId, url, filePath), DownloadReceiver.LISTENERS.values());
        DownloadReceiver.TASKS.put(lastId, task);
        task.start();
        return lastId;
    }
}
