package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base setEmptyState call; the flag is fixed when the runnable is constructed.
 */
class MyTopicActivityEnableRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  final boolean flag;

  MyTopicActivityEnableRunnable(MyTopicActivity_ activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperSetEmptyState(activity, flag);
  }
}
