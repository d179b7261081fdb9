package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred reloadData call on the given activity.
 */
class MyTopicDetailInitRunnable implements java.lang.Runnable {
  final MyTopicDetailActivity_ activity;

  MyTopicDetailInitRunnable(MyTopicDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.reloadData();
  }
}
