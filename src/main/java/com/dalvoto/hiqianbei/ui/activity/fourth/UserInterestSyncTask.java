package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperInitFeedbackView with no arguments.
 */
class UserInterestSyncTask
  implements Runnable
{
  final UserInterestActivity_ activity;

  UserInterestSyncTask(UserInterestActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserInterestActivity_.callSuperInitFeedbackView(activity);
  }
}
