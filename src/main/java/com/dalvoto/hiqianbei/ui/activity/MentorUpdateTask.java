package com.dalvoto.hiqianbei.ui.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls callSuperToggleFollow. Any Throwable goes to the default uncaught handler instead of being lost on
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
      MentorActivity_.callSuperToggleFollow(activity);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
