package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base initDatePicker() for callers that need a Runnable.
 */
class EditWorkExperienceRefreshRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceRefreshRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperInitDatePicker(activity);
    }
}
