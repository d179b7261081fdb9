package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Passes the activity and the view to access$1100 when run.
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
    MentorActivity_.access$1100(activity, view);
  }

}
