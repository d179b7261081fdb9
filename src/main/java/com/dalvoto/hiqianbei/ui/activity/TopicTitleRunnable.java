package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that passes the stored title to TopicActivity_.callSuperSetTitle when run.
 */
class TopicTitleRunnable
    implements Runnable {
    final TopicActivity_ activity;
    final CharSequence title;

    TopicTitleRunnable(TopicActivity_ activity_, CharSequence charsequence) {
        activity = activity_;
        title = charsequence;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperSetTitle(activity, title);
    }
}
