package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Keeps text for access$1700; the first three constructor arguments go to the superclass
 * unchanged.
 */
class UserInterestLoadTask extends org.a.b.a_2.a_3
{
  final UserInterestActivity_ activity;
  final String text;

  UserInterestLoadTask(UserInterestActivity_ paramUserInterestActivity_, String str, int i, String str1, String str2)
  {
    super(str, i, str1);
    activity = paramUserInterestActivity_;
    text = str2;
  }

  public void a()
  {
    try{
    UserInterestActivity_.access$1700(activity, text);
    }catch (Throwable localThrowable){
      // A Throwable goes to the default uncaught-exception handler, not out of a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
