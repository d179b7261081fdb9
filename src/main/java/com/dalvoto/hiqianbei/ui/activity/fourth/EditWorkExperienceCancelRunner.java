package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base addTextWatchers() for callers that need a Runnable.
 */
class EditWorkExperienceCancelRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceCancelRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperHideDatePickerDone(activity);
    }
}
