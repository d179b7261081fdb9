package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base applySelectedDate() for callers that need a Runnable.
 */
class EditWorkExperienceShowRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceShowRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperApplySelectedDate(this.activity);
    }
}
