package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls ActivityActivity_.access$1000 on the stored activity.
 */
class ActivityRefreshRunnable
    implements Runnable {
    final ActivityActivity_ activity;

    ActivityRefreshRunnable(ActivityActivity_ activityactivity_) {
        activity = activityactivity_;
    }

    @Override
    public void run() {
        ActivityActivity_.access$1000(activity);
    }
}
