package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperCollectSelectedTags with no arguments.
 */
class UserInterestHideTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestHideTask(UserInterestActivity_ paramUserInterestActivity_)
  {
    activity = paramUserInterestActivity_;
  }

  public void run()
  {
    UserInterestActivity_.callSuperCollectSelectedTags(activity);
  }
}
