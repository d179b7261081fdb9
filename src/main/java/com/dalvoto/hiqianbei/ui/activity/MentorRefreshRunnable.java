package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperOnFollowed when run.
 */
class MentorRefreshRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorRefreshRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperOnFollowed(activity);
  }

}
