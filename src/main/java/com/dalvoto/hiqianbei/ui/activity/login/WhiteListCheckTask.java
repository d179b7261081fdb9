package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task carrying a phone and an sms flag; when run, it passes both to
 * LoginActivity_.callSuperCheckWhiteListForCode and forwards any Throwable to the default uncaught
 * exception handler.
 */
class WhiteListCheckTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;

    final String phone;

    /**
     * Passed through as the sms argument of the whitelist check; in LoginActivity that flag picks
     * requestSmsCode when true and sendVoiceCodeIfUnregistered when false.
     */
    final boolean sms;

    WhiteListCheckTask(LoginActivity_ activity, String id, int delay, String serial, String phone, boolean sms) {
        super(id, delay, serial);
        this.activity = activity;
        this.phone = phone;
        this.sms = sms;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperCheckWhiteListForCode(activity, phone, sms);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
