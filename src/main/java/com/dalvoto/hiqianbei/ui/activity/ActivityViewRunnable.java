package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Keeps an ActivityActivity_ and a view, and passes both to callSuperDelayViewSlideInUp when run.
 */
class ActivityViewRunnable implements Runnable {

  final ActivityActivity_ activity;
  final View view;

  ActivityViewRunnable(ActivityActivity_ activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    ActivityActivity_.callSuperDelayViewSlideInUp(activity, view);
  }

}
