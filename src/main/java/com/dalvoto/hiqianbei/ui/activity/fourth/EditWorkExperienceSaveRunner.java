package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base loadIntentData() so it can be passed wherever a Runnable is expected.
 */
class EditWorkExperienceSaveRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceSaveRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperReadIntentExtras(activity);
    }
}
