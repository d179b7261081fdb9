/*
 * Lets setLoadMoreEnabled be posted with its flag fixed at construction, turning the list's
 * load-more on or off later.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class SetLoadMoreRunnable implements Runnable {
    final NotificationActivity_ activity;
    final boolean enabled;

    SetLoadMoreRunnable(NotificationActivity_ activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.setLoadMoreEnabled(enabled);
    }
}
