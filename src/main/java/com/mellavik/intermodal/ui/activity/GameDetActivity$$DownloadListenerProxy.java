/*
 * Forwards each Aria download-task event to the matching handler on a GameDetActivity, which then
 * updates its buttons. The activity arrives through setListener and is kept in obj, so setListener
 * has to run before any event does. On failure only the task is passed on and the exception is
 * dropped.
 */
package com.mellavik.intermodal.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria框架自动生成的类，不要动
 */
public final class GameDetActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  /**
   * 接收回调的Activity
   */
  private GameDetActivity obj;

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  /**
   * The cast requires the registered listener to be a GameDetActivity.
   */
  @Override public void setListener(Object listener) {
    obj = (GameDetActivity) listener;
  }
}
