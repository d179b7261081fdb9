package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * execute() calls callSuperSendVerifyCode; Throwables go to the default uncaught-exception handler, not out of execute().
 */
class VerifyPhoneSyncTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final VerifyPhoneActivity_ activity;

  VerifyPhoneSyncTask(VerifyPhoneActivity_ activity, String str, int i, String str1)
  {
    super(str, i, str1);
    this.activity = activity;
  }

  public void execute()
  {
    try{
    VerifyPhoneActivity_.callSuperSendVerifyCode(activity);
    }catch (Throwable localThrowable){
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
