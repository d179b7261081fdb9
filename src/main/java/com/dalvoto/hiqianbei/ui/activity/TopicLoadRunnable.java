package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.callSuperUpdateFavouriteIcon on the stored activity.
 */
class TopicLoadRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicLoadRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperUpdateFavouriteIcon(activity);
    }
}
