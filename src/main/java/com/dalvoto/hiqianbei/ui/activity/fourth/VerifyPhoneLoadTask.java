package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * a() calls access$1600; Throwables go to the default uncaught-exception handler, not out of a().
 */
class VerifyPhoneLoadTask extends org.a.b.a_2.a_3
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneLoadTask(VerifyPhoneActivity_ paramVerifyPhoneActivity_, String str, int i, String str1)
  {
    super(str, i, str1);
    activity = paramVerifyPhoneActivity_;
  }

  public void a()
  {
    try{
    VerifyPhoneActivity_.access$1600(activity);
    }catch (Throwable localThrowable){
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
