package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until this runs.
 */
class BecomeMentorRunnable2 implements Runnable {
    final BecomeMentorActivity_ activity;

    BecomeMentorRunnable2(BecomeMentorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BecomeMentorActivity_.callSuperShowProgress(activity);
    }
}
