package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that passes the captured view to the activity's callSuperDelayViewSlideInUp when run.
 */
class VerifyPhoneViewTask
  implements Runnable
{
  final VerifyPhoneActivity_ activity;
  final View view;

  VerifyPhoneViewTask(VerifyPhoneActivity_ activity, View view1)
  {
    this.activity = activity;
    view = view1;
  }

  public void run()
  {
    VerifyPhoneActivity_.callSuperDelayViewSlideInUp(activity, view);
  }
}
