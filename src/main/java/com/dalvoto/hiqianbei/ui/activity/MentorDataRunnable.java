package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity to callSuperSetupRecyclerView when run.
 */
class MentorDataRunnable implements Runnable {

  final MentorActivity_ activity;

  MentorDataRunnable(MentorActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperSetupRecyclerView(activity);
  }

}
