package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base setRefreshingState call; the flag is fixed when the runnable is constructed.
 */
class MyTopicActivityHideRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  final boolean flag;

  MyTopicActivityHideRunnable(MyTopicActivity_ activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperSetRefreshingState(activity, flag);
  }
}
