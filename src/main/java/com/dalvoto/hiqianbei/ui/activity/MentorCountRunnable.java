package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperRefreshContent when run.
 */
class MentorCountRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorCountRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperRefreshContent(activity);
  }

}
