package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base hideLoading call on the given activity.
 */
class MyTopicDetailInitRunnable implements java.lang.Runnable {
  final MyTopicDetailActivity_ activity;

  MyTopicDetailInitRunnable(MyTopicDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MyTopicDetailActivity_.callSuperReloadData(activity);
  }
}
