package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base showToast call with text fixed when the runnable is constructed.
 */
class MyTopicDetailStringRunnable implements java.lang.Runnable {
  final MyTopicDetailActivity_ activity;

  final java.lang.String text;

  MyTopicDetailStringRunnable(MyTopicDetailActivity_ activity, java.lang.String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    MyTopicDetailActivity_.callSuperShowMessage(activity, text);
  }
}
