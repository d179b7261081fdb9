package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperVerifyCode with no arguments.
 */
class VerifyPhoneClearTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneClearTask(VerifyPhoneActivity_ paramVerifyPhoneActivity_)
  {
    activity = paramVerifyPhoneActivity_;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperVerifyCode(activity);
  }
}
