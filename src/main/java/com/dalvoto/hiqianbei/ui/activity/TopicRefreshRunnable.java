package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.callSuperSetupRecyclerView on the stored activity.
 */
class TopicRefreshRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicRefreshRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperSetupRecyclerView(activity);
    }
}
