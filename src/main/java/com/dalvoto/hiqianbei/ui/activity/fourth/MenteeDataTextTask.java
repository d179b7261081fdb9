package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the activity and text so showToast can run later.
 */
class MenteeDataTextTask implements Runnable {

    final MenteeDataActivity_ activity;
    final String text;

    MenteeDataTextTask(MenteeDataActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showToast(text);
    }
}
