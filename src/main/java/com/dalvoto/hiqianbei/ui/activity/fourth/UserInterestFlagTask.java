package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured boolean to the activity's callSuperSetRefreshing when run.
 */
class UserInterestFlagTask
  implements Runnable
{
  final UserInterestActivity_ activity;
  final boolean visible;

  UserInterestFlagTask(UserInterestActivity_ paramUserInterestActivity_, boolean flag)
  {
    activity = paramUserInterestActivity_;
    visible = flag;
  }

  public void run()
  {
    UserInterestActivity_.callSuperSetRefreshing(activity, visible);
  }
}
