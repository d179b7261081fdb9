package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that passes the captured view to the activity's callSuperDelayViewSlideInUp when run.
 */
class UserInterestViewTask
  implements Runnable
{
  final UserInterestActivity_ activity;
  final View view;

  UserInterestViewTask(UserInterestActivity_ activity, View view1)
  {
    this.activity = activity;
    view = view1;
  }

  public void run()
  {
    UserInterestActivity_.callSuperDelayViewSlideInUp(activity, view);
  }
}
