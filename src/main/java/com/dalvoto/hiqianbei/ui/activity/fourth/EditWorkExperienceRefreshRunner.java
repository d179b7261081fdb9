package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps activity.refreshEndYears() for callers that need a Runnable.
 */
class EditWorkExperienceRefreshRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;

    EditWorkExperienceRefreshRunner(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshEndYears();
    }
}
