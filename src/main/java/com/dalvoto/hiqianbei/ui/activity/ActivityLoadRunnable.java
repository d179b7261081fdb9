package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that passes the stored text to ActivityActivity_.callSuperShowToast when run.
 */
class ActivityLoadRunnable
    implements Runnable {
    final ActivityActivity_ activity;
    final String text;

    ActivityLoadRunnable(ActivityActivity_ activityactivity_, String s) {
        activity = activityactivity_;
        text = s;
    }

    @Override
    public void run() {
        ActivityActivity_.callSuperShowToast(activity, text);
    }
}
