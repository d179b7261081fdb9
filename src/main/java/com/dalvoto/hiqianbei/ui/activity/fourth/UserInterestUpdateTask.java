package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$2100 with no arguments.
 */
class UserInterestUpdateTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestUpdateTask(UserInterestActivity_ paramUserInterestActivity_)
  {
    activity = paramUserInterestActivity_;
  }

  public void run()
  {
    UserInterestActivity_.access$2100(activity);
  }
}
