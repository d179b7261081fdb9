/*
 * Holds one activity so its hide-loading step can be handed to a thread or handler as a Runnable
 * and performed whenever that runs.
 */
package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls ActivityActivity_.callSuperHideLoading on the stored activity.
 */
class ActivityRefreshRunnable
    implements Runnable {
    final ActivityActivity_ activity;

    ActivityRefreshRunnable(ActivityActivity_ activityactivity_) {
        activity = activityactivity_;
    }

    @Override
    public void run() {
        ActivityActivity_.callSuperHideLoading(activity);
    }
}
