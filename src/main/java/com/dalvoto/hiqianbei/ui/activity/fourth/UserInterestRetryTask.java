/*
 * Background-executor task that runs the activity's tag loading on the executor instead of the
 * caller's thread.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Calls callSuperLoadTags from execute(); the three constructor arguments go to the superclass.
 */
class UserInterestRetryTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final UserInterestActivity_ activity;

  UserInterestRetryTask(UserInterestActivity_ activity, String str, int i, String str1)
  {
    super(str, i, str1);
    this.activity = activity;
  }

  public void execute()
  {
    try{
    UserInterestActivity_.callSuperLoadTags(activity);
    }catch (Throwable localThrowable){
      // Handing the Throwable to the default handler keeps it from escaping into the executor
      // while still reporting it as uncaught.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
