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

  AccountPwdShowTask(AccountAndPwdActivity_ paramAccountAndPwdActivity_, String str, String str1, boolean flag, boolean flag1)
  {
    activity = paramAccountAndPwdActivity_;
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
