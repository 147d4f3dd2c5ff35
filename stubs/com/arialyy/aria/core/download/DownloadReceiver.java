// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadReceiver {

    /** Registered objects and their proxies; every task reports to all of them. Main thread only. */
    static final Map<Object, AptNormalTaskListener<DownloadTask>> LISTENERS = new LinkedHashMap<>();
    /** Tasks of this process by id. */
    static final Map<Long, DownloadTask> TASKS = new LinkedHashMap<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Finds the class {@code <class of obj>$$DownloadListenerProxy} and hands it obj. */
    @SuppressWarnings("unchecked")
    public void register() {
        try {
            AptNormalTaskListener<DownloadTask> proxy = (AptNormalTaskListener<DownloadTask>)
                    Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy")
                            .getDeclaredConstructor().newInstance();
            proxy.setListener(obj);
            LISTENERS.put(obj, proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No download listener proxy for " + obj.getClass().getName(), e);
        }
    }

    public void unRegister() {
        LISTENERS.remove(obj);
    }

    /**
     * Reads only this process's tasks held in memory. Aria itself reads its saved records,
     * including those of earlier runs.
     */
    public List<DownloadEntity> getAllNotCompleteTask() {
        List<DownloadEntity> list = new ArrayList<>();
        for (DownloadTask task : TASKS.values()) {
            if (!task.getDownloadEntity().isComplete()) list.add(task.getDownloadEntity());
        }
        return list;
    }

    /** A new download of url; {@code create()} starts it. */
    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    /** The task that {@code create()} returned the id of. */
    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(taskId);
    }
}
