package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Deferred base initWechatDialog call on the given activity.
 */
class AboutUsInitRunnable implements java.lang.Runnable {
  final AboutUsActivity_ activity;

  AboutUsInitRunnable(AboutUsActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AboutUsActivity_.callSuperInitialize(activity);
  }
}
