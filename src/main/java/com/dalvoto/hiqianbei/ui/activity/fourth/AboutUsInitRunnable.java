package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred initViews call on the given activity.
 */
class AboutUsInitRunnable implements java.lang.Runnable {
  final AboutUsActivity_ activity;

  AboutUsInitRunnable(AboutUsActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.initViews();
  }
}
