package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's callSuperShowMessage when run.
 */
class UserInterestTextTask
  implements Runnable
{
  final UserInterestActivity_ activity;
  final String text;

  UserInterestTextTask(UserInterestActivity_ activity, String str)
  {
    this.activity = activity;
    text = str;
  }

  public void run()
  {
    UserInterestActivity_.callSuperShowMessage(activity, text);
  }
}
