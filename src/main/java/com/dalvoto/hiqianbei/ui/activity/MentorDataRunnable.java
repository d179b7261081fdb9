package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to access$2200 when run.
 */
class MentorDataRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorDataRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.access$2200(activity);
  }

}
