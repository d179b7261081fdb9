/*
 * Background task that, when executed, passes its activity and the new nickname to
 * OrderPaySuccessActivity_.runSuperUpdateNickname; the id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class PaySuccessNicknameTask extends BackgroundExecutor.Task {
    final OrderPaySuccessActivity_ activity;
    final String nickname;
    
    PaySuccessNicknameTask(OrderPaySuccessActivity_ activity, String id, int delay, String serial, String nickname) {
        super(id, delay, serial);
        this.activity = activity;
        this.nickname = nickname;
    }
    
    @Override
    public void execute() {
        try {
            OrderPaySuccessActivity_.runSuperUpdateNickname(activity, nickname);
        } catch (Throwable throwable) {
            // Any throwable goes to the current thread's default uncaught-exception handler
            // instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
