package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base saveTags; name, delay and tag go to the base Task.
 */
class EditTagsTask extends BackgroundExecutor.Task {
    final EditTagsActivity_ activity;

    EditTagsTask(EditTagsActivity_ activity, String name, int delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            EditTagsActivity_.callSuperSaveTags(activity);
        } catch (Throwable e) {
            // Any Throwable goes to the default uncaught-exception handler instead of leaving
            // execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
