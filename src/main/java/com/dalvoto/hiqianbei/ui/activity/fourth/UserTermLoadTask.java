package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that passes the captured string to the activity's callSuperShowMessage when run.
 */
class UserTermLoadTask
  implements Runnable
{
  final UserTermActivity_ activity;
  final String text;

  UserTermLoadTask(UserTermActivity_ activity, String str)
  {
    this.activity = activity;
    text = str;
  }

  public void run()
  {
    UserTermActivity_.callSuperShowMessage(activity, text);
  }
}
