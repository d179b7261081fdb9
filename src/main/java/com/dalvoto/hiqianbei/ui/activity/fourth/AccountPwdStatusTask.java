package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's callSuperShowMaskedPhone when run.
 */
class AccountPwdStatusTask
  implements Runnable
{
  final AccountAndPwdActivity_ activity;
  final String text;

  AccountPwdStatusTask(AccountAndPwdActivity_ activity, String str)
  {
    this.activity = activity;
    text = str;
  }

  public void run()
  {
    AccountAndPwdActivity_.callSuperShowMaskedPhone(activity, text);
  }
}
