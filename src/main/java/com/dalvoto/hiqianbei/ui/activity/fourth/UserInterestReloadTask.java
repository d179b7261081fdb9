package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperRefreshView with no arguments.
 */
class UserInterestReloadTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestReloadTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperRefreshView(activity);
  }
}
