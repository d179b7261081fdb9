package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Runnable that passes the stored view to TopicActivity_.callSuperDelayViewSlideInUp when run.
 */
class TopicViewShowRunnable
    implements Runnable {
    final TopicActivity_ activity;
    final View view;

    TopicViewShowRunnable(TopicActivity_ activity_, View view1) {
        activity = activity_;
        view = view1;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
