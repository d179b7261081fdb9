package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base setLoadMoreEnabled call; the flag is fixed when the runnable is constructed.
 */
class MyTopicActivityShowRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  final boolean flag;

  MyTopicActivityShowRunnable(MyTopicActivity_ activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperSetLoadMoreEnabled(activity, flag);
  }
}
