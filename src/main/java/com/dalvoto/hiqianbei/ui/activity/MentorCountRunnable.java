package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to access$1800 when run.
 */
class MentorCountRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorCountRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.access$1800(activity);
  }

}
