package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base confirmDelete() for callers that need a Runnable.
 */
class EditWorkExperienceClearRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceClearRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperConfirmDelete(activity);
    }
}
