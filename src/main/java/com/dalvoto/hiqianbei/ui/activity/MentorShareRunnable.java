package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperOnUnfollowed when run.
 */
class MentorShareRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorShareRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperOnUnfollowed(activity);
  }

}
