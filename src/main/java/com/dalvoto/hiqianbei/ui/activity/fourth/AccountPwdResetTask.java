package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's callSuperShowPhone with no arguments.
 */
class AccountPwdResetTask
  implements Runnable
{
  final AccountAndPwdActivity_ activity;

  AccountPwdResetTask(AccountAndPwdActivity_ activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    AccountAndPwdActivity_.callSuperShowPhone(activity);
  }
}
