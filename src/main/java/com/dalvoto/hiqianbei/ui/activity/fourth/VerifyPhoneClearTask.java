package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperVerifyCode with no arguments.
 */
class VerifyPhoneClearTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneClearTask(VerifyPhoneActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperVerifyCode(activity);
  }
}
