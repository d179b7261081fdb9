package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showToast(msg) on the held activity until this runs.
 */
class BecomeMentorRunnable1 implements Runnable {
    final BecomeMentorActivity_ activity;
    final String msg;

    BecomeMentorRunnable1(BecomeMentorActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        BecomeMentorActivity_.callSuperShowToast(activity, msg);
    }
}
