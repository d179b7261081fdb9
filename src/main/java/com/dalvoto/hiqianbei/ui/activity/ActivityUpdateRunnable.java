/*
 * Holds one activity so the web-page load step can be queued as a Runnable and carried out later
 * by whatever runs it.
 */
package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls ActivityActivity_.callSuperLoadWebPage on the stored activity.
 */
class ActivityUpdateRunnable
    implements Runnable {
    final ActivityActivity_ activity;

    ActivityUpdateRunnable(ActivityActivity_ activityactivity_) {
        activity = activityactivity_;
    }

    @Override
    public void run() {
        ActivityActivity_.callSuperLoadWebPage(activity);
    }
}
