package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity and the name to callSuperShowToast when run.
 */
class MentorNameRunnable implements Runnable {

  final MentorActivity_ activity;
  final String name;

  MentorNameRunnable(MentorActivity_ activity, String name) {
    this.activity = activity;
    this.name = name;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperShowToast(activity, name);
  }

}
