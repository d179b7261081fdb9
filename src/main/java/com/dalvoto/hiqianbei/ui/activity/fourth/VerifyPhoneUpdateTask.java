package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's callSuperShowMessage when run.
 */
class VerifyPhoneUpdateTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;
  final String text;

  VerifyPhoneUpdateTask(VerifyPhoneActivity_ activity, String str)
  {
    this.activity = activity;
    text = str;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperShowMessage(activity, text);
  }
}
