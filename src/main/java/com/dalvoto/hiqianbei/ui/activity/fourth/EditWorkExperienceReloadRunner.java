package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base hideDatePicker() for callers that need a Runnable.
 */
class EditWorkExperienceReloadRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceReloadRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperHideDatePicker(activity);
    }
}
