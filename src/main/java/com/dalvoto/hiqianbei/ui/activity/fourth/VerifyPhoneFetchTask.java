package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperShowContent with no arguments.
 */
class VerifyPhoneFetchTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneFetchTask(VerifyPhoneActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperShowContent(activity);
  }
}
