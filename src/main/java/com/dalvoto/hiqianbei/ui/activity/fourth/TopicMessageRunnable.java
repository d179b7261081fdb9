package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, calls the base showToast on the activity with the captured text.
 */
class TopicMessageRunnable implements Runnable {

    final MyTopicActivity_ activity;
    final String message;

    TopicMessageRunnable(MyTopicActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MyTopicActivity_.callSuperShowMessage(activity, message);
    }
}
