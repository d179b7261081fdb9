package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Carries the flag as given to the base setMenuAddItemVisible when the runnable executes.
 */
class MyTopicActivityFlagRunnable implements java.lang.Runnable {
  final MyTopicActivity_ activity;

  final boolean flag;

  MyTopicActivityFlagRunnable(MyTopicActivity_ activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void run() {
    MyTopicActivity_.callSuperSetMenuAddItemVisible(activity, flag);
  }
}
