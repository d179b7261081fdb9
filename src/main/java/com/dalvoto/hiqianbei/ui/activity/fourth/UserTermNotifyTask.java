package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$1400 with no arguments.
 */
class UserTermNotifyTask
  implements Runnable
{
  final UserTermActivity_ activity;

  UserTermNotifyTask(UserTermActivity_ paramUserTermActivity_)
  {
    activity = paramUserTermActivity_;
  }

  public void run()
  {
    UserTermActivity_.access$1400(activity);
  }
}
