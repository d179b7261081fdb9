package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base deleteExperience() so it can be passed wherever a Runnable is expected.
 */
class EditWorkExperienceLoadRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceLoadRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperDeleteExperience(activity);
    }
}
