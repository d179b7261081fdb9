package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperCollectSelectedTags with no arguments.
 */
class UserInterestHideTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestHideTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperCollectSelectedTags(activity);
  }
}
