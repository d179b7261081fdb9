package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Passes the same StringBuilder instance to callSuperSaveInterests, so changes made there are visible to the
 * caller.
 */
class UserInterestBuildTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final UserInterestActivity_ activity;
  final StringBuilder builder;

  UserInterestBuildTask(UserInterestActivity_ activity, String str, int i, String str1, StringBuilder stringbuilder)
  {
    super(str, i, str1);
    this.activity = activity;
    builder = stringbuilder;
  }

  public void execute()
  {
    try{
    UserInterestActivity_.callSuperSaveInterests(activity, builder);
    }catch (Throwable localThrowable){
      // Throwables reach the default uncaught-exception handler instead.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
