/*
 * Carries the activity and the avatar file to a worker thread, where execute runs the blocking
 * save that sets the file as the current user's avatar.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVFile;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base saveAvatar with the captured file.
 */
class EditAvatarBackgroundTask3 extends BackgroundExecutor.Task {
    final EditAvatarActivity_ activity;
    final AVFile avatar;

    EditAvatarBackgroundTask3(EditAvatarActivity_ activity, String id, int delay, String serial, AVFile avatar) {
        super(id, delay, serial);
        this.activity = activity;
        this.avatar = avatar;
    }

    @Override
    public void execute() {
        try {
            EditAvatarActivity_.callSuperSaveAvatar(activity, avatar);
        } catch (Throwable e) {
            // Catching Throwable covers errors as well as exceptions; each is passed, with the
            // current thread, to the default uncaught handler rather than thrown back into the
            // executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
