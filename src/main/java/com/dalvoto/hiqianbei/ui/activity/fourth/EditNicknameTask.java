/*
 * BackgroundExecutor task that calls EditCollegeActivity_.callSuperSaveNickname under the given
 * id, delay and serial key. A Throwable thrown by that call goes to the current thread's default
 * uncaught exception handler instead of leaving execute.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

class EditNicknameTask extends BackgroundExecutor.Task {
    final EditCollegeActivity_ activity;

    EditNicknameTask(EditCollegeActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Runs the superclass implementation of the background save
        try {
            EditCollegeActivity_.callSuperSaveNickname(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
