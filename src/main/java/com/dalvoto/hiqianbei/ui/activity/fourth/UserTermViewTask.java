package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that passes the captured view to the activity's access$1100 when run.
 */
class UserTermViewTask
  implements Runnable
{
  final UserTermActivity_ activity;
  final View view;

  UserTermViewTask(UserTermActivity_ paramUserTermActivity_, View view1)
  {
    activity = paramUserTermActivity_;
    view = view1;
  }

  public void run()
  {
    UserTermActivity_.access$1100(activity, view);
  }
}
