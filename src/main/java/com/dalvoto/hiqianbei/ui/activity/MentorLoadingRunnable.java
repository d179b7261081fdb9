package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity and the loading flag to callSuperSetLoading when run.
 */
class MentorLoadingRunnable implements Runnable {

  final MentorActivity_ activity;
  final boolean loading;

  MentorLoadingRunnable(MentorActivity_ activity, boolean loading) {
    this.activity = activity;
    this.loading = loading;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperSetLoading(activity, loading);
  }

}
