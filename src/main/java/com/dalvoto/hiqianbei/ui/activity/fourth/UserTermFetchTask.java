package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperShowContent with no arguments.
 */
class UserTermFetchTask
  implements Runnable
{
  final UserTermActivity_ activity;

  UserTermFetchTask(UserTermActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserTermActivity_.callSuperShowContent(activity);
  }
}
