package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showLoading on the held activity; the four values are passed on in order.
 */
class BecomeMentorRunnable3 implements Runnable {
    final BecomeMentorActivity_ activity;
    final String title;
    final String content;
    final boolean okNeed;
    final boolean cancelNeed;

    BecomeMentorRunnable3(BecomeMentorActivity_ activity, String title, String content, boolean okNeed, boolean cancelNeed) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.okNeed = okNeed;
        this.cancelNeed = cancelNeed;
    }

    @Override
    public void run() {
        BecomeMentorActivity_.callSuperShowDialog(activity, title, content, okNeed, cancelNeed);
    }
}
