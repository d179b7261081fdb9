package com.dalvoto.hiqianbei.ui.activity;

/**
 * Passes the title, the message and both flags, in that order and unchanged, to callSuperShowLoading.
 */
class MentorStateRunnable implements Runnable {

  final MentorActivity_ activity;
  final String title;
  final String message;
  final boolean flagOne;
  final boolean flagTwo;

  MentorStateRunnable(MentorActivity_ activity, String title, String message, boolean flagOne,
      boolean flagTwo) {
    this.activity = activity;
    this.title = title;
    this.message = message;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperShowLoading(activity, title, message, flagOne, flagTwo);
  }

}
