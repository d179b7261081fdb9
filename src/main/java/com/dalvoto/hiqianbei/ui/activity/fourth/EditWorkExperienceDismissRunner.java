package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base hideKeyboard() for callers that need a Runnable.
 */
class EditWorkExperienceDismissRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceDismissRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperHideKeyboard(activity);
    }
}
