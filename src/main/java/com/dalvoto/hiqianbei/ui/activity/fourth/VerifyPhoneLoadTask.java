package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * execute() calls callSuperUpdatePhone; Throwables go to the default uncaught-exception handler, not out of execute().
 */
class VerifyPhoneLoadTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneLoadTask(VerifyPhoneActivity_ activity, String str, int i, String str1)
  {
    super(str, i, str1);
    this.activity = activity;
  }

  public void execute()
  {
    try{
    VerifyPhoneActivity_.callSuperUpdatePhone(activity);
    }catch (Throwable localThrowable){
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
