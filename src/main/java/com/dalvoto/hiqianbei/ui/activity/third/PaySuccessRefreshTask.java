/*
 * Background task that, when executed, passes its activity to
 * OrderPaySuccessActivity_.runSuperLoadMentee; the id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class PaySuccessRefreshTask extends BackgroundExecutor.Task {
    final OrderPaySuccessActivity_ activity;
    
    PaySuccessRefreshTask(OrderPaySuccessActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        try {
            OrderPaySuccessActivity_.runSuperLoadMentee(activity);
        } catch (Throwable throwable) {
            // Any throwable goes to the current thread's default uncaught-exception handler
            // instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
