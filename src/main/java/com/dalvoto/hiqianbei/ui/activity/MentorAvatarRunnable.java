package com.dalvoto.hiqianbei.ui.activity;

import com.avos.avoscloud.AVFile;

/**
 * Passes the activity and the file to callSuperShowAvatar when run.
 */
class MentorAvatarRunnable implements Runnable {

  final MentorActivity_ activity;
  final AVFile file;

  MentorAvatarRunnable(MentorActivity_ activity, AVFile file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public void run() {
    MentorActivity_.callSuperShowAvatar(activity, file);
  }

}
