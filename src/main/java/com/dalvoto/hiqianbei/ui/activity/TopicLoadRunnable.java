package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.access$2000 on the stored activity.
 */
class TopicLoadRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicLoadRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.access$2000(activity);
    }
}
