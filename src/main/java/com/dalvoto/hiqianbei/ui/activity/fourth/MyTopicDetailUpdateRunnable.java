/*
 * Captures an activity, two strings and two flags at construction and, when run, hands them
 * unchanged to MyTopicDetailActivity_.callSuperShowDialog.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base showLoading call with four values fixed at construction.
 */
class MyTopicDetailUpdateRunnable implements java.lang.Runnable {
  final MyTopicDetailActivity_ activity;

  final java.lang.String topicId;

  final java.lang.String topicTitle;

  final boolean stateFlag;

  final boolean visibleFlag;

  MyTopicDetailUpdateRunnable(MyTopicDetailActivity_ activity, java.lang.String topicId, java.lang.String topicTitle, boolean stateFlag, boolean visibleFlag) {
    this.activity = activity;
    this.topicId = topicId;
    this.topicTitle = topicTitle;
    this.stateFlag = stateFlag;
    this.visibleFlag = visibleFlag;
  }

  @Override
  public void run() {
    // The argument order must match callSuperShowDialog's parameters; both strings share a type
    // and so do both flags, so the compiler would not catch a swap.
    MyTopicDetailActivity_.callSuperShowDialog(activity, topicId, topicTitle, stateFlag, visibleFlag);
  }
}
