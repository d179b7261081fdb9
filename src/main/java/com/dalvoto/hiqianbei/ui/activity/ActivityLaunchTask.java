package com.dalvoto.hiqianbei.ui.activity;

/**
 * Captures launch arguments when it is built and passes them unchanged to the showLoading bridge
 * later, in the same order.
 */
final class ActivityLaunchTask implements Runnable {

    final ActivityActivity_ activity;

    final String title;
    final String subtitle;
    final boolean flagOne;
    final boolean flagTwo;

    ActivityLaunchTask(ActivityActivity_ activity, String title,
                       String subtitle, boolean flagOne, boolean flagTwo) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public void run() {
        ActivityActivity_.callSuperShowLoading(activity, title, subtitle, flagOne, flagTwo);
    }
}
