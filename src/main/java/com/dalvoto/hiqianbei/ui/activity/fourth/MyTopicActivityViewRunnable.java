package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base delayViewSlideInUp call that keeps the activity and view referenced until run.
 */
class MyTopicActivityViewRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  final android.view.View view;

  MyTopicActivityViewRunnable(MyTopicActivity_ activity, android.view.View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperDelayViewSlideInUp(activity, view);
  }
}
