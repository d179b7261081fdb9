package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's access$1200 when run.
 */
class UserInterestTextTask
  implements Runnable
{
  final UserInterestActivity_ activity;
  final String text;

  UserInterestTextTask(UserInterestActivity_ paramUserInterestActivity_, String str)
  {
    activity = paramUserInterestActivity_;
    text = str;
  }

  public void run()
  {
    UserInterestActivity_.access$1200(activity, text);
  }
}
