package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondBackgroundTask extends org.a.b.a_2.a_3 {
    final LoginResetSecondActivity_ activity;
    final String phone;

    ResetSecondBackgroundTask(LoginResetSecondActivity_ activity, String name, int serial, String requestId, String phone) {
        super(name, serial, requestId);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void a() {
        try {
            LoginResetSecondActivity_.access$1500(activity, phone);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
