/*
 * Task for the AndroidAnnotations BackgroundExecutor whose execute() runs callSuperSaveToServer on
 * EditWorkExperienceActivity_ with six captured values. The constructor's first three arguments
 * configure the base Task, and the other six are stored and forwarded in the same order.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import java.util.ArrayList;

class EditWorkExperienceUploadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    private final EditWorkExperienceActivity_ activity;
    private final String title;
    private final String subtitle;
    private final String message;
    private final ArrayList items;
    private final ArrayList labels;
    private final ArrayList values;

    /**
     * The first title argument goes only to the base Task. The separate title2 is what reaches the
     * save call, so the two must not be swapped.
     */
    EditWorkExperienceUploadTask(EditWorkExperienceActivity_ activity, String title, int delay, String id, String title2, String subtitle, String message, ArrayList items, ArrayList labels, ArrayList values) {
        super(title, delay, id);
        this.activity = activity;
        this.title = title2;
        this.subtitle = subtitle;
        this.message = message;
        this.items = items;
        this.labels = labels;
        this.values = values;
    }

    public void execute() {
        // Any Throwable from the save goes to the process-wide default uncaught-exception handler
        // instead of escaping execute().
        try {
            EditWorkExperienceActivity_.callSuperSaveToServer(activity, this.title, this.subtitle, this.message, this.items, this.labels, this.values);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
