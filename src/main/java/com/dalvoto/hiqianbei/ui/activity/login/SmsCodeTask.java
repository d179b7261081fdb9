/*
 * Lets the voice-code request for one phone run as a queued BackgroundExecutor task; failures are
 * reported through the default uncaught exception handler rather than thrown.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs sendVoiceCodeIfUnregistered for the phone captured at construction.
 */
class SmsCodeTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;

    final String phone;

    /**
     * The phone is kept exactly as given, with no formatting or validation here.
     */
    SmsCodeTask(LoginActivity_ activity, String id, int delay, String serial, String phone) {
        super(id, delay, serial);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperSendVoiceCodeIfUnregistered(activity, phone);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
