package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds two strings and two flags so callSuperShowDialog gets them later, in constructor order.
 */
class VerifyPhoneDisplayTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;
  final String title;
  final String message;
  final boolean cancelable;
  final boolean showProgress;

  VerifyPhoneDisplayTask(VerifyPhoneActivity_ activity, String str, String str1, boolean flag, boolean flag1)
  {
    this.activity = activity;
    title = str;
    message = str1;
    cancelable = flag;
    showProgress = flag1;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperShowDialog(activity, title, message, cancelable, showProgress);
  }
}
