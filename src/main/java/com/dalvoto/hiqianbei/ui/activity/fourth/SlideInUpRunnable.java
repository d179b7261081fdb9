package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that runs the base delayViewSlideInUp on the given view, so that step can be posted
 * to a handler.
 */
class SlideInUpRunnable implements Runnable {
  final AddNewTopicActivity_ activity;
  final View view;

  SlideInUpRunnable(final AddNewTopicActivity_ activity, final View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    AddNewTopicActivity_.callSuperDelayViewSlideInUp(activity, view);
  }
}
