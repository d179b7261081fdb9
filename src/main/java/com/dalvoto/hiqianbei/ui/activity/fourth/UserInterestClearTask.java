package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperPostInterestChanged with no arguments.
 */
class UserInterestClearTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestClearTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperPostInterestChanged(activity);
  }
}
