/*
 * Each time it is run, calls the static callSuperInitYears on EditWorkExperienceActivity_, passing
 * the held activity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runs the base initYears when posted.
 */
class DataRefreshRunnable implements Runnable {

    final EditWorkExperienceActivity_ activity;

    DataRefreshRunnable(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditWorkExperienceActivity_.callSuperInitYears(activity);
    }

}
