package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that passes the captured view to the activity's callSuperDelayViewSlideInUp when run.
 */
class UserTermViewTask
  implements Runnable
{
  final UserTermActivity_ activity;
  final View view;

  UserTermViewTask(UserTermActivity_ activity, View view1)
  {
    this.activity = activity;
    view = view1;
  }

  public void run()
  {
    UserTermActivity_.callSuperDelayViewSlideInUp(activity, view);
  }
}
