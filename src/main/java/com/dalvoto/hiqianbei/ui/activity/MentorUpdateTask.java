package com.dalvoto.hiqianbei.ui.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls access$2400. Any Throwable goes to the default uncaught handler instead of being lost on
 * the worker thread.
 */
class MentorUpdateTask extends BackgroundExecutor.Task {

  final MentorActivity_ activity;

  MentorUpdateTask(MentorActivity_ activity, String name, int index, String desc) {
    super(name, index, desc);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      MentorActivity_.access$2400(activity);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
