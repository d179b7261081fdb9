package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's callSuperShowMessage when run.
 */
class VerifyPhoneUpdateTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;
  final String text;

  VerifyPhoneUpdateTask(VerifyPhoneActivity_ paramVerifyPhoneActivity_, String str)
  {
    activity = paramVerifyPhoneActivity_;
    text = str;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperShowMessage(activity, text);
  }
}
