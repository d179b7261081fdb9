package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperSubmitCustomInterest with no arguments.
 */
class UserInterestNotifyTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestNotifyTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperSubmitCustomInterest(activity);
  }
}
