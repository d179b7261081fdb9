package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base showDatePicker() for callers that need a Runnable.
 */
class EditWorkExperienceResetRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceResetRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperShowDatePicker(this.activity);
    }
}
