package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to access$1900 when run.
 */
class MentorFollowRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorFollowRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.access$1900(activity);
  }

}
