package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperHideLoading when run.
 */
class MentorDisplayRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorDisplayRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperHideLoading(activity);
  }

}
