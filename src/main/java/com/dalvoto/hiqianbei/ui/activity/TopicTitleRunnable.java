package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that passes the stored title to TopicActivity_.access$1500 when run.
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
        TopicActivity_.access$1500(activity, title);
    }
}
