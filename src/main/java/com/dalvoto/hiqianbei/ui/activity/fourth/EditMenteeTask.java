package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base saveMenteeData; name, delay and tag go to the base Task.
 */
class EditMenteeTask extends BackgroundExecutor.Task {
    final EditMenteeDataActivity_ activity;

    EditMenteeTask(EditMenteeDataActivity_ activity, String name, int delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            EditMenteeDataActivity_.callSuperSaveMenteeData(activity);
        } catch (Throwable e) {
            // Any Throwable goes to the default uncaught-exception handler instead of propagating
            // out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
