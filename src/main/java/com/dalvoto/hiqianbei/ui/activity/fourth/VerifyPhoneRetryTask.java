package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * execute() calls callSuperRequestVoiceCode; Throwables go to the default uncaught-exception handler, not out of execute().
 */
class VerifyPhoneRetryTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneRetryTask(VerifyPhoneActivity_ activity, String str, int i, String str1)
  {
    super(str, i, str1);
    this.activity = activity;
  }

  public void execute()
  {
    try{
    VerifyPhoneActivity_.callSuperRequestVoiceCode(activity);
    }catch (Throwable localThrowable){
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
