package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$2200 with no arguments.
 */
class UserInterestClearTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestClearTask(UserInterestActivity_ paramUserInterestActivity_)
  {
    activity = paramUserInterestActivity_;
  }

  public void run()
  {
    UserInterestActivity_.access$2200(activity);
  }
}
