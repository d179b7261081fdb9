package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperUpdateViews with no arguments.
 */
class VerifyPhoneNotifyTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneNotifyTask(VerifyPhoneActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperUpdateViews(activity);
  }
}
