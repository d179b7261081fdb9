package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperBindTags with no arguments.
 */
class UserInterestUpdateTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestUpdateTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperBindTags(activity);
  }
}
