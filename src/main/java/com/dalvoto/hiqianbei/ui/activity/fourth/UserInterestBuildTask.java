package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Passes the same StringBuilder instance to access$1400, so changes made there are visible to the
 * caller.
 */
class UserInterestBuildTask extends org.a.b.a_2.a_3
{
  final UserInterestActivity_ activity;
  final StringBuilder builder;

  UserInterestBuildTask(UserInterestActivity_ paramUserInterestActivity_, String str, int i, String str1, StringBuilder stringbuilder)
  {
    super(str, i, str1);
    activity = paramUserInterestActivity_;
    builder = stringbuilder;
  }

  public void a()
  {
    try{
    UserInterestActivity_.access$1400(activity, builder);
    }catch (Throwable localThrowable){
      // Throwables reach the default uncaught-exception handler instead.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
