package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondPasswordTask extends org.a.b.a_2.a_3 {
    final LoginResetSecondActivity_ activity;
    final String password;

    ResetSecondPasswordTask(LoginResetSecondActivity_ activity, String name, int serial, String requestId, String password) {
        super(name, serial, requestId);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void a() {
        try {
            LoginResetSecondActivity_.access$1700(activity, password);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
