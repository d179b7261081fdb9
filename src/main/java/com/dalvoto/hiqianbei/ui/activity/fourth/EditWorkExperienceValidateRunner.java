package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base saveExperience() for callers that need a Runnable.
 */
class EditWorkExperienceValidateRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceValidateRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperSaveTags(activity);
    }
}
