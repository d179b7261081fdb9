package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperNavigateAfterDelay when run.
 */
class StartRunnable implements Runnable {

  final StartActivity_ activity;

  StartRunnable(StartActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    StartActivity_.callSuperNavigateAfterDelay(activity);
  }

}
