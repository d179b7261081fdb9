/*
 * Each time it is run, calls the static callSuperPostAction on EditWorkExperienceActivity_,
 * passing the held activity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runs the base hideLoading when posted.
 */
class ViewRefreshRunnable implements Runnable {

    final EditWorkExperienceActivity_ activity;

    ViewRefreshRunnable(EditWorkExperienceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditWorkExperienceActivity_.callSuperPostAction(activity);
    }

}
