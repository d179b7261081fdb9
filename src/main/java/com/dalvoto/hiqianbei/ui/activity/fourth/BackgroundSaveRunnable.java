package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base addTextWatcher on the held activity until the Runnable runs.
 */
class BackgroundSaveRunnable implements Runnable {
    final EditBackgroundActivity_ activity;

    BackgroundSaveRunnable(EditBackgroundActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditBackgroundActivity_.callSuperAddTextWatcher(activity);
    }
}
