package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to access$1000 when run.
 */
class MentorDisplayRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorDisplayRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.access$1000(activity);
  }

}
