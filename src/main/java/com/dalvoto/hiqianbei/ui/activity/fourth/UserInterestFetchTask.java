package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$1000 with no arguments.
 */
class UserInterestFetchTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestFetchTask(UserInterestActivity_ paramUserInterestActivity_)
  {
    activity = paramUserInterestActivity_;
  }

  public void run()
  {
    UserInterestActivity_.access$1000(activity);
  }
}
