package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured boolean to the activity's callSuperSetRefreshing when run.
 */
class UserInterestFlagTask
  implements Runnable
{
  final UserInterestActivity_ activity;
  final boolean visible;

  UserInterestFlagTask(UserInterestActivity_ activity, boolean flag)
  {
    this.activity = activity;
    visible = flag;
  }

  public void run()
  {
    UserInterestActivity_.callSuperSetRefreshing(activity, visible);
  }
}
