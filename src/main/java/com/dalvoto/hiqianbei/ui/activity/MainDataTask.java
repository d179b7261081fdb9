package com.dalvoto.hiqianbei.ui.activity;

/**
 * Captures the arguments when it is built and passes them unchanged to superShowLoading() later,
 * in the same order.
 */
final class MainDataTask implements Runnable {

    final MainActivity_ activity;

    final String title;
    final String subtitle;
    final boolean flagOne;
    final boolean flagTwo;

    MainDataTask(MainActivity_ activity, String title, String subtitle, boolean flagOne,
                 boolean flagTwo) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public void run() {
        activity.superShowLoading(title, subtitle, flagOne, flagTwo);
    }
}
