package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperUpdateFollowIcon when run.
 */
class MentorFollowRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorFollowRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperUpdateFollowIcon(activity);
  }

}
