// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core.scheduler;

/**
 * Base of the {@code <Class>$$DownloadListenerProxy} classes: each callback does nothing until a
 * proxy overrides it to call the registered object, which setListener hands over.
 */
public class AptNormalTaskListener<TASK> {

    public void onWait(TASK task) {
    }

    public void onPre(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void setListener(Object listener) {
    }
}
