package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds two strings and two flags so callSuperOpenWebPage gets them later, in constructor order.
 */
class AccountPwdShowTask
  implements Runnable
{
  final AccountAndPwdActivity_ activity;
  final String title;
  final String message;
  final boolean cancelable;
  final boolean showProgress;

  AccountPwdShowTask(AccountAndPwdActivity_ activity, String str, String str1, boolean flag, boolean flag1)
  {
    this.activity = activity;
    title = str;
    message = str1;
    cancelable = flag;
    showProgress = flag1;
  }

  public void run()
  {
    AccountAndPwdActivity_.callSuperOpenWebPage(activity, title, message, cancelable, showProgress);
  }
}
