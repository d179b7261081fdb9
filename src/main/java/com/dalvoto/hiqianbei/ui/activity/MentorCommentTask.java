package com.dalvoto.hiqianbei.ui.activity;

import com.dalvoto.hiqianbei.model.lean.Comment;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls callSuperShowCommentAvatar with the comment captured at construction. Any Throwable goes to the default
 * uncaught handler instead of being lost on the worker thread.
 */
class MentorCommentTask extends BackgroundExecutor.Task {

  final MentorActivity_ activity;
  final Comment comment;

  MentorCommentTask(MentorActivity_ activity, String name, int index, String desc,
      Comment comment) {
    super(name, index, desc);
    this.activity = activity;
    this.comment = comment;
  }

  @Override
  public void execute() {
    try {
      MentorActivity_.callSuperShowCommentAvatar(activity, comment);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

}
