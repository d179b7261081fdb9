package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that, when run, calls the activity's access$1400 with no arguments.
 */
class AccountPwdResetTask
  implements Runnable
{
  final AccountAndPwdActivity_ activity;

  AccountPwdResetTask(AccountAndPwdActivity_ paramAccountAndPwdActivity_)
  {
    activity = paramAccountAndPwdActivity_;
  }

  public void run()
  {
    AccountAndPwdActivity_.access$1400(activity);
  }
}
