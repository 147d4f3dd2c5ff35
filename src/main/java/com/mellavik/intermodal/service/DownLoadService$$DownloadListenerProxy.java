/*
 * Forwards Aria's download-task events to the DownLoadService given in setListener, each to the
 * service's matching handler; on failure only the task is passed on and the exception is dropped.
 */
package com.mellavik.intermodal.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Hands Aria's task callbacks to the registered DownLoadService, in the form of
 * GameDetActivity$$DownloadListenerProxy.
 */
public final class DownLoadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  /**
   * Null until setListener runs, so an event arriving before then would throw
   * NullPointerException.
   */
  private DownLoadService obj;

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object listener) {
    obj = (DownLoadService) listener;
  }
}
