package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base loadIntro on the held activity until the Runnable runs.
 */
class BackgroundLoadRunnable implements Runnable {
    final EditBackgroundActivity_ activity;

    BackgroundLoadRunnable(EditBackgroundActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditBackgroundActivity_.callSuperLoadIntro(activity);
    }
}
