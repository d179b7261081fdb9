/*
 * Background task that, when executed, passes its activity and the saved avatar file to
 * OrderPaySuccessActivity_.runSuperSaveAvatar; the id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.AVFile;

import org.androidannotations.api.BackgroundExecutor;

class PaySuccessAvatarUploadTask extends BackgroundExecutor.Task {
    final OrderPaySuccessActivity_ activity;
    final AVFile avatar;
    
    PaySuccessAvatarUploadTask(OrderPaySuccessActivity_ activity, String id, int delay, String serial, AVFile avatar) {
        super(id, delay, serial);
        this.activity = activity;
        this.avatar = avatar;
    }
    
    @Override
    public void execute() {
        try {
            OrderPaySuccessActivity_.runSuperSaveAvatar(activity, avatar);
        } catch (Throwable throwable) {
            // Any throwable goes to the current thread's default uncaught-exception handler
            // instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
