package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Passes the activity and the view to callSuperDelayViewSlideInUp when run.
 */
class MentorViewRunnable implements Runnable {

  final MentorActivity_ activity;
  final View view;

  MentorViewRunnable(MentorActivity_ activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperDelayViewSlideInUp(activity, view);
  }

}
