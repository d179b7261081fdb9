/*
 * Carries an activity and a loading flag so the set-loading step can be posted as a Runnable and
 * applied when it runs.
 */
package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that passes the stored flag to TopicActivity_.callSuperSetLoading.
 */
class TopicFlagRunnable
    implements Runnable {

    final TopicActivity_ activity;
    final boolean flag;

    TopicFlagRunnable(TopicActivity_ activity_, boolean flag1) {
        activity = activity_;
        flag = flag1;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperSetLoading(activity, flag);
    }
}
