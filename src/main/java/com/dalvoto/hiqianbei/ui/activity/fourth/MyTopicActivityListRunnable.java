package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base showTopics call; the list reference is stored as given, so later changes to that list
 * are seen.
 */
class MyTopicActivityListRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  final java.util.List topics;

  final boolean flag;

  MyTopicActivityListRunnable(MyTopicActivity_ activity, java.util.List topics, boolean flag) {
    this.activity = activity;
    this.topics = topics;
    this.flag = flag;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperShowTopics(activity, topics, flag);
  }
}
