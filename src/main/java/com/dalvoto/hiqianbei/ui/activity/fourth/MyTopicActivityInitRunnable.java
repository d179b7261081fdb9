package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred call to the base hideLoading on the given activity, which stays referenced until run.
 */
class MyTopicActivityInitRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  MyTopicActivityInitRunnable(MyTopicActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperReloadData(activity);
  }
}
