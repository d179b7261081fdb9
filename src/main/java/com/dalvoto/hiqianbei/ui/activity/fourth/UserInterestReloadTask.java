package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$1900 with no arguments.
 */
class UserInterestReloadTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestReloadTask(UserInterestActivity_ paramUserInterestActivity_)
  {
    activity = paramUserInterestActivity_;
  }

  public void run()
  {
    UserInterestActivity_.access$1900(activity);
  }
}
