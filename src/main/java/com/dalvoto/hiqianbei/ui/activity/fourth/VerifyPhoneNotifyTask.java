package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$1400 with no arguments.
 */
class VerifyPhoneNotifyTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneNotifyTask(VerifyPhoneActivity_ paramVerifyPhoneActivity_)
  {
    activity = paramVerifyPhoneActivity_;
  }

  public void run()
  {
    VerifyPhoneActivity_.access$1400(activity);
  }
}
