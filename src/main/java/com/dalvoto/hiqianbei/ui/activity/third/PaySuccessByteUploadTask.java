/*
 * Background task that, when executed, passes its activity and the compressed image bytes to
 * OrderPaySuccessActivity_.runSuperUploadAvatar; the id, delay and serial go to
 * BackgroundExecutor.Task.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class PaySuccessByteUploadTask extends BackgroundExecutor.Task {
    final OrderPaySuccessActivity_ activity;
    final byte[] bytes;

    PaySuccessByteUploadTask(OrderPaySuccessActivity_ activity, String id, int delay, String serial, byte[] bytes) {
        super(id, delay, serial);
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public void execute() {
        try {
            OrderPaySuccessActivity_.runSuperUploadAvatar(activity, bytes);
        } catch (Throwable throwable) {
            // Any throwable goes to the current thread's default uncaught-exception handler
            // instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
