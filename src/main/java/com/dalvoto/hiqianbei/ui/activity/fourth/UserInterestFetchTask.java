package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperShowContent with no arguments.
 */
class UserInterestFetchTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestFetchTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperShowContent(activity);
  }
}
