package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base delayViewSlideInUp call that keeps the activity and view referenced until run.
 */
class MyTopicDetailViewRunnable implements java.lang.Runnable {
  final MyTopicDetailActivity_ activity;

  final android.view.View view;

  MyTopicDetailViewRunnable(MyTopicDetailActivity_ activity, android.view.View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    MyTopicDetailActivity_.callSuperDelayViewSlideInUp(activity, view);
  }
}
