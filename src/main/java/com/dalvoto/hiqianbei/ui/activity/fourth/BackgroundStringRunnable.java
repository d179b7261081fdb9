package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base showToast with the held text so it can run later.
 */
class BackgroundStringRunnable implements Runnable {
    final EditBackgroundActivity_ activity;
    final String text;

    BackgroundStringRunnable(EditBackgroundActivity_ activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        EditBackgroundActivity_.callSuperShowMessage(activity, text);
    }
}
