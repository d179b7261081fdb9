package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperLoadAgreement with no arguments.
 */
class UserTermNotifyTask
  implements Runnable
{
  final UserTermActivity_ activity;

  UserTermNotifyTask(UserTermActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    UserTermActivity_.callSuperLoadAgreement(activity);
  }
}
