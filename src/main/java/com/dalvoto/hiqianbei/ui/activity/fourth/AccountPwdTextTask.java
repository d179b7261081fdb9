package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's callSuperShowText when run.
 */
class AccountPwdTextTask
  implements Runnable
{
  final AccountAndPwdActivity_ activity;
  final String text;

  AccountPwdTextTask(AccountAndPwdActivity_ activity, String str)
  {
    this.activity = activity;
    text = str;
  }

  public void run()
  {
    AccountAndPwdActivity_.callSuperShowText(activity, text);
  }
}
