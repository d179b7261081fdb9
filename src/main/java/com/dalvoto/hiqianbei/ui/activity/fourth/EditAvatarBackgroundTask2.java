package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base loadAvatar; id, delay and serial go to the base Task.
 */
class EditAvatarBackgroundTask2 extends BackgroundExecutor.Task {
    final EditAvatarActivity_ activity;

    EditAvatarBackgroundTask2(EditAvatarActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            EditAvatarActivity_.callSuperLoadAvatar(activity);
        } catch (Throwable e) {
            // Any Throwable goes to the default uncaught-exception handler instead of leaving
            // execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
