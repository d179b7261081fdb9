package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Posts a later delayViewSlideInUp call with the view captured at construction.
 */
class NotificationViewRunnable implements Runnable {
    final NotificationActivity_ activity;
    final View view;

    NotificationViewRunnable(NotificationActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.delayViewSlideInUp(view);
    }
}
