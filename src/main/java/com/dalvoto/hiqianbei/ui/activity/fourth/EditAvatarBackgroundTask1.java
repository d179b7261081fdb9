/*
 * Carries the activity and the image bytes to a worker thread, where execute runs the avatar
 * upload once the executor starts it.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base uploadAvatar with the captured bytes.
 */
class EditAvatarBackgroundTask1 extends BackgroundExecutor.Task {
    final EditAvatarActivity_ activity;
    final byte[] data;

    EditAvatarBackgroundTask1(EditAvatarActivity_ activity, String id, int delay, String serial, byte[] data) {
        super(id, delay, serial);
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void execute() {
        try {
            EditAvatarActivity_.callSuperUploadAvatar(activity, data);
        } catch (Throwable e) {
            // Catching Throwable covers errors as well as exceptions; each is handed, with this
            // worker thread, to the default uncaught handler instead of propagating into the
            // executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
