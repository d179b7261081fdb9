package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Keeps text for callSuperCreateCustomInterest; the first three constructor arguments go to the superclass
 * unchanged.
 */
class UserInterestLoadTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final UserInterestActivity_ activity;
  final String text;

  UserInterestLoadTask(UserInterestActivity_ activity, String str, int i, String str1, String str2)
  {
    super(str, i, str1);
    this.activity = activity;
    text = str2;
  }

  public void execute()
  {
    try{
    UserInterestActivity_.callSuperCreateCustomInterest(activity, text);
    }catch (Throwable localThrowable){
      // A Throwable goes to the default uncaught-exception handler, not out of execute().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
