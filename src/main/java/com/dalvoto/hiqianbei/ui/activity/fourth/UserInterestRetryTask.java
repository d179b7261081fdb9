package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Calls access$2300 from a(); the three constructor arguments go to the superclass.
 */
class UserInterestRetryTask extends org.a.b.a_2.a_3
{
  final UserInterestActivity_ activity;

  UserInterestRetryTask(UserInterestActivity_ paramUserInterestActivity_, String str, int i, String str1)
  {
    super(str, i, str1);
    activity = paramUserInterestActivity_;
  }

  public void a()
  {
    try{
    UserInterestActivity_.access$2300(activity);
    }catch (Throwable localThrowable){
      // Throwables reach the default uncaught-exception handler instead.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
