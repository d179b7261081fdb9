package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the activity and the title to callSuperSetTitle when run.
 */
class MentorTitleRunnable implements Runnable {

  final MentorActivity_ activity;
  final CharSequence title;

  MentorTitleRunnable(MentorActivity_ activity, CharSequence title) {
    this.activity = activity;
    this.title = title;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperSetTitle(activity, title);
  }

}
