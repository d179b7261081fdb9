/*
 * Captures an activity and a message string so showing that message can be queued as a Runnable
 * and done when it runs.
 */
package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that passes the stored text to TopicActivity_.callSuperShowMessage.
 */
class TopicMessageRunnable
    implements Runnable {
    final TopicActivity_ activity;
    final String text;

    TopicMessageRunnable(TopicActivity_ activity_, String s) {
        activity = activity_;
        text = s;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperShowMessage(activity, text);
    }
}
