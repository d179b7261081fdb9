package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to access$2000 when run.
 */
class MentorShareRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorShareRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.access$2000(activity);
  }

}
