package com.dalvoto.hiqianbei.ui.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls callSuperLoadMentorData. Any Throwable goes to the default uncaught handler instead of being lost on
 * the worker thread.
 */
class MentorFaultTask extends BackgroundExecutor.Task {

  final MentorActivity_ activity;

  MentorFaultTask(MentorActivity_ activity, String name, int index, String desc) {
    super(name, index, desc);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      MentorActivity_.callSuperLoadMentorData(activity);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
