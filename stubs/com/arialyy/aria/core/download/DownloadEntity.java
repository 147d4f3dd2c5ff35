// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core.download;

/** One download's record: its id, url (the key), file path and progress. */
public class DownloadEntity {

    private final long id;
    private final String key;
    private final String filePath;
    private volatile long fileSize;
    private volatile long currentProgress;
    private volatile boolean complete;

    public DownloadEntity(long id, String key, String filePath) {
        this.id = id;
        this.key = key;
        this.filePath = filePath;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Bytes in the whole file: 0 until the server first answers, -1 while it gives no length. */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Bytes written so far. */
    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getPercent() {
        return fileSize > 0 ? (int) (currentProgress * 100 / fileSize) : 0;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
